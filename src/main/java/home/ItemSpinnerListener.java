package home;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.List;
import java.util.Objects;

import app.plant2.SoilPh;

/**
 * ItemSpinnerListener implements the OnItemSelectedListener interface for a Spinner object. This class is used to handle selection of items
 * in a Spinner and to modify the values of corresponding components in a PatchFragment.
 */
public final class ItemSpinnerListener
implements AdapterView.OnItemSelectedListener {
    public final Context context;
    /**
     * Spinner positions index this list directly, so a list shorter than the spinner makes a
     * selection throw.
     */
    public final List<SoilPh> items;
    public final PatchFragment fragment;

    public ItemSpinnerListener(PatchFragment patchFragment, List<? extends SoilPh> list, Context context) {
        this.fragment = patchFragment;
        this.items = (List<SoilPh>) list;
        this.context = context;
    }

    /**
     * Called when an item is selected from the spinner. This method sets the text of the notes field and updates the selected level
     * @param adapterView the AdapterView that was clicked
     * @param view the view within the AdapterView that was clicked
     * @param position the position of the view in the adapter
     * @param id the id of the item selected
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "arg0");
        EditText notesField = this.fragment.notesField;
        if (notesField != null) {
            // The text field is updated only when present, but the selection is stored on the
            // fragment either way.
            notesField.setText(this.items.get(position).getLabel(this.context));
        }
        PatchFragment patchFragment = this.fragment;
        SoilPh selected = this.items.get(position);
        Objects.requireNonNull(patchFragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "<set-?>");
        // Holds the SoilPh item itself, not the spinner position.
        patchFragment.selectedLevel = selected;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Clearing the selection leaves the previous selectedLevel and the notes text untouched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "arg0");
    }
}
