/*
 * Declares one byte-array computation that may fail with GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface MacComputer {
  byte[] compute(byte[] keyType, byte[] out) throws GeneralSecurityException;
}
