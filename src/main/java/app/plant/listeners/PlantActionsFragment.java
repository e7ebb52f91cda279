/*
 * Shows a plant's care actions as a list of ListItem rows and lets the user add, edit, delete and
 * select them. onCreate fetches PlantViewModel and ActionViewModel through
 * ViewModels.obtainViewModel with the host activity, and onViewCreated needs both. onViewCreated
 * binds a ListItemAdapter over actionItems and observes the selected plant, and PlantObserver then
 * subscribes to that plant's stored actions. onClick routes each click by the clicked view's tag,
 * an ActionEntity or an ActionDetail, changes actionItems and plantViewModel.actions, and then
 * refreshes the adapter. Deleting a stored action first shows a confirmation dialog, and
 * onActionConfirmed performs the delete by id.
 */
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
import app.planner.ActionClickListener;
import app.viewmodel.ActionViewModel;
import app.viewmodel.PlantViewModel;
import de.belvaro.R;

public final class PlantActionsFragment extends androidx.fragment.app.Fragment implements  View.OnClickListener,
        ConfirmDialogListener {
    public static final int INITIAL_STATE = 0;

    /**
     * Views are looked up from the current fragment view and are null while no view exists, so
     * every caller checks for null.
     */
    public final kotlin.Lazy recyclerViewLazy = kotlin.LazyKt.lazy(
            new kotlin.jvm.functions.Function0() {
                @Override
                public Object invoke() {
                    View v2 = getView();
                    return v2 == null ? null : v2.findViewById(R.id.action_detail_list);
                }
            });
    public final kotlin.Lazy placeholderViewLazy = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
            View v2 = getView();
            return v2 == null ? null : v2.findViewById(R.id.detail_action_placeholder);
        }
    });
    /**
     * Rows for the adapter built in onViewCreated; onClick edits this list in place and then calls
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    public ArrayList<ListItem> actionItems;
    public ActionViewModel actionViewModel;

    /**
     * Set by PlantObserver when the observed plant arrives; onClick reads its name for new action
     * rows and uses an empty name while it is null.
     */
    public PlantEntity currentPlant;
    /**
     * The current plant's stored actions; PlantObserver replaces it on each plant update after
     * removing the old observers, and the menu delete path checks membership in its value.
     */
    public LiveData<List<ActionEntity>> plantsLiveData;
    public PlantViewModel plantViewModel;

    /**
     * Stays -1 until onViewCreated copies plantViewModel.selectedPlantId, and remains -1 if that
     * value is null.
     */
    public long selectedPlantId;

    public PlantActionsFragment() {
        selectedPlantId = -1;

        actionItems = new ArrayList<ListItem>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.plant_detail_action, group, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootView, "view");

        View placeholderView = getPlaceholderView();
        if (placeholderView != null) {
            placeholderView.setOnClickListener(new ItemToggleListener(this));
        }

        RecyclerView recyclerView = getRecyclerView();
        if(recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }


        // The fragment itself is handed to the adapter, and onClick below expects clicked views to
        // carry an ActionEntity or ActionDetail tag.
        ListItemAdapter adapterActions = new ListItemAdapter(actionItems, this, 1);

        RecyclerView recyclerView1 = getRecyclerView();
        if (recyclerView1 != null) {
            recyclerView1.setAdapter(adapterActions);
        }

        // onCreate must have run with an activity attached; otherwise plantViewModel is still null
        // and the helper throws UninitializedPropertyAccessException.
        if (plantViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }
        Number plantId = plantViewModel.selectedPlantId;
        // Without a selected plant no plant observer is registered, so currentPlant and
        // plantsLiveData stay null.
        if (plantId != null) {
            selectedPlantId = plantId.longValue();

            if (plantViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                throw null;
            }
            LiveData livePlant = plantViewModel.getPlant(selectedPlantId);
            // PlantObserver kind 0 stores the plant and subscribes to its actions; it is bound to
            // the view lifecycle owner, so it stops when the view is destroyed.
            livePlant.observe(getViewLifecycleOwner(), new PlantObserver(this, 0));
        }

        if (plantViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }
        actionViewModel.getActions().observe(getViewLifecycleOwner(), new PlantObserver(this, 1));
    }

    @Override
    public void onClick(View rootView) {
        Context context = null;

        Object viewTag;
        // A null view gives a null tag, which matches neither instanceof test below, so the click
        // is ignored.
        if (rootView == null) {
            viewTag = null;
        } else {
            viewTag = rootView.getTag();
        }

        if (viewTag instanceof ActionEntity) {
            PlantViewModel plantViewModel = this.plantViewModel;
            if (plantViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                throw null;
            }
            // Removing and then adding keeps a single copy and moves the tapped action to the end:
            // [A, B] becomes [B, A] after tapping A.
            if (plantViewModel.actions != null && plantViewModel.actions.contains(viewTag)) {
                plantViewModel.actions.remove(viewTag);
            }

            if (plantViewModel.actions != null) {
                plantViewModel.actions.add(((ActionEntity) viewTag));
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

            // Replaces the current last row with the detail row built below; this needs at least
            // one row, because remove(-1) throws on an empty list.
            items.remove(items.size() - 1);
            items = actionItems;

            Long plantId = selectedPlantId;
            // 7 is passed as the new row's position; the edit button later sets 8, and menu delete
            // sets 7 back on stored actions.
            int i = 7;

            View view = getView();
            if (view == null) {
                context = null;
            } else {
                context = view.getContext();
            }

            // The context comes from the current view and is null when there is no view; that null
            // is passed to getActionTypes unchanged.
            ArrayList<PlantAction> actions = plantViewModel.getActionTypes(context);

            items.add(new ActionDetail(actionEntity, i, plantId, name, null, null, actions, new ArrayList<>()));

            RecyclerView recyclerView = getRecyclerView();
            if(recyclerView != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            showPlaceholder();

            return;
        }

        if (viewTag instanceof ActionDetail) {
            // rootView cannot be null here, since a null view produced a null tag above.
            if (rootView.getId() == R.id.btn_delete_action_card) {
                Number taskId = ((ActionDetail) viewTag).getTaskId();
                // The dialog appears only for a detail that has a task id and only while the
                // fragment has an activity; otherwise the click does nothing.
                if(taskId != null) {
                    long longValue = taskId.longValue();
                    Context context1 = getActivity();
                    if(context1 != null) {
                        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(context1, R.style.AlertDialogStyle);
                        String deleteTitle = context1.getString(R.string.title_delete_plant);
                        dialog.setTitle(deleteTitle);
                        String deleteText = context1.getString(R.string.text_delete_plant);
                        dialog.setMessage(deleteText);
                        String onlyDeleteTask = context1.getString(R.string.button_delete_task);
                        // Both buttons get a listener carrying the delete action string and the
                        // task id, with 0 for the confirm button and 1 for the keep button.
                        ActionClickListener listenerYes = new ActionClickListener(
                                this,"ACTION_DELETE_PLANTACTION",longValue, 0);
                        dialog.setPositiveButton(onlyDeleteTask, listenerYes);
                        String keepTask = context1.getString(R.string.button_keep_task);
                        ActionClickListener listenerNo = new ActionClickListener(
                                this, "ACTION_DELETE_PLANTACTION", longValue, 1);
                        dialog.setNegativeButton(keepTask, listenerNo);
                        dialog.create().show();
                    }
                }
                return;
            }

            if (rootView.getId() == R.id.btn_edit_action_card) {
                ((ActionDetail) viewTag).setPosition(8);
                RecyclerView recyclerView = getRecyclerView();
                if(recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if(adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                View placeholderView = getPlaceholderView();
                if(placeholderView != null) {
                    placeholderView.setVisibility(View.GONE);
                }

                return;
            }

            if (rootView.getId() == R.id.btn_menu_delete_action) {
                ActionDetail detail = (ActionDetail) viewTag;
                // A detail without a task only goes through the row update below and leaves
                // plantViewModel.actions untouched.
                ActionEntity actionEntity = detail.detailTask;
                if (actionEntity != null) {
                    PlantViewModel plantViewModel = this.plantViewModel;
                    if (plantViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                        throw null;
                    }
                    ArrayList<ActionEntity> selectedActions = plantViewModel.actions;
                    boolean containsAction = selectedActions != null && selectedActions.contains(actionEntity);
                    if (containsAction) {
                        selectedActions.remove(actionEntity);
                    }
                }

                // A task that is among the plant's stored actions goes back to position 7, and one
                // that is not stored is dropped from the list; while no stored list exists, every
                // such row is dropped.
                List<ActionEntity> existedActions = plantsLiveData != null ? plantsLiveData.getValue() : null;
                boolean contains = existedActions != null && existedActions.contains(detail.getTask());
                if (contains) {
                    detail.setPosition(7);
                } else {
                    actionItems.remove(detail);
                }

                RecyclerView recyclerView = getRecyclerView();
                if(recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if(adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                showPlaceholder();

                return;
            }

            // Any other click on a detail row selects its task by moving it to, or appending it
            // at, the end of plantViewModel.actions: [A, B] with C becomes [A, B, C], and with A
            // becomes [B, A].
            ActionEntity entity = ((ActionDetail) viewTag).detailTask;
            if(entity != null) {
                PlantViewModel plantViewModel = this.plantViewModel;
                if (plantViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                ArrayList<ActionEntity> selectedActions = plantViewModel.actions;
                // A null selection list counts as containing the task, so the else branch runs and
                // its null checks turn the click into a no-op.
                boolean containsTask = selectedActions == null || selectedActions.contains(entity);
                if(!containsTask) {
                    selectedActions = plantViewModel.actions;
                    if(selectedActions != null) {
                        selectedActions.add(entity);
                    }
                } else {
                    selectedActions = plantViewModel.actions;
                    if(selectedActions != null) {
                        selectedActions.remove(entity);
                    }
                    ArrayList<ActionEntity> updatedActions = plantViewModel.actions;
                    if(updatedActions != null) {
                        updatedActions.add(entity);
                    }
                }
            }

            return;
        }
    }

    /**
     * Looked up on each call, so it follows the current view and returns null once the view is
     * gone.
     */
    public final View getPlaceholderView() {
        View v2 = getView();
        return v2 == null ? null : v2.findViewById(R.id.detail_action_placeholder);
    }

    @Override
    public void onActionConfirmed(String action, long detailTaskId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        // Only the delete action string triggers a delete; any other action is ignored.
        boolean equalAction = kotlin.jvm.internal.Intrinsics.areEqual(action, "ACTION_DELETE_PLANTACTION");
        if(equalAction) {
            if (actionViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
                throw null;
            }
            actionViewModel.deleteActionById(detailTaskId);
        }
    }

    public final RecyclerView getRecyclerView() {
        View v2 = getView();
        return v2 == null ? null : (RecyclerView) v2.findViewById(R.id.action_detail_list);
    }

    public final void showPlaceholder() {
        View placeholderView = getPlaceholderView();
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        FragmentActivity activity = getActivity();
        // With no activity attached neither view model is set, and onViewCreated then throws at
        // its first plantViewModel check.
        if (activity != null) {
            plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(activity, PlantViewModel.class,
                    "ViewModelProvider(it).ge\u2026antViewModel::class.java)");

            actionViewModel = (ActionViewModel) ViewModels.obtainViewModel(activity, ActionViewModel.class,
                    "ViewModelProvider(it).ge\u2026onsViewModel::class.java)");
        }
    }

    /**
     * Cancelling leaves the task in place; only the null check on action runs.
     */
    @Override
    public void onActionCancelled(String action, long detailTaskId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
    }
}
