/*
 * Lists the actions that the DAO's getAllItems() returns, with an empty-state layout, and answers
 * the list callbacks for this tab; its setup mirrors DoneActionsFragment. onCreateView gets an
 * ActionViewModel scoped to this fragment. onViewCreated wires the RecyclerView to an
 * ActionListAdapter over the actions list and observes the DAO through a TaggedObserver bound to
 * the view lifecycle. Here markActionRemoved is the working callback: it drops the row at once and
 * hands the action to MarkActionUndoneTask half a second later, while removeAction does nothing.
 * Deletion runs through a dialog that stores the action in pendingAction and, once confirmed,
 * saves it with showInChecklist false.
 */
package app.todos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.belvaro.R;
import de.belvaro.ui.activity.SecondLevelActivity;

import app.planner.DialogFactory;
import app.entity.ActionEntity;
import app.viewmodel.ActionViewModel;
import app.action.data.ActionDao;
import app.plant2.PatchItem;
import app.ui.list.TaggedObserver;

import java.util.ArrayList;

import app.dialog.ConfirmDialogListener;

import app.adapter.ActionListAdapter;
import app.list.ListItem;

import app.callbacks.MarkActionUndoneTask;

public final class PendingActionsFragment extends Fragment implements View.OnClickListener, ActionListener, ConfirmDialogListener {
    /**
     * View tag 0 given to every delete dialog raised here.
     */
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public View emptyView;
    public ActionListAdapter actionAdapter;
    public ArrayList<ListItem> actions = new ArrayList<>();
    /**
     * Written by confirmDelete and kept after the dialog closes, whether confirmed or cancelled.
     */
    public ActionEntity pendingAction;
    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    public ActionViewModel actionViewModel;
    /**
     * -1 by default and when the arguments lack ARGS_PLANT_ID.
     */
    public long plantId;

    public PendingActionsFragment() {
        this.plantId = -1L;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewModel viewModel = new ViewModelProvider(this).get(ActionViewModel.class);
        actionViewModel = (ActionViewModel) viewModel;
        View view = inflater.inflate(R.layout.recyclerview_view, container, false);
        return view;
    }

    @Override
    public void markActionRemoved(int atPostition, ActionEntity action) {
        RecyclerView.Adapter adapter = PendingActionsFragment.this.actionAdapter;
        if (adapter != null) {
            // A position at or beyond the size leaves the list untouched, yet the task below is
            // still posted.
            if (PendingActionsFragment.this.actions.size() > atPostition) {
                actions.remove(atPostition);
                // Reports one removed row at that position, e.g. index 3 with count 1, rather than
                // a full data change.
                adapter.notifyItemRangeRemoved(atPostition, 1);
            }
        }

        View view = getView();
        if (view != null) {
            // Posted on the fragment's view with a 500 ms delay; when there is no view, the task
            // is not posted at all.
            view.postDelayed(new MarkActionUndoneTask(action, this), 500L);
        }
    }

    /**
     * No-op; this tab changes its list only through markActionRemoved.
     */
    @Override
    public void removeAction(int atPostition, ActionEntity action) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            plantId = arguments.getLong("ARGS_PLANT_ID", -1L);
        }

        // A fragment with no context skips the views, the adapter and the observer alike.
        if (getContext() != null) {
            View fragmentView = getView();
            if (fragmentView != null) {
                recyclerView = (RecyclerView)fragmentView.findViewById(R.id.list);
                emptyView = fragmentView.findViewById(R.id.empty_list_item);
                RecyclerView recycler = recyclerView;
                if (recycler != null) {
                    recycler.getContext();
                    recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), LinearLayoutManager.VERTICAL, false));
                    ArrayList<ListItem> actionItems = PendingActionsFragment.this.actions;
                    ActionListAdapter listAdapter = new ActionListAdapter(actionItems, this, this);
                    actionAdapter = listAdapter;
                    recycler.setAdapter(listAdapter);
                }

                View emptyLayout = emptyView;
                if (emptyLayout != null) {
                    View child = emptyLayout.findViewById(R.id.empty_icon);
                    ImageView iconView = (ImageView)child;
                    child = emptyLayout.findViewById(R.id.empty_title);
                    TextView titleView = (TextView)child;
                    child = emptyLayout.findViewById(R.id.empty_text);
                    TextView messageView = (TextView)child;
                    // Same empty-state layout as the other tab, filled with this tab's own icon
                    // and strings.
                    iconView.setImageResource(R.drawable.ic_auto_modetime_on);
                    titleView.setText(getString(R.string.todo_to_do));
                    messageView.setText(getString(R.string.todo_todo_text));
                }
            }

            // getAllItems() is observed until the view is destroyed; each recreation of the view
            // adds a fresh TaggedObserver.
            ActionViewModel viewModel = actionViewModel;
            ((ActionDao) viewModel.actionRepository.dao).getAllItems().observe(this.getViewLifecycleOwner(), new TaggedObserver(this));
        }
    }

    @Override
    public void openPlantDetail(ActionEntity action) {
        Number parentId = action.plantId;
        // A null plantId makes this a no-op, as does a missing context.
        if (parentId != null) {
            long id = parentId.longValue();
            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent(context, SecondLevelActivity.class);
                intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL");
                intent.putExtra("ARGS_PLANT_ID", id);
                intent.putExtra("ARGS_TAB_ID", "ARGS_VIEW_TAB_ACTION");
                ContextCompat.startActivity(context, intent, null);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            Object object = v.getTag();
            // Views without a PatchItem tag are ignored; the patch id travels as ARGS_PATCH_ID.
            if (object instanceof PatchItem) {
                Intent intent = new Intent(getContext(), SecondLevelActivity.class);
                intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL");
                intent.putExtra("ARGS_PATCH_ID", ((PatchItem)object).patch.id);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onActionCancelled(String tag, long viewTag) {
    }

    @Override
    public void onActionConfirmed(String tag, long viewTag) {
        ActionEntity action = pendingAction;
        if (pendingAction != null) {
            // Confirming hides the action from the checklist instead of deleting it; update()
            // receives the modified entity.
            action.showInChecklist = Boolean.FALSE;
            ActionViewModel viewModel = actionViewModel;
            viewModel.update(action);
        }
    }

    @Override
    public void confirmDelete(ActionEntity action) {
        pendingAction = action;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            long viewTag = DEFAULT_INDEX;
            String tag = "ACTION_DELETE_TODO_LIST";
            // The dialog gets the delete tag string, view tag 0, four string resources and this
            // fragment as its listener.
            DialogFactory.createActionDialog(activity, tag, viewTag, R.string.todo_delete_action_ask, R.string.todo_delete_action, R.string.maintenance_done, R.string.todo_delete_action_cancel, this).create().show();
        }

    }
}
