// Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, JitPack only, not on Maven Central):
// a horizontal slider with one thumb (rsb_mode="single") or two (rsb_mode="range") between rsb_min
// and rsb_max (attrs in res/values/deps.xml), dragged by touch.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.belvaro.R;

/**
 * Draws a grey track with a green active segment and one or two thumbs, and clamps every value to
 * min and max. Values set by setProgress and by touch drags are both reported through the
 * listener, with isFromUser false for setProgress and true for touches. A touch jumps the nearer
 * thumb to the finger. In single mode, right stays at max and the active segment runs from min to
 * the thumb. Only mode, min and max are read from XML, and colors and sizes are fixed here.
 */
public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private int mode = SEEKBAR_MODE_RANGE;
    private float min = 0f;
    private float max = 100f;
    private float left;
    private float right = 100f;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
            mode = a.getInt(R.styleable.RangeSeekBar_rsb_mode, SEEKBAR_MODE_RANGE);
            min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f);
            max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f);
            a.recycle();
        }
        left = min;
        right = max;
        trackPaint.setColor(0xFFD7D7D7);
        trackPaint.setStrokeWidth(2 * density);
        activePaint.setColor(0xFF4CAF50);
        activePaint.setStrokeWidth(2 * density);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Single mode: the thumb's value. */
    public void setProgress(float value) {
        setProgress(value, right);
    }

    public void setProgress(float leftValue, float rightValue) {
        left = clamp(leftValue);
        right = mode == SEEKBAR_MODE_SINGLE ? max : Math.max(left, clamp(rightValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private float pad() {
        return 12 * density;
    }

    private float xOf(float value) {
        float span = max - min;
        return pad() + (span == 0 ? 0 : (value - min) / span) * (getWidth() - 2 * pad());
    }

    private float valueAt(float x) {
        float w = getWidth() - 2 * pad();
        return clamp(min + (w <= 0 ? 0 : (x - pad()) / w) * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(pad(), y, getWidth() - pad(), y, trackPaint);
        float from = mode == SEEKBAR_MODE_SINGLE ? xOf(min) : xOf(left);
        canvas.drawLine(from, y, xOf(mode == SEEKBAR_MODE_SINGLE ? left : right), y, activePaint);
        canvas.drawCircle(xOf(left), y, 8 * density, activePaint);
        if (mode != SEEKBAR_MODE_SINGLE) {
            canvas.drawCircle(xOf(right), y, 8 * density, activePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = mode == SEEKBAR_MODE_SINGLE || Math.abs(value - left) <= Math.abs(value - right);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                // fall through: the thumb jumps to the touch point
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    left = mode == SEEKBAR_MODE_SINGLE ? value : Math.min(value, right);
                } else {
                    right = Math.max(value, left);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, left, right, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                return true;
            default:
                return true;
        }
    }
}
