/*
 * Fades an anti-aliased stroked line by animating its paint alpha while the Android animation
 * runs. The endpoints are stored relative to their midpoint, center, so draw paints the line
 * around the canvas origin. fade sets the alpha range that applyTransformation reads, then starts
 * the animation.
 */
package app.anim2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class FadingLineAnimation extends Animation {

    public final Paint paint = new Paint();

    public float startAlpha = 1;
    public float endAlpha = .4f;
    public float offset;

    public PointF startPoint;
    public PointF endPoint;
    public PointF center;

    public int color;

    public FadingLineAnimation(int color, PointF startPoint, PointF endPoint, int lineColor,
            int lineWidth) {
        this.color = color;

        // For (0,0) and (10,4) the midpoint is (5,2), and the stored ends become (-5,-2) and
        // (5,2).
        center = new PointF((startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2);
        this.startPoint = new PointF(startPoint.x - center.x, startPoint.y - center.y);
        this.endPoint = new PointF(endPoint.x - center.x, endPoint.y - center.y);

        // The paint takes lineColor; the first argument only goes into the color field.
        setColor(lineColor);
        setStrokeWidth(lineWidth);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void draw(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend: with the defaults 1 and .4, halfway gives 0.7, which setAlpha turns into
        // 178.
        setAlpha(startAlpha + (endAlpha - startAlpha) * interpolatedTime);
    }

    public void randomizeOffset(int off) {
        // nextInt(off) yields 0..off-1, so offset lands in 1..off; off must be positive or nextInt
        // throws.
        offset = -new Random().nextInt(off) + off;
    }

    public void setAlpha(float alpha) {
        paint.setAlpha((int) (alpha * 255));
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void fade(float startAlpha, float endAlpha) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;

        super.start();
    }
}
