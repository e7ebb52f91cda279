/*
 * Routes clicks on controls of the plant detail screen, with the work chosen by kind. Kind 0 goes
 * back through the activity, and kind 2 opens the list of plants in the plant's package. Kind 1
 * calls addPlantToLocal with true, and any other value calls it with false; both add paths first
 * disable the add button. Each branch reads its state from the fragment at click time, so it sees
 * values that changed after the listener was set.
 */
package app.plant.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.ComponentActivity;

import app.entity.PlantEntity;
import de.belvaro.R;
import de.belvaro.ui.activity.DatabaseActivity;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;

public final class PlantDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final PlantDetailFragment fragment;

    public PlantDetailClickListener(PlantDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PlantDetailFragment fragment = this.fragment;
                int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 1: {
                PlantDetailFragment fragment = this.fragment;
                int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

                Button button = fragment.addPlantToLocalBtn;
                if (button == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("addPlantToLocalBtn");
                    throw null;
                }
                // Disabling the button before the call blocks repeat taps while the add runs;
                // nothing in this listener enables it again.
                button.setEnabled(false);
                fragment.addPlantToLocal(true, fragment.progressState);
                return;
            }
            case 2: {
                PlantDetailFragment fragment = this.fragment;
                int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Nothing happens unless the plant, its packageId and the fragment view all exist.
                PlantEntity plantDB = fragment.plant;
                if (plantDB != null) {
                    String soilType = plantDB.packageId;
                    if(soilType != null) {
                        View view2 = fragment.getView();
                        if (view2 != null) {
                            Activity activity = fragment.getActivity();
                            if (activity != null) {
                                // Removing ARGS_VIEW_ID from the host activity's intent means
                                // later reads of that intent no longer see a view id.
                                Intent intent = activity.getIntent();
                                if (intent != null) {
                                    intent.removeExtra("ARGS_VIEW_ID");
                                }
                            }

                            // Inside a DatabaseActivity the package list is reached through that
                            // activity's navigation graph; elsewhere a new DatabaseActivity is
                            // started, with ARGS_VIEW_ID asking for the package view.
                            boolean activity2 = fragment.getActivity() instanceof DatabaseActivity;
                            if(activity2) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ARGS_PACKAGE_ID", soilType);
                                bundle.putString("ARGS_TITLE", "");
                                androidx.navigation.Navigation.findNavController(view2).navigate(R.id.destination_plant_list, bundle, null);
                            } else {
                                Context context = view2.getContext();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "currentView.context");
                                Intent intent2 = new Intent(context, DatabaseActivity.class);
                                intent2.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_DB_PLANT_PACKAGE_SELECTED");
                                intent2.putExtra("ARGS_PACKAGE_ID", soilType);
                                context.startActivity(intent2);
                            }
                            break;
                        }
                    }
                }

                break;
            }
            default: {
                PlantDetailFragment fragment = this.fragment;
                int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Same as kind 1, but passes false as the first argument.
                Button button = fragment.addPlantToLocalBtn;
                if (button == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("addPlantToLocalBtn");
                    throw null;
                }
                button.setEnabled(false);
                fragment.addPlantToLocal(false, fragment.progressState);
                break;
            }
        }
    }
}
