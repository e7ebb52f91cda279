// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, JitPack only, not on Maven Central): an
// ImageView that, when zoomable, scales its picture with a pinch (1x to 3x) and resets on double tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private boolean zoomable = true;
    private float scale = 1f;
    private ScaleType baseScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                zoomBy(next / scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only resets the zoom here; the library's double tap also zooms in
                // step by step.
                resetZoom();
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            resetZoom();
        }
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (scale == 1f) {
            // leave the layout scale type and take its current drawing matrix as the base
            baseScaleType = getScaleType();
            zoom.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        scale *= factor;
        zoom.postScale(factor, factor, focusX, focusY);
        setImageMatrix(zoom);
    }

    private void resetZoom() {
        if (scale != 1f) {
            scale = 1f;
            setScaleType(baseScaleType);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Only pinch and double tap are read: a zoomed picture cannot be dragged or flung, while
        // the library pans it.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
