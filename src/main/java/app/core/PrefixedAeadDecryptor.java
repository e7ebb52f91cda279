package app.core;

import java.security.GeneralSecurityException;

public final class PrefixedAeadDecryptor implements AssociatedDataDecrypter {
    public final PrimitiveGroup primitive;

    public PrefixedAeadDecryptor(PrimitiveGroup primitive) {
        this.primitive = primitive;
    }

    @Override
    public final byte[] decrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException {
        PrimitiveEntry entry = (PrimitiveEntry) this.primitive.primary;
        return ByteArrays.concat(((PrimitiveEntry) this.primitive.primary).getPrefix(), ((AssociatedDataDecrypter) entry.instance).decrypt(data, associatedData));
    }
}
