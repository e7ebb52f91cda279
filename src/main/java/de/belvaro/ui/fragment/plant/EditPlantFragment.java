/*
 * Hosts a three-step plant form in a ViewPager with a stepper indicator, previous/next/save
 * buttons and a guarded back action. State lives in activity-obtained view models: PlantViewModel
 * holds the selected plant id, the pending and original plant, the image lists and the current
 * page, so onCreate has to obtain it before onViewCreated, onSaveInstanceState or onBackPressed
 * read it. onViewCreated reads the plant id argument, observes the plant when one is given, wires
 * the pager and buttons, then restores the saved page. A back press with unsaved changes opens a
 * discard dialog whose confirm callback deletes temporary image files before leaving. Activity
 * results are passed on to the PlantEditFragment2 pages.
 */
package de.belvaro.ui.fragment.plant;

import app.consent.OverlayFragment;
import app.consent.ViewModels;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.badoualy.stepperindicator.StepperIndicator;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.plant.listeners.EditPlantNavListener;
import app.plant.listeners.EditPlantPageListener;
import app.plant.listeners.PlantActionsFragment;
import app.plant.listeners.PlantEditFragment;
import app.plant.listeners.PlantEditFragment2;
import app.plant.listeners.StepperListener;

import app.entity.PlantEntity;
import app.entity.PlantImageEntity;

import app.planner.AnalyticsHolder;
import app.planner.DialogFactory;
import app.planner.PlantUtils;


import app.ui.list.TaggedObserver;

import app.viewmodel.ActionViewModel;
import app.viewmodel.PlantViewModel;

import app.dialog.ConfirmDialogListener;

import de.belvaro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment for adding/editing a plant.
 *
 */
public final class EditPlantFragment extends OverlayFragment implements ConfirmDialogListener {

    /**
     * Lower bound of the loop that deletes temporary image files in onActionConfirmed.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * -1 until onViewCreated reads arguments; when arguments exist but lack ARGS_PLANT_ID, getLong
     * yields 0 and that replaces -1.
     */
    public Long plantId = -1L;

    /**
     * Title applied by updateToolbar; onViewCreated sets it to the default string only when no
     * plant id argument is present.
     */
    public String toolbarTitle;
    public ViewPager pager;
    public PlantFormPagerAdapter pagerAdapter;
    public View prevBtn;
    public View nextBtn;
    public StepperIndicator stepIndicator;
    /**
     * Set once the user confirms discarding; from then on onBackPressed leaves without asking
     * again.
     */
    public boolean discardConfirmed;

    public ActionViewModel formViewModel;
    public PlantViewModel plantViewModel;


    public EditPlantFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558515, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // updateToolbar then installs the navigation icon and listener on the toolbar just set up;
        // toolbarTitle may still be null at this point.
        setupToolbar(view, 2131886785);
        homeUpHidden = false;
        updateToolbar();

        return view;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");

        // Keeps the pager position in the view model so onViewCreated can return to it with
        // setCurrentItem when the view is rebuilt.
        plantViewModel.currentPage = pager.getCurrentItem();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context ctx = this.getContext();
        if (ctx != null) {
            Bundle args = this.getArguments();
            if (args != null) {
                // The id is copied into the view model so other fragments using the same
                // PlantViewModel see which plant is being edited.
                plantId = args.getLong("ARGS_PLANT_ID");
                plantViewModel.selectedPlantId = plantId;
            }

            // getLong returns 0 for a missing key, so containsKey, not the value, decides between
            // loading a plant and starting a new one.
            if (args != null && args.containsKey("ARGS_PLANT_ID")) {
                // Observation is bound to the view lifecycle, so it stops when this view is
                // destroyed and starts again on the next onViewCreated.
                plantViewModel.getPlant(plantId.longValue()).observe(getViewLifecycleOwner(), new TaggedObserver(this));
            } else {
                toolbarTitle = getString(2131886785);
                updateToolbar();
            }

            FragmentActivity mAct = getActivity();
            if (mAct != null) {

                MaterialButton saveBtn = view.findViewById(R.id.savePlantBtn);
                Intrinsics.checkNotNullExpressionValue(saveBtn, "view.findViewById(R.id.savePlantBtn)");
                // The second argument selects the action; this fragment passes 0 for toolbar
                // navigation, 1 for save, 2 for previous step and 3 for next step.
                saveBtn.setOnClickListener(new EditPlantNavListener(this, 1));

                // Built once per fragment instance and reused when the view is recreated. It uses
                // this fragment's child fragment manager, which onActivityResult searches for the
                // form pages.
                if (pagerAdapter == null) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "it.supportFragmentManager");
                    pagerAdapter = new PlantFormPagerAdapter(fragmentManager);
                }

                View pagerView = view.findViewById(R.id.formViewPager);
                Intrinsics.checkNotNullExpressionValue(pagerView, "view.findViewById(R.id.formViewPager)");
                pager = (ViewPager) pagerView;

                View stepperView = view.findViewById(R.id.stepper);
                Intrinsics.checkNotNullExpressionValue(stepperView, "view.findViewById(R.id.stepper)");
                stepIndicator = (StepperIndicator) stepperView;

                // With three pages, a limit of 2 keeps every page attached from any position (from
                // page 0, pages 1 and 2 are both within two), so onActivityResult can find the
                // first page while another is shown.
                pager.setOffscreenPageLimit(2);
                pager.setAdapter(pagerAdapter);
                pager.addOnPageChangeListener(new EditPlantPageListener(this));
                // The indicator follows pager changes; taps on a step go to StepperListener, and
                // page changes reach EditPlantPageListener.
                stepIndicator.setViewPager(pager);
                stepIndicator.addOnStepClickListener(new StepperListener(this));

                View prevStepView = view.findViewById(R.id.prevStep);
                Intrinsics.checkNotNullExpressionValue(prevStepView, "view.findViewById(R.id.prevStep)");
                prevBtn = prevStepView;
                // Previous starts disabled and faded to 30% alpha before the saved page is
                // restored below.
                prevBtn.setEnabled(false);
                prevBtn.setAlpha(0.3f);
                prevBtn.setOnClickListener(new EditPlantNavListener(this, 2));

                View nextStepView = view.findViewById(R.id.nextStep);
                Intrinsics.checkNotNullExpressionValue(nextStepView, "view.findViewById(R.id.nextStep)");
                nextBtn = nextStepView;
                nextBtn.setOnClickListener(new EditPlantNavListener(this, 3));

                // Returns to the page stored by onSaveInstanceState, or whatever page the view
                // model currently holds.
                pager.setCurrentItem(plantViewModel.currentPage);
            }

            Resources res = ctx.getResources();
            // graceHeight is null only if getResources returns null; the value is passed to
            // setupFrontLayer together with false.
            Integer graceHeight = res == null ? null : res.getDimensionPixelSize(2131165271);
            setupFrontLayer(view, graceHeight, false);

            //Set screen name for Analytics, unless analytics are switched off
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "EditPlantFragment");
            // The preferences are loaded once into a static holder and reused by later screens.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(ctx);
            }
            SharedPreferences prefs = AnalyticsHolder.preferences;
            Boolean analyticsEnabled = prefs == null ? null : prefs.getBoolean("ANALYTICS_ENABLED", true);
            // Logging happens unless the flag is explicitly false: a null preference object or a
            // missing key (default true) both count as enabled.
            if (analyticsEnabled == null || analyticsEnabled) {
                FirebaseAnalytics.getInstance(ctx).logEvent("show_screen", bundle);
            }
        }
    }

    @Override
    public void showHost() {
        super.showHost();
        // Re-applies title and navigation when the overlay is shown again.
        updateToolbar();
    }

    @Override
    public void hideHost() {
        super.hideHost();
    }

    @Override
    public void onBackPressed() {
        //Check if data set is changed
        boolean changed = false;
        // With no pending plant, changed stays false and the back press leaves without a dialog.
        PlantEntity pendingPlant = plantViewModel.pendingPlant;

        if (pendingPlant != null) {
            PlantEntity editingPlant = plantViewModel.originalPlant;
            if (editingPlant != null) {
                ArrayList<PlantImageEntity> changedImages = plantViewModel.images;
                // A null image list counts as zero. Example: initialImageCount 2 and one image
                // removed gives 1, which marks a change without comparing the plant fields.
                int imagesChanged = changedImages == null ? 0 : changedImages.size();

                changed = plantViewModel.initialImageCount != imagesChanged;
                if (!changed)
                    changed = !PlantUtils.isSamePlant(pendingPlant, editingPlant);
            } else {
                //Nothing stored to compare with
                changed = true;
            }
        }

        //Asking for confirmation to leave without saving
        if (changed && !discardConfirmed) {
            FragmentActivity mAct = getActivity();
            if (mAct != null) {
                // The dialog reports back to onActionConfirmed or onActionCancelled under the
                // action ACTION_DONT_SAVE_FORM with id 0; without an activity nothing is shown and
                // the fragment stays.
                DialogFactory.createActionDialog(mAct, "ACTION_DONT_SAVE_FORM",
                        0L, 2131886164, 2131886162,
                        2131886161, 2131886163,
                        this).create().show();
            }
        } else super.onBackPressed();
    }

    @Override
    public void onActionConfirmed(String action, long id) {
        Intrinsics.checkNotNullParameter(action, "action");

        if (Intrinsics.areEqual(action, "ACTION_DONT_SAVE_FORM")) {
            // Set before super.onBackPressed so any further back press on this instance skips the
            // dialog.
            discardConfirmed = true;

            // The pending plant's image file is deleted only for a new plant; when an original
            // plant exists, its imagePath is left in place.
            if (plantViewModel.originalPlant == null) {
                PlantEntity p = plantViewModel.pendingPlant;
                if (p != null && p.imagePath != null)
                    new File(p.imagePath).delete();
            }

            // Each path in imagePaths whose file exists is deleted; the result of delete is not
            // checked.
            ArrayList<String> tempImgs = plantViewModel.imagePaths;
            if (tempImgs != null) {
                int l = tempImgs.size();
                if (l > ZERO_INDEX)
                    for (int i = ZERO_INDEX; i < l; i++) {
                        File f = new File(tempImgs.get(i));
                        if (f.exists())
                            f.delete();
                    }
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onActionCancelled(String action, long id) {
        Intrinsics.checkNotNullParameter(action, "action");

        if (Intrinsics.areEqual(action, "ACTION_DONT_SAVE_FORM")) {
            // Cancelling clears the base class's handlingBack flag; discardConfirmed stays false,
            // so the next back press asks again.
            super.handlingBack = false;
        }
    }

    /**
     * Does nothing when the toolbar is null; each call installs a new navigation listener with
     * action 0.
     */
    public final void updateToolbar() {
        if (toolbar != null) {
            toolbar.setTitle(toolbarTitle);
            toolbar.setNavigationIcon(2131230861);
            toolbar.setNavigationOnClickListener(new EditPlantNavListener(this, 0));
        }
    }

    /**
     * Results go only to PlantEditFragment2 instances found in this fragment's child fragment
     * manager, which hosts the pager pages. Other fragments do not receive them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentActivity mAct = getActivity();
        // Stays null without an activity, in which case no result is passed on.
        List<Fragment> list = null;
        if (mAct != null) {
            FragmentManager fm = getChildFragmentManager();
            if (fm != null)
                list = fm.getFragments();
        }

        // Only PlantEditFragment2 pages receive the result; the pages at positions 1 and 2 are
        // other classes and get nothing.
        if (list != null)
            for (Fragment f : list)
                if (f instanceof PlantEditFragment2)
                    f.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity mAct = getActivity();
        if (mAct != null) {
            // Both view models are obtained with the activity as owner; they remain null if there
            // is no activity when onCreate runs.
            formViewModel = (ActionViewModel) ViewModels.obtainViewModel(mAct, ActionViewModel.class,
                    "ViewModelProvider(it).ge\u2026onsViewModel::class.java)");
            plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(mAct, PlantViewModel.class,
                    "ViewModelProvider(it).ge\u2026antViewModel::class.java)");
        }
    }

    /**
     * Builds the three form pages in the child fragment manager;
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page while the others stay
     * started.
     */
    public final class PlantFormPagerAdapter extends FragmentPagerAdapter {

        public PlantFormPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Must match the cases in getItem; any position outside 0 to 2 falls to the default
         * branch.
         */
        @Override
        public int getCount() {
            //Number of form steps
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    f = new PlantEditFragment2();
                    break;
                case 1:
                    f = new PlantEditFragment();
                    break;
                case 2:
                    f = new PlantActionsFragment();
                    break;
                default:
                    // The default branch ensures f is never null before setArguments.
                    f = new PlantEditFragment2();
            }

            Bundle data = new Bundle();
            // Every page learns its position through ARGS_POSITION, which tells position 0 apart
            // from a default-built PlantEditFragment2.
            data.putInt("ARGS_POSITION", position);
            f.setArguments(data);

            return f;
        }
    }

}
