/*
 * Draws text with an optional outline and an optional top-to-bottom gradient fill. setGradient
 * stores the colours and puts a LinearGradient sized to the view height on the text paint, and
 * onSizeChanged rebuilds it whenever the height changes. When a stroke width is set, onDraw first
 * strokes the layout with the shader removed, then restores the fill style and the shader so that
 * TextView's own drawing fills the text on top. Both passes share the one text paint.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.Gravity;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view drawn with a gradient and a stroke.
 */
public class GradientDepictTextView extends AppCompatTextView {

    public GradientDepictTextView(Context context) {
        this(context, null);
    }

    public GradientDepictTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientDepictTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int gradientStartColor;
    private int gradientEndColor;
    private boolean hasGradient;
    private int strokeColor;
    /**
     * The outline width in pixels; 0, the initial value, skips the outline pass.
     */
    private float strokeWidth;

    /**
     * Fills the text with a top-to-bottom gradient from startColor to endColor.
     */
    public void setGradient(int startColor, int endColor) {
        this.gradientStartColor = startColor;
        this.gradientEndColor = endColor;
        this.hasGradient = true;
        // Before layout the height is 0, so nothing is applied here, and onSizeChanged applies the
        // gradient once the size is known.
        applyGradient(getHeight());
        invalidate();
    }

    /**
     * Outlines the text in color, width in pixels; a width of 0 draws no outline.
     */
    public void setStroke(int color, float width) {
        this.strokeColor = color;
        this.strokeWidth = width;
        invalidate();
    }

    public void setStroke(int color, int width) {
        setStroke(color, (float) width);
    }

    private void applyGradient(int height) {
        if (!hasGradient || height <= 0) {
            return;
        }
        // The gradient spans the whole view height from y = 0, padding included, and CLAMP holds
        // the end colours outside it.
        getPaint().setShader(new LinearGradient(0, 0, 0, height, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient(h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (strokeWidth > 0 && layout != null) {
            // The outline is drawn first, so the filled text lies over its inner half.
            TextPaint paint = getPaint();
            Shader shader = paint.getShader();
            // The shader is removed so the outline is drawn in strokeColor rather than the
            // gradient.
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // This moves the canvas to where TextView places the layout: the left compound
            // padding, plus the top padding, plus the gravity offset.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + getTextVerticalOffset(layout));
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            // The fill style and shader are restored before super.onDraw draws the fill with this
            // same paint.
            paint.setShader(shader);
        }
        super.onDraw(canvas);
    }

    private int getTextVerticalOffset(Layout layout) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.TOP) {
            return 0;
        }
        int boxHeight = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        if (textHeight >= boxHeight) {
            return 0;
        }
        // For example, with a 100 px box and 40 px of text, bottom gravity gives 60, while centre
        // or any other non-top gravity gives (100 - 40) >> 1 = 30.
        return gravity == Gravity.BOTTOM ? boxHeight - textHeight : (boxHeight - textHeight) >> 1;
    }
}
