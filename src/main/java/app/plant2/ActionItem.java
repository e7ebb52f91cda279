package app.plant2;

import android.content.Context;

import app.entity.ActionEntity;

import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * List row built from one ActionEntity. The context argument is checked for null but not kept.
 */
public class ActionItem implements ListItem {
    public ActionEntity action;
    public int position;

    public boolean selected;

    public String name;
    public String notes;
    public Long startTime;
    public Long endTime;

    public ActionItem(Context context, ActionEntity action, int position,  boolean selected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(action, "action");


        this.action = action;
        this.position = position;
        this.selected = selected;

        this.name = action.title ;
        this.notes = action.note;
        // startTime and endTime carry the plant and patch ids of the action.
        this.startTime = action.plantId;
        this.endTime = action.patchId;
    }

    @Override
    public int getViewType() {
        // Fixed view type 27 for every action row.
        return 27;
    }



    /** A done card: the card was built as selected. */
    public boolean isDone() {
        return selected;
    }
}
