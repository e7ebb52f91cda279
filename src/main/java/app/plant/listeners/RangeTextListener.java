/*
 * Two-thumb slider handler that stores both truncated thumb values on the fragment, lets it
 * refresh its count text, and writes the pair as germinationDays on the pending plant.
 */
package app.plant.listeners;

import app.entity.PlantEntity;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

public final class RangeTextListener implements OnRangeChangedListener {

    public final PlantEditFragment fragment;

    public RangeTextListener(PlantEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isTracking) {
        fragment.countValue = (int) leftValue;
        fragment.countMaxValue = (int) rightValue;
        // Called after both fields are set, so it reads the new pair.
        fragment.updateCountText();
        // A range is stored as "min#max", a single value as is
        String germinationDays;
        if (fragment.countMaxValue > fragment.countValue) {
            // Thumbs at 7.6 and 14.2 give countValue 7 and countMaxValue 14, stored as "7#14"; at
            // 10 and 10 only "10" is stored.
            germinationDays = fragment.countValue + "#" + fragment.countMaxValue;
        } else {
            germinationDays = String.valueOf(fragment.countValue);
        }

        PlantEntity plant = fragment.plantViewModel.pendingPlant;
        if(plant != null){
            plant.germinationDays = germinationDays;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }


}
