/*
 * createCipher builds a KeyedCipher from the given key and key size; the constructor passes the
 * shared key to KeyedCipherFactory.
 */
package app.core;

import java.security.InvalidKeyException;

public final class SecretKeyCipher extends KeyedCipherFactory {

    public SecretKeyCipher(byte[] sharedKey) throws InvalidKeyException {
        super(sharedKey);
    }

    @Override
    public final com.google.android.gms.internal.ads.x0_2 createCipher(byte[] sharedKey, int keySizeInBytes)
        throws InvalidKeyException {
        return new KeyedCipher(sharedKey, keySizeInBytes);
    }

}
