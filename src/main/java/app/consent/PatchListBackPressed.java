/*
 * A zero-argument callback that passes a back press on to the host activity of the patch list
 * fragment and returns Unit.
 */
package app.consent;

import androidx.activity.ComponentActivity;

import de.belvaro.ui.fragment.PatchListFragment;

public final class PatchListBackPressed extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final PatchListFragment fragment;

    @Override
    public kotlin.Unit invoke() {
        ComponentActivity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, and in that case the callback
        // does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
        return kotlin.Unit.INSTANCE;
    }

    public PatchListBackPressed(PatchListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
