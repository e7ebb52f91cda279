/*
 * Single-method contract that takes a scratch byte array and an input byte array.
 */
package app.core;

public interface ByteOperation {
    void apply(byte[] temp, byte[] input);
}
