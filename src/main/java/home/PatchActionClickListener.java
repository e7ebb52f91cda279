/*
 * Click listener bound to a PatchActionFragment, with the type given at construction choosing the
 * behaviour. Type 0 triggers the activity's back action when the fragment is attached. Every other
 * type hides the fragment's emptyView and builds a new ActionDetail from the view model's action
 * types, the current patch name and the selected patch id. It then appends that entry to the
 * fragment's actionList and asks the recycler view's adapter to redraw.
 */
package home;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.belvaro.ui.fragment.patch.PatchActionFragment;

import java.util.ArrayList;

import app.entity.PatchEntity;
import app.plant2.ActionDetail;
import app.plant2.PatchAction;
import app.viewmodel.PatchViewModel;

/**
 * Handles click events of the PatchActionFragment.
 */
public final class PatchActionClickListener implements View.OnClickListener {
    public final int type;
    public final PatchActionFragment fragment;

    public PatchActionClickListener(PatchActionFragment fragment, int n10) {
        this.type = n10;
        this.fragment = fragment;
    }

    /**
     * Type 0 navigates back through the fragment's activity.
     * Any other type hides the form, adds a new action to the fragment's list and refreshes the list.
     * @param v the view that was clicked
     */
    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                Fragment fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default: {
                PatchActionFragment fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The new entry means the list is no longer empty, so the empty state is hidden;
                // 8 is View.GONE.
                View formView = fragment.emptyView;
                if (formView != null) {
                    formView.setVisibility(View.GONE);
                }
                PatchViewModel patchViewModel = fragment.patchViewModel;
                Context context = null;
                // patchViewModel must be set before this click. Otherwise the Kotlin
                // uninitialized-property exception is thrown, and the throw null after it is never
                // reached.
                if (patchViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                    throw null;
                }
                View fragmentView = fragment.getView();
                // When the fragment has no view, null is passed as the context.
                ArrayList<PatchAction> details = patchViewModel.getActionTypes(fragmentView != null ? fragmentView.getContext() : context);
                PatchEntity patch = fragment.currentPatch;
                String name;
                // A missing patch or patch name becomes an empty string, so the new entry always
                // gets a non-null name.
                if (patch == null || (name = patch.patchName) == null) {
                    name = "";
                }
                // A fresh ArrayList is created on each click, so no two entries share that list.
                fragment.actionList.add(new ActionDetail(null, 8, null, null, Long.valueOf(fragment.selectedPatchId), name, new ArrayList<>(), details));
                RecyclerView recyclerView = fragment.getRecyclerView();
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        // Redraws the whole list rather than one inserted row; this step is
                        // skipped when there is no recycler view or no adapter.
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
        }
    }
}
