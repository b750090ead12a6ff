/*
 * Draws a progress ring. setMax and setProgress store their value and invalidate. onDraw turns
 * progress out of max into a clockwise arc that starts at the top, inset by half the stroke so the
 * stroke stays inside the view's bounds.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar: a ring filled clockwise from the top, progress out of max.
 */
public class CircleProgressBar extends View {

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // The stroke is 3 dp: at density 2 it is 6 px, which also sets the inset used in onDraw.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Field initializers run before the constructor body, so paint already exists when the
     * constructor styles it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private float progress;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of zero or less draws nothing, which also keeps the division below from dividing
        // by zero.
        if (max <= 0) {
            return;
        }
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Progress is clamped to [0, max] first: 25 of 100 sweeps 90 degrees, 150 sweeps the full
        // 360, and -5 sweeps 0.
        float sweep = 360f * Math.max(0f, Math.min(progress, max)) / max;
        // In Android's angles 0 points right and angles grow clockwise, so -90 is the top.
        canvas.drawArc(oval, -90f, sweep, false, paint);
    }
}
