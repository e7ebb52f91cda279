/*
 * Holds one dialog button's action id, value and type code, and on a click forwards the id and
 * value to a ConfirmDialogListener as a confirmation or a cancellation.
 */
package app.planner;

import android.content.DialogInterface;

import app.dialog.ConfirmDialogListener;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ConfirmDialogListener listener;
    public final String actionId;
    public final long value;

    /**
     * Both buttons of one dialog may share the same listener, actionId and value, so type is the
     * only thing that tells them apart.
     */
    public ActionClickListener(ConfirmDialogListener listener, String actionId, long value, int type) {
        this.type = type;
        this.listener = listener;
        this.actionId = actionId;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Type 0 is the positive button, any other type the negative one.
        if (type == 0) {
            // The dialog and which arguments are ignored; routing rests on type alone.
            listener.onActionConfirmed(actionId, value);
        } else {
            listener.onActionCancelled(actionId, value);
        }
    }
}
