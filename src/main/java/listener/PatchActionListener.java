package listener;

import app.plant2.PatchItem;

/**
 * Told when a patch row is selected or deselected.
 */
public interface PatchActionListener {
    void onPatchSelected(PatchItem patch);

    void onPatchDeselected(PatchItem patch);
}
