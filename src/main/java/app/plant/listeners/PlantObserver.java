/*
 * Observes LiveData for PlantActionsFragment, with kind choosing the payload: 0 expects a
 * PlantEntity, and any other kind receives a list and only checks its owner. For each non-null
 * plant, kind 0 stores it as currentPlant and drops the observers of the previous action query. It
 * then asks the ActionDao for actions whose parent is the plant's id and watches the result with a
 * DataObserver.
 */
package app.plant.listeners;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.action.data.ActionDao;
import app.consent.DataObserver;
import app.entity.ActionEntity;
import app.entity.PlantEntity;
import app.viewmodel.ActionViewModel;

public final class PlantObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final PlantActionsFragment owner;

    public PlantObserver(PlantActionsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0: {
                PlantActionsFragment owner = this.owner;
                PlantEntity plantDB = (PlantEntity) object;
                int i = PlantActionsFragment.INITIAL_STATE;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null plant changes nothing, so the previous plant and its action subscription
                // stay in place.
                if (plantDB != null) {
                    owner.currentPlant = plantDB;
                    long plantId = plantDB.id;

                    LiveData livePlantsDB = owner.plantsLiveData;
                    if (livePlantsDB != null) {
                        // Removing the old query's observers first keeps one action subscription
                        // at a time; without it, each plant update would add another DataObserver.
                        livePlantsDB.removeObservers(owner.getViewLifecycleOwner());
                    }

                    ActionViewModel actionViewModel = owner.actionViewModel;
                    if (actionViewModel != null) {
                        // The DAO is taken from the repository's dao field and queried by parent
                        // id, so the list holds the actions belonging to this plant.
                        LiveData<List<ActionEntity>> mAllPlants = ((ActionDao) actionViewModel.actionRepository.dao).getByParentId(plantId);
                        owner.plantsLiveData = mAllPlants;
                        if (mAllPlants != null) {
                            mAllPlants.observe(owner.getViewLifecycleOwner(), new DataObserver(owner, plantId));
                        }
                    } else {
                        // The owner's actionViewModel must be set by onCreate before the plant
                        // arrives; otherwise this throws UninitializedPropertyAccessException.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
                        throw null;
                    }
                }

                break;
            }
            default: {
                PlantActionsFragment owner = this.owner;
                List plantActions = (List) object;
                int i = PlantActionsFragment.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");

                break;
            }
        }
    }
}
