/*
 * Encrypts a byte array under one fixed AES key with a fresh random IV on every call and returns
 * the IV followed by the cipher output. Each thread gets its own Cipher from the ThreadLocal,
 * because a Cipher carries state between init and doFinal. The constructor reads that cipher's
 * block size to set the upper bound on the IV length.
 */
package app.core;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher implements Decrypter {
    public static final ThreadLocal<Cipher> cipherThreadLocal = new CipherThreadLocal();
    public final int blockSize;
    public final int ivSize;
    public final SecretKeySpec keySpec;

    public AesGcmCipher(byte[] key, int ivSize) throws GeneralSecurityException {
        // The key length is checked by AesKeys before any key spec is built.
        AesKeys.validateKeySize(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
        int blockSize = cipherThreadLocal.get().getBlockSize();
        this.blockSize = blockSize;
        // The IV length must run from 12 up to the block size, for example 12 through 16 with
        // AES's 16-byte block.
        if (ivSize < 12 || ivSize > blockSize) {
            throw new GeneralSecurityException("invalid IV size");
        }
        this.ivSize = ivSize;
    }

    @Override
    public final byte[] decrypt(byte[] plaintext) throws GeneralSecurityException {
        // This bound keeps length + ivSize inside int range. With ivSize 12 the largest accepted
        // input is 2147483635 bytes.
        if (plaintext.length <= Integer.MAX_VALUE - this.ivSize) {
            byte[] output = new byte[plaintext.length + this.ivSize];
            byte[] iv = RandomBytes.generate(this.ivSize);
            System.arraycopy(iv, 0, output, 0, this.ivSize);
            int length = plaintext.length;
            int offset = this.ivSize;
            Cipher cipher = cipherThreadLocal.get();
            // The random IV is copied into a block-sized array, so with ivSize 12 the last 4 bytes
            // stay zero.
            byte[] fullIv = new byte[this.blockSize];
            System.arraycopy(iv, 0, fullIv, 0, this.ivSize);
            // Mode 1 is Cipher.ENCRYPT_MODE, so despite its name decrypt encrypts its argument.
            cipher.init(1, this.keySpec, new IvParameterSpec(fullIv));
            // doFinal writes straight into output just after the IV. Any byte count other than the
            // input length throws rather than returning a partly filled array.
            if (cipher.doFinal(plaintext, 0, length, output, offset) == length) {
                return output;
            }
            throw new GeneralSecurityException("stored output's length does not match input's length");
        }
        throw new GeneralSecurityException(androidx.appcompat.widget.m_2.a(43, "plaintext length can not exceed ", Integer.MAX_VALUE - this.ivSize));
    }
}
