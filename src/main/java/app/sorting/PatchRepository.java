package app.sorting;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import app.action.data.PatchDao;
import app.entity.PatchEntity;
import app.plant2.PatchAction;
import app.plant2.SortOrder;
import app.plant2.SunExposure;

/**
 * Patch repository: the patch DAO, all patches as LiveData, and the option lists of the patch
 * screens, each filled once and then shared.
 */
public final class PatchRepository {
    public final PatchDao dao;
    public final LiveData<List<PatchEntity>> liveData;
    public ArrayList<PatchAction> actionTypes = new ArrayList<>();
    public final ArrayList<SortOrder> sortOrders = new ArrayList<>();
    private final ArrayList<SunExposure> sunExposures = new ArrayList<>();

    public PatchRepository(PatchDao dao) {
        this.dao = dao;
        this.liveData = dao.getAllProjects();
    }

    public ArrayList<SunExposure> getSunExposures() {
        if (sunExposures.isEmpty()) {
            sunExposures.add(SunExposure.Undefined);
            sunExposures.add(SunExposure.Sun);
            sunExposures.add(SunExposure.PartialShade);
            sunExposures.add(SunExposure.Shade);
        }
        // a copy: callers drop the undefined entry from the list they get
        return new ArrayList<>(sunExposures);
    }
}
