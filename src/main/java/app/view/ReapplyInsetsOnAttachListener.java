/*
 * Acts as a one-shot attach listener. The first time the view gets a window, it unregisters itself
 * and asks for insets to be dispatched again; WindowInsetsUtils installs it for views that are not
 * yet attached.
 */
package app.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ReapplyInsetsOnAttachListener implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Removing itself first keeps later re-attaches from requesting insets again.
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }
}
