/*
 * Failure callback for Firestore queries that logs the exception: the shared TEASER instance
 * writes an Android warning, and PLANTS reports through AppLog.
 */
package app.feed;

import android.util.Log;

import logging.AppLog;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class TeaserErrorLogger implements OnFailureListener {
    public static final TeaserErrorLogger TEASER = new TeaserErrorLogger(0);
    public static final TeaserErrorLogger PLANTS = new TeaserErrorLogger(1);
    // 0: teaser query, anything else: plants query
    public final int mode;

    public TeaserErrorLogger(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Any mode other than 0 takes the AppLog path, so new instances with other values behave
        // like PLANTS.
        switch (mode) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(exception, "exception");
                    Log.w("GROW", "Error getting documents for teaser.", exception);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(exception, "exception");
                    AppLog.INSTANCE.error(exception, "Error getting documents for plants.");
                    return;
                }
        }
    }
}
