/*
 * Attaches a PlantListObserver with the given case number to a LiveData, scoped to the supplied
 * lifecycle owner.
 */
package app.consent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import de.belvaro.ui.fragment.PlantListFragment;

public final class LiveDataBinder {
    public static void observe(PlantListFragment plantListFragment, int caseId, LiveData liveData, LifecycleOwner owner) {
        liveData.observe(owner, new PlantListObserver(plantListFragment, caseId));
    }
}
