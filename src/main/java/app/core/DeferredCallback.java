/*
 * Holds one AdErrorInfo and, when accept is called, delivers it to a listener whose interface
 * depends on kind. Kinds 0, 1 and 2 pass the whole error to a load, event or failure listener. Any
 * other kind passes only the error code. The object given to accept must match the kind, or the
 * cast throws ClassCastException.
 */
package app.core;

public final class DeferredCallback
        implements EventHandler,
        ValueSink,
        ValueConsumer {
    public final int kind;
    public final AdErrorInfo value;

    /**
     * Every branch stores the same value, so kind only matters later in accept.
     */
    public DeferredCallback(AdErrorInfo value, int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 0:
                this.value = value;
                return;
            case 1:
                this.value = value;
                return;
            case 2:
                this.value = value;
                return;
            default:
                this.value = value;
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        AdErrorInfo error;
        switch (this.kind) {
            case 0: {
                error = this.value;
                AdLoadListener loadListener = (AdLoadListener) obj;
                loadListener.onError(error);
                return;
            }
            case 1: {
                error = this.value;
                AdEventListener eventListener = (AdEventListener) obj;
                eventListener.onError(error);
                return;
            }
            case 2: {
                error = this.value;
                AdFailureListener failureListener = (AdFailureListener) obj;
                failureListener.onAdFailed(error);
                return;
            }
            // This branch covers kind 3 and every other unlisted value, and only error.code
            // reaches the listener.
            default: {
                error = this.value;
                ErrorCodeListener codeListener = (ErrorCodeListener) obj;
                codeListener.onErrorCode(error.code);
                return;
            }
        }
    }
}
