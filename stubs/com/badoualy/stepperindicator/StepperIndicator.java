// Stand-in for StepperIndicator (com.badoualy:stepper-indicator, not served on Maven Central): one
// circle per page of a ViewPager joined by a line; pages up to the current one are filled; a tap on
// a circle is reported to the OnStepClickListeners.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class StepperIndicator extends View implements ViewPager.OnPageChangeListener {

    public interface OnStepClickListener {
        void onStepClicked(int step);
    }

    private final List<OnStepClickListener> onStepClickListeners = new ArrayList<>();
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private int stepCount;
    private int currentStep;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colours and line width are fixed here and no attribute is read for them, while the
        // library styles the indicator from XML attributes.
        donePaint.setColor(0xFF4CAF50);
        donePaint.setStrokeWidth(2 * density);
        todoPaint.setColor(0xFFBDBDBD);
        todoPaint.setStrokeWidth(2 * density);
    }

    /** Takes the step count from the pager's adapter and follows its page changes. */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager has no adapter set.");
        }
        stepCount = pager.getAdapter().getCount();
        currentStep = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void addOnStepClickListener(OnStepClickListener listener) {
        onStepClickListeners.add(listener);
    }

    private float centerX(int step) {
        float r = 10 * density;
        return stepCount <= 1 ? getWidth() / 2f : r + step * (getWidth() - 2 * r) / (stepCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        for (int i = 0; i < stepCount; i++) {
            if (i > 0) {
                canvas.drawLine(centerX(i - 1), y, centerX(i), y, i <= currentStep ? donePaint : todoPaint);
            }
            canvas.drawCircle(centerX(i), y, 8 * density, i <= currentStep ? donePaint : todoPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return stepCount > 0 && !onStepClickListeners.isEmpty();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && stepCount > 0) {
            int nearest = 0;
            for (int i = 1; i < stepCount; i++) {
                if (Math.abs(centerX(i) - event.getX()) < Math.abs(centerX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            for (OnStepClickListener l : onStepClickListeners) {
                l.onStepClicked(nearest);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The filled part moves at once, with no animation, while the library animates the change
        // of step.
        currentStep = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
