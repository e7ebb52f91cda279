/*
 * Wraps another long-click listener and passes each long click on unchanged, including its return
 * value, so the wrapped listener alone decides whether the event is consumed.
 */
package app.ui.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

//forwards long clicks to the wrapped listener
public final class LongClickForwarder implements View.OnLongClickListener {
    public final View.OnLongClickListener listener;

    @Override
    public final boolean onLongClick(android.view.View v) {
        View.OnLongClickListener listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        return listener.onLongClick(v);
    }

    public LongClickForwarder(View.OnLongClickListener listener) {
        super();
        this.listener = listener;
    }

}
