package app.planner;

import java.util.Comparator;

import app.entity.PatchEntity;
import kotlin.comparisons.ComparisonsKt;

/** Patches by name, A to Z (the patch list of a plant, PatchListObserver). */
public final class NameAscComparator implements Comparator<PatchEntity> {
    @Override
    public int compare(PatchEntity a, PatchEntity b) {
        return ComparisonsKt.compareValues(a.patchName, b.patchName);
    }
}
