package app.view;

import android.view.View;

import w7.f_2;

public final class ReapplyInsetsOnAttachListener implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View v) {
        f_2.h(v, "v");
        // Removes itself before requesting insets, so the request runs on the first attach only.
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View v) {
        f_2.h(v, "v");
    }
}
