/*
 * List row of view type 24 for one patch, built from a PatchEntity plus a caller-supplied label,
 * plant and task counts, and ActionMode. name, description and patchId are copied from the entity
 * once, with description taking its imagePath.
 */
package app.plant2;

import android.content.Context;

import app.entity.PatchEntity;
import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public class PatchItem  implements ListItem {

    public int plantCount;
    public int taskCount;
    public ActionMode mode;

    public int position;

    public boolean checked;

    public String name;
    public String description;

    public long patchId;

    public String label;
    public PatchEntity patch;

    public PatchItem(Context context, PatchEntity patch, String label, int plantCount, int taskCount, ActionMode mode) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.patch = patch;
        this.label = label;
        this.plantCount = plantCount;
        this.taskCount = taskCount;
        this.mode = mode;

        // patch is dereferenced here, so a null patch throws NullPointerException even though only
        // context is checked.
        this.name = patch.patchName;
        this.description = patch.imagePath;
        this.patchId = patch.id;
    }

    @Override
    public int getViewType() {
        return 24;
    }


}
