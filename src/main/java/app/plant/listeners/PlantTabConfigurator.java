/*
 * Supplies tab titles for the plant detail pager when a TabLayoutMediator asks for each position:
 * position 0 gets the detail topic text and position 1 the patches text, both read from the
 * fragment's resources.
 */
package app.plant.listeners;

import com.google.android.material.tabs.TabLayout;

import de.belvaro.R;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;

public final class PlantTabConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final PlantDetailFragment fragment;

    public PlantTabConfigurator(PlantDetailFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        String title;

        PlantDetailFragment fragment = this.fragment;
        int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Positions other than 0 and 1 leave the tab's text as it was.
        switch(position) {
            case 1: {
                title = fragment.getString(R.string.menu_item_patches);

                tab.setText(title);
            } break;
            case 0: {
                title = fragment.getString(R.string.detail_topic);

                tab.setText(title);
            } break;
        }

        return;
    }
}
