/*
 * Animation listener that finishes a popup fade on the delegate's decor view.
 */
package app.compat.delegate;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import viewcompat.AnimationListenerAdapter;
import viewcompat.PropertyAnimator;
import viewcompat.ViewCompatHelper;

import java.util.WeakHashMap;

public class AnimatorListener extends AnimationListenerAdapter {

    public final AppCompatDelegateImpl delegate;

    public AnimatorListener(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationEnd(View view) {
        // At the end, opacity is forced to 1 and the listener detached, then popupAnimator is
        // cleared so the delegate sees no running animation.
        delegate.decorView.setAlpha(1f);
        delegate.popupAnimator.setListener(null);
        delegate.popupAnimator = null;
    }

    @Override
    public void onAnimationStart(View view) {
        // At the start the decor is made visible and an accessibility window-state event is sent;
        // if the parent is a View, it asks for insets again.
        delegate.decorView.setVisibility(View.VISIBLE);
        delegate.decorView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        if (delegate.decorView.getParent() instanceof View) {
            View parent = (View) delegate.decorView.getParent();
            WeakHashMap<View, PropertyAnimator> animators = ViewCompatHelper.animators;
            parent.requestApplyInsets();
        }
    }
}
