package widget;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet showing the given view.
 */
public class SheetDialog extends BottomSheetDialog {

    public SheetDialog(Context context, View view) {
        super(context);
        setContentView(view);
    }

    /**
     * 1 opens the sheet fully, any other value leaves it collapsed to its peek height.
     */
    public void setState(int state) {
        // Only expanded or collapsed are ever set here; hidden and half-expanded are never reached
        // through this method.
        getBehavior().setState(state == 1 ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
    }
}
