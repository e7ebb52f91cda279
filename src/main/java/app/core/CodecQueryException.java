/*
 * checked exception for a failed codec query, keeping the failure as cause
 */
package app.core;

public final class CodecQueryException extends Exception {
    public CodecQueryException(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
