/*
 * Lists the actions of the selected patch in a RecyclerView and handles the edit, delete and add
 * clicks from its rows and the add button. onCreate takes PatchViewModel and ActionViewModel from
 * the hosting activity. onViewCreated attaches a PlantActionAdapter over actionList and, when the
 * patch view model holds a selected id, observes that patch. Deleting a stored action goes through
 * a confirmation dialog whose confirm callback calls ActionViewModel.deleteActionById, while
 * ActionEntity tags are inserted directly. updateToolbar titles the toolbar from currentPatch, and
 * showHost reruns it after refreshing the grandparent fragment.
 */
package de.belvaro.ui.fragment.patch;

import app.consent.OverlayFragment;
import app.consent.ViewModels;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import detail.RefreshListener;

import app.planner.DialogFactory;
import app.planner.AnalyticsHolder;

import java.util.ArrayList;
import java.util.Collection;

import app.viewmodel.ActionViewModel;
import app.viewmodel.PatchViewModel;

import app.list.ListItem;

import de.belvaro.R;
import app.entity.ActionEntity;
import app.entity.PatchEntity;
import app.plant2.ActionDetail;
import home.PatchActionClickListener;
import app.adapter.PlantActionAdapter;
import app.dialog.ConfirmDialogListener;
import logging.AppLog;
import app.ui.list.TaggedObserver;

public final class PatchActionFragment extends OverlayFragment implements View.OnClickListener, ConfirmDialogListener {

    public ActionViewModel actionViewModel;
    public PatchViewModel patchViewModel;

    /**
     * Backing list of the adapter. onClick removes rows from it and then tells the adapter to
     * redraw everything.
     */
    public ArrayList<ListItem> actionList;
    public final Lazy<View> addButton;
    public final Lazy<RecyclerView> recyclerView;
    public final Lazy<TextView> titleView;
    public final Lazy<TextView> subtitleView;
    public final Lazy<View> sectionView;
    /**
     * Stays -1 until onViewCreated copies an id from the patch view model.
     */
    public long selectedPatchId;
    /**
     * Its patchName titles the toolbar and its imagePath goes along with inserted actions. When it
     * is null, the toolbar shows the notes string and a null path is passed.
     */
    public PatchEntity currentPatch;
    public View emptyView;

    public static final int DEFAULT_INDEX = 0;

    public PatchActionFragment(){
        selectedPatchId = -1L;
        // Each lazy resolves its view on first access and caches the result, null included. The
        // helper methods below look their views up again on every call through getView.
        this.recyclerView = LazyKt.lazy(() -> {
            View view = getView();
            return view == null ? null : (RecyclerView) view.findViewById(R.id.rvPatchActions);
        });
        this.titleView = LazyKt.lazy(() -> {
            View view = getView();
            return view == null ? null : (TextView) view.findViewById(R.id.header_apps_title_text);
        });
        this.subtitleView = LazyKt.lazy(() -> {
            View view = getView();
            return view == null ? null : (TextView) view.findViewById(R.id.header_apps_descr);
        });
        this.sectionView = LazyKt.lazy(() -> {
            View view = getView();
            return view == null ? null : view.findViewById(R.id.header_summary);
        });
        this.addButton = LazyKt.lazy(() -> {
            View view = getView();
            return view == null ? null : view.findViewById(R.id.fab_add_action_patch);
        });
        actionList = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context;
        Resources resources;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_patch_actions, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        setupToolbar(view, R.string.notes);
        setHasOptionsMenu(false);
        this.emptyView = view.findViewById(R.id.empty_state_container);
        // updateToolbar runs here before any patch is loaded, so the toolbar at first shows the
        // notes string.
        updateToolbar();
        Integer num = null;
        // The front layer gets spacing_24 in pixels, or null when there is no context or
        // resources.
        if ((context = getContext()) != null && (resources = context.getResources()) != null) {
            num = resources.getDimensionPixelSize(R.dimen.spacing_24);
        }
        setupFrontLayer(view, num);
        Context context2 = getContext();
        if (context2 != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "PatchActionFragment");
            // This uses the same cached preferences and opt-out rule as the calendar screen: a
            // missing key or missing preferences counts as enabled.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context2);
            }
            SharedPreferences prefs = AnalyticsHolder.preferences;
            Boolean analyticsEnabled = prefs == null ? null : Boolean.valueOf(prefs.getBoolean("ANALYTICS_ENABLED", true));
            if (analyticsEnabled != null ? analyticsEnabled.booleanValue() : true) {
                FirebaseAnalytics.getInstance(context2).logEvent("show_screen", bundle);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // Lays the rows out vertically in normal order, not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        RecyclerView recyclerView2 = getRecyclerView();
        // The adapter is attached once per view. Recreated views work over the same actionList
        // instance, which survives as a field.
        if ((recyclerView2 == null ? null : recyclerView2.getAdapter()) == null) {
            ArrayList<ListItem> arrayList = this.actionList;
            PlantActionAdapter saltListAdapter = new PlantActionAdapter(arrayList, this);
            RecyclerView recyclerView3 = getRecyclerView();
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(saltListAdapter);
            }
        }

        // patchViewModel is set in onCreate only when an activity was present; otherwise this line
        // throws.
        PatchViewModel patchViewModel = this.patchViewModel;
        if (patchViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
            throw null;
        }
        Number patchId = patchViewModel.selectedPatchId;
        // With no selected id nothing is observed, and selectedPatchId keeps its earlier value,
        // which is -1 on a fresh instance.
        if (patchId != null) {
            long id = patchId.longValue();
            this.selectedPatchId = id;
            PatchViewModel patchViewModel2 = this.patchViewModel;
            if (patchViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                throw null;
            }
            patchViewModel2.getPatch(id).observe(getViewLifecycleOwner(), new TaggedObserver(this));
        }
    }

    @Override
    public void showHost() {
        // Only a grandparent fragment that implements RefreshListener is refreshed; in any other
        // hierarchy the toolbar is updated alone.
        RefreshListener refreshListener = null;
        Fragment fragment = getParentFragment();
        Fragment fragment2 = fragment == null ? null : fragment.getParentFragment();
        if (fragment2 instanceof RefreshListener) {
            refreshListener = (RefreshListener) fragment2;
        }
        if (refreshListener != null) {
            refreshListener.refresh();
        }
        updateToolbar();
    }


    @Override
    public void onClick(@Nullable View view) {
        Object tag = view == null ? null : view.getTag();
        // Save-form clicks end here with no effect.
        if (Intrinsics.areEqual(tag, "ACTION_SAVE_FORM")) {
            return;
        }
        if (tag instanceof ActionDetail) {
            // btn_delete_action_card asks for confirmation and needs a task id. Rows without one are
            // not deleted.
            if (view.getId() != R.id.btn_delete_action_card) {
                if (view.getId() == R.id.btn_edit_action_card) {
                    ((ActionDetail) tag).setPosition(20);
                    RecyclerView recyclerView = getRecyclerView();
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    View addButton = getAddButton();
                    if (addButton != null) {
                        addButton.setVisibility(View.GONE);
                    }
                    return;
                } else if (view.getId() == R.id.btn_menu_delete_action) {
                    // A row found in actionList is set to position 7. It is also removed from the
                    // list only when it has no ids and is not completed, so rows with ids or
                    // completed rows stay. All rows are then redrawn and the add button comes
                    // back.
                    ActionDetail actionDetail = (ActionDetail) tag;
                    if (this.actionList.contains(actionDetail)) {
                        actionDetail.setPosition(7);
                        Collection ids = actionDetail.getIds();
                        if ((ids == null || ids.isEmpty()) && !actionDetail.completed) {
                            this.actionList.remove(tag);
                        }
                    }
                    RecyclerView recyclerView2 = getRecyclerView();
                    if (recyclerView2 != null) {
                        RecyclerView.Adapter adapter2 = recyclerView2.getAdapter();
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                    }
                    showAddButton();
                    return;
                } else {
                    return;
                }
            }
            Number taskId = ((ActionDetail) tag).getTaskId();
            if (taskId != null) {
                // The dialog is skipped when there is no activity. When it is shown, it reports
                // back to onActionConfirmed or onActionCancelled with this action key and the task
                // id.
                long actionId = taskId.longValue();
                FragmentActivity activity = getActivity();
                Intrinsics.checkNotNullParameter(this, "listener");
                if (activity != null) {
                    DialogFactory.createActionDialog(activity, "ACTION_DELETE_PLANTACTION", actionId, R.string.title_delete, R.string.message_delete, R.string.btn_delete, R.string.cancel, this).create().show();
                    return;
                }
                return;
            }
            return;
        }
        if (tag instanceof ActionEntity) {
            // Restores the add button first, then inserts the entity with the current patch's
            // imagePath, or null when no patch is loaded.
            showAddButton();
            AppLog.Logger logger = AppLog.logger;
            ActionEntity actionEntity = (ActionEntity) tag;
            logger.log("actionsToBeSave PlantActionFragment onClick insert: %s", new Object[]{actionEntity.title});
            ActionViewModel actionViewModel = this.actionViewModel;
            if (actionViewModel != null) {
                PatchEntity patchEntity = this.currentPatch;
                actionViewModel.insert(actionEntity, patchEntity != null ? patchEntity.imagePath : null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
                throw null;
            }
        }
    }

    @Override
    public void onActionCancelled(@NotNull String action, long id) {
        // A cancel changes nothing, so the action stays stored.
        Intrinsics.checkNotNullParameter(action, "action");
    }

    @Override
    public void onActionConfirmed(@NotNull String action, long id) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Only the delete key used in onClick is acted on, and id is the task id that was handed
        // to the dialog.
        if (Intrinsics.areEqual(action, "ACTION_DELETE_PLANTACTION")) {
            ActionViewModel actionViewModel = this.actionViewModel;
            if (actionViewModel != null) {
                actionViewModel.deleteActionById(id);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
                throw null;
            }
        }
    }

    public void onDismiss() {
    }

    /**
     * Looks each header view up from the current view at call time. editable picks the
     * current-crop description and shows header_summary; otherwise the other description is used
     * and header_summary is hidden. In both cases the add button is shown with a new
     * PatchActionClickListener.
     */
    public final void updateHeader(boolean editable) {
        TextView tv_enzyme = getView() == null ? null : (TextView) getView().findViewById(R.id.header_apps_title_text);
        if (tv_enzyme != null) {
            tv_enzyme.setText(R.string.applications);
        }
        if (editable) {
            TextView tv_enzyme2 = getView() == null ? null : (TextView) getView().findViewById(R.id.header_apps_descr);
            if (tv_enzyme2 != null) {
                tv_enzyme2.setText(R.string.plant_add_actions_currentcrop);
            }
            View view = getView() == null ? null : getView().findViewById(R.id.header_summary);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            TextView tv_enzyme3 = getView() == null ? null : (TextView) getView().findViewById(R.id.header_apps_descr);
            if (tv_enzyme3 != null) {
                tv_enzyme3.setText(R.string.plant_add_actions_notcurrentcrop);
            }
            View view2 = getView() == null ? null : getView().findViewById(R.id.header_summary);
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        }
        View addButton = getAddButton();
        if (addButton != null) {
            addButton.setVisibility(View.VISIBLE);
        }
        View addButton2 = getAddButton();
        if (addButton2 != null) {
            addButton2.setOnClickListener(new PatchActionClickListener(this, 1));
        }
    }


    /**
     * Found again on each call, and null while the fragment has no view.
     */
    public final View getAddButton() {
        View view = getView();
        return view == null ? null : view.findViewById(R.id.fab_add_action_patch);
    }

    public final RecyclerView getRecyclerView() {
        View view = getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.rvPatchActions);
    }

    /**
     * Makes the add button visible and gives it a new PatchActionClickListener(this, 1). These are
     * the same two steps that end updateHeader.
     */
    public final void showAddButton() {
        View addButton = getAddButton();
        if (addButton != null) {
            addButton.setVisibility(View.VISIBLE);
        }
        View addButton2 = getAddButton();
        if (addButton2 != null) {
            addButton2.setOnClickListener(new PatchActionClickListener(this, 1));
        }
    }
    /**
     * The title falls back to the notes string when there is no patch or no patch name.
     * frontSizePx is set to menu_plant_actions and the menu is invalidated so it is rebuilt. The
     * navigation arrow is wired to PatchActionClickListener(this, 0).
     */
    public final void updateToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            PatchEntity patchEntity = this.currentPatch;
            String title = patchEntity == null ? null : patchEntity.patchName;
            toolbar.setTitle(title == null ? getString(R.string.notes) : title);
        }
        this.frontSizePx = R.menu.menu_plant_actions;
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            toolbar2.setNavigationIcon(R.drawable.arrow_back_24px);
        }
        Toolbar toolbar3 = this.toolbar;
        if (toolbar3 != null) {
            toolbar3.setNavigationOnClickListener(new PatchActionClickListener(this, 0));
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are obtained through the hosting activity. Without an activity both
        // fields stay unset, and later reads of them throw an uninitialized-property exception.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ViewModel patchModel = ViewModels.obtainViewModel(activity, PatchViewModel.class, "ViewModelProvider(it).ge…tchViewModel::class.java)");
            this.patchViewModel = (PatchViewModel) patchModel;
            ViewModel actionModel = ViewModels.obtainViewModel(activity, ActionViewModel.class, "ViewModelProvider(it).ge…onsViewModel::class.java)");
            this.actionViewModel = (ActionViewModel) actionModel;
        }
    }
}
