/*
 * A shared singleton observer whose onChanged only casts the delivered value to a List and reads a
 * constant from the patch list fragment.
 */
package app.consent;

import de.belvaro.ui.fragment.PatchListFragment;

import java.util.List;

public final class PatchListObserver implements androidx.lifecycle.Observer {
    public static final PatchListObserver instance = new PatchListObserver();


    @Override
    public final void onChanged(Object obj) {
        // The observed list itself is not used here.
        List patchList = (List) obj;

        int i = PatchListFragment.ZERO;
    }
}
