/*
 * Shows a plant's actions in an overlay list and lets the user edit, remove, confirm deletion of,
 * or insert actions. onCreate takes the plant and action view models from the attached activity.
 * onCreateView inflates the layout, sets up the toolbar and front layer, and logs a screen-view
 * analytics event unless the user switched analytics off. onViewCreated attaches the layout
 * manager and an adapter over the shared `actions` list, then observes the selected plant. Clicks
 * are routed by the clicked view's tag, and deleting a saved action waits for onActionConfirmed
 * from a confirmation dialog.
 */
package de.belvaro.ui.fragment.plant;

import app.consent.OverlayFragment;
import app.consent.ViewModels;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.belvaro.R;

import app.plant.listeners.PlantActionListener;
import app.plant.listeners.PlantTabsFragment;

import app.entity.ActionEntity;
import app.entity.PlantEntity;

import app.planner.AnalyticsHolder;
import app.planner.DialogFactory;

import app.plant2.ActionDetail;

import app.viewmodel.ActionViewModel;
import app.viewmodel.PlantViewModel;

import app.ui.list.TaggedObserver;

import app.list.ListItem;
import app.adapter.PlantActionAdapter;


import logging.AppLog;

import app.dialog.ConfirmDialogListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

/**
 * fragment to list and edit the actions of a plant
 */
public final class PlantActionFragment extends OverlayFragment implements View.OnClickListener, ConfirmDialogListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays -1 until onViewCreated copies the view model's selected plant id, and stays -1 when no
     * plant is selected.
     */
    public long plantId = -1;

    /**
     * Holds the R.id.layout_overlay view found in onCreateView.
     */
    public View contentView;

    /**
     * The lookup runs once, on first access, against the fragment's current view, and the Lazy
     * keeps that first result, which is null if the view did not yet exist; titleView,
     * subtitleView, footerView and addButtonView below work the same way.
     */
    public final Lazy recyclerView = LazyKt.lazy(new Function0<RecyclerView>() {

        @Override
        public RecyclerView invoke() {

            final View view = PlantActionFragment.this.getView();

            return (view == null) ? null : (RecyclerView) view.findViewById(R.id.action_list);
        }
    });

    /**
     * Both view models are assigned in onCreate only when an activity is attached; every later use
     * throws if the field is still null.
     */
    public PlantViewModel plantViewModel;
    public ActionViewModel actionViewModel;

    /**
     * When null, setupToolbar falls back to the screen label and an inserted action gets a null
     * image path.
     */
    public PlantEntity plant;

    public final Lazy titleView = LazyKt.lazy(new Function0<TextView>() {

        /**
         * {@inheritDoc}
         */
        @Override
        public TextView invoke() {

            final View view = PlantActionFragment.this.getView();

            return (view == null) ? null : (TextView) view.findViewById(R.id.text_title);
        }
    });

    public final Lazy subtitleView = LazyKt.lazy(new Function0<TextView>() {

        /**
         * {@inheritDoc}
         */
        @Override
        public TextView invoke() {

            final View view = PlantActionFragment.this.getView();

            return (view == null) ? null : (TextView) view.findViewById(R.id.help_action_add);
        }
    });

    public final Lazy footerView = LazyKt.lazy(new Function0<View>() {

        @Override
        public View invoke() {

            final View view = PlantActionFragment.this.getView();

            return (view == null) ? null : view.findViewById(R.id.list_footer);
        }
    });

    public final Lazy addButtonView = LazyKt.lazy(new Function0<View>() {

        @Override
        public View invoke() {

            final View view = PlantActionFragment.this.getView();

            return (view == null) ? null : view.findViewById(R.id.button_add);
        }
    });

    /**
     * The adapter is built over this same list instance, so removing an item and then calling
     * notifyDataSetChanged is enough to update the screen.
     */
    public ArrayList<ListItem> actions = new ArrayList<ListItem>();

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle icicle) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");

        final View view = inflater.inflate(R.layout.fragment_plantaction, container, false);

        Intrinsics.checkNotNullExpressionValue(view, "view");

        // Applies the generic label first; the setupToolbar() call below then replaces it with the
        // plant name when one is known.
        setupToolbar(view, R.string.label_plant_actions);

        setHasOptionsMenu(false);

        contentView = view.findViewById(R.id.layout_overlay);

        // Runs after the toolbar exists and wires the back arrow and its listener.
        setupToolbar();

        final Context fragmentContext = getContext();

        // The peek height is passed in pixels, or null when no context or resources are available.
        setupFrontLayer(view,
                (fragmentContext != null && fragmentContext.getResources() != null) ? fragmentContext.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_peek_height) : null, false);

        if (fragmentContext != null) {

            final Bundle params = new Bundle();

            params.putString("screen_name", "PlantActionFragment");

            // The default preferences are stored in a static holder on first use, so later screens
            // reuse the same instance instead of loading them again.
            if (AnalyticsHolder.preferences == null) {

                AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(fragmentContext);
            }

            final SharedPreferences preferences = AnalyticsHolder.preferences;

            Boolean analyticsEnabled = null;

            if (preferences != null) {

                // The default of true makes a missing key count as enabled.
                analyticsEnabled = preferences.getBoolean("ANALYTICS_ENABLED", true);
            }

            // analytics stay enabled unless the user switched them off
            if (analyticsEnabled != null ? analyticsEnabled.booleanValue() : true) {

                FirebaseAnalytics.getInstance(fragmentContext).logEvent("show_screen", params);
            }
        }

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(final View view, final Bundle icicle) {

        Intrinsics.checkNotNullParameter(view, "view");

        final RecyclerView rv = getRecyclerView();

        if (rv != null) {

            rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }

        final RecyclerView rv2 = getRecyclerView();

        // An adapter is created only when the list has none yet; it receives the shared actions
        // list and this fragment.
        if ((rv2 == null ? null : rv2.getAdapter()) == null) {

            final ArrayList<ListItem> items = actions;

            final PlantActionAdapter adapter = new PlantActionAdapter(items, this);

            final RecyclerView recyclerView = getRecyclerView();

            if (recyclerView != null) {

                recyclerView.setAdapter(adapter);
            }
        }

        final PlantViewModel plantViewModel = this.plantViewModel;

        if (plantViewModel == null) {

            Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");

            throw null;
        }

        // With no selected plant, nothing is observed and the list keeps whatever it already
        // holds.
        final Number selectedPlantId = plantViewModel.selectedPlantId;

        if (selectedPlantId != null) {

            plantId = selectedPlantId.longValue();

            final PlantViewModel plantViewModel2 = this.plantViewModel;

            if (plantViewModel2 == null) {

                Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");

                throw null;
            }

            // The observer is bound to the view lifecycle, so updates stop when the view is
            // destroyed.
            plantViewModel2.getPlant(plantId).observe(getViewLifecycleOwner(), new TaggedObserver(this));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showHost() {

        // Bottom navigation is shown only when the grandparent fragment is a PlantTabsFragment;
        // under any other host only the toolbar is reset.
        final Fragment parent = getParentFragment();
        final Fragment host = (parent == null) ? null : parent.getParentFragment();
        final PlantTabsFragment tabsFragment = (host instanceof PlantTabsFragment) ? (PlantTabsFragment) host : null;

        if (tabsFragment != null) {

            tabsFragment.showBottomNavigation();
        }

        setupToolbar();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideHost() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View view) {

        // A view with no tag, or with the tag ACTION_SAVE_FORM, falls through every branch and
        // nothing happens.
        final Object tag = (view == null) ? null : view.getTag();

        if (!Intrinsics.areEqual(tag, "ACTION_SAVE_FORM")) {

            if (tag instanceof ActionDetail) {

                final int id = view.getId();

                // Deleting a card only opens a confirmation dialog keyed ACTION_DELETE_PLANTACTION
                // with the task id; the actual deletion runs in onActionConfirmed. A card whose
                // task id is null is ignored.
                if (id == R.id.btn_delete_action_card) {

                    final Number taskId = ((ActionDetail) tag).getTaskId();

                    if (taskId != null) {

                        final long longTaskId = taskId.longValue();
                        final FragmentActivity activity = getActivity();

                        if (activity != null) {

                            DialogFactory.createActionDialog(activity, "ACTION_DELETE_PLANTACTION", longTaskId, R.string.title_not_saved_confirm,
                                    R.string.message_plantaction_not_saved, R.string.message_no_continue, R.string.message_yes_exit, this).create().show();
                        }
                    }

                } else if (id == R.id.btn_edit_action_card) {

                    ((ActionDetail) tag).setPosition(20);

                    // After the detail is given position 20, the whole list is redrawn and the
                    // view from getFooterView (R.id.button_add) is hidden while editing.
                    RecyclerView recyclerView = getRecyclerView();

                    if ((recyclerView == null ? null : recyclerView.getAdapter()) != null) {

                        recyclerView = getRecyclerView();

                        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();

                        if (adapter != null) {

                            adapter.notifyDataSetChanged();
                        }
                    }

                    final View fab = getFooterView();

                    if (fab != null) {

                        fab.setVisibility(View.GONE);
                    }

                } else if (id == R.id.btn_menu_delete_action) {

                    ActionDetail action = (ActionDetail) tag;
                    // Only items still in the list are touched. After position 7 is set, an item
                    // is removed only if it has no ids and is not completed; for example, ids []
                    // with completed false is removed, while ids [5] stays and is only redrawn.
                    if (actions.contains(action)) {

                        action.setPosition(7);

                        // unsaved actions without ids are dropped from the list
                        final Collection ids = action.getIds();
                        final boolean bool = (ids != null) && !ids.isEmpty();
                        if (!bool && !action.completed) {

                            actions.remove(action);
                        }
                    }

                    RecyclerView recyclerView = getRecyclerView();

                    if ((recyclerView == null ? null : recyclerView.getAdapter()) != null) {

                        recyclerView = getRecyclerView();

                        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();

                        if (adapter != null) {

                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Makes the add button visible again, since the edit branch hides it.
                    showAddButton();
                }

            } else if (tag instanceof ActionEntity) {

                // An ActionEntity tag means a new action to save; the add button is restored
                // before the insert.
                showAddButton();

                AppLog.INSTANCE.log(String.format("actionsToBeSave PlantActionFragment onClick insert: %s", new Object[]{
                        ((ActionEntity) tag).title}));

                final ActionViewModel actionViewModel = this.actionViewModel;

                if (actionViewModel == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");

                    throw null;
                }

                final PlantEntity plant = this.plant;
                final ActionEntity action = (ActionEntity) tag;
                // The plant's image path goes with the insert, or null when the plant has not been
                // set.
                actionViewModel.insert(action, (plant == null) ? null : plant.imagePath);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActionCancelled(String action, long id) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActionConfirmed(String action, long id) {

        // Only the ACTION_DELETE_PLANTACTION key is acted on; id is the task id that onClick
        // passed to the dialog.
        Intrinsics.checkNotNullParameter(action, "action");

        if (Intrinsics.areEqual(action, "ACTION_DELETE_PLANTACTION")) {

            final ActionViewModel actionViewModel = this.actionViewModel;

            if (actionViewModel == null) {

                Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");

                throw null;
            }

            actionViewModel.deleteActionById(id);
        }
    }

    /**
     * Looks up each view afresh rather than using the Lazy fields. With noActions true, it sets
     * the "add another" help text and shows R.id.list_footer; with false, it sets the default help
     * text and hides the footer. Either way, it ends by showing the add button.
     */
    public final void updateHeader(final boolean noActions) {

        final TextView title = getView() == null ? null : (TextView) getView().findViewById(R.id.text_title);

        if (title != null) {

            title.setText(R.string.help_plant_action);
        }

        if (noActions) {

            final TextView subtitle = getView() == null ? null : (TextView) getView().findViewById(R.id.help_action_add);

            if (subtitle != null) {

                subtitle.setText(R.string.help_action_add_another);
            }

            final View footer = getView() == null ? null : getView().findViewById(R.id.list_footer);

            if (footer != null) {

                footer.setVisibility(View.VISIBLE);
            }

        } else {

            final TextView subtitle = getView() == null ? null : (TextView) getView().findViewById(R.id.help_action_add);

            if (subtitle != null) {

                subtitle.setText(R.string.help_action_add);
            }

            final View footer = getView() == null ? null : getView().findViewById(R.id.list_footer);

            if (footer != null) {

                footer.setVisibility(View.GONE);
            }
        }

        showAddButton();
    }

    /**
     * Returns the R.id.button_add view, not R.id.list_footer, so callers that hide or show the
     * "footer" through this method toggle the add button; only updateHeader touches list_footer.
     */
    public final View getFooterView() {

        final View view = getView();

        return (view == null) ? null : view.findViewById(R.id.button_add);
    }

    /**
     * Looks the list up again on each call and returns null before the view exists or after it is
     * destroyed.
     */
    public final RecyclerView getRecyclerView() {

        final View view = getView();

        return (view == null) ? null : (RecyclerView) view.findViewById(R.id.action_list);
    }

    /**
     * Both lookups resolve the same R.id.button_add view, so the button is made visible and then
     * gets a fresh PlantActionListener with code 1, which replaces any earlier listener.
     */
    public final void showAddButton() {

        final View fab = getFooterView();

        if (fab != null) {

            fab.setVisibility(View.VISIBLE);
        }

        final View addButton = getFooterView();

        if (addButton != null) {

            addButton.setOnClickListener(new PlantActionListener(this, 1));
        }
    }

    /**
     * setup the toolbar with title and back navigation.
     */
    public final void setupToolbar() {

        final Toolbar toolBar = this.toolbar;

        if (toolBar != null) {

            final String title = (plant == null) ? null : plant.plantName;
            // Uses the plant's name when a plant and name are set; otherwise it uses the screen
            // label.
            toolBar.setTitle((title == null) ? getString(R.string.label_plant_actions) : title);
        }

        frontSizePx = 2131623945;

        final Activity activity = getActivity();

        if (activity != null) {

            // Asks the activity to rebuild its options menu so it matches the updated toolbar.
            activity.invalidateOptionsMenu();
        }

        final Toolbar toolBar2 = this.toolbar;

        if (toolBar2 != null) {

            toolBar2.setNavigationIcon(R.drawable.ic_arrow_back);
        }

        final Toolbar toolBar3 = this.toolbar;

        if (toolBar3 != null) {

            // The navigation listener gets code 0, while the add button's listener gets code 1.
            toolBar3.setNavigationOnClickListener(new PlantActionListener(this, 0));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle icicle) {

        super.onCreate(icicle);

        final FragmentActivity activity = getActivity();

        // Without an attached activity both view models stay null, and later accesses throw.
        if (activity != null) {

            this.plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(activity, PlantViewModel.class, "ViewModelProvider(it).ge\u2026antViewModel::class.java)");

            this.actionViewModel = (ActionViewModel) ViewModels.obtainViewModel(activity, ActionViewModel.class, "ViewModelProvider(it).ge\u2026onsViewModel::class.java)");
        }
    }
}
