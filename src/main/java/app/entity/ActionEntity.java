/*
 * Holds one scheduled or logged action that can point to a plant and a patch by id and name, with
 * a date range, display flags, a completion date and reminder settings. The int constructor stamps
 * createdAt with the current time and sets every flag to a fixed starting value. It leaves the
 * other dates null. Equality, hashing and the string form all use actionType alone.
 */
package app.entity;

import java.util.Date;

public final class ActionEntity {
    public long       id;
    public           String                 title;
    public           String                 note;
    public           Long                   plantId;
    public           String                 plantName;
    public           Long                   patchId;
    public           String                 patchName;
    public           String                 summary;
    public           String                 externalPlantId;
    public           int                    actionType;
    public           Date                   createdAt;
    public           Date                   startDate;
    public           Date                   endDate;
    public           Boolean                custom;
    public           Boolean                singleDate;
    public           Boolean                showInCalendar;
    public           Boolean                showInChecklist;
    public           Date                   doneAtDate;
    public           Boolean                reminderEnabled;
    public           Date                   reminderDate;

    public ActionEntity(int actionType){
        this.actionType =actionType;
        Long now = System.currentTimeMillis();
        this.createdAt = now == null ? null : new Date(now.longValue());
        this.startDate=null;
        this.endDate = null;
        this.custom = false;
        this.singleDate = false;
        this.showInCalendar = true;
        this.showInChecklist = true;
        this.doneAtDate = null;
        this.reminderEnabled = false;
        this.reminderDate = null;
    }

    /**
     * Delegates with actionType 0, so a bare instance equals any other action whose type is 0.
     */
    public ActionEntity(){
        this(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Two actions with the same actionType are equal even when their id, title, dates or links
        // differ, so a HashSet keeps at most one action per type.
        if (!(obj instanceof ActionEntity)) return false;
        final ActionEntity other = (ActionEntity) obj;
        return this.actionType == other.actionType;
    }

    @Override
    public int hashCode() {
        // Returns actionType itself, which keeps the hash consistent with equals comparing only
        // that field.
        return actionType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ActionEntity(");
        sb.append("actionType=").append(this.actionType).append(")");
        return sb.toString();
    }
}
