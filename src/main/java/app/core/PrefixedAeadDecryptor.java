/*
 * Decrypts using only the primary entry of a PrimitiveGroup. The entry's prefix is dropped from
 * the front of the input first, and the associated data is passed through unchanged.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class PrefixedAeadDecryptor implements AssociatedDataDecrypter {
    public final PrimitiveGroup primitive;

    public PrefixedAeadDecryptor(PrimitiveGroup primitive) {
        this.primitive = primitive;
    }

    @Override
    public final byte[] decrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException {
        PrimitiveEntry entry = (PrimitiveEntry) this.primitive.primary;
        // Input shorter than the prefix makes copyOfRange throw before any decryption runs.
        return ((AssociatedDataDecrypter) entry.instance).decrypt(Arrays.copyOfRange(data, entry.getPrefix().length, data.length), associatedData);
    }
}
