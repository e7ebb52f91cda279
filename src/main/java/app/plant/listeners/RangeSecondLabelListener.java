/*
 * Single-thumb slider handler: the left value, cut to int, is stored in the fragment's
 * ageRangeValue, shown in ageRangeLabel through a formatted string resource, and copied to the
 * pending plant's distRow.
 */
package app.plant.listeners;

import android.widget.TextView;

import app.entity.PlantEntity;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

public final class RangeSecondLabelListener implements OnRangeChangedListener {

    public final PlantEditFragment fragment;

    public RangeSecondLabelListener(PlantEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float f, float f2, boolean z) {
        // The cast truncates toward zero, so 4.8 gives 4; the right value is ignored.
        int intValue = (int) f;
        fragment.ageRangeValue = intValue;
        TextView textView = fragment.ageRangeLabel;
        if (textView != null) {
            // getString formats intValue into the resource text; with no label the value is still
            // stored below.
            textView.setText(fragment.getString(2131886649, intValue));
        }
        PlantEntity plant = fragment.plantViewModel.pendingPlant;
        if (plant != null) {
            plant.distRow = fragment.ageRangeValue;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }
}
