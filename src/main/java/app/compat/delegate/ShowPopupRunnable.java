/*
 * Shows the delegate's popup window pinned to the top of the decor view and spanning its width,
 * and tells the delegate it is shown. It then either fades the decor in or makes it visible at
 * once.
 */
package app.compat.delegate;

import android.view.Gravity;
import android.view.View;

import viewcompat.AnimationListenerAdapter;
import viewcompat.PropertyAnimator;
import viewcompat.ViewCompatHelper;

public class ShowPopupRunnable implements Runnable {

    public final AppCompatDelegateImpl delegate;

    public ShowPopupRunnable(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.popupWindow.showAtLocation(
                delegate.decorView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        delegate.onPopupShown();

        // If we're animating, fade in the decor
        if (delegate.shouldAnimatePopup()) {
            // Starting from alpha 0 turns the animation to 1 into a fade-in.
            delegate.decorView.setAlpha(0f);
            PropertyAnimator animator = ViewCompatHelper.animate(delegate.decorView);
            animator.alpha(1f);
            // Stored on the delegate so the end callback can detach its listener and clear the
            // field.
            delegate.popupAnimator = animator;
            PropertyAnimator popupAnimator = delegate.popupAnimator;
            AnimationListenerAdapter listener = new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    delegate.decorView.setAlpha(1f);
                    delegate.popupAnimator.setListener(null);
                    delegate.popupAnimator = null;
                }

                @Override
                public void onAnimationStart(View view) {
                    delegate.decorView.setVisibility(View.VISIBLE);
                }
            };
            // The animator holds its view weakly; the listener is attached only while that view
            // still exists.
            View target = popupAnimator.viewRef.get();
            if (target != null) {
                popupAnimator.applyListener(target, listener);
            }
        } else {
            // Without animation the decor is shown fully opaque right away.
            delegate.decorView.setAlpha(1f);
            delegate.decorView.setVisibility(View.VISIBLE);
        }
    }
}
