package app.consent;

import androidx.activity.ComponentActivity;

import de.belvaro.ui.fragment.PatchListFragment;

/**
 * Callback that sends a back press to the fragment's activity.
 */
public final class PatchListBackPressed extends fd.f_2 implements ed.a_2 {
    public final PatchListFragment fragment;

    @Override
    public Object b() {
        ComponentActivity activity = this.fragment.R();
        if (activity != null) {
            activity.onBackPressed();
        }
        // Does nothing when the fragment has no activity; the returned value is the same constant
        // in both cases.
        return vc.i_2.a;
    }

    public PatchListBackPressed(PatchListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
