/*
 * Text view measured as a square whose side is its larger natural dimension.
 */
package de.belvaro.ui.shared;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class SquareTextView extends AppCompatTextView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After a normal measure the larger side wins, so an 80 by 40 result is remeasured at
        // exactly 80 by 80.
        int height = Math.max(this.getMeasuredWidth(), this.getMeasuredHeight());
        super.onMeasure(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public SquareTextView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        // A null context or attrs throws, so this view needs an XML attribute set.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
