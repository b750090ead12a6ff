/*
 * Holds the shape and border state for a RoundedCornerView and does its geometry and masking.
 * loadAttributes must run first: it reads the XML attributes and allocates the paint, bounds, path
 * and region that the other methods use. updateSize and updateClipPath turn the view size and
 * padding into a rounded-rect or circle path plus a matching hit region. drawBorder then uses that
 * path to paint the border and erase everything outside it. updateBorderColor picks the border
 * colour from a colour state list using the view's current states.
 */
package cn.lannenia.common.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import app.animation4.RoundedCornerView;

import cn.lannenia.common.R;

import java.util.ArrayList;

public class RoundedImageHelper {

    public Paint paint;
    public RectF bounds;
    /**
     * Clip outline for the padded area, rebuilt in place by updateClipPath; drawBorder and the
     * view's background clipping both use it.
     */
    public Path path;
    /**
     * area to press
     */
    public Region clipRegion;

    /**
     * 圆角
     * in order of top-left, top-right, bottom-right, bottom-left
     */
    public float[] radii = new float[8];
    /**
     * default border color used when no state in the color state list matches.
     */
    public int defaultBorderColor;
    /**
     * circle : Indicates whether to draw shape as circle.
     */
    public boolean oval = false;
    /**
     * 背景：Indicates whether background of shape should also be clipped or not.
     */
    public boolean clipBackground;
    /**
     * 是否选中
     */
    public boolean checked;
    public CheckedChangeListener checkedListener;
    /**
     * border color.
     */
    public int borderColor;
    /**
     * When stateful, this replaces borderColor on each drawable state change through
     * updateBorderColor; otherwise borderColor keeps the value set in loadAttributes.
     */
    public ColorStateList borderColorStateList;

    /**
     * border width
     */
    public int borderWidth;
    /**
     * gif runnable or not(default true)
     */
    public boolean gifRun;

    public interface CheckedChangeListener {
        /**
         * 当前ImageView的选中状态改变
         *
         * @param imageView ImageView
         * @param checked   选中状态
         */
        void onCheckedChanged(View imageView, boolean checked);
    }

    /**
     * Builds the state set by hand from the view's flags rather than from getDrawableState; this
     * is how a checked RoundedImageView gets state_checked into the lookup.
     */
    public void updateBorderColor(View imageView) {
        if (imageView instanceof RoundedCornerView) {
            ArrayList<Integer> states = new ArrayList<>();
            if (imageView instanceof Checkable) {
                states.add(android.R.attr.state_checkable);
                if (((Checkable) imageView).isChecked()) {
                    states.add(android.R.attr.state_checked);
                }
            }
            if (imageView.isEnabled()) {
                states.add(android.R.attr.state_enabled);
            }
            if (imageView.isFocused()) {
                states.add(android.R.attr.state_focused);
            }
            if (imageView.isPressed()) {
                states.add(android.R.attr.state_pressed);
            }
            if (imageView.isHovered()) {
                states.add(android.R.attr.state_hovered);
            }
            if (imageView.isSelected()) {
                states.add(android.R.attr.state_selected);
            }
            if (imageView.isActivated()) {
                states.add(android.R.attr.state_activated);
            }
            if (imageView.hasWindowFocus()) {
                states.add(android.R.attr.state_window_focused);
            }
            if (borderColorStateList != null && borderColorStateList.isStateful()) {
                int[] statesArray = new int[states.size()];
                for (int i = 0; i < states.size(); i++) {
                    statesArray[i] = states.get(i);
                }
                // Example: an unchecked RoundedImageView that is enabled and pressed gives
                // {state_checkable, state_enabled, state_pressed} plus any other flags that hold;
                // if no list entry matches, defaultBorderColor is returned.
                int selectableColor = borderColorStateList.getColorForState(statesArray, defaultBorderColor);
                ((RoundedCornerView) imageView).setBorderColor(selectableColor);
            }
        }
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray
                = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        // oval
        oval = typedArray.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        // gif running
        gifRun = typedArray.getBoolean(R.styleable.RoundedImageView_riv_gif_run, true);
        // border_color
        borderColorStateList = typedArray
                .getColorStateList(R.styleable.RoundedImageView_riv_border_color);
        // Both colours start at the list's default colour, or at white when the attribute is
        // absent.
        if (borderColorStateList != null) {
            borderColor = borderColorStateList.getDefaultColor();
            defaultBorderColor = borderColorStateList.getDefaultColor();
        } else {
            borderColor = Color.WHITE;
            defaultBorderColor = Color.WHITE;
        }
        // border_width
        borderWidth = typedArray
                .getDimensionPixelSize(R.styleable.RoundedImageView_riv_border_width, 0);
        // clip_background
        clipBackground = typedArray.getBoolean(R.styleable.RoundedImageView_riv_clip_background, false);
        //border_radius
        int cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, 0);
        // Each corner falls back to the shared riv_corner_radius. Example: a corner radius of 8px
        // with top_left set to 0 gives radii {0,0,8,8,8,8,8,8}.
        int cornerRadiusTopLeft = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_top_left, cornerRadius);
        int cornerRadiusTopRight = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_top_right, cornerRadius);
        int cornerRadiusBottomRight = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_bottom_right, cornerRadius);
        int cornerRadiusBottomLeft = typedArray.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius_bottom_left, cornerRadius);
        typedArray.recycle();
        // Each corner fills its x and y slot with the same value, so every corner is a circular
        // arc.
        radii[0] = radii[1] = cornerRadiusTopLeft;
        radii[2] = radii[3] = cornerRadiusTopRight;
        radii[4] = radii[5] = cornerRadiusBottomRight;
        radii[6] = radii[7] = cornerRadiusBottomLeft;
        // These objects are allocated only here, so updateClipPath and drawBorder assume
        // loadAttributes has already run.
        bounds = new RectF();
        path = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    public void drawBorder(Canvas canvas) {
        if (canvas == null) return;
        if (bounds == null) return;
        // Returns without drawing until bounds have a positive size and updateClipPath has built a
        // non-empty path.
        if (bounds.width() <= 0 || bounds.height() <= 0) return;
        if (path == null || path.isEmpty()) return;
        try {
            if (borderWidth > 0) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                paint.setColor(Color.WHITE);
                // The stroke is centred on the path, so at width borderWidth*2 half of it,
                // borderWidth, lies inside the shape. Example: borderWidth 3 gives a 6px stroke
                // with 3px inside. The first pass erases that band with DST_OUT; the second
                // repaints it in borderColor at the same width.
                paint.setStrokeWidth(borderWidth * 2);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                paint.setColor(borderColor);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
            }

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            // Both branches keep only the pixels inside path. Up to API 27, a DST_IN fill of path
            // keeps the inside; later, a DST_OUT fill of the bounds minus path erases the outside.
            // The modes act on the layer that RoundedImageView.onDraw opens with saveLayer.
            if (Build.VERSION.SDK_INT <= 27) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawPath(path, paint);
            } else {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                Path outsidePath = new Path();
                outsidePath.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
                outsidePath.op(path, Path.Op.DIFFERENCE);
                canvas.drawPath(outsidePath, paint);
            }
        } catch (RuntimeException e) {
            // A RuntimeException whose message mentions a recycled bitmap is dropped and the draw
            // is cut short; any other one is rethrown.
            if (e.getMessage() != null && e.getMessage().contains("recycled bitmap")) {
                e.getMessage();
            } else {
                throw e;
            }
        }
    }

    public void updateSize(View view, int w, int h) {
        // Non-positive sizes leave the old bounds in place, but the path is rebuilt either way.
        if (w > 0 && h > 0) {
            if (bounds != null) bounds.set(0, 0, w, h);
        }
        updateClipPath(view);
    }

    public void updateClipPath(View view) {
        // Requires loadAttributes to have run; the padded rectangle is bounds shrunk by the view's
        // padding.
        int width = (int) bounds.width();
        int height = (int) bounds.height();
        RectF rect = new RectF();
        rect.left = view.getPaddingLeft();
        rect.top = view.getPaddingTop();
        rect.right = width - view.getPaddingRight();
        rect.bottom = height - view.getPaddingBottom();

        path.reset();
        if (oval) {
            // The radius is half the shorter padded side, but the centre is the middle of the
            // whole bounds, computed with integer division. Example: 100x60 with no padding gives
            // radius 30 at (50,30); a width of 101 still gives centre x 50.
            float radius = Math.min(rect.width(), rect.height()) / 2;
            PointF center = new PointF(width / 2, height / 2);
            if (Build.VERSION.SDK_INT <= 27) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                // The two moveTo calls to opposite corners of the bounds add points but no drawn
                // segments.
                path.moveTo(0, 0);
                path.moveTo(width, height);
            } else {
                path.moveTo(rect.left, center.y - radius);
                // The y argument reduces to center.y, so this circle is the same as in the other
                // branch; the preceding moveTo draws nothing.
                path.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // clipRegion becomes the path restricted to the padded rectangle, which RoundedImageView
        // uses to accept or refuse touches.
        Region region = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        clipRegion.setPath(path, region);
    }
}
