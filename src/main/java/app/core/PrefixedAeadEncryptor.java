/*
 * Encrypts with the primary entry of a PrimitiveGroup and puts that entry's prefix in front.
 * PrefixedAeadDecryptor strips exactly that prefix before decrypting.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class PrefixedAeadEncryptor implements AssociatedDataEncrypter {
    public final PrimitiveGroup primitive;

    public PrefixedAeadEncryptor(PrimitiveGroup primitive) {
        this.primitive = primitive;
    }

    @Override
    public final byte[] encrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException {
        PrimitiveEntry entry = (PrimitiveEntry) this.primitive.primary;
        return ByteArrays.concat(((PrimitiveEntry) this.primitive.primary).getPrefix(), ((AssociatedDataEncrypter) entry.instance).encrypt(data, associatedData));
    }
}
