/*
 * Builds three kinds of dialog flow: a confirm/cancel AlertDialog whose two buttons report an
 * action id and value back, a plain-text email intent that goes straight to a Gmail activity when
 * one resolves, and a SheetDialog form for adding or editing a link. createActionDialog returns
 * the builder unshown, so the caller must create and show it. The link form hands its cancel
 * button to DismissClickListener and its submit button to FeedbackClickListener, which reads the
 * two text fields only when tapped.
 */
package app.planner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.plant2.LinkItem;
import de.belvaro.R;
import app.dialog.ConfirmDialogListener;
import listeners.EditLinkListener;
import widget.SheetDialog;

import java.util.List;
import java.util.Locale;

public final class DialogFactory {
    /**
     * Every resource id is resolved through the context, so any id other than a messageRes of -1
     * must exist or getString throws. The positive button gets type 0 and the negative button gets
     * type 1, both over the same listener, actionId and value.
     */
    public static final AlertDialog.Builder createActionDialog(Context context, String actionId, long value, int titleRes, int messageRes, int positiveRes, int negativeRes, ConfirmDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        String title = context.getString(titleRes);
        builder.setTitle(title);
        if (messageRes != -1) {
            String message = context.getString(messageRes);
            builder.setMessage(message);
        } else {
            builder.setMessage(null);
        }
        String ok = context.getString(positiveRes);
        DialogInterface.OnClickListener positiveListener = new ActionClickListener(listener, actionId, value, 0);
        builder.setPositiveButton(ok, positiveListener);
        String cancel = context.getString(negativeRes);
        DialogInterface.OnClickListener negativeListener = new ActionClickListener(listener, actionId, value, 1);
        builder.setNegativeButton(cancel, negativeListener);
        return builder;
    }

    /**
     * Sends to a single address with description as the subject and no body. A matching Gmail
     * activity is targeted directly; every other outcome falls back to a system chooser with no
     * title.
     */
    public static final void sendFeedbackEmail(Context context, String description, String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        PackageManager pm = context.getPackageManager();
        // A null package manager leaves matches null, which skips the search and ends at the
        // chooser.
        List<ResolveInfo> matches = pm == null ? null : pm.queryIntentActivities(emailIntent, 0);
        // Take the first Gmail activity, if one is installed.
        ResolveInfo best = null;
        if (matches != null) {
            for (ResolveInfo info : matches) {
                String packageName = info.activityInfo.packageName;
                // Each entry is tested first on a package name ending in .gm, then on an activity
                // name containing gmail in any case; the loop stops at the first hit, so earlier
                // entries in the list win.
                if (packageName.endsWith(".gm")) {
                    best = info;
                    break;
                }
                String name = info.activityInfo.name;
                Locale locale = Locale.getDefault();
                String lowerName = name.toLowerCase(locale);
                if (lowerName.contains("gmail")) {
                    best = info;
                    break;
                }
            }
        }
        // Added after the query, which is fine because activity resolution depends on the action
        // and type, not on extras.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, description);
        if (best != null) {
            ActivityInfo activityInfo = best.activityInfo;
            // started stays false only when activityInfo or its package name is null, and then the
            // chooser below is used instead.
            boolean started = false;
            if (activityInfo != null) {
                String packageName = activityInfo.packageName;
                if (packageName != null) {
                    String name = activityInfo.name;
                    if (name != null) {
                        // Pinning the intent to that exact activity skips the chooser.
                        emailIntent.setClassName(packageName, name);
                        context.startActivity(emailIntent);
                    } else {
                        Intent chooser = Intent.createChooser(emailIntent, null);
                        context.startActivity(chooser);
                    }
                    started = true;
                }
            }
            if (!started) {
                Intent chooser = Intent.createChooser(emailIntent, null);
                context.startActivity(chooser);
            }
        } else {
            Intent chooser = Intent.createChooser(emailIntent, null);
            context.startActivity(chooser);
        }
    }

    /**
     * A non-null info edits that link, prefilled with its title and URL, and submit reports
     * position. A null info shows an empty form for a new link.
     */
    public static final void showEditLinkDialog(Context context, EditLinkListener listener, LinkItem info, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // nameEtd receives the link title and emailEtd the link URL, despite their names.
        View view = inflater.inflate(R.layout.dialog_feeback, null);
        SheetDialog dialog = new SheetDialog(context, view);
        TextView title = (TextView) view.findViewById(R.id.link_title);
        TextView nameView = (TextView) view.findViewById(R.id.nameEtd);
        TextView emailView = (TextView) view.findViewById(R.id.emailEtd);
        if (info != null) {
            String mail = context.getString(R.string.edit_feedback);
            title.setText(mail);
            nameView.setText(info.title);
            emailView.setText(info.linkUrl);
        } else {
            String mail = context.getString(R.string.feedback);
            title.setText(mail);
        }
        View cancelBtn = view.findViewById(R.id.cancelBtn);
        // Type 1 is stored, but DismissClickListener dismisses for any type.
        cancelBtn.setOnClickListener(new DismissClickListener(dialog, 1));
        View submitBtn = view.findViewById(R.id.submitBtn);
        // The submit listener keeps the TextViews themselves, so it reads whatever the user typed
        // at tap time, not the prefilled values.
        submitBtn.setOnClickListener(new FeedbackClickListener(dialog, info, listener, position, nameView, emailView));
        dialog.setState(1);
        dialog.show();
    }
}
