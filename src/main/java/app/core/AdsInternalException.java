/*
 * A checked exception that carries only a message string and no cause.
 */
package app.core;

public final class AdsInternalException extends Exception {
    public AdsInternalException(String str) {
        super(str);
    }
}
