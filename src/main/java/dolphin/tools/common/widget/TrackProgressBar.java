/*
 * Draws a stadium-shaped progress track whose gradient fill runs clockwise from the middle of the
 * left end, across the top, round the right end, back along the bottom and up to its start.
 * onLayout fits a bar rectangle of fixed aspect ratio into the view, and onDraw splits it into two
 * end arcs and two straight strips that drawBarBg and drawBarFill both draw. setProgress only
 * records a target, and a Handler then raises the drawn progress one step every ANIM_INTERVAL
 * milliseconds, redrawing each time, so the fill animates toward it. A halo appears once progress
 * equals maxProgress.
 */
package dolphin.tools.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import dolphin.tools.R;
import dolphin.tools.util.ColorUtil;
import dolphin.tools.util.DensityUtil;

public class TrackProgressBar extends View{

    // height-to-width ratio of the bar, also the width share of each rounded end
    private final double RATE = 0.4;

    /**
     * set by user
     */
    private int trackWidth;
    /**
     * Blur radius of the full-progress halo, and also the inset kept free on every side of the bar
     * rectangle so the halo is not clipped.
     */
    private int haloRadius;
    /**
     * Value that counts as complete; onDraw divides by it, so it must not be zero.
     */
    private int maxProgress;

    private Integer fillColor;
    private Integer fillShadeColor;
    private Integer barBgColor;
    private Integer barBgBorderColor;

    /**
     * changed dynamically
     */
    private int progress = 0;
    /**
     * Value the animation climbs toward; progress is what is actually drawn and moves one unit per
     * handler tick.
     */
    private int targetProgress = 0;

    private int barWidth;
    private int barHeight;
    private RectF rect = new RectF();

    /**
     * Defaults apply when an attribute is absent: an 18dp track, a 5dp halo and a maximum of 100.
     * The TypedArray is recycled in finally so it is released even if reading fails.
     */
    public TrackProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar);
        try {
            trackWidth = typedArray.getDimensionPixelSize(R.styleable.ProgressBar_trackWidth, DensityUtil.dip2px(getContext(), 18));
            haloRadius = typedArray.getDimensionPixelSize(R.styleable.ProgressBar_haloRadius, DensityUtil.dip2px(getContext(), 5));
            maxProgress = typedArray.getInt(R.styleable.ProgressBar_maxProgress, 100);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Takes the largest bar of the fixed ratio that fits the view. For a 200x100 view, 100 /
        // 0.4 = 250, so width limits it: the bar is 200x80, and with a 5px halo the rect runs from
        // x 5 to 195 and from y 15 to 85.
        if (getWidth() <= getHeight() / RATE) {
            barWidth = getWidth();
            barHeight = (int) (barWidth * RATE);
        } else {
            barHeight = getHeight();
            barWidth = (int) (barHeight / RATE);
        }

        // Centers the bar and insets it by haloRadius on every side so the halo shadow has room to
        // draw. The rect is in the view's own coordinates, which onDraw draws in.
        this.rect.left = (getWidth() - barWidth) / 2 + haloRadius;
        this.rect.top = (getHeight() - barHeight) / 2 + haloRadius;
        this.rect.right = this.rect.left + barWidth - 2 * haloRadius;
        this.rect.bottom = this.rect.top + barHeight - 2 * haloRadius;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public int getBarHeight() {
        return barHeight;
    }

    public RectF getRect() {
        return rect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With EXACTLY the spec size is used; otherwise the size is just the padding, capped by
        // AT_MOST, so wrap_content with no padding measures 0.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        int result = specSize;
        if (specMode != View.MeasureSpec.EXACTLY) {
            result = getPaddingLeft() + getPaddingRight();
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        int result = specSize;
        if (specMode != View.MeasureSpec.EXACTLY) {
            result = getPaddingTop() + getPaddingBottom();
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Index 0 is the left end arc, 1 the top strip, 2 the right end arc and 3 the bottom
        // strip. Drawing order and drawBarFill both depend on these indices.
        RectF[] rectFs = new RectF[4];

        rectFs[0] = new RectF();
        // The arc bounds are inset by half the track width because a stroke is centred on its
        // path, which keeps the stroked arc inside rect.
        rectFs[0].left = this.rect.left + trackWidth / 2;
        rectFs[0].right = (float) (rectFs[0].left + this.rect.width() * RATE);
        rectFs[0].top = this.rect.top + trackWidth / 2;
        rectFs[0].bottom = this.rect.bottom - trackWidth / 2;

        rectFs[2] = new RectF();
        rectFs[2].right = this.rect.right - trackWidth / 2;
        rectFs[2].left = (float) (rectFs[2].right - this.rect.width() * RATE);
        rectFs[2].top = rectFs[0].top;
        rectFs[2].bottom = rectFs[0].bottom;

        rectFs[1] = new RectF();
        // Each straight strip runs between the centres of the two arc boxes, where the arcs' top
        // and bottom points lie, and is one track width tall at the very top or bottom of rect, so
        // strips and arcs join without a gap.
        rectFs[1].left = rectFs[0].right - rectFs[0].width() / 2;
        rectFs[1].right = rectFs[2].left + rectFs[2].width() / 2;
        rectFs[1].top = this.rect.top;
        rectFs[1].bottom = rectFs[1].top + trackWidth;

        rectFs[3] = new RectF();
        rectFs[3].left = rectFs[1].left;
        rectFs[3].right = rectFs[1].right;
        rectFs[3].top = this.rect.bottom - trackWidth;
        rectFs[3].bottom = rectFs[3].top + trackWidth;

        drawBarBg(canvas, rectFs);

        // The fill is drawn on a 0-100 scale, so progress is given as a percent of the maximum.
        drawBarFill(canvas, rectFs, progress * 100 / maxProgress);


    }

    /**
     * Each message moves progress up by one, redraws and schedules the next message until the
     * target is reached; going from 0 to 100 takes about 100 ticks of 10ms. A target below the
     * current progress leaves progress as it is. The handler is bound to the looper of the thread
     * that constructs the view.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(progress < targetProgress) {
                progress++;
                invalidate();
                handler.sendEmptyMessageDelayed(0, ANIM_INTERVAL);
            }
            return false;
        }
    });

    private final int ANIM_INTERVAL = 10;

    /**
     * Posts a message only when none is pending, so repeated setProgress calls share one chain of
     * ticks instead of starting chains that would each add a step.
     */
    private synchronized void refreshProgress(){
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, ANIM_INTERVAL);
        }
    }

    /**
     * Splits the 0-100 scale into five clockwise segments: 0-10 the upper half of the left arc,
     * 10-40 the top strip, 40-60 the right arc, 60-90 the bottom strip and 90-100 the lower half
     * of the left arc. Each segment gets the fraction of its own range that is filled.
     */
    private void drawBarFill(Canvas canvas, RectF[] rectFs, int animProgress) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(trackWidth);

        int c1 = Color.rgb(248, 163, 150);
        int c2 = Color.rgb(41, 226, 128);
        int c3 = Color.rgb(189, 210, 89);
        int c4 = Color.rgb(161, 227, 71);
        if (animProgress > 0) {
            // For example, at 50 the first two segments are full, the right arc gets (50 - 40) /
            // 20 = 0.5, a 90 degree sweep from its top to its rightmost point, and the bottom
            // strip and the closing arc are skipped.
            int animProgress1 = animProgress < 10 ? animProgress : 10;
            drawBarFill1(canvas, paint, rectFs[0], trackWidth, c1, c2, animProgress1 / 10d);
        }
        if (animProgress > 10) {
            int animProgress2 = animProgress < 40 ? (animProgress - 10) : 30;
            drawBarFill2(canvas, paint, rectFs[1], trackWidth, c1, c3, animProgress2 / 30d);
        }
        if (animProgress > 40) {
            int animProgress3 = animProgress < 60 ? (animProgress - 40) : 20;
            drawBarFill3(canvas, paint, rectFs[2], trackWidth, c3, c4, animProgress3 / 20d);
        }
        if (animProgress > 60) {
            int animProgress4 = animProgress < 90 ? (animProgress - 60) : 30;
            drawBarFill4(canvas, paint, rectFs[3], trackWidth, c4, c2, animProgress4 / 30d);
        }
        if (animProgress > 90) {
            int animProgress5 = animProgress < 100 ? (animProgress - 90) : 10;
            drawBarFill5(canvas, paint, rectFs[0], trackWidth, c1, c2, animProgress5 / 10d);
        }
    }

    private void drawBarFill1(Canvas canvas, Paint paint, RectF rectF, float trackWidth, int cStart, int cEnd, double rate) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShader(new LinearGradient(0, rectF.top + trackWidth + rectF.height() / 3, 0, rectF.bottom - trackWidth, cStart, cEnd, Shader.TileMode.CLAMP));
        // The arc starts at the left point (-180 degrees) and sweeps clockwise up toward the top,
        // at most 90 degrees.
        canvas.drawArc(rectF, -180, (float) (90 * rate), false, paint);
    }

    private void drawBarFill2(Canvas canvas, Paint paint, RectF rectF, float trackWidth, int cStart, int cEnd, double rate) {
        float radius = trackWidth / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.BUTT);
        RectF rectF2 = new RectF(rectF);
        rectF2.left = rectF2.left - radius;
        rectF2.right = rectF2.right + radius;
        paint.setShader(new LinearGradient(rectF2.left + rectF2.width() / 4, 0, rectF2.right - rectF2.width() / 4, 0, cStart, cEnd, Shader.TileMode.CLAMP));
        // Widening by the radius on both sides lets the rounded ends reach into the arcs. The
        // visible length is two radii plus a share of the rest: with a 118px widened strip, a 9px
        // radius and rate 0.5, right = left + 50 + 18 = left + 68.
        rectF2.right = rectF2.left + (float) ((rectF2.width() - 2 * radius) * rate) + 2 * radius;
        canvas.drawRoundRect(rectF2, radius, radius, paint);
    }

    private void drawBarFill3(Canvas canvas, Paint paint, RectF rectF, float trackWidth, int cStart, int cEnd, double rate) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShader(new LinearGradient(0, rectF.top, 0, rectF.bottom, cStart, cEnd, Shader.TileMode.CLAMP));
        // Sweeps clockwise from the top point (-90 degrees) round to the bottom, up to 180
        // degrees.
        canvas.drawArc(rectF, -90, (float) (180 * rate), false, paint);
    }

    private void drawBarFill4(Canvas canvas, Paint paint, RectF rectF, float trackWidth, int cStart, int cEnd, double rate) {
        float radius = trackWidth / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.BUTT);
        RectF rectF2 = new RectF(rectF);
        rectF2.left = rectF2.left - radius;
        rectF2.right = rectF2.right + radius;
        paint.setShader(new LinearGradient(rectF2.right - rectF2.width() / 4, 0, rectF2.left + rectF2.width() / 4, 0, cStart, cEnd, Shader.TileMode.CLAMP));
        // The bottom fill grows leftward: its right edge stays fixed and its left edge moves in
        // from the right as rate rises. The gradient is reversed to match, starting at the right.
        rectF2.left = rectF2.left + (float) (rectF2.width() * (1 - rate));
        canvas.drawRoundRect(rectF2, radius, radius, paint);
    }

    private void drawBarFill5(Canvas canvas, Paint paint, RectF rectF, float trackWidth, int cStart, int cEnd, double rate) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShader(new LinearGradient(0, rectF.top + trackWidth + rectF.height() / 3, 0, rectF.bottom - trackWidth, cStart, cEnd, Shader.TileMode.CLAMP));
        // Starts at the bottom point (90 degrees) and sweeps clockwise toward the left point,
        // closing the loop that drawBarFill1 began.
        canvas.drawArc(rectF, 90, (float) (90 * rate), false, paint);
    }


    /**
     * Paints the whole track in the background colour as a stroked outline for the arcs and filled
     * rectangles for the strips, before the fill is drawn over it.
     */
    private void drawBarBg(Canvas canvas, RectF[] rectFs) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // The halo is drawn only when progress is exactly the maximum.
        if(progress == maxProgress){
            paint.setShadowLayer(haloRadius, 0, 0, Color.rgb(229, 255, 147));
        }

        paint.setStrokeWidth(trackWidth);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(getBarBgColor());
        // From the bottom (90 degrees) through the left to the top, the outer half of the left
        // end.
        canvas.drawArc(rectFs[0], 90, 180, false, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectFs[1], paint);

        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(getBarBgColor());
        canvas.drawArc(rectFs[2], -90, 180, false, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectFs[3], paint);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Only records the target and ensures a tick is pending; the drawn value catches up over the
     * following handler ticks.
     */
    public synchronized void setProgress(int progress) {
        this.targetProgress = progress;
        refreshProgress();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getFillColor() {
        // The default colour is stored on first read, so later reads and getFillColor2 see the
        // same value.
        if (this.fillColor == null) {
            this.fillColor = Color.rgb(252, 42, 151);
        }
        return this.fillColor;
    }

    public int getFillColor2() {
        // Stores the default fill colour if none is set, then passes it to ColorUtil.offset with
        // -50.
        return ColorUtil.offset(this.fillColor = getFillColor(), -50);
    }

    public Integer getFillShadeColor() {
        if(this.fillShadeColor == null){
            // When no shade colour is set, it is derived and stored by offsetting getFillColor2 by
            // a further -50.
            this.fillShadeColor = ColorUtil.offset(this.getFillColor2(), -50);
        }
        return fillShadeColor;
    }

    public void setFillShadeColor(int fillShadeColor) {
        this.fillShadeColor = fillShadeColor;
    }

    public Integer getBarBgColor() {
        if (null == barBgColor) {
            barBgColor = Color.rgb(243, 243, 243);
        }
        return barBgColor;
    }

    public void setBarBgColor(Integer barBgColor) {
        this.barBgColor = barBgColor;
    }

    public Integer getBarBgBorderColor() {
        if (null == barBgBorderColor) {
            barBgBorderColor = Color.argb(180, 255, 255, 255);
        }
        return barBgBorderColor;
    }

    public void setBarBgBorderColor(Integer barBgBorderColor) {
        this.barBgBorderColor = barBgBorderColor;
    }

}
