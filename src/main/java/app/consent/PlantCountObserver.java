/*
 * Observers that each take one plant count, store it on the plant list fragment, remove themselves
 * and then subscribe the fragment to more data. With kind 0 the count goes to hasPlants, and the
 * fragment then observes the plants not in the patch and the filter list. With any other kind the
 * count goes to filterActive and the fragment's patch id is set. The fragment then observes the
 * plants of the patch and, when the patch view model has a selected id, that patch itself. A view
 * model that is not yet set ends in an uninitialized-property exception.
 */
package app.consent;

import androidx.lifecycle.LiveData;


import de.belvaro.ui.fragment.PlantListFragment;

import app.viewmodel.FilterViewModel;
import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;

public final class PlantCountObserver implements androidx.lifecycle.Observer {
    public final PlantListFragment fragment;
    public final LiveData liveData;
    /**
     * Chooses between the branch for 0 and the branch for every other value in onChanged.
     */
    public final int kind;
    public final long patchId;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                int i4 = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Integer i1 = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(i1, "plantsCount");
                fragment.hasPlants = i1;
                // removeObservers with the lifecycle owner detaches every observer of this
                // LiveData bound to that owner, not only this one, so the count is handled once
                // for each subscription.
                this.liveData.removeObservers(fragment.getViewLifecycleOwner());
                PlantViewModel plantViewModel = fragment.plantViewModel;
                if (plantViewModel != null) {
                    // PlantListObserver kind 3 stores each result of this query in the fragment's
                    // currentPlants without redrawing.
                    plantViewModel.plantRepository.getPlantsNotInPatch(this.patchId).observe(fragment.getViewLifecycleOwner(), new PlantListObserver(fragment, 3));
                    FilterViewModel filterViewModel = fragment.filterViewModel;
                    if (filterViewModel != null) {
                        // DataObserver receives the same patch id that this observer was built
                        // with.
                        filterViewModel.filters.observe(fragment.getViewLifecycleOwner(), new DataObserver(fragment, this.patchId));
                        // Called only after both subscriptions are registered; a missing view
                        // model throws before it is reached.
                        fragment.updateToolbar();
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
                int i5 = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Integer i2 = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(i2, "plantsCount");
                fragment.filterActive = i2;
                this.liveData.removeObservers(fragment.getViewLifecycleOwner());
                // Set from the constructor argument first, and overwritten below when the view
                // model has a selected id.
                fragment.patchId = this.patchId;
                fragment.updateToolbar();
                PatchViewModel patchViewModel = fragment.patchViewModel;
                if (patchViewModel != null) {
                    LiveData patchPlantData = patchViewModel.patchRepository.dao.getPlantsOfPatch(this.patchId);
                    // The dao may return null; then no plant list is observed, but the selected
                    // patch is still loaded.
                    if (patchPlantData != null) {
                        // PlantListObserver kind 0 stores the patch plants in allPlants and
                        // redraws the list and the header subtitle.
                        patchPlantData.observe(fragment.getViewLifecycleOwner(), new PlantListObserver(fragment, 0));
                    }
                    PatchViewModel patchViewModel_2 = fragment.patchViewModel;
                    if (patchViewModel_2 != null) {
                        Number selectedId = patchViewModel_2.selectedPatchId;
                        // With no selected id, fragment.patchId keeps the constructor value and
                        // only the patch plants are observed.
                        if (selectedId != null) {
                            long l2Longvalue3 = selectedId.longValue();
                            fragment.patchId = l2Longvalue3;
                            patchViewModel = fragment.patchViewModel;
                            if (patchViewModel != null) {
                                // PlantListObserver kind 4 stores the patch entity and binds the
                                // header title and subtitle from it.
                                patchViewModel.getPatch(l2Longvalue3).observe(fragment.getViewLifecycleOwner(), new PlantListObserver(fragment, 4));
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

    /**
     * kind is the last argument here, after the patch id.
     */
    public PlantCountObserver(PlantListFragment fragment, LiveData liveData, long patchId, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.liveData = liveData;
        this.patchId = patchId;
    }
}
