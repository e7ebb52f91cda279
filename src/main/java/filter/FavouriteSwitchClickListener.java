package filter;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.entity.FilterSettingsEntity;
import app.viewmodel.FilterViewModel;

/**
 * The favourites switch of the plant filter: stores its state in the filter settings (written
 * from its caller, PlantListFragment.setupFilterChips, like the chips' FilterChipClickListener).
 */
public final class FavouriteSwitchClickListener implements View.OnClickListener {
    public final SwitchMaterial favouriteSwitch;
    public final FilterSettingsEntity filterSettings;
    public final FilterViewModel filterViewModel;

    public FavouriteSwitchClickListener(SwitchMaterial favouriteSwitch, FilterSettingsEntity filterSettings, FilterViewModel filterViewModel) {
        this.favouriteSwitch = favouriteSwitch;
        this.filterSettings = filterSettings;
        this.filterViewModel = filterViewModel;
    }

    @Override
    public void onClick(View view) {
        // A switch toggles before its click listeners run, so isChecked already holds the new
        // state.
        filterSettings.filterFavourites = favouriteSwitch.isChecked();
        // The shared settings object is changed in place and then stored whole, so the chips'
        // choices are stored with it.
        filterViewModel.insertFilter(filterSettings);
    }
}
