/*
 * Draws a grey full ring with a blue arc over it. setProgress and setAutoProgress only change
 * state and call postInvalidate; onDraw picks the arc from that state. In auto mode each onDraw
 * moves startAngle on and schedules the next draw, so the arc keeps spinning until setProgress
 * clears isAuto.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress of the firmware dialog. setProgress takes the swept angle (0..360); after
 * setAutoProgress a quarter arc turns until the next setProgress.
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private boolean isAuto;
    private int startAngle;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * May be called from any thread.
     */
    public void setProgress(int progress) {
        isAuto = false;
        // Clamped to 0..360: 450 draws a full ring and -5 draws no arc.
        this.progress = Math.max(0, Math.min(360, progress));
        postInvalidate();
    }

    public void setAutoProgress() {
        isAuto = true;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, e.g. 10 px in a 120 px view. The oval is
        // inset by that much so the stroke, which is centred on the oval, stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        if (isAuto) {
            canvas.drawArc(oval, startAngle, 90, false, paint);
            // At 10 degrees per frame and 30 ms between frames, one full turn takes 36 frames,
            // about 1.1 s plus drawing time.
            startAngle = (startAngle + 10) % 360;
            postInvalidateDelayed(30);
        } else {
            // Starts at -90, the top of the ring, and sweeps clockwise by progress degrees.
            canvas.drawArc(oval, -90, progress, false, paint);
        }
    }
}
