package app.feed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import app.action.data.ActionDao;
import app.entity.ActionEntity;
import app.plant2.PatchAction;
import app.plant2.PlantAction;

/**
 * Repository over the action DAO: all actions as LiveData, and the writes the view models make.
 */
public final class ActionRepository {
    public final ActionDao dao;
    public final LiveData<List<ActionEntity>> items;

    public ActionRepository(ActionDao dao) {
        this.dao = dao;
        this.items = dao.getAllSorted();
    }

    public final long insertItem(ActionEntity action) {
        return dao.insertItem(action);
    }

    public final void update(ActionEntity action) {
        dao.updateItem(action);
    }

    public final void deleteById(long id) {
        dao.removeById(id);
    }

    /** Deletes the plant's actions that came with it (custom = 0). */
    public final void deleteItem(long plantId) {
        dao.deleteByParentId(plantId);
    }

    /** The type codes of all plant actions, as the calendar filter stores them. */
    public final String[] getPlantActionTypes() {
        PlantAction[] values = PlantAction.values();
        String[] codes = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            codes[i] = String.valueOf(values[i].code);
        }
        return codes;
    }

    /** The type codes of all patch actions, as the calendar filter stores them. */
    public final String[] getPatchActionTypes() {
        PatchAction[] values = PatchAction.values();
        String[] codes = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            codes[i] = String.valueOf(values[i].code);
        }
        return codes;
    }

    /**
     * The type codes one side of the calendar filter lets through: the chosen ones ("a#b#"); with
     * none chosen, all types when the other side has no choice either, else none.
     */
    public final String[] buildTypeFilter(String chosen, List<String> allTypes, boolean otherSideEmpty) {
        ArrayList<String> codes = new ArrayList<>();
        if (chosen != null) {
            for (String code : chosen.split("#")) {
                if (!code.isEmpty()) {
                    codes.add(code);
                }
            }
        }
        if (codes.isEmpty() && otherSideEmpty) {
            codes.addAll(allTypes);
        }
        return codes.toArray(new String[0]);
    }
}
