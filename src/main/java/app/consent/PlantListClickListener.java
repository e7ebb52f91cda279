/*
 * One click listener class whose action number decides what a tap does on the plant list
 * fragment's screen. Action 0 leaves selection mode, 1 goes back, and 2 adds the selected plants
 * to the current patch in a background coroutine. Action 3 either opens the add-to-patch screen or
 * expands the floating action menu. Actions 4 and 5 open the plant editor, 6 and 7 open the plant
 * database, and any other value calls setFabMenuExpanded(true). Action 3 builds new instances with
 * actions 4 to 8 for the sub-buttons and the scrim, so those numbers must stay in step with the
 * switch.
 */
package app.consent;

import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.belvaro.R;
import de.belvaro.ui.activity.SecondLevelActivity;
import de.belvaro.ui.fragment.PlantListFragment;

import app.entity.PlantEntity;

import java.util.List;


import app.plant2.PlantDetail;
import app.plant2.PlantMode;

import app.viewmodel.PatchPlantsUpdate;
import app.viewmodel.PatchViewModel;

public final class PlantListClickListener implements View.OnClickListener {
    public final PlantListFragment fragment;
    /**
     * Picks the branch in onClick; 8, and any value above 7, reaches the default branch.
     */
    public final int action;

    @Override
    public final void onClick(View v) {
        // Stays null unless action 3 starts the add-to-patch screen; the null test later chooses
        // the menu path.
        kotlin.Unit unused2 = null;
        int i = 0;
        boolean open;
        switch (action) {
            case 0:
                i = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The toolbar is refreshed before the selection is cleared below.
                fragment.updateToolbar();
                // Walks every list item and puts each PlantDetail back into DEFAULT mode,
                // unselected; items of other types are skipped.
                int i2 = 0;
                java.util.List<?> list = fragment.plantItems;
                int size = list.size();
                if (size > 0) {
                    do {
                        int i3 = i2 + 1;
                        Object obj2 = list.get(i2);
                        PlantDetail listitemSecond = obj2 instanceof PlantDetail ? (PlantDetail) obj2 : null;
                        if (listitemSecond != null) {
                            listitemSecond.mode = PlantMode.DEFAULT;
                        }
                        // The element is fetched a second time for its own cast; both casts see
                        // the same element.
                        Object obj3 = list.get(i2);
                        PlantDetail listitemSecond2 = obj3 instanceof PlantDetail ? (PlantDetail) obj3 : null;
                        if (listitemSecond2 != null) {
                            listitemSecond2.selected = false;
                        }
                        i2 = i3;
                    } while (i2 < size);
                }
                java.util.List list2 = fragment.selectedPlantIds;
                // Clearing the ids means a later tap on action 2 finds nothing selected and does
                // nothing.
                list2.clear();
                RecyclerView.Adapter adapter = fragment.plantAdapter;
                if (adapter != null) {
                    // A full refresh, because the mode and selection of any item may have changed.
                    adapter.notifyDataSetChanged();
                }
                FloatingActionButton fab = fragment.addButton;
                if (fab != null) {
                    // Brings the add button back; with no button bound, the branch just returns.
                    fab.show();
                    return;
                }
                return;
            case 1:
                i = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                androidx.activity.ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // getActivity is null once the fragment is detached, and then the tap does
                    // nothing.
                    activity.onBackPressed();
                    return;
                }
                return;
            case 2:
                i = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                List<Long> selected = fragment.selectedPlantIds;
                // Nothing happens when no plant is selected or no patch is current.
                if (!selected.isEmpty() && fragment.patchId != null) {
                    long patchId = fragment.patchId.longValue();
                    // Detaches every observer that the view lifecycle owner has on the current
                    // plants LiveData before the update is launched.
                    if (fragment.selectedPlantIds.size() > 0) {
                        LiveData<java.util.List<PlantEntity>> plantData = fragment.plantsLiveData;
                        if (plantData != null) {
                            plantData.removeObservers(fragment.getViewLifecycleOwner());
                        }
                    }
                    // Passed to PatchPlantsUpdate together with the selected ids, the patch id and
                    // the view model.
                    BackPressHandler backPressHandlerBase = new BackPressHandler(fragment);
                    PatchViewModel patchViewModel = fragment.patchViewModel;
                    if (patchViewModel != null) {
                        // Launched on the IO dispatcher in the view model's scope, so the database
                        // work runs off the main thread and is bound to the view model's lifetime,
                        // not the fragment's.
                        kotlinx.coroutines.BuildersKt.launch(patchViewModel.viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PatchPlantsUpdate(selected, Long.valueOf(patchId), patchViewModel, backPressHandlerBase, null));
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                        throw null;
                    }
                }
                return;
            case 3:
                i = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With a current patch, SecondLevelActivity opens in add-to-patch mode with the
                // patch id as an extra, and the menu path below is skipped.
                if (fragment.patchId != null) {
                    long i4 = fragment.patchId.longValue();
                    Intent intent = new Intent(fragment.getContext(), SecondLevelActivity.class);
                    intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_ADD_TO_PATCH");
                    intent.putExtra("ARGS_PATCH_ID", fragment.patchId);
                    fragment.startActivity(intent);
                    unused2 = kotlin.Unit.INSTANCE;
                }
                // Without a selected patch the floating action menu is opened instead.
                if (unused2 == null) {
                    // While the fab animation flag is set, the tap only marks the menu expanded.
                    // Otherwise the opening animation runs only when the add button is shown or
                    // about to be.
                    if (!fragment.fabAnimating) {
                        FloatingActionButton fab2 = fragment.addButton;
                        open = fab2 != null && fab2.isOrWillBeShown();
                        if (open) {
                            // Set before the animation starts, so a second tap during it takes the
                            // else branch.
                            fragment.fabAnimating = true;
                            // Rotates the add button while the sub-buttons are revealed.
                            Animation animation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.rotate_forward);
                            ImageButton imageButton = fragment.addButton;
                            if (imageButton != null) {
                                imageButton.startAnimation(animation);
                            }
                            View view = fragment.subFabFirst;
                            if (view != null) {
                                // Both sub-menus are made visible at once; their further steps are
                                // posted with a delay.
                                view.setVisibility(View.VISIBLE);
                            }
                            View view2 = fragment.subFabSecond;
                            if (view2 != null) {
                                view2.setVisibility(View.VISIBLE);
                            }
                            View view3 = fragment.subFabFirst;
                            if (view3 != null) {
                                // Staggered steps: FragmentRunnable kind 5 runs on the first
                                // sub-menu after 200 ms, and kind 6 on the second after 100 ms.
                                view3.postDelayed(new FragmentRunnable(fragment, 5), 200);
                            }
                            View view4 = fragment.subFabSecond;
                            if (view4 != null) {
                                view4.postDelayed(new FragmentRunnable(fragment, 6), 100);
                            }
                            View view5 = fragment.scrimView;
                            if (view5 != null) {
                                // The scrim is made visible before its fade starts, or the alpha
                                // animation would not be seen.
                                view5.setVisibility(View.VISIBLE);
                            }
                            View view6 = fragment.scrimView;
                            if (view6 != null) {
                                ViewPropertyAnimator animate = view6.animate();
                                if (animate != null) {
                                    // Fades the scrim to full opacity.
                                    animate.alpha(1.0f);
                                }
                            }
                            View view7 = fragment.scrimView;
                            if (view7 != null) {
                                // A tap on the scrim triggers action 8, which is the default
                                // branch.
                                view7.setOnClickListener(new PlantListClickListener(fragment, 8));
                            }
                        }
                    } else {
                        fragment.setFabMenuExpanded(true);
                    }
                    // The sub-button listeners are attached on every tap that takes the menu path,
                    // including while animating; setOnClickListener replaces the earlier ones.
                    View view8 = fragment.subFabFirst;
                    if (view8 != null) {
                        View view9 = view8.findViewById(R.id.addCurrentPatchBtn);
                        if (view9 != null) {
                            // Both buttons in the first sub-menu open the plant editor, through
                            // actions 4 and 5.
                            view9.setOnClickListener(new PlantListClickListener(fragment, 4));
                        }
                    }
                    View view10 = fragment.subFabFirst;
                    if (view10 != null) {
                        View view11 = view10.findViewById(R.id.addNewPatchBtn);
                        if (view11 != null) {
                            view11.setOnClickListener(new PlantListClickListener(fragment, 5));
                        }
                    }
                    View view12 = fragment.subFabSecond;
                    if (view12 != null) {
                        View view13 = view12.findViewById(R.id.addFromDetailsBtn);
                        if (view13 != null) {
                            // Both buttons in the second sub-menu open the plant database, through
                            // actions 6 and 7.
                            view13.setOnClickListener(new PlantListClickListener(fragment, 6));
                        }
                    }
                    View view14 = fragment.subFabSecond;
                    if (view14 != null) {
                        View view15 = view14.findViewById(R.id.selectInPatchBtn);
                        if (view15 != null) {
                            view15.setOnClickListener(new PlantListClickListener(fragment, 7));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                i = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "$this_run");
                // Actions 4 and 5 are handled the same way.
                fragment.openPlantEditor();
                return;
            case 5:
                i = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "$this_run");
                fragment.openPlantEditor();
                return;
            case 6:
                i = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "$this_run");
                // Actions 6 and 7 are handled the same way.
                fragment.openPlantDatabase();
                return;
            case 7:
                i = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "$this_run");
                fragment.openPlantDatabase();
                return;
            default:
                i = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Reached by the scrim tap (action 8) and by any unlisted action number.
                fragment.setFabMenuExpanded(true);
                return;
        }
    }

    /**
     * The switch has only a default branch, so every action stores the fragment the same way.
     */
    public PlantListClickListener(PlantListFragment fragment, int action) {
        this.action = action;
        switch (action) {
            default:
                this.fragment = fragment;
                break;
        }
    }
}
