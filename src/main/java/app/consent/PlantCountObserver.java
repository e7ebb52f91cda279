package app.consent;

import androidx.lifecycle.LiveData;


import de.belvaro.ui.fragment.PlantListFragment;

import app.viewmodel.FilterViewModel;
import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;

/**
 * Observer for plant counts; kind 0 handles a single patch and any other value loads the selected
 * patch details.
 */
public final class PlantCountObserver implements androidx.lifecycle.Observer {
    public final PlantListFragment fragment;
    public final LiveData liveData;
    public final int kind;
    public final long patchId;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                PlantListFragment this_run = fragment;
                int i4 = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "this$0");
                Integer i1 = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(i1, "plantsCount");
                this_run.hasPlants = i1;
                // Detaches itself after the first count, so the follow-up observers below are
                // registered only once.
                this.liveData.removeObservers(this_run.getViewLifecycleOwner());
                PlantViewModel plantViewModel = this_run.plantViewModel;
                if (plantViewModel != null) {
                    plantViewModel.plantRepository.getPlantsNotInPatch(this.patchId).observe(this_run.getViewLifecycleOwner(), new PlantListObserver(this_run, 3));
                    FilterViewModel filterViewModel = this_run.filterViewModel;
                    if (filterViewModel != null) {
                        // Filters are observed only after the patch plant observer is registered.
                        filterViewModel.filters.observe(this_run.getViewLifecycleOwner(), new DataObserver(this_run, this.patchId));
                        this_run.updateToolbar();
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
            default:
                PlantListFragment this_run2 = fragment;
                int i5 = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run2, "this$0");
                Integer i2 = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(i2, "plantsCount");
                this_run2.filterActive = i2;
                this.liveData.removeObservers(this_run2.getViewLifecycleOwner());
                // patchId is first stored as the selection, then replaced by the view model's
                // selectedId when that is not null.
                this_run2.patchId = this.patchId;
                this_run2.updateToolbar();
                PatchViewModel patchViewModel = this_run2.patchViewModel;
                if (patchViewModel != null) {
                    // The patch plants observer uses kind 0, which rebuilds the subtitle with the
                    // count.
                    LiveData patchPlantData = patchViewModel.patchRepository.dao.getTagsByParent(this.patchId);
                    if (patchPlantData != null) {
                        patchPlantData.observe(this_run2.getViewLifecycleOwner(), new PlantListObserver(this_run2, 0));
                    }
                    PatchViewModel patchViewModel_2 = this_run2.patchViewModel;
                    if (patchViewModel_2 != null) {
                        Number selectedId = patchViewModel_2.selectedPatchId;
                        if (selectedId != null) {
                            long l2Longvalue3 = selectedId.longValue();
                            this_run2.patchId = l2Longvalue3;
                            patchViewModel = this_run2.patchViewModel;
                            if (patchViewModel != null) {
                                // Patch details use kind 4, which sets the selected patch and
                                // header title.
                                patchViewModel.getPatch(l2Longvalue3).observe(this_run2.getViewLifecycleOwner(), new PlantListObserver(this_run2, 4));
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                                throw null;
                            }
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                    throw null;
                }
                return;
        }
    }

    public PlantCountObserver(PlantListFragment fragment, LiveData liveData, long patchId, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.liveData = liveData;
        this.patchId = patchId;
    }
}
