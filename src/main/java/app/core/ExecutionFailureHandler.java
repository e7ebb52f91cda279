/*
 * A shared stateless transform that casts its input to ExecutionException and passes the
 * exception's cause, rather than the exception itself, to the library helper.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class ExecutionFailureHandler implements AsyncTransform {
    public static final AsyncTransform INSTANCE = new ExecutionFailureHandler();

    @Override
    public final AsyncResult apply(Object obj) {
        return com.google.android.gms.internal.ads.m0_2.h(((ExecutionException) obj).getCause());
    }
}
