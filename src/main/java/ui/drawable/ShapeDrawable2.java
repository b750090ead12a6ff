/*
 * Draws a rectangle, rounded rectangle or oval filling its bounds, in two passes through one
 * shared Paint: a fill with solidColor, then an outline with strokeColor, strokeWidth and optional
 * dashes. Each pass's alpha is scaled by the alpha set through setAlpha. The fluent setters
 * validate values with ShapeValidation, call invalidateSelf so the host redraws, and return this
 * for chaining; writing the public fields directly skips both validation and invalidation.
 */
package ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.constant2.GradientType;

import app.shape.validation.ShapeValidation;

public class ShapeDrawable2 extends Drawable {
    /**
     * Shared by both passes of draw, so each pass sets style, colour and path effect again before
     * drawing.
     */
    public final Paint paint;
    /**
     * Float copy of getBounds, refreshed at the start of every draw and used by drawShape.
     */
    public final RectF bounds;
    /**
     * Reused for rounded rectangles and reset before each use, so contours from earlier draws do
     * not accumulate.
     */
    public final Path path;

    // Base shape
    public int shape = 0;

    /**
     * Intrinsic width in pixels; -1 or any other value not above 0 makes getIntrinsicWidth defer
     * to Drawable's default.
     */
    public int width = -1;

    public int height = -1;

    // Solid (single color)
    public int solidColor = 0;

    // Solid gradient
    public int[] solidGradientColors;
    public GradientType gradientType = GradientType.START_TO_END;
    public int gradientAngle = 0;
    public float solidGradientCenterX = 0.5f;
    public float solidGradientCenterY = 0.5f;
    public int solidGradientRadius;

    // Stroke
    public int strokeColor = 0;
    public int[] strokeGradientColors;
    public GradientType strokeGradientType = GradientType.START_TO_END;
    public int strokeWidth = 0;
    public int strokeDashSize = 0;
    public int strokeDashGap = 0;

    // Radius
    public float radiusTopLeft = 0f;
    public float radiusTopRight = 0f;
    public float radiusBottomRight = 0f;
    public float radiusBottomLeft = 0f;

    // Shadow properties
    public int shadowSize = 0;
    public int shadowColor = Color.argb(16, 0, 0, 0);
    public int shadowDx = 0;
    public int shadowDy = 0;

    // 圆环专属属性
    public int ringColor = Color.WHITE;
    /**
     * These initial ratios equal the fallback values their setters pass to ShapeValidation.
     */
    public float ringInnerRadiusRatio = 3f;
    public int gradientEndColor = Color.WHITE;
    public float ringThicknessRatio = 9f;
    public int gradientColor = 0;

    /**
     * Alpha from setAlpha, 0 to 255, kept apart from paint because setColor in draw overwrites the
     * paint's alpha on every pass.
     */
    private int drawAlpha = 255;

    public ShapeDrawable2() {
        // Anti-aliasing smooths the edges of ovals and rounded corners.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bounds = new RectF();
        this.path = new Path();
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws the current geometry with the given paint: shape 0 gives a rectangle, rounded when any
     * corner radius is positive, shape 1 gives an oval, and any other value draws nothing.
     */
    public final void drawShape(@NonNull Canvas canvas, Paint paint) {
        switch (shape) {
            case 0: { // 矩形或圆角矩形
                if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomRight > 0 || radiusBottomLeft > 0) {
                    // 每个角使用各自的半径
                    path.reset();
                    // Eight values as x and y radius for top-left, top-right, bottom-right and
                    // bottom-left, with x equal to y so each corner is circular; e.g. radii
                    // 8,0,0,0 round only the top-left corner.
                    path.addRoundRect(bounds, new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                            radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft}, Path.Direction.CW);
                    canvas.drawPath(path, paint);
                } else {
                    canvas.drawRect(bounds, paint);
                }
                break;
            }

            case 1: { // 椭圆/圆形，走完后break
                canvas.drawOval(bounds, paint);
                break;
            }
        }
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        final Rect rect = getBounds();
        // An empty bounds rectangle, e.g. before setBounds is called, skips both passes.
        if (!rect.isEmpty()) {
            // 绘制 solid 层
            bounds.set(rect);

            // A colour value of 0 turns the fill off; a colour with zero alpha but other bits set
            // still runs the pass.
            if (solidColor != 0) {
                paint.setColor(solidColor);
                // e.g. a solid alpha of 128 with drawAlpha 128 gives 128*128/255 = 64.
                paint.setAlpha(Color.alpha(solidColor) * drawAlpha / 255);
                // Style and path effect are reset because the stroke pass of the previous draw
                // left STROKE and possibly a dash effect on the shared paint.
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                drawShape(canvas, paint);
            }

            // 绘制 stroke 层
            if (strokeColor != 0 && strokeWidth > 0) {
                // The stroke pass needs both a non-zero colour and a positive width; the stroke is
                // centred on the bounds edge, so half of strokeWidth lies outside the bounds.
                paint.setColor(strokeColor);
                paint.setAlpha(Color.alpha(strokeColor) * drawAlpha / 255);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                // Dashes need both size and gap above 0; e.g. size 6 with gap 0 draws a solid
                // line.
                if (strokeDashSize > 0 && strokeDashGap > 0) {
                    paint.setPathEffect(new DashPathEffect(new float[]{strokeDashSize, strokeDashGap}, 0));
                } else {
                    paint.setPathEffect(null);
                }
                drawShape(canvas, paint);
            }

        }
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colours are.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored for draw to scale each pass; the paint alpha set next is replaced as soon as draw
        // calls setColor.
        this.drawAlpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter stays on the shared paint and applies to both passes, since draw never clears
        // it.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        // Any height above 0 is reported; otherwise Drawable's default applies.
        return height > 0 ? height : super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return width > 0 ? width : super.getIntrinsicWidth();
    }

    public ShapeDrawable2 setShape(int shape) {
        this.shape = shape;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setWidth(int width) {
        this.width = width;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setHeight(int height) {
        this.height = height;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        // Clearing the gradient keeps only one kind of fill configured at a time.
        this.solidGradientColors = null;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setSolidGradientColors(int[] solidGradientColors) {
        if (!ShapeValidation.checkIntArrayLength(solidGradientColors, "SolidGradientColors", 2)) {
            // When ShapeValidation rejects the array, the drawable is left unchanged and not
            // invalidated.
            return this;
        }
        this.solidGradientColors = solidGradientColors;
        // Zeroing solidColor makes draw skip its fill pass while gradient colours are set.
        this.solidColor = 0;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setGradientType(GradientType gradientType) {
        this.gradientType = gradientType;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setGradientAngle(int gradientAngle) {
        this.gradientAngle = gradientAngle;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setSolidGradientCenterX(float solidGradientCenterX) {
        // Passes the 0 to 1 bounds and 0.5, the field's initial value, to ShapeValidation.
        this.solidGradientCenterX = ShapeValidation.checkFloatRange(solidGradientCenterX, "SolidGradientCenterX", 0f, 1f, 0.5f);
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setSolidGradientCenterY(float solidGradientCenterY) {
        this.solidGradientCenterY = ShapeValidation.checkFloatRange(solidGradientCenterY, "SolidGradientCenterY", 0f, 1f, 0.5f);
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setSolidGradientRadius(int solidGradientRadius) {
        this.solidGradientRadius = ShapeValidation.checkPositiveInt(solidGradientRadius, "SolidGradientRadius", 100);
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.strokeGradientColors = null;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setStrokeGradientColors(int[] strokeGradientColors) {
        if (!ShapeValidation.checkIntArrayLength(strokeGradientColors, "StrokeGradientColors", 2)) {
            return this;
        }
        this.strokeGradientColors = strokeGradientColors;
        // Zeroing strokeColor makes draw skip the stroke pass while stroke gradient colours are
        // set.
        this.strokeColor = 0;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setStrokeGradientType(GradientType strokeGradientType) {
        this.strokeGradientType = strokeGradientType;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setStrokeWidth(int strokeWidth) {
        this.strokeWidth = ShapeValidation.checkNonNegativeInt(strokeWidth, "StrokeSize", 0);
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setStrokeDashSize(int strokeDashSize) {
        this.strokeDashSize = ShapeValidation.checkNonNegativeInt(strokeDashSize, "StrokeDashSize", 0);
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setStrokeDashGap(int strokeDashGap) {
        this.strokeDashGap = ShapeValidation.checkNonNegativeInt(strokeDashGap, "StrokeDashGap", 0);
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] values = new float[]{topLeft, topRight, bottomRight, bottomLeft};
        // Corners are validated together, then assigned clockwise from top-left, the order
        // drawShape passes them to the path.
        values = ShapeValidation.sanitizeNonNegative(values, "Radius", 0f);
        this.radiusTopLeft = values[0];
        this.radiusTopRight = values[1];
        this.radiusBottomRight = values[2];
        this.radiusBottomLeft = values[3];
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setShadowSize(int shadowSize) {
        this.shadowSize = ShapeValidation.checkNonNegativeInt(shadowSize, "ShadowSize", 0);
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setRingColor(int color) {
        this.ringColor = color;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setRingInnerRadiusRatio(float ratio) {
        this.ringInnerRadiusRatio = ShapeValidation.checkPositiveFloat(ratio, "RingInnerRadiusRatio", 3f);
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setRingThicknessRatio(float ratio) {
        this.ringThicknessRatio = ShapeValidation.checkPositiveFloat(ratio, "RingThicknessRatio", 9f);
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setGradientColor(int gradientColor) {
        this.gradientColor = gradientColor;
        invalidateSelf();
        return this;
    }

    public ShapeDrawable2 setGradientEndColor(int gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
        invalidateSelf();
        return this;
    }

}
