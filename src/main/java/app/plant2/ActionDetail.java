/*
 * Builds one list row from an action entity. The first constructor copies the task's title, note,
 * flags and reminder date into flat fields. It then parses the task summary into a list of integer
 * ids and formats start and end dates for single-date tasks. All derived values are computed once
 * from the task passed in, so a later setTask changes only the task reference. The masked
 * constructor swaps chosen arguments for defaults and delegates to the first constructor.
 */
package app.plant2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.entity.ActionEntity;

import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class ActionDetail implements ListItem {


    public ActionEntity task;
    public ActionEntity getTask() {
        return task;
    }
    public void setTask(ActionEntity task) {
        this.task = task;
    }

    public int position;
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    public Long plantId;
    public String title;
    public Long patchId;
    public String groupName;
    public List<? extends PlantAction> allPlantActions;
    /**
     * Returns the stored list itself under a narrower element type. The unchecked cast copies
     * nothing, so changes made through the result reach allPlantActions.
     */
    public List<PlantAction> getPlantActions() {
        return (List<PlantAction>) allPlantActions;
    }
    public List<? extends PatchAction> allPatchActions;
    /**
     * Same as getPlantActions: the stored allPatchActions list, not a copy.
     */
    public List<PatchAction> getPatchActions() {
        return (List<PatchAction>) allPatchActions;
    }

    public ActionDetail(ActionEntity task,
                        int position,
                        Long plantId,
                        String title,
                        Long patchId,
                        String groupName,
                        List<? extends PlantAction> allPlantActions,
                        List<? extends PatchAction> allPatchActions ) {

        // A null action list throws here before any field is assigned. The task, ids, title and
        // group name may all be null.
        Intrinsics.checkNotNullParameter(allPlantActions, "allPlantActions");
        Intrinsics.checkNotNullParameter(allPatchActions, "allPatchActions");

        this.task = task;
        this.position = position;
        this.plantId = plantId;
        this.title = title;
        this.patchId = patchId;
        this.groupName = groupName;
        this.allPlantActions = allPlantActions;
        this.allPatchActions = allPatchActions;

        // Each value below is null when there is no task. taskName and shortName both take the
        // title; description and notes both take the note.
        ActionEntity t = this.getTask();
        taskId = t == null ? null : t.id;
        ActionEntity t2 = this.getTask();
        taskName = t2 == null ? null : t2.title;
        ActionEntity t3 = this.getTask();
        shortName = t3 == null ? null : t3.title;
        ActionEntity t4 = this.getTask();
        description = t4 == null ? null : t4.note;
        ActionEntity t5 = this.getTask();
        notes = t5 == null ? null : t5.note;
        this.getTask();

        ActionEntity t6 = this.getTask();
        // completed and highlighted both mirror singleDate. areEqual treats a null flag as false.
        this.completed = t6 == null ? false : Intrinsics.areEqual(t6.singleDate, true);

        ActionEntity t7 = this.getTask();
        this.highlighted = t7 == null ? false : Intrinsics.areEqual(t7.singleDate, true);

        // without a task these flags default to true
        enabled = ( this.getTask() == null ? true : (this.getTask() != null ? Intrinsics.areEqual(this.getTask().showInCalendar, true) : false) );
        visible = ( this.getTask() == null ? true : (this.getTask() != null ? Intrinsics.areEqual(this.getTask().showInChecklist, true) : false) );
        reminderOn = ( this.getTask() == null ? true : (this.getTask() != null ? Intrinsics.areEqual(this.getTask().reminderEnabled, true) : false) ) ;
        // Both date texts start empty and are filled only for single-date tasks.
        startDateText = "";
        endDateText = "";
        // doneDate takes the task's reminderDate value.
        this.doneDate = this.getTask() == null ? null : this.getTask().reminderDate;

        // The pattern gives the abbreviated weekday, then a two-digit day and month in the
        // device's default locale. For example, 5 March prints as its weekday followed by 05.03.
        formatter = new SimpleDateFormat("EE dd.MM", Locale.getDefault());

        ActionEntity t8 = this.getTask();
        String sum = t8 == null ? null : t8.summary;

        // This list stays empty when the summary is null or contains only separators.
        ArrayList<Integer> i = new ArrayList<Integer>();

        // the summary holds ids separated by '#'
        List<String> n = sum == null ? null : StringsKt.split( sum,   new String[]{"#"},   false,   0 ) ;

        // Example: the summary "12#7##3" splits into 12, 7, an empty piece and 3. The empty piece
        // is skipped, giving ids [12, 7, 3], and a leading or trailing '#' also yields only
        // skipped empties. A piece that is not a plain integer makes parseInt throw
        // NumberFormatException out of the constructor.
        if( n != null) {
            int last = n.size() - 1;
            if (last >= 0) {
                int j = 0;
                do {
                    int k = j + 1;
                    if( n.get(j).length() > 0 ) {
                        i.add( Integer.parseInt(n.get(j) ) );
                    }
                    j = k;
                } while (j <= last);
            }
        }

        // The list is stored by reference, so getIds later returns this same instance.
        this.setIds( i );

        ActionEntity t9 = this.getTask();
        boolean isSingleDate = t9 == null ? false : Intrinsics.areEqual(t9.singleDate, true);

        // Dates are formatted only for single-date tasks. A null date leaves the empty text in place.
        if( isSingleDate  ) {
            ActionEntity t10 = this.getTask();
            if (t10 != null) {
                Date t11 = t10.startDate;
                if (t11 != null) {
                    startDateText = formatter.format(t11);
                }
            }

            ActionEntity t12 = this.getTask();
            if (t12 != null) {
                Date t13 = t12.endDate;
                if (t13 != null) {
                    endDateText = formatter.format(t13);
                }
            }
        }
    }

    /**
     * Set only in the constructor and has no setter, so it keeps the id of the task first passed
     * in.
     */
    public Long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getNotes() {
        return notes;
    }
    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean getEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getVisible() {
        return visible;
    }
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public void setIds( ArrayList<Integer> l ) {
        this.ids = l;
    }


    /**
     * Callers that change the list returned by getIds change this field in place.
     */
    public ArrayList<Integer> ids;
    public ActionEntity detailTask;
    public boolean selected;

    public String taskName;
    public String shortName;
    public String description;
    public boolean completed;
    public boolean highlighted;

    public boolean enabled;
    public boolean visible;

    public Long taskId;
    public String notes;

    public boolean reminderOn;

    public Date startDate;
    public String startDateText;
    public Date endDate;
    public String endDateText;
    public Date doneDate;
    public Integer sortOrder;

    public final SimpleDateFormat formatter;
    @Override
    public int getViewType() {
        // The position doubles as the view type, so setPosition also changes the type this row
        // reports.
        return this.getPosition();
    }

    // each set bit in mask replaces the matching argument with its default
    public ActionDetail(ActionEntity task, int position, Long plantId, String title, Long patchId, String groupName,
                        List allPlantActions, List allPatchActions, int mask) {
        // Position is passed through whatever the mask holds. Example: mask 0xC0 replaces both
        // action lists with new empty ArrayLists, which then pass the null checks in the main
        // constructor.
        this((mask & 1) != 0 ? null : task, position, (mask & 4) != 0 ? null : plantId, (mask & 8) != 0 ? null : title,
                (mask & 0x10) != 0 ? null : patchId, (mask & 0x20) != 0 ? null : groupName,
                (mask & 0x40) != 0 ? new ArrayList() : allPlantActions,
                (mask & 0x80) != 0 ? new ArrayList() : allPatchActions);
    }
}
