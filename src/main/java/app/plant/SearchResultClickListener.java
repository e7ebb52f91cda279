/*
 * Turns a click on a search result screen into a back press on the fragment's activity, using the
 * fragment and an int mode given at construction.
 */
package app.plant;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import de.belvaro.ui.fragment.search.SearchResultFragment;

public final class SearchResultClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch, and case 0 and the default branch act alike.
     */
    public final int mode;
    public final SearchResultFragment fragment;

    public SearchResultClickListener(SearchResultFragment searchResultFragment, int i) {
        this.mode = i;
        this.fragment = searchResultFragment;
    }

    // Every mode navigates back.
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Fragment fragment = this.fragment;
                ComponentActivity activity = fragment.getActivity();
                // getActivity is null once the fragment is detached, and the click then does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
