/*
 * Turns a key message into a primitive built from the key's raw bytes. Kind 0 expects a RawKey and
 * builds a RawKeyPrimitive. Any other kind expects a ByteKey and passes its bytes to w0_2. A key
 * of the wrong type for the kind throws ClassCastException at the cast.
 */
package app.core;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/** Creates a primitive from a key's raw bytes; the kind picks which primitive. */
public final class KeyParamsFactory
        extends PrimitiveCreator {
    public final int kind;

    public KeyParamsFactory(Class keyClass, int kind) {
        super(keyClass);
        this.kind = kind;
    }

    /**
     * The declared checked exceptions are not caught here, so they pass straight to the caller of
     * create.
     */
    @Override
    public final Object create(Object keyFormat) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        switch (this.kind) {
            case 0: {
                RawKey rawKey = (RawKey) keyFormat;
                return new RawKeyPrimitive(rawKey.getKeyValue().toByteArray());
            }
            default: {
                ByteKey byteKey = (ByteKey) keyFormat;
                return new com.google.android.gms.internal.ads.w0_2(byteKey.getKeyValue().toByteArray());
            }
        }
    }
}
