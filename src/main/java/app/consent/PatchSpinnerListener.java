/*
 * Handles a choice in the sorting spinner. It stores the matching sort order on the patch list
 * fragment, re-sorts the fragment's patches with it, and records the chosen position in the
 * spinner adapter.
 */
package app.consent;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import ui.widget.SortingSpinnerAdapter;

import de.belvaro.ui.fragment.PatchListFragment;

import java.util.List;

import app.plant2.SortOrder;

public final class PatchSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final PatchListFragment fragment;
    public final List<SortOrder> patches;
    public final Context context;
    public final SortingSpinnerAdapter selection;

    @Override
    public void onItemSelected(AdapterView<?> parent, View unused, int pos, long unused2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "arg0");
        // pos indexes the list directly, so the list needs one entry per spinner item, in the same
        // order; a shorter list throws IndexOutOfBoundsException.
        this.fragment.selectedSorting = this.patches.get(pos);
        // With no patches loaded the redraw is skipped, but the new sorting is still saved for the
        // next update.
        if (!fragment.allPatches.isEmpty()) {
            fragment.updatePatchList(this.context, fragment.allPatches);
        }
        // Set after the redraw, so the adapter learns the new position only once the list has been
        // sorted.
        this.selection.selectedPosition = pos;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "arg0");
    }

    public PatchSpinnerListener(PatchListFragment fragment, List<? extends SortOrder> patches, Context context, SortingSpinnerAdapter selection) {
        super();
        this.fragment = fragment;
        this.patches = (List<SortOrder>) patches;
        this.context = context;
        this.selection = selection;
    }
}
