/*
 * Two-thumb slider handler: each position is truncated to int and decoded through
 * PlantUtils.decodeDistance into spreadMinValue and spreadMaxValue, which feed a meter-range
 * label, while the pending plant gets the positions.
 */
package app.plant.listeners;

import android.content.Context;
import android.widget.TextView;

import app.planner.PlantUtils;
import app.entity.PlantEntity;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

public final class RangeUnitListener implements OnRangeChangedListener {

    public final PlantEditFragment fragment;

    public RangeUnitListener(PlantEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float f, float f2, boolean z) {
        // Thumbs at 3.7 and 8.2 pass 3 and 8 to decodeDistance.
        int intValue = (int) f;
        fragment.spreadMinValue = PlantUtils.decodeDistance(intValue);
        int intValue2 = (int) f2;
        fragment.spreadMaxValue = PlantUtils.decodeDistance(intValue2);
        Context context = fragment.getContext();
        // The label is set only when the fragment has a context and the label view exists; the
        // fragment fields and the plant are updated regardless.
        if (context != null) {
            TextView textView = fragment.spreadLabel;
            if (textView != null) {
                textView.setText(PlantUtils.formatMeterRange(context, fragment.spreadMinValue, fragment.spreadMaxValue));
            }
        }
        // widthStart and widthEnd receive the slider positions, not the decoded distances.
        PlantEntity plant = fragment.plantViewModel.pendingPlant;
        if (plant != null) {
            plant.widthStart = intValue;
        }
        PlantEntity plant2 = fragment.plantViewModel.pendingPlant;
        if (plant2 != null) {
            plant2.widthEnd = intValue2;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }
}
