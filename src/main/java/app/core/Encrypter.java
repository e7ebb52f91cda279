/*
 * Contract for turning plaintext into ciphertext, with failures reported as
 * GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface Encrypter {
    byte[] encrypt(byte[] plaintext) throws GeneralSecurityException;
}
