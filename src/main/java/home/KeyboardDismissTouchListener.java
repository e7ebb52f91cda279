package home;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Both type branches are identical: they only hide the keyboard and leave the touch for the view
 * to handle.
 */
public final class KeyboardDismissTouchListener implements View.OnTouchListener {
    public final int type;
    public final PatchFragment fragment;

    public KeyboardDismissTouchListener(PatchFragment patchFragment, int n10) {
        this.type = n10;
        this.fragment = patchFragment;
    }

    /**
     * Hides the keyboard through the fragment's activity, whatever the type. The touch is never consumed.
     * @param view the view that received the touch event
     * @param motionEvent the MotionEvent object containing the touch information
     * @return always false
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0: {
                PatchFragment fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // If the fragment has no activity, the keyboard is left as it is and the touch
                // still passes on.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    fragment.hideKeyboard(activity);
                }
                return false;
            }
            default: {
                PatchFragment fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    fragment.hideKeyboard(activity);
                }
                return false;
            }
        }
    }
}
