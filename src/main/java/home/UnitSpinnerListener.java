package home;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.List;
import java.util.Objects;

import app.plant2.SunExposure;

/**
 * Same pattern as ItemSpinnerListener for SunExposure: the label goes into thirdField and the item
 * into selectedPosition.
 */
public final class UnitSpinnerListener
implements AdapterView.OnItemSelectedListener {
    public final Context context;
    /**
     * Spinner positions index this list directly; a shorter list makes a selection throw.
     */
    public final List<SunExposure> items;
    public final PatchFragment fragment;

    public UnitSpinnerListener(PatchFragment patchFragment, List<? extends SunExposure> list, Context context) {
        this.fragment = patchFragment;
        this.items = (List<SunExposure>) list;
        this.context = context;
    }

    /**
     * Called when an item has been selected in the Spinner. This method updates the values of the third field and selected position in the PatchFragment.
     * @param adapterView the AdapterView that had its selection changed
     * @param view the View displayed in the spinner
     * @param position the position of the view in the adapter
     * @param id the row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "arg0");
        EditText thirdField = this.fragment.thirdField;
        if (thirdField != null) {
            thirdField.setText(this.items.get(position).getLabel(this.context));
        }
        PatchFragment patchFragment = this.fragment;
        SunExposure selected = this.items.get(position);
        Objects.requireNonNull(patchFragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "<set-?>");
        // Despite its name, selectedPosition holds the SunExposure item, not its position.
        patchFragment.selectedPosition = selected;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Clearing the selection keeps the last selectedPosition and text.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "arg0");
    }
}
