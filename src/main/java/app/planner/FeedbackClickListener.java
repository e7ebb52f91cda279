/*
 * Handles the submit tap of the link form: it closes the dialog, then reads both text fields and
 * reports them to an EditLinkListener, as an update at position when a LinkItem was given or as a
 * new link when it was null.
 */
package app.planner;

import android.view.View;
import android.widget.TextView;

import app.plant2.LinkItem;
import listeners.EditLinkListener;
import widget.SheetDialog;

public final class FeedbackClickListener implements View.OnClickListener {
    public final SheetDialog dialog;
    public final LinkItem info;
    public final EditLinkListener listener;
    public final int position;
    public final TextView nameView;
    public final TextView emailView;

    public FeedbackClickListener(SheetDialog dialog, LinkItem info, EditLinkListener listener, int position, TextView nameView, TextView emailView) {
        this.dialog = dialog;
        this.info = info;
        this.listener = listener;
        this.position = position;
        this.nameView = nameView;
        this.emailView = emailView;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already closed when the listener runs, even if that
        // call throws.
        dialog.dismiss();
        // An existing link is updated; without one the text is sent as feedback.
        boolean handled = false;
        if (info != null) {
            // A null nameView yields a null title, but emailView is read without a check, so it
            // must be non-null.
            CharSequence nameText = nameView == null ? null : nameView.getText();
            CharSequence emailText = emailView.getText();
            listener.onLinkUpdated(position, nameText == null ? null : nameText.toString(), emailText == null ? null : emailText.toString());
            handled = true;
        }
        if (!handled) {
            CharSequence nameText = nameView == null ? null : nameView.getText();
            CharSequence emailText = emailView.getText();
            listener.onLinkAdded(nameText == null ? null : nameText.toString(), emailText == null ? null : emailText.toString());
        }
    }
}
