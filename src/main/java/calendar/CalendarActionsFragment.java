/*
 * Shows a quarter's actions in a vertical RecyclerView and handles clicks on them. onCreate reads
 * the quarter and sets up the action, calendar, plant and patch view models. onViewCreated depends
 * on those models: it observes the calendar settings and sets up the layout manager and adapter.
 * Clicks are routed by the clicked view's tag and id: an action entity is inserted, while an
 * action item is marked done or undone, deleted after a confirm dialog, or opened in a detail
 * screen. The recycler view is looked up anew from the fragment's root view each time, so it is
 * null whenever no view exists.
 */
package calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.belvaro.R;
import de.belvaro.ui.activity.SecondLevelActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.action.ActionItem;
import app.dialog.ConfirmDialogListener;
import app.entity.ActionEntity;
import app.entity.CalendarFilterSettingsEntity;
import app.plant2.ActionDetail;
import app.planner.DialogFactory;
import app.ui.list.ActionItemAdapter;
import app.list.ListItem;
import app.viewmodel.ActionViewModel;
import app.viewmodel.CalendarViewModel;
import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;

public final class CalendarActionsFragment extends Fragment implements View.OnClickListener, ConfirmDialogListener {
    public static final int DEFAULT_INDEX = 0;
    public ActionViewModel actionViewModel;
    public LiveData<List<ActionEntity>> actionsLiveData;
    public CalendarFilterSettingsEntity currentFilter;
    public CalendarViewModel calendarViewModel;
    public PlantViewModel plantViewModel;
    public PatchViewModel patchViewModel;
    /**
     * Quarter shown, 1 by default and replaced in onCreate from the ARGS_CALENDAR_QUARTER
     * argument.
     */
    public int calendarQuarter = 1;
    /**
     * Shared with the adapter built in onViewCreated, and the click handlers change statuses on
     * these same objects.
     */
    public ArrayList<ListItem> actionItems = new ArrayList<>();
    /**
     * Lazily runs a RecyclerViewLookup for this fragment on first access.
     */
    public final Lazy recyclerView$delegate = LazyKt.lazy(new RecyclerViewLookup(this));

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached here; the container adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // View models are assigned in onCreate only when getActivity() is non-null; a missing one is reported
        // here.
        CalendarViewModel calendarViewModel = this.calendarViewModel;
        if (calendarViewModel != null) {
            // Bound to the view lifecycle owner, so the observer stops when the view is destroyed
            // and each new view observes afresh.
            calendarViewModel.settings.observe(getViewLifecycleOwner(), new CalendarObserver(this, 0));
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                getContext();
                // Vertical and not reversed, using the fragment's context.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            }
            RecyclerView recyclerView2 = getRecyclerView();
            // The adapter is created once per view. It holds actionItems itself, so status changes on
            // those items show after the adapter is notified.
            if ((recyclerView2 == null ? null : recyclerView2.getAdapter()) == null) {
                PlantViewModel plantViewModel = this.plantViewModel;
                // Both view models must have been set in onCreate; otherwise this throws before
                // any adapter is made.
                if (plantViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                PatchViewModel patchViewModel = this.patchViewModel;
                if (patchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                    throw null;
                }
                ActionItemAdapter actionItemAdapter = new ActionItemAdapter(this.actionItems, this, plantViewModel, patchViewModel);
                RecyclerView recyclerView3 = getRecyclerView();
                if (recyclerView3 != null) {
                    recyclerView3.setAdapter(actionItemAdapter);
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendarViewModel");
        throw null;
    }

    /**
     * Runs a fresh RecyclerViewLookup on each call and returns null before onCreateView or after
     * the view is gone, so callers must check for null.
     */
    public final RecyclerView getRecyclerView() {
        return new RecyclerViewLookup(this).invoke();
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null tag, which matches no branch, and tags of other types are
        // ignored.
        Object tag = view == null ? null : view.getTag();
        if (tag instanceof ActionEntity) {
            ActionViewModel actionViewModel = this.actionViewModel;
            if (actionViewModel != null) {
                // An ActionEntity tag is inserted as it is, with null as the second argument.
                actionViewModel.insert((ActionEntity) tag, null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
                throw null;
            }
        } else if (!(tag instanceof ActionItem)) {
        } else {
            // Delete needs a task id and an attached activity; otherwise nothing happens. The
            // dialog carries the ACTION_DELETE_PLANTACTION key and the task id, and both come back
            // to onActionConfirmed.
            if (view != null && view.getId() == R.id.btn_delete_action_card) {
                ActionItem actionItem = (ActionItem) tag;
                Number number = actionItem.taskId;
                if (number != null) {
                    long longValue = number.longValue();
                    FragmentActivity activity = getActivity();
                    Intrinsics.checkNotNullParameter(this, "listener");
                    if (activity != null) {
                        DialogFactory.createActionDialog(activity, "ACTION_DELETE_PLANTACTION", longValue, R.string.dialog_delete_plantaction_title, R.string.dialog_delete_plantaction_message, R.string.action_yes, R.string.action_no, this).create().show();
                    }
                }
            } else if (view != null && view.getId() == R.id.item_icon_done) {
                ((ActionItem) tag).status = 20;
                // Status 20 is set on the tagged item in place, and the whole list is redrawn
                // because the adapter holds the same objects.
                RecyclerView recyclerView = getRecyclerView();
                if (recyclerView != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (view != null && view.getId() == R.id.item_icon_undone) {
                ActionItem actionItem2 = (ActionItem) tag;
                // contains uses equals, so status 21 is set only when a matching item is in the
                // list, but the adapter is notified either way.
                if (this.actionItems.contains(actionItem2)) {
                    actionItem2.status = 21;
                }
                RecyclerView recyclerView2 = getRecyclerView();
                if (recyclerView2 != null) {
                    RecyclerView.Adapter adapter2 = recyclerView2.getAdapter();
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                }
            } else if (view != null && true == (view.getId() == R.id.btn_edit_action_card || view.getId() == R.id.item_content_name_patch)) {
                // The edit button and the patch name cast the tag to ActionDetail. With no context
                // nothing opens. When both a plant id and a patch id are set, the plant detail
                // activity is started and then the patch detail activity.
                ActionDetail actionDetail = (ActionDetail) tag;
                Context U = getContext();
                if (U != null) {
                    Number number2 = actionDetail.plantId;
                    if (number2 != null) {
                        long longValue2 = number2.longValue();
                        Intrinsics.checkNotNullParameter(U, "context");
                        Intent intent = new Intent(U, SecondLevelActivity.class);
                        // ARGS_VIEW_ID selects the detail screen and ARGS_TAB_ID opens it on the
                        // action tab.
                        intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL");
                        intent.putExtra("ARGS_PLANT_ID", longValue2);
                        intent.putExtra("ARGS_TAB_ID", "ARGS_VIEW_TAB_ACTION");
                        ContextCompat.startActivity(U, intent, null);
                    }
                    Number number3 = actionDetail.patchId;
                    if (number3 != null) {
                        long longValue3 = number3.longValue();
                        Intrinsics.checkNotNullParameter(U, "context");
                        Intent intent2 = new Intent(U, SecondLevelActivity.class);
                        intent2.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL");
                        intent2.putExtra("ARGS_PATCH_ID", longValue3);
                        intent2.putExtra("ARGS_TAB_ID", "ARGS_VIEW_TAB_ACTION");
                        ContextCompat.startActivity(U, intent2, null);
                    }
                }
            }
        }
    }

    @Override
    public void onActionConfirmed(String str, long j) {
        Intrinsics.checkNotNullParameter(str, "action");
        // Only the delete key acts, and j is the task id that was given to the dialog; any other
        // key is ignored.
        if (Intrinsics.areEqual(str, "ACTION_DELETE_PLANTACTION")) {
            ActionViewModel actionViewModel = this.actionViewModel;
            if (actionViewModel != null) {
                actionViewModel.deleteActionById(j);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
                throw null;
            }
        }
    }

    @Override
    public void onActionCancelled(String str, long j) {
        // Cancelling leaves everything unchanged.
        Intrinsics.checkNotNullParameter(str, "action");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt gives 0 when the key is missing, so arguments without it set the
            // quarter to 0, not 1.
            this.calendarQuarter = arguments.getInt("ARGS_CALENDAR_QUARTER");
        }
        // Without an activity no view model is assigned, and the first later use throws an
        // uninitialized-property exception.
        if (getActivity() != null) {
            // Each provider is scoped to this fragment, so the same view model instances come back
            // for as long as the fragment's ViewModelStore lives.
            ViewModel actionModel = new ViewModelProvider(this).get(ActionViewModel.class);
            Intrinsics.checkNotNullExpressionValue(actionModel, "ViewModelProvider(this).\u2026onsViewModel::class.java)");
            this.actionViewModel = (ActionViewModel) actionModel;
            ViewModel calendarModel = new ViewModelProvider(this).get(CalendarViewModel.class);
            Intrinsics.checkNotNullExpressionValue(calendarModel, "ViewModelProvider(this).\u2026darViewModel::class.java)");
            this.calendarViewModel = (CalendarViewModel) calendarModel;
            ViewModel plantModel = new ViewModelProvider(this).get(PlantViewModel.class);
            Intrinsics.checkNotNullExpressionValue(plantModel, "ViewModelProvider(this).\u2026antViewModel::class.java)");
            this.plantViewModel = (PlantViewModel) plantModel;
            ViewModel patchModel = new ViewModelProvider(this).get(PatchViewModel.class);
            Intrinsics.checkNotNullExpressionValue(patchModel, "ViewModelProvider(this).\u2026tchViewModel::class.java)");
            this.patchViewModel = (PatchViewModel) patchModel;
        }
    }

    /** Looks up the recycler view in the fragment's root view, if it exists yet. */
    public static final class RecyclerViewLookup extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        public final CalendarActionsFragment fragment;

        public RecyclerViewLookup(CalendarActionsFragment calendarActionsFragment) {
            super(0);
            this.fragment = calendarActionsFragment;
        }

        @Override
        public RecyclerView invoke() {
            // Null before onCreateView returns and after the view is destroyed.
            View view = this.fragment.getView();
            if (view == null) {
                return null;
            }
            // Null when the root view has no child with this id.
            return (RecyclerView) view.findViewById(R.id.recycler_view);
        }
    }
}
