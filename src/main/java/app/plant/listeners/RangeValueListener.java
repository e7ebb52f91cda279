package app.plant.listeners;

import android.content.Context;
import android.widget.TextView;

import app.planner.PlantUtils;
import app.entity.PlantEntity;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Years range slider. Both thumbs are decoded into display values for the label, and the raw
 * positions are stored on the pending plant.
 */
public final class RangeValueListener implements OnRangeChangedListener {

    public final PlantEditFragment fragment;

    public RangeValueListener(PlantEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float f, float f2, boolean z) {
        // Thumb positions are truncated toward zero, so 3.9 becomes 3.
        int intValue = (int) f;
        fragment.yearsMinValue = PlantUtils.decodeDistance(intValue);
        int intValue2 = (int) f2;
        fragment.yearsMaxValue = PlantUtils.decodeDistance(intValue2);
        Context context = fragment.getContext();
        if (context != null) {
            TextView textView = fragment.yearsLabel;
            if (textView != null) {
                // The label is skipped when there is no context or no label view, but the plant
                // fields are still updated.
                textView.setText(PlantUtils.formatMeterRange(context, fragment.yearsMinValue, fragment.yearsMaxValue));
            }
        }
        // heightStart and heightEnd receive the truncated slider positions, not the decoded distances.
        PlantEntity plant = fragment.plantViewModel.pendingPlant;
        if (plant != null) {
            plant.heightStart = intValue;
        }
        PlantEntity plant2 = fragment.plantViewModel.pendingPlant;
        if (plant2 != null) {
            plant2.heightEnd = intValue2;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }
}
