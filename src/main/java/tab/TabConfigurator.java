/*
 * Supplies TabLayoutMediator with a title for each page position of the search results pager.
 */
package tab;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.belvaro.R;
import de.belvaro.ui.fragment.search.SearchResultFragment;

/**
 * Tab titles of the search results: page 0 the own plants, page 1 the plant database.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final SearchResultFragment fragment;

    public TabConfigurator(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Every position other than 0 gets the database title, so any added page would repeat that
        // title.
        tab.setText(position == 0 ? R.string.search_plant_suggest_local : R.string.search_plant_suggest_databse);
    }
}
