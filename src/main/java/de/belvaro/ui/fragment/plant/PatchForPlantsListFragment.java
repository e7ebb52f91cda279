/*
 * Shows a grid of patch cards for the plant whose id is held in the shared PlantViewModel, and
 * lets the user open a patch or remove the plant from it. onActivityCreated obtains the view
 * models and observes the plant through PatchListObserver, while onViewCreated builds the grid on
 * the patchItems list. Card clicks arrive in onClick: the delete button in IN_PLANT mode opens a
 * confirmation that calls removePlantFromPatch with the patch id and plantId, and other clicks
 * open the patch detail screen. The toolbar title comes from patchInfo's plant name.
 */
package de.belvaro.ui.fragment.plant;

import app.consent.OverlayFragment;
import app.consent.ViewModels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.plant.listeners.PatchAddListener;
import app.plant.listeners.PatchListObserver;

import de.belvaro.R;
import de.belvaro.ui.activity.SecondLevelActivity;

import app.entity.PatchEntity;
import app.entity.PlantEntity;

import app.planner.AnalyticsHolder;
import app.planner.DialogFactory;


import java.util.ArrayList;
import java.util.List;

import app.plant2.ActionMode;
import app.plant2.PatchItem;

import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;

import adapter.PatchAdapter;
import app.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.ConfirmDialogListener;

/**
 * Lists the patches that contain the selected plant.
 *
 */
public final class PatchForPlantsListFragment extends OverlayFragment implements View.OnClickListener, ConfirmDialogListener {

    public static final int ZERO_INDEX = 0;

    /**
     * The PatchAdapter is constructed with this list in onViewCreated, so it is the data the grid
     * shows.
     */
    public ArrayList<ListItem> patchItems = new ArrayList<>();
    public List<PatchEntity> patches = new ArrayList<>();
    public List<PatchEntity> pendingPlants;
    /**
     * -1 until onActivityCreated copies selectedPlantId; used as the plant id when removing the
     * plant from a patch.
     */
    public long plantId = -1L;

    public RecyclerView patchesRecycler;
    public View emptyScreenView;
    public TextView subtitleView;
    public PatchAdapter patchAdapter;
    public View addButton;

    /**
     * Source of the toolbar title; while it or its plantName is null the default string is shown.
     */
    public PlantEntity patchInfo;
    public PlantViewModel plantViewModel;
    public PatchViewModel patchViewModel;


    public PatchForPlantsListFragment() {
        new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558532, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        setupToolbar(view, 2131886804);
        homeUpHidden = true;
        updateToolbar();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context ctx = this.getContext();
        if (ctx != null) {
            // At this point getView returns the view created in onCreateView, so the lookups run
            // on the same layout as the view parameter.
            View host = this.getView();
            if (host != null) {
                View emptyView = host.findViewById(R.id.patch_list_empty_screen);
                Intrinsics.checkNotNullExpressionValue(emptyView, "view.findViewById(R.id.patch_list_empty_screen)");
                emptyScreenView = emptyView;
                View recyclerView = host.findViewById(R.id.recycler);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "view.findViewById(R.id.recycler)");
                patchesRecycler = (RecyclerView) recyclerView;
                View subtitleView1 = host.findViewById(R.id.plantPatchSubtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleView1, "view.findViewById(R.id.plantPatchSubtitle)");
                subtitleView = (TextView) subtitleView1;
            }

            Resources res = ctx.getResources();
            Integer graceHeight = res == null ? null : res.getDimensionPixelSize(2131165271);
            // Last argument set is taken from its default value
            setupFrontLayer(view, graceHeight);

            // The add button may be absent from the layout, so it is null-checked here and in
            // showHost and hideHost.
            addButton = view.findViewById(R.id.add_button);
            if (addButton != null) {
                addButton.setOnClickListener(new PatchAddListener(this, 1));
            }

            // Column count comes from an integer resource; the padding uses equal left and right
            // spacing, no top padding and a separate bottom value.
            patchesRecycler.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(2131427358)));
            int spacing = getResources().getDimensionPixelSize(2131165392);
            int spacingBottom = getResources().getDimensionPixelSize(2131165659);
            patchesRecycler.setPadding(spacing, 0, spacing, spacingBottom);

            // Passing this as listener routes card and delete-button clicks to onClick.
            patchAdapter = new PatchAdapter(patchItems, this, null);
            patchesRecycler.setAdapter(patchAdapter);

            //Set screen name for Analytics, unless analytics are switched off
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "PatchForPlantsListFragment");
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(ctx);
            }
            SharedPreferences prefs = AnalyticsHolder.preferences;
            Boolean analyticsEnabled = prefs == null ? null : prefs.getBoolean("ANALYTICS_ENABLED", true);
            // Same rule as elsewhere: logging is skipped only when the stored flag is false.
            if (analyticsEnabled == null || analyticsEnabled) {
                FirebaseAnalytics.getInstance(ctx).logEvent("show_screen", bundle);
            }
        }
    }

    @Override
    public void showHost() {
        super.showHost();
        updateToolbar();

        // The add button follows the overlay: visible when shown, gone when hidden.
        if (addButton != null)
            addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHost() {
        super.hideHost();

        if (addButton != null)
            addButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Views without a PatchItem tag, or a null view, are ignored.
        Object tag = v == null ? null : v.getTag();

        if (tag instanceof PatchItem) {
            // Only the delete button in IN_PLANT mode asks for removal; in any other mode a
            // delete-button click falls through and opens the patch detail.
            if (v.getId() == R.id.patch_delete_btn && ((PatchItem) tag).mode == ActionMode.IN_PLANT) {
                FragmentActivity mAct = getActivity();
                long patchId = ((PatchItem) tag).patch.id;
                if (mAct != null) {
                    // The patch id travels as the dialog id and comes back as id in
                    // onActionConfirmed.
                    DialogFactory.createActionDialog(mAct, "ACTION_REMOVE_PLANT_FROM_PATCH",
                            patchId, 2131886745, 2131886744,
                            2131886743, 2131886742, this).create().show();
                }

                return;
            }

            // Opens the patch detail in SecondLevelActivity, selected by ARGS_VIEW_ID with the
            // patch id as an extra.
            Intent detailIntent = new Intent(getContext(), SecondLevelActivity.class);
            detailIntent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL");
            detailIntent.putExtra("ARGS_PATCH_ID", ((PatchItem) tag).patch.id);
            startActivity(detailIntent);
        }
    }

    public final void updateToolbar() {
        if (toolbar != null) {
            // Example: patchInfo with plantName "Basil" gives that title; a null patchInfo or name
            // gives the default string.
            String title = patchInfo == null ? null : patchInfo.plantName;

            toolbar.setTitle(title == null ? getString(2131886804) : title);
        }

        Activity activity = getActivity();
        // The options menu is rebuilt even when no toolbar exists.
        if (activity != null)
            activity.invalidateOptionsMenu();

        if (toolbar != null) {
            toolbar.setNavigationIcon(2131230861);
            // Navigation uses PatchAddListener with action 0, while the add button uses action 1.
            toolbar.setNavigationOnClickListener(new PatchAddListener(this, 0));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity mAct = getActivity();
        if (mAct != null) {
            this.patchViewModel = (PatchViewModel) ViewModels.obtainViewModel(mAct, PatchViewModel.class,
                    "ViewModelProvider(it).ge\u2026tchViewModel::class.java)");
            this.plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(mAct, PlantViewModel.class,
                    "ViewModelProvider(it).ge\u2026antViewModel::class.java)");
        }

        // Set by PlantTabsFragment from its arguments. When it is null, no plant is loaded and
        // plantId stays -1.
        Number selectedPlantId = plantViewModel.selectedPlantId;
        if (selectedPlantId != null) {
            plantId = selectedPlantId.longValue();
            // Observation is tied to the view lifecycle; PatchListObserver with action 0 receives
            // the loaded plant.
            plantViewModel.getPlant(plantId).observe(getViewLifecycleOwner(), new PatchListObserver(this, 0));
        }
    }

    @Override
    public void onActionConfirmed(String action, long id) {
        Intrinsics.checkNotNullParameter(action, "action");

        // Only the remove action is handled, with the confirmed patch id and this fragment's
        // plantId.
        if (Intrinsics.areEqual(action, "ACTION_REMOVE_PLANT_FROM_PATCH"))
            patchViewModel.removePlantFromPatch(id, plantId);
    }

    @Override
    public void onActionCancelled(String action, long id) {
        // Cancelling needs no cleanup; nothing was changed before confirmation.
        Intrinsics.checkNotNullParameter(action, "action");
    }

}
