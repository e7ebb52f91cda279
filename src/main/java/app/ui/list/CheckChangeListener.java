/*
 * Turns a checkbox toggle in a list row into a call on the owning adapter's listener. The row's
 * model object is read from the button's tag, and mode picks which model type and which callbacks
 * apply. Mode 0 reports favourite add or remove for a PlantEntity, mode 1 reports select or
 * deselect of a PlantDetail, and any other mode reports select or deselect of a PatchItem through
 * a PatchAdapter. A callback fires only when the new checked state differs from the state stored
 * on the model. Nothing happens when the tag has another type or the listener is null.
 */
package app.ui.list;

import android.widget.CompoundButton;

import app.entity.PlantEntity;
import listener.PatchActionListener;
import listener.SelectionListener;
import app.plant2.PatchItem;
import app.plant2.PlantDetail;
import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Chooses the branch in onCheckedChanged and is fixed at construction; it is 2 for a
     * PatchAdapter owner.
     */
    public final int mode;
    /**
     * Either a PlantItemDelegate or a PatchAdapter; each branch casts it to the type its mode
     * expects.
     */
    public final Object owner;

    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        switch (mode) {
            //onselectionchange / plant entity
            case 0: {
                PlantItemDelegate adapter = (PlantItemDelegate)owner ;
                Intrinsics.checkNotNullParameter(adapter, "this$0");

                Object trigger = btn.getTag();
                PlantEntity item = trigger instanceof PlantEntity ? (PlantEntity) trigger : null;
                if (item != null) {
                    // Only a real change is reported: if item.isFavourite already equals
                    // isChecked, for example both true, no callback runs.
                    if ( !Intrinsics.areEqual(isChecked, item.isFavourite)) {
                        if (isChecked) {
                            SelectionListener selectionListener = adapter.selectionListener;
                            if (selectionListener != null) {
                                selectionListener.onFavouriteAdded(item.id);
                            }
                        }
                        else {
                            SelectionListener selectionListener = adapter.selectionListener;
                            if (selectionListener != null) {
                                selectionListener.onFavouriteRemoved(item.id);
                            }
                        }

                    }
                }
                return;
            }

            //onselectionchanged / plantdetail
            case 1: {
                PlantItemDelegate adapter = (PlantItemDelegate)owner ;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Object tag = btn.getTag();
                PlantDetail item = tag instanceof PlantDetail ? (PlantDetail) tag : null;
                if (item != null) {
                    // Same rule as the favourite case: checking a PlantDetail whose selected flag
                    // is already true reports nothing.
                    if (isChecked != item.selected) {
                        if (isChecked) {
                            SelectionListener selectionListener = adapter.selectionListener;
                            if (selectionListener != null)  {
                                selectionListener.onPlantSelected(item);
                            }
                        } else {
                            SelectionListener selectionListener = adapter.selectionListener;
                            if (selectionListener != null)  {
                                selectionListener.onPlantDeselected(item);
                            }
                        }
                    }
                }
                return;
            }
            //onPatchRecyclerItemChange
            default: {
                // Reached for every mode other than 0 and 1, so the owner must be a PatchAdapter
                // here; a PlantItemDelegate built with such a mode fails this cast.
                PatchAdapter adapter = (PatchAdapter)owner ;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Object tag = btn.getTag();
                PatchItem item = tag instanceof PatchItem ? (PatchItem) tag : null;

                if (item != null) {
                    if (isChecked != item.checked) {
                        if (isChecked) {
                            PatchActionListener patchListener = adapter.patchListener;
                            if (patchListener != null)  {
                                patchListener.onPatchSelected(item);
                            }
                        } else {
                            PatchActionListener patchListener = adapter.patchListener;
                            if (patchListener != null) {
                                patchListener.onPatchDeselected(item);
                            }
                        }
                    }
                }
            }
        }

    }

    public CheckChangeListener(PatchAdapter owner) {
        super();
        mode = 2;
        this.owner = owner ;
    }

    /**
     * Mode must be 0 or 1 for this owner, since any other value leads to the PatchAdapter branch.
     */
    public CheckChangeListener(PlantItemDelegate owner, int mode) {
        super();

        this.mode = mode;
        this.owner = owner ;

    }

}
