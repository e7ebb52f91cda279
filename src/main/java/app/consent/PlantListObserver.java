/*
 * An observer whose kind decides how a LiveData value updates the plant list fragment. Kinds 0 and
 * 5 and the default store a plant list in allPlants and redraw the list, and kind 0 also rewrites
 * the header subtitle from the patch's position label and the plant count. Kinds 1 and 3 store
 * currentPlants, and only kind 1 redraws. Kind 2 takes filter settings, swaps the plants LiveData
 * for a filtered or unfiltered query, and subscribes kind 5 to it. Kind 4 takes a patch entity and
 * binds the header. PlantCountObserver and kind 2 create these by number.
 */
package app.consent;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import de.belvaro.R;
import de.belvaro.ui.fragment.PlantListFragment;

import app.entity.FilterSettingsEntity;
import app.entity.PatchEntity;

import java.util.List;

import app.planner.DetailViewBinder;

import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;

public final class PlantListObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final PlantListFragment fragment;

    @Override
    public final void onChanged(Object data) {
        // Holds the plural plant-count text built in kind 0 and is appended to the subtitle.
        String str5 = null;
        switch (kind) {
            case 0:
                int i = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                java.util.List patchPlantList = (List) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(patchPlantList, "patchPlantList");
                // Stored before the redraw, so the subtitle code below reads the same list through
                // the field.
                fragment.allPlants = patchPlantList;
                Context context2 = fragment.getContext();
                if (context2 != null) {
                    // All header work runs only while the fragment has a context.
                    fragment.updatePlantList(context2, patchPlantList);
                    int i1 = 0;
                    String str6 = "";
                    String str2;
                    // A position of -1 means the patch has no label.
                    if (fragment.patchDetail != null) {
                        Integer i4 = fragment.patchDetail.position;
                        if (i4 != null) {
                            int i3 = i4.intValue();
                            if (i3 == -1) {
                                i1 = 1;
                            } else {
                                i1 = 0;
                            }
                        }
                    }
                    // i1 is 1 only for position -1. A missing patch still asks the view model for
                    // a label, and it passes null as the position then.
                    if (i1 != 0) {
                        str2 = str6;
                    } else {
                        PatchViewModel patchViewModel = fragment.patchViewModel;
                        if (patchViewModel != null) {
                            Context context5 = fragment.getContext();
                            Integer position = fragment.patchDetail != null ? fragment.patchDetail.position : null;
                            str2 = patchViewModel.getNextPositionName(context5, position);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                            throw null;
                        }
                    }
                    View titleControl = fragment.detailHeader;
                    if (titleControl != null) {
                        // The subtitle is built as the formatted label text, a comma and space,
                        // then the plural plant count; with an empty label it holds only the
                        // count.
                        TextView subtitleView = (TextView) titleControl.findViewById(R.id.detailsSubtitleLabel);
                        java.util.List list2 = fragment.allPlants;
                        String plantCount = str6;
                        if (subtitleView != null) {
                            Context context_2 = subtitleView.getContext();
                            // An empty label, or a view without a context, skips the label part,
                            // so no leading comma is added.
                            if (!TextUtils.isEmpty(str2) && context_2 != null) {
                                String str3 = context_2.getString(2131886584, str2);
                                if (str3 != null) {
                                    plantCount = str3;
                                }
                            }
                            if (list2 != null) {
                                // The separator is added only when label text is already present.
                                if (plantCount.length() > 0) {
                                    plantCount = kotlin.jvm.internal.Intrinsics.stringPlus(plantCount, ", ");
                                }
                                if (context_2 != null) {
                                    Resources resources = context_2.getResources();
                                    if (resources != null) {
                                        // The list size is passed both as the quantity that
                                        // selects the plural form and as the format argument.
                                        str5 = resources.getQuantityString(2131820546, list2.size(), Integer.valueOf(list2.size()));
                                    }
                                }
                                plantCount = kotlin.jvm.internal.Intrinsics.stringPlus(plantCount, str5);
                            }
                            // With no plant list, only the label text, or an empty string, is set.
                            subtitleView.setText(plantCount);
                        }
                    } else {
                        // Throws when detailHeader was never set.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("detailHeader");
                        throw null;
                    }
                }
                break;
            case 1:
                int i5 = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                java.util.List array2 = (List) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(array2, "plants");
                fragment.currentPlants = array2;
                // The header counts against this total, so it is redrawn when the total changes.
                if (fragment.getContext() != null) {
                    // Redraws with allPlants, not with the list just received.
                    fragment.updatePlantList(fragment.getContext(), fragment.allPlants);
                }
                break;
            case 2:
                int i6 = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                java.util.List settings = (List) data;
                // The old plant-query observers are detached before the new query is chosen; the
                // same detach runs again after the chips are updated.
                if (fragment.plantsLiveData != null) {
                    fragment.plantsLiveData.removeObservers(fragment.getViewLifecycleOwner());
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(settings, "settings");
                // Only the first settings row is used; an empty list keeps the previous
                // filterState.
                if (true ^ settings.isEmpty()) {
                    FilterSettingsEntity filterSettings = (FilterSettingsEntity) settings.get(0);
                    fragment.filterState = filterSettings;
                    if (filterSettings != null) {
                        // A null first row leaves filterState null, which selects the unfiltered
                        // query below.
                        fragment.updateFilterChips(filterSettings);
                    }
                }
                if (fragment.plantsLiveData != null) {
                    fragment.plantsLiveData.removeObservers(fragment.getViewLifecycleOwner());
                }
                PlantViewModel plantViewModel = fragment.plantViewModel;
                if (plantViewModel != null) {
                    LiveData plantLiveData;
                    // With no filter, all plants are used; otherwise the repository builds a
                    // filtered query, passing null as the second argument.
                    if (fragment.filterState == null) {
                        plantLiveData = plantViewModel.plantRepository.allPlants;
                    } else {
                        plantLiveData = plantViewModel.plantRepository.getFilteredPlants(fragment.filterState, null);
                    }
                    // Stored on the fragment so the next settings change, and action 2 of the
                    // click listener, can detach it.
                    fragment.plantsLiveData = plantLiveData;
                    if (fragment.plantsLiveData != null) {
                        // Kind 5 stores each new result in allPlants and redraws.
                        fragment.plantsLiveData.observe(fragment.getViewLifecycleOwner(), new PlantListObserver(fragment, 5));
                    }
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
            case 3:
                int patchPlantList2 = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                java.util.List array = (List) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(array, "plants");
                // Only stored; nothing is redrawn here.
                fragment.currentPlants = array;
                break;
            case 4:
                int i7 = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null value is ignored, and the previous patchDetail is kept.
                if (data != null) {
                    PatchEntity patch = (PatchEntity) data;
                    // Saved so that kind 0 can read its position later.
                    fragment.patchDetail = patch;
                    Context context;
                    if ((context = fragment.getContext()) != null) {
                        PatchViewModel patchViewModel2 = fragment.patchViewModel;
                        if (patchViewModel2 != null) {
                            // Unlike kind 0, position -1 is not treated as a special case here; it
                            // goes straight to the view model.
                            String patchLabel = patchViewModel2.getNextPositionName(fragment.getContext(), patch.position);
                            View value2 = fragment.detailHeader;
                            if (value2 != null) {
                                TextView titleView = (TextView) value2.findViewById(R.id.detailsTitle);
                                View headerView = fragment.detailHeader;
                                if (headerView != null) {
                                    // Binds the title and subtitle with the patch, its label and
                                    // the current allPlants list.
                                    DetailViewBinder.bind(context, patch, titleView, (TextView) headerView.findViewById(R.id.detailsSubtitleLabel), patchLabel, fragment.allPlants);
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("detailHeader");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("detailHeader");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                            throw null;
                        }
                    }
                }
                break;
            case 5:
                int i8 = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                java.util.List newList2 = (List) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newList2, "plants");
                fragment.allPlants = newList2;
                Context context6 = fragment.getContext();
                if (context6 != null) {
                    // Draws the newly received list; with no context the list is still stored for
                    // a later redraw.
                    fragment.updatePlantList(context6, newList2);
                }
                break;
            default:
                int i9 = PlantListFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                java.util.List newList = (List) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newList, "plants");
                // The same as kind 5, except that the redraw reads the list back through the
                // field.
                fragment.allPlants = newList;
                Context context_3 = fragment.getContext();
                if (context_3 != null) {
                    fragment.updatePlantList(context_3, fragment.allPlants);
                }
        }
    }

    /**
     * The switch has only a default branch, so every kind stores the fragment the same way.
     */
    public PlantListObserver(PlantListFragment fragment, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.fragment = fragment;
                break;
        }
    }
}
