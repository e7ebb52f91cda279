/*
 * A checked exception with a null message and a cause. Its two factories wrap an IOException or a
 * RuntimeException without adding any detail.
 */
package app.core;

import java.io.IOException;

public final class WrappedAdException extends Exception {
    public WrappedAdException(Throwable th) {
        super(null, th);
    }

    public static WrappedAdException fromIoException(IOException iOException) {
        return new WrappedAdException(iOException);
    }

    public static WrappedAdException fromRuntimeException(RuntimeException runtimeException) {
        return new WrappedAdException(runtimeException);
    }
}
