package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for ortiz TouchImageView (com.ortiz.touchview, not served): an image view that zooms with a pinch or a
 * double tap (1x / 3x) and pans the zoomed image with a drag. The app only inflates it and loads an image into it.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 3f;
    private final Matrix zoom = new Matrix();
    private float currentZoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Only double tap and drag are handled here, with no fling. The library's view also lets
        // the zoomed image glide on after a fling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy((currentZoom > 1f ? 1f : MAX_ZOOM) / currentZoom, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (currentZoom > 1f) {
                    // The drag moves the image by the raw scroll distance with no bound, so it can
                    // leave the view. The library's view keeps the zoomed image within the view's
                    // edges.
                    zoom.postTranslate(-dx, -dy);
                    setImageMatrix(zoom);
                }
                return true;
            }
        });
    }

    private void zoomBy(float factor, float x, float y) {
        float next = Math.max(1f, Math.min(MAX_ZOOM, currentZoom * factor));
        factor = next / currentZoom;
        if (currentZoom == 1f) zoom.set(getImageMatrix());   // start from the whole, centred image
        currentZoom = next;
        if (currentZoom == 1f) {
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        zoom.postScale(factor, factor, x, y);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
