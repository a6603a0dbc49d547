package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Guide lines drawn over the live video: two lane lines that run from the bottom corners towards
 * the middle of the picture, with cross marks for near, middle and far distance.
 */
public class VideoDirectLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoDirectLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float topY = h * 0.45f;
        // Lane lines: from 15% and 85% of the width at the bottom to 40% and 60% at topY.
        paint.setColor(Color.YELLOW);
        canvas.drawLine(w * 0.15f, h, w * 0.40f, topY, paint);
        canvas.drawLine(w * 0.85f, h, w * 0.60f, topY, paint);
        int[] colors = {Color.RED, Color.YELLOW, Color.GREEN};
        for (int i = 0; i < colors.length; i++) {
            // Cross marks at a quarter, half and three quarters of the way up.
            float t = (i + 1) / 4f;
            float y = h - (h - topY) * t;
            float left = w * (0.15f + 0.25f * t), right = w * (0.85f - 0.25f * t);
            paint.setColor(colors[i]);
            canvas.drawLine(left, y, left + w * 0.05f, y, paint);
            canvas.drawLine(right - w * 0.05f, y, right, y, paint);
        }
    }
}
