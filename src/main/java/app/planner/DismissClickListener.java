/*
 * Closes a SheetDialog when the view it is attached to is clicked; the stored type is kept but
 * does not change that.
 */
package app.planner;

import android.view.View;

import widget.SheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final SheetDialog dialog;

    public DismissClickListener(SheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Every type dismisses the dialog.
        dialog.dismiss();
    }
}
