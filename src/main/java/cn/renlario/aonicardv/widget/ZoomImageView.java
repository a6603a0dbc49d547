/*
 * Sends every touch to a ScaleGestureDetector. Its onScale multiplies the stored scale by each
 * step's factor, clamps the result and applies it to the whole view with setScaleX and setScaleY
 * around the view's pivot, so the image zooms but is not panned.
 */
package cn.renlario.aonicardv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Photo view that zooms with a two-finger pinch, between 1x and 4x.
 */
public class ZoomImageView extends AppCompatImageView {
    private ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The running product keeps the zoom between gestures, e.g. 3.5 × 1.2 = 4.2, which
                // is clamped to 4.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Always consumes the event so the detector sees the whole gesture. The parent class's
        // click handling never runs.
        return true;
    }
}
