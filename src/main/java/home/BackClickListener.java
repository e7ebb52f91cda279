/*
 * Click listener tied to a PatchDetailFragment that triggers the back action of that fragment's
 * activity. The type fixed at construction selects a switch branch, but both branches run the same
 * steps, so every type value behaves alike.
 */
package home;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import de.belvaro.ui.fragment.patch.PatchDetailFragment;

public final class BackClickListener implements View.OnClickListener {
    public final int type;
    public final PatchDetailFragment fragment;

    public BackClickListener(PatchDetailFragment patchDetailFragment, int n10) {
        this.type = n10;
        this.fragment = patchDetailFragment;
    }

    /**
     * Navigates back through the activity of the PatchDetailFragment, whatever the type.
     * @param view the View that was clicked
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Fragment fragment = this.fragment;
                // Throws at once if the stored fragment reference is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                // getActivity returns null while the fragment is not attached to an activity, and
                // in that case the click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
