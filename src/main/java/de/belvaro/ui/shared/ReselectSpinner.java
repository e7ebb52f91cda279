/*
 * Spinner that reports a selection again when the already selected position is chosen, because the
 * base spinner does not pass such a selection to its listener.
 */
package de.belvaro.ui.shared;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Allows the reception of click events on already selected items
 */
public class ReselectSpinner  extends AppCompatSpinner {
    public ReselectSpinner(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setSelection(int position,
                             boolean animation) {
        final int same;

        // The positions are compared before the super call, which changes the selected position.
        // With item 2 selected, setSelection(2) calls the listener here with 2, while
        // setSelection(3) is left to the base class.
        same = (position == this.getSelectedItemPosition() ? 1 : 0);
        super.setSelection(position, animation);

        if ((same != 0) && this.getOnItemSelectedListener() != null) {
            this.getOnItemSelectedListener().onItemSelected(this, this.getSelectedView(), position, this.getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        final int same;

        // Same check as the two-argument form, for the overload without animation.
        same = (position == this.getSelectedItemPosition() ? 1 : 0);

        super.setSelection(position);

        if ((same != 0) && this.getOnItemSelectedListener() != null) {
            this.getOnItemSelectedListener().onItemSelected(this, this.getSelectedView(), position, this.getSelectedItemId());
        }
    }

    /**
     * Accepted and ignored.
     */
    public void setDropDownMenuShown(boolean shown) {
    }
}
