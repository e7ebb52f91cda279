/*
 * Handles a click on a favourite or gallery toggle in a plant or patch detail screen. It asks the
 * screen's view model to store the inverse of the flag captured at construction, then shows a
 * message chosen by that same flag. The kind field picks the path: 0 marks a plant favourite
 * synchronously, 1 launches a coroutine on the IO dispatcher that sets the plant's gallery flag,
 * and any other value treats target as a patch screen and launches the patch gallery job. Plant
 * messages go through the fragment's showMessage, while the patch path builds its own Snackbar on
 * the activity's content view.
 */
package app.plant.listeners;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;
import app.viewmodel.SetPatchInGalleryContinuation;
import app.viewmodel.SetPlantInGalleryJob;
import de.belvaro.R;
import de.belvaro.ui.fragment.patch.PatchDetailFragment;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;

/**
 * Because isFavorite is final, every click on one instance sends the same new value, so showing
 * the opposite state again needs a listener built with the updated flag.
 */
public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final boolean isFavorite;

    /**
     * Fixes kind at 2 so clicks take the default branch, the only one that casts target to
     * PatchDetailFragment.
     */
    public FavoriteToggleClickListener(PatchDetailFragment fragment, boolean isFavorite) {
        this.kind = 2;
        this.target = fragment;
        this.isFavorite = isFavorite;
    }

    /**
     * kind should be 0 or 1 here, because any other value reaches the default branch, which casts
     * target to PatchDetailFragment and throws ClassCastException for a plant fragment.
     */
    public FavoriteToggleClickListener(PlantDetailFragment fragment, boolean isFavorite, int kind) {
        this.kind = kind;
        this.target = fragment;
        this.isFavorite = isFavorite;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PlantDetailFragment fragment = (PlantDetailFragment) target;
                boolean isFavorite = this.isFavorite;
                int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

                PlantViewModel plantViewModel = fragment.plantViewModel;
                // plantViewModel has to be set before any click; if it is still null, the helper
                // below throws UninitializedPropertyAccessException naming the property.
                if(plantViewModel != null) {
                    // Passing !isFavorite stores the opposite of the state the listener was built
                    // with: a listener built with true stores the plant as not favourite.
                    plantViewModel.favouritePlant(fragment.plantId, !isFavorite);
                    String message = "";
                    // The message is picked by the old flag: true gives the remove text, false the
                    // add text.
                    if (isFavorite) {
                        message = fragment.getString(R.string.text_remove_from_favorite);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "{\n                getStr…m_favorite)\n            }");
                    } else {
                        message = fragment.getString(R.string.text_add_to_favorite);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "{\n                getStr…s_favorite)\n            }");
                    }

                    fragment.showMessage(message);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
            }
            case 1: {
                PlantDetailFragment fragment = (PlantDetailFragment) target;
                boolean isFavorite = this.isFavorite;
                int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

                PlantViewModel plantViewModel = fragment.plantViewModel;
                if(plantViewModel != null) {
                    long plantId = fragment.plantId;
                    // The gallery write runs as a coroutine on the view model's scope with the IO
                    // dispatcher, and the message below is shown without waiting for that write.
                    kotlinx.coroutines.BuildersKt.launch(plantViewModel.scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new SetPlantInGalleryJob(plantViewModel, plantId,
                                    !isFavorite, null));

                    String message = "";

                    // As in the favourite path, true (currently in the gallery) picks the remove
                    // text and false the add text.
                    if (isFavorite) {
                        message = fragment.getString(R.string.text_remove_plant_from_gallery);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "{\n                    ge…allery)\n                }");
                    } else {
                        message = fragment.getString(R.string.text_add_plant_to_gallery);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "{\n                    ge…allery)\n                }");
                    }

                    fragment.showMessage(message);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
            }
            default: {
                PatchDetailFragment patchDetailFragment = (PatchDetailFragment) target;
                boolean isFavorite = this.isFavorite;
                int DEFAULT_MODE = PatchDetailFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(patchDetailFragment, "this$0");

                PatchViewModel patchViewModel = patchDetailFragment.patchViewModel;
                if(patchViewModel != null) {
                    long patchId = patchDetailFragment.patchId;
                    // Same pattern as kind 1, but it uses the patch view model's viewModelScope
                    // and the fragment's patchId.
                    kotlinx.coroutines.BuildersKt.launch(patchViewModel.viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new SetPatchInGalleryContinuation(patchViewModel, patchId,
                                    !isFavorite, null));

                    String message = "";

                    if(isFavorite) {
                        message = patchDetailFragment.getString(R.string.text_remove_plant_from_gallery);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "{\n                    ge…allery)\n                }");
                    } else {
                        message = patchDetailFragment.getString(R.string.text_add_plant_to_gallery);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "{\n                    ge…allery)\n                }");
                    }

                    // With no attached activity the write has still been launched, but no message
                    // appears.
                    Activity activity = patchDetailFragment.getActivity();
                    if(activity != null) {
                        // android.R.id.content is the activity's root content view, so the
                        // Snackbar is anchored there rather than on the clicked view.
                        View rootLayout = (View)activity.findViewById(android.R.id.content);
                        Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG);
                        snackbar.show();
                    } else {
                        return;
                    }
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                    throw null;
                }
            }
        }
    }
}
