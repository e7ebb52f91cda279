/*
 * Uncaught-exception handler that first passes the thread and throwable to an ExceptionReporter,
 * then chains to the previously held handler if one was given. The chained handler runs whether or
 * not reporting throws.
 */
package app.core;

import app.logging.AdLogger;

public final class ExceptionReporterHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final ExceptionReporter reporter;

    public ExceptionReporterHandler(ExceptionReporter reporter, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.reporter = reporter;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        try {
            this.reporter.reportException(thread, th);
        } catch (Throwable unused) {
            // If reporting fails, the finally block still delegates even when logging throws; the
            // return that follows prevents a second delegation below.
            try {
                AdLogger.log("AdMob exception reporter failed reporting the exception.");
            } finally {
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th);
                }
            }
            return;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
