/*
 * Single-thumb slider handler: the left value, cut to int, is stored in the fragment's ageValue,
 * shown in ageLabel through a formatted string resource, and copied to the pending plant's
 * distPlants; the right value is ignored.
 */
package app.plant.listeners;

import android.widget.TextView;

import app.entity.PlantEntity;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

public final class RangeLabelListener implements OnRangeChangedListener {

    public final PlantEditFragment fragment;

    public RangeLabelListener(PlantEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float f, float f2, boolean z) {
        // The cast truncates toward zero, so a thumb at 12.9 gives 12.
        int intValue = (int) f;
        fragment.ageValue = intValue;
        TextView textView = fragment.ageLabel;
        if (textView != null) {
            textView.setText(fragment.getString(2131886647, intValue));
        }
        PlantEntity plant = fragment.plantViewModel.pendingPlant;
        if (plant != null) {
            // The label and plant are updated independently, so a missing label does not stop the
            // value being stored.
            plant.distPlants = fragment.ageValue;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }
}
