/*
 * A dialog click listener that does nothing, shared as a single instance, so the button only
 * closes its dialog.
 */
package app.planner;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NoOp
    }
}
