package app.plant.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.ListItem;
import app.adapter.ListItemAdapter;
import app.backup.ItemToggleListener;
import app.consent.ViewModels;
import app.dialog.ConfirmDialogListener;
import app.entity.ActionEntity;
import app.entity.PlantEntity;
import app.plant2.ActionDetail;
import app.plant2.PlantAction;
import app.planner.DialogButtonListener;
import app.viewmodel.ActionViewModel;
import app.viewmodel.PlantViewModel;
import de.belvaro.R;

/**
 * Shows the actions of the plant selected in PlantViewModel and lets the user add, hide, select
 * and delete action detail cards.
 */
public final class PlantActionsFragment extends androidx.fragment.app.o_2 implements  View.OnClickListener,
        ConfirmDialogListener {
    public static final int INITIAL_STATE = 0;

    /**
     * Views are looked up lazily from the fragment view and are null while no view exists, so
     * every caller checks for null.
     */
    public final vc.c_2 recyclerViewLazy = n5.u31.g(
            new ed.a_2() {
                @Override
                public Object b() {
                    View v2 = V;
                    return v2 == null ? null : v2.findViewById(R.id.action_detail_list);
                }
            });
    public final vc.c_2 placeholderViewLazy = n5.u31.g(new ed.a_2() {
        @Override
        public Object b() {
            View v2 = V;
            return v2 == null ? null : v2.findViewById(R.id.detail_action_placeholder);
        }
    });
    public ArrayList<ListItem> actionItems;
    public ActionViewModel actionViewModel;

    public PlantEntity currentPlant;
    public LiveData<List<ActionEntity>> plantsLiveData;
    public PlantViewModel plantViewModel;

    public long selectedPlantId;

    public PlantActionsFragment() {
        // -1 means no plant selected yet.
        selectedPlantId = -1;

        actionItems = new ArrayList<ListItem>();
    }

    @Override
    public View B0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");

        return inflater.inflate(R.layout.plant_detail_action, group, false);
    }

    @Override
    public void Q0(View rootView, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootView, "view");

        View placeholderView = getPlaceholderView();
        if (placeholderView != null) {
            placeholderView.setOnClickListener(new ItemToggleListener(this));
        }

        RecyclerView recyclerView = getRecyclerView();
        if(recyclerView != null) {
            U();
            recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        }


        ListItemAdapter adapterActions = new ListItemAdapter(actionItems, this, 1);

        RecyclerView recyclerView1 = getRecyclerView();
        if (recyclerView1 != null) {
            recyclerView1.setAdapter(adapterActions);
        }

        if (plantViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }
        // Only with a known plant id is the plant observed; its observer then subscribes to that
        // plant's actions.
        Number plantId = plantViewModel.plantId;
        if (plantId != null) {
            selectedPlantId = plantId.longValue();

            if (plantViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                throw null;
            }
            LiveData livePlant = plantViewModel.observePlant(selectedPlantId);
            // Observers are tied to the view lifecycle owner from q0, so they stop when the view
            // is destroyed.
            livePlant.e(q0(), new PlantObserver(this, 0));
        }

        if (plantViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }
        plantViewModel.actionsLiveData.e(q0(), new PlantObserver(this, 1));
    }

    @Override
    public void onClick(View rootView) {
        Context context = null;

        Object viewTag;
        if (rootView == null) {
            viewTag = null;
        } else {
            viewTag = rootView.getTag();
        }

        // A tapped ActionEntity is moved to the end of selectedActions: removed if present, then
        // appended.
        if (viewTag instanceof ActionEntity) {
            PlantViewModel plantViewModel = this.plantViewModel;
            if (plantViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                throw null;
            }
            if (plantViewModel.selectedActions != null && plantViewModel.selectedActions.contains(viewTag)) {
                plantViewModel.selectedActions.remove(viewTag);
            }

            if (plantViewModel.selectedActions != null) {
                plantViewModel.selectedActions.add(((ActionEntity) viewTag));
            }
            ActionEntity actionEntity = (ActionEntity)viewTag;
            PlantEntity plant = this.currentPlant;

            String name = "";
            if(plant != null) {
                String plantName = plant.plantName;
                if(plantName != null) {
                    name = plantName;
                }
            }

            ArrayList<ListItem> items = actionItems;

            // Replaces the last list item with a detail card for the tapped action; an empty list
            // makes size() - 1 equal -1 and throws.
            items.remove(items.size() - 1);
            items = actionItems;

            Long plantId = selectedPlantId;
            int i = 7;

            View view = V;
            if (view == null) {
                context = null;
            } else {
                context = view.getContext();
            }

            ArrayList<PlantAction> actions = plantViewModel.getPlantActions(context);

            // The detail card is built with position 7; hidden cards use 8, see below.
            items.add(new ActionDetail(actionEntity, i, plantId, name, null, null, actions, null, 176));

            RecyclerView recyclerView = getRecyclerView();
            if(recyclerView != null) {
                RecyclerView.e_2 adapter = recyclerView.getAdapter();
                if(adapter != null) {
                    adapter.a.b();
                }
            }

            showPlaceholder();

            return;
        }

        if (viewTag instanceof ActionDetail) {
            // Deleting asks for confirmation; both buttons carry the same action string and task
            // id and differ only by the last argument.
            if (rootView.getId() == R.id.cardview_delete) {
                Number taskId = ((ActionDetail) viewTag).getTaskId();
                if(taskId != null) {
                    long longValue = taskId.longValue();
                    Context context1 = R();
                    if(context1 != null) {
                        androidx.appcompat.app.b_2.a_2 dialog = new androidx.appcompat.app.b_2.a_2(context1, R.style.AlertDialogStyle);
                        String deleteTitle = context1.getString(R.string.title_delete_plant);
                        dialog.a.d = deleteTitle;
                        String deleteText = context1.getString(R.string.text_delete_plant);
                        dialog.a.f = deleteText;
                        String onlyDeleteTask = context1.getString(R.string.button_delete_task);
                        DialogButtonListener listenerYes = new DialogButtonListener(
                                this,"ACTION_DELETE_PLANTACTION",longValue, 0);
                        dialog.a.g = onlyDeleteTask;
                        dialog.a.h = listenerYes;
                        String keepTask = context1.getString(R.string.button_keep_task);
                        DialogButtonListener listenerNo = new DialogButtonListener(
                                this, "ACTION_DELETE_PLANTACTION", longValue, 1);
                        dialog.a.i = keepTask;
                        dialog.a.j = listenerNo;
                        dialog.a().show();
                    }
                }
                return;
            }

            if (rootView.getId() == R.id.cardview_hide) {
                ((ActionDetail) viewTag).setPosition(8);
                RecyclerView recyclerView = getRecyclerView();
                if(recyclerView != null) {
                    RecyclerView.e_2 adapter = recyclerView.getAdapter();
                    if(adapter != null) {
                        adapter.a.b();
                    }
                }

                View placeholderView = getPlaceholderView();
                if(placeholderView != null) {
                    // 8 is View.GONE.
                    placeholderView.setVisibility(8);
                }

                return;
            }

            if (rootView.getId() == R.id.detail_action_add) {
                ActionDetail detail = (ActionDetail) viewTag;
                ActionEntity actionEntity = detail.detailTask;
                if (actionEntity != null) {
                    PlantViewModel plantViewModel = this.plantViewModel;
                    if (plantViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                        throw null;
                    }
                    ArrayList<ActionEntity> selectedActions = plantViewModel.selectedActions;
                    boolean containsAction = selectedActions != null && selectedActions.contains(actionEntity);
                    if (containsAction) {
                        selectedActions.remove(actionEntity);
                    }
                }

                LiveData plantsLiveData0 = plantsLiveData;
                List<ActionEntity> existedActions = plantsLiveData0 != null ? (List<ActionEntity>) plantsLiveData0.d() : null;
                // A task still stored for this plant keeps its card, reset to position 7; an
                // unsaved task's card is removed from the list.
                boolean contains = existedActions != null && wc.h_2.x(existedActions, detail.getTask());
                if (contains) {
                    detail.setPosition(7);
                } else {
                    actionItems.remove(detail);
                }

                RecyclerView recyclerView = getRecyclerView();
                if(recyclerView != null) {
                    RecyclerView.e_2 adapter = recyclerView.getAdapter();
                    if(adapter != null) {
                        adapter.a.b();
                    }
                }

                showPlaceholder();

                return;
            }

            // Any other click on a detail card appends its task to selectedActions, or moves it to
            // the end if already there.
            ActionEntity entity = ((ActionDetail) viewTag).detailTask;
            if(entity != null) {
                PlantViewModel plantViewModel = this.plantViewModel;
                if (plantViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                ArrayList<ActionEntity> selectedActions = plantViewModel.selectedActions;
                // A null list counts as containing, so the else branch runs but changes nothing.
                boolean containsTask = selectedActions == null || selectedActions.contains(entity);
                if(!containsTask) {
                    selectedActions = plantViewModel.selectedActions;
                    if(selectedActions != null) {
                        selectedActions.add(entity);
                    }
                } else {
                    selectedActions = plantViewModel.selectedActions;
                    if(selectedActions != null) {
                        selectedActions.remove(entity);
                    }
                    ArrayList<ActionEntity> updatedActions = plantViewModel.selectedActions;
                    if(updatedActions != null) {
                        updatedActions.add(entity);
                    }
                }
            }

            return;
        }
    }

    public final View getPlaceholderView() {
        return (View) placeholderViewLazy.getValue();
    }

    @Override
    public void onActionConfirmed(String action, long detailTaskId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        // Only the delete confirmation is handled here; the task is deleted by id.
        boolean equalAction = kotlin.jvm.internal.Intrinsics.areEqual(action, "ACTION_DELETE_PLANTACTION");
        if(equalAction) {
            if (actionViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
                throw null;
            }
            actionViewModel.deleteAction(detailTaskId);
        }
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerViewLazy.getValue();
    }

    public final void showPlaceholder() {
        View placeholderView = getPlaceholderView();
        if (placeholderView != null) {
            // 0 is View.VISIBLE.
            placeholderView.setVisibility(0);
        }
    }

    @Override
    public void z0(Bundle bundle) {
        super.z0(bundle);

        FragmentActivity activity = R();
        if (activity != null) {
            plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(activity, PlantViewModel.class,
                    "ViewModelProvider(it).ge\u2026antViewModel::class.java)");

            actionViewModel = (ActionViewModel) ViewModels.obtainViewModel(activity, ActionViewModel.class,
                    "ViewModelProvider(it).ge\u2026onsViewModel::class.java)");
        }
    }

    @Override
    public void onActionDismissed(String action, long detailTaskId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
    }
}
