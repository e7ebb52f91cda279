/*
 * Behaves like LinkMovementMethod, except that any exception thrown by the superclass touch
 * handling is treated as a consumed event. A shared instance is created through
 * SafeLinkMovementMethodFactory the first time lazyInstance is accessed.
 */
package app.view;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class SafeLinkMovementMethod extends LinkMovementMethod {
    public static final SafeLinkMovementMethod instance = null;

    /**
     * lazy with no mode argument runs the factory at most once under synchronization and then
     * returns the same SafeLinkMovementMethod on every access.
     */
    public static final kotlin.Lazy lazyInstance = LazyKt.lazy(SafeLinkMovementMethodFactory.instance);

    @Override // android.text.method.LinkMovementMethod
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(event, "event");
        try {
            return super.onTouchEvent(widget, buffer, event);
        } catch (Exception unused) {
            // A failing link span must not crash the touch handling; report it as handled
            return true;
        }
    }
}
