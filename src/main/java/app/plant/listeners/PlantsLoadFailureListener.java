package app.plant.listeners;

import de.belvaro.ui.fragment.plant.PlantDetailFragment;

/**
 * Shared stateless listener that only reports a failed plants lookup through ee.a_2.
 */
public final class PlantsLoadFailureListener implements g6.e_2 {
    public static final PlantsLoadFailureListener INSTANCE = new PlantsLoadFailureListener();

    public PlantsLoadFailureListener() {
        super();
    }

    @Override
    public final void b(Exception exception) {
        int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        final String msg = "Error getting documents for plants.";
        ee.a_2.a.c(exception, msg);
    }
}
