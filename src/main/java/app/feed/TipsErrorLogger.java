/*
 * Stateless failure callback for the tips query that logs the exception as a warning under the
 * GROW tag, so one shared instance suffices.
 */
package app.feed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class TipsErrorLogger implements OnFailureListener {
    public static final TipsErrorLogger INSTANCE = new TipsErrorLogger();

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Log.w("GROW", "Error getting documents for tipps.", exception);
    }
}
