/*
 * Holds either a DEM key made from a key template or a table of samples, reusing the same fields
 * for both; type records which constructor ran. The template constructors read the type URL, parse
 * the template value as the matching key format to learn the key size, and create the key through
 * KeyRegistry. The table constructor stores its arrays in the Object fields. The search methods
 * then cast ctrHmacKey to times and otherKey to flags, so they work only on a table-built holder.
 */
package app.core;

import java.security.GeneralSecurityException;

// type 0 and 2: DEM key built from a key template; type 1: sample table
@SuppressWarnings("all")
public final class DemKeyHolder {

    public final int type;
    /**
     * Key size in the template forms; in the table form it holds the sample count.
     */
    public final int keySize;
    /**
     * Holds the AES-CTR-HMAC key, or the timesUs array in the table form.
     */
    public Object ctrHmacKey;
    /**
     * Holds the AES-CTR key size, or maxSize in the table form.
     */
    public int ctrKeySize;
    /**
     * Holds the AES-GCM key, or the sizes array in the table form.
     */
    public Object gcmKey;
    /**
     * Holds the DEM key, or the flags array in the table form.
     */
    public Object otherKey;
    /**
     * Holds the type URL string, or the offsets array in the table form.
     */
    public final Object keyType;

    @SuppressWarnings("ConstantConditions")
    public DemKeyHolder(KeyTemplate keyTemplate) throws GeneralSecurityException {
        this.type = 0;
        this.keyType = keyTemplate.getTypeUrl();
        if (((String) keyType).equals(AeadKeyTypes.AES_GCM_TYPE_URL)) {
            try {
                AesGcmKeyFormat format = AesGcmKeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistry.getEmptyRegistry());
                this.gcmKey = (AesGcmKey) KeyRegistry.newKey(keyTemplate);
                keySize = format.getKeySize();
            } catch (ProtoParseException e) {
                throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesGcmKeyFormat", e);
            }
        } else if (((String) keyType).equals(AeadKeyTypes.AES_CTR_HMAC_AEAD_TYPE_URL)) {
            try {
                AesCtrHmacAeadKeyFormat format = AesCtrHmacAeadKeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistry.getEmptyRegistry());
                this.ctrHmacKey = (AesCtrHmacAeadKey) KeyRegistry.newKey(keyTemplate);
                this.ctrKeySize = format.getAesCtrKeyFormat().getKeySize();
                int tagSize = format.getHmacKeyFormat().getKeySize();
                // tagSize is the HMAC key size taken from the format. For example, a 16-byte
                // AES-CTR key plus a 32-byte HMAC key gives a keySize of 48.
                keySize = ctrKeySize + tagSize;
            } catch (ProtoParseException e) {
                throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat",e);
            }
        } else if (((String) keyType).equals(DemKeyTypes.TYPE_URL)) {
            try {
                DemKeyFormat format = DemKeyFormat.parseFrom(keyTemplate.getValue(), ExtensionRegistry.getEmptyRegistry());
                this.otherKey = (DemKey) KeyRegistry.newKey(keyTemplate);
                keySize = format.getKeySize();
            } catch (ProtoParseException e) {
                throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat",e);
            }
        } else {
            throw new GeneralSecurityException(
                "unsupported AEAD DEM key type: " + ((String) this.keyType));
        }
    }

    @SuppressWarnings("ConstantConditions")
    public int previousSampleIndex(long timeUs) {
        int startIndex = ArrayUtil.binarySearchFloor((long[]) ctrHmacKey, timeUs, true, false);
        for (int i = startIndex; i >= 0; i--) {
            if ((((int[]) otherKey)[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("ConstantConditions")
    public int nextSampleIndex(long timeUs) {
        int startIndex = ArrayUtil.binarySearchCeil((long[]) ctrHmacKey, timeUs, true, false);
        for (int i = startIndex; i < ((long[]) ctrHmacKey).length; i++) {
            if ((((int[]) otherKey)[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Follows the same steps as the first constructor but uses the crypto package's template,
     * registry and key types, and sets type to 2.
     */
    public DemKeyHolder(crypto.KeyTemplate keyTemplate) throws GeneralSecurityException {
        this.type = 2;
        this.keyType = keyTemplate.getTypeUrl();
        if (((String) keyType).equals(crypto.AeadKeyTypes.AES_GCM_TYPE_URL)) {
            try {
                app.core.AesGcmKeyFormat format = app.core.AesGcmKeyFormat.parseFrom(keyTemplate.getValue(), app.core.ExtensionRegistry.getEmptyRegistry());
                this.gcmKey = (crypto.AesGcmKey) crypto.KeyRegistry.newKey(keyTemplate);
                keySize = format.getKeySize();
            } catch (crypto.ProtoParseException e) {
                throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesGcmKeyFormat", e);
            }
        } else if (((String) keyType).equals(crypto.AeadKeyTypes.AES_CTR_HMAC_AEAD_TYPE_URL)) {
            try {
                crypto.AesCtrHmacAeadKeyFormat format = crypto.AesCtrHmacAeadKeyFormat.parseFrom(keyTemplate.getValue(), app.core.ExtensionRegistry.getEmptyRegistry());
                this.ctrHmacKey = (crypto.AesCtrHmacAeadKey) crypto.KeyRegistry.newKey(keyTemplate);
                this.ctrKeySize = format.getAesCtrKeyFormat().getKeySize();
                int tagSize = format.getHmacKeyFormat().getKeySize();
                keySize = ctrKeySize + tagSize;
            } catch (crypto.ProtoParseException e) {
                throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat",e);
            }
        } else if (((String) keyType).equals(crypto.DemKeyTypes.TYPE_URL)) {
            try {
                crypto.DemKeyFormat format = crypto.DemKeyFormat.parseFrom(keyTemplate.getValue(), app.core.ExtensionRegistry.getEmptyRegistry());
                this.otherKey = (crypto.DemKey) crypto.KeyRegistry.newKey(keyTemplate);
                keySize = format.getKeySize();
            } catch (crypto.ProtoParseException e) {
                throw new GeneralSecurityException("invalid KeyFormat protobuf, expected AesCtrHmacAeadKeyFormat",e);
            }
        } else {
            throw new GeneralSecurityException(
                "unsupported AEAD DEM key type: " + ((String) this.keyType));
        }
    }

    /**
     * offsets, sizes and flags must each have one entry per timesUs element, or checkArgument
     * rejects them. The arrays are stored by reference, so later changes by the caller are visible
     * here.
     */
    public DemKeyHolder(long[] offsets, int[] sizes, int maxSize, long[] timesUs, int[] flags) {
        this.type = 1;
        int sampleCount = timesUs.length;
        Assertions.checkArgument(sizes.length == sampleCount);
        int presentationTimestampCount = offsets.length;
        Assertions.checkArgument(presentationTimestampCount == sampleCount);
        Assertions.checkArgument(flags.length == sampleCount);
        this.keyType = offsets;
        this.gcmKey = sizes;
        this.ctrKeySize = maxSize;
        this.ctrHmacKey = timesUs;
        this.otherKey = flags;
        this.keySize = presentationTimestampCount;
    }

}
