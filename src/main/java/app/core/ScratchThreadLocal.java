/*
 * Per-thread scratch object whose type kind selects: a 32-byte ByteBuffer, an AES-GCM-SIV Cipher,
 * an AES-CTR Cipher, or a SecureRandom for any other kind. Each thread builds its own on its first
 * get, so no Cipher instance is shared between threads.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;

import crypto.EngineFactories;

public final class ScratchThreadLocal extends ThreadLocal {
    public final int kind;

    public ScratchThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.allocate(32);
            case 1:
                try {
                    return (Cipher) EngineFactories.CIPHER.getInstance("AES/GCM-SIV/NoPadding");
                } catch (GeneralSecurityException e) {
                    // A missing algorithm becomes an unchecked exception thrown from get, and a
                    // later get on the same thread tries again.
                    throw new IllegalStateException(e);
                }
            case 2:
                try {
                    return (Cipher) EngineFactories.CIPHER.getInstance("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            default:
                SecureRandom random = new SecureRandom();
                // Makes the generator seed itself before first use.
                random.nextLong();
                return random;
        }
    }
}
