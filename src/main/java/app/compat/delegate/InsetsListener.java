/*
 * Lets the delegate adjust the top window inset before the insets are passed on to the view.
 */
package app.compat.delegate;

import android.view.View;

import viewcompat.OnApplyInsetsListener;
import viewcompat.ViewCompatHelper;
import viewcompat.WindowInsetsWrapper;

public class InsetsListener implements OnApplyInsetsListener {

    public final AppCompatDelegateImpl delegate;

    public InsetsListener(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        final int top = insets.getTop();
        // The delegate returns the top inset to use; with a top of 60 and a result of 0, the
        // insets are rebuilt as left, 0, right, bottom, while an unchanged top keeps the original
        // object.
        final int newTop = delegate.applyWindowInsets(insets, null);

        if (top != newTop) {
            // Update the inset
            insets = insets.replaceInsets(insets.getLeft(), newTop, insets.getRight(), insets.getBottom());
        }
        return ViewCompatHelper.dispatchApplyInsets(view, insets);
    }
}
