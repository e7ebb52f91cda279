/*
 * Contract for turning ciphertext back into bytes, with failures reported as
 * GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface Decrypter {
    byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException;
}
