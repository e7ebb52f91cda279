package app.action;

import java.util.ArrayList;
import java.util.List;

import app.entity.ActionEntity;
import app.plant2.ActionDetail;
import app.plant2.PatchAction;
import app.plant2.PlantAction;

/**
 * An action on a calendar page: monthCount is the page (quarter) the card shows, tagMonth the
 * month the action was found in.
 */
public class ActionItem extends ActionDetail {
    public final ActionEntity action;
    /**
     * The calendar page (quarter) the card belongs to, not a month; the month is in tagMonth.
     */
    public final int monthCount;
    /**
     * Boxed so it can be null; the constructor leaves it null.
     */
    public Integer tagMonth;
    /** 20 done, 21 not done: set by the calendar page's done / undone buttons. */
    public int status;

    public ActionItem(ActionEntity action, int monthCount, int viewType, List<? extends PlantAction> plantActions, List<? extends PatchAction> patchActions) {
        super(action, viewType, action.plantId, action.title, action.patchId, null, plantActions, patchActions);
        this.action = action;
        this.monthCount = monthCount;
    }

    public String getActionName() {
        return getTaskName();
    }

    public String getActionNote() {
        return getNotes();
    }

    /**
     * The months are the ids ActionDetail holds.
     */
    public ArrayList<Integer> getSelectedMonths() {
        return getIds();
    }
}
