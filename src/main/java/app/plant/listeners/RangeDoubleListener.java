package app.plant.listeners;

import android.content.Context;
import android.widget.TextView;

import app.planner.PlantUtils;
import app.entity.PlantEntity;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Height range slider. The decoded spacing values feed the label, while the pending plant keeps the
 * unrounded float positions.
 */
public final class RangeDoubleListener implements OnRangeChangedListener {

    public final PlantEditFragment fragment;

    public RangeDoubleListener(PlantEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float f, float f2, boolean z) {
        // Casting to int drops the fraction before decoding, so 2.7 is decoded as 2.
        fragment.heightMinValue = PlantUtils.decodeSpacing((int) f);
        fragment.heightMaxValue = PlantUtils.decodeSpacing((int) f2);
        Context context = fragment.getContext();
        if (context != null) {
            TextView textView = fragment.heightLabel;
            if (textView != null) {
                textView.setText(PlantUtils.formatCentimeterRange(context, fragment.heightMinValue, fragment.heightMaxValue));
            }
        }
        PlantEntity plant = fragment.plantViewModel.pendingPlant;
        if (plant != null) {
            // Unlike the other range listeners, seedDepthStart and seedDepthEnd get the raw floats, not
            // the truncated values.
            plant.seedDepthStart = (double) f;
        }
        PlantEntity plant2 = fragment.plantViewModel.pendingPlant;
        if (plant2 != null) {
            plant2.seedDepthEnd = (double) f2;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }
}
