/*
 * Kotlin no-argument callback that triggers the hosting activity's back-press handling for a plant
 * list fragment and returns Unit.
 */
package app.consent;

import androidx.activity.ComponentActivity;

import de.belvaro.ui.fragment.PlantListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackPressHandler extends Lambda implements Function0 {
    public final PlantListFragment fragment;

    @Override
    public Object invoke() {
        ComponentActivity activity = fragment.getActivity();
        // With no activity attached, nothing happens, but Unit is still returned.
        if (activity != null) {
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }

    public BackPressHandler(PlantListFragment plantListFragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = plantListFragment;
    }
}
