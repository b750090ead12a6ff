/*
 * Image view, extending NetImageView, that is clipped to rounded corners or a circle, draws an
 * optional border and acts as a Checkable. All shape state lives in a RoundedImageHelper. Setters
 * write into it and call invalidate, which rebuilds the clip path before redrawing, and
 * onSizeChanged passes the new size to it. onDraw renders the image into an offscreen layer and
 * lets the helper stroke the border and erase everything outside the path; touches that start
 * outside the clip region are refused.
 */
package cn.lannenia.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Checkable;

import app.animation4.RoundedCornerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Arrays;

public class RoundedImageView extends NetImageView implements Checkable, RoundedCornerView {
    /**
     * default layer type.
     */
    public int layerType = LAYER_TYPE_HARDWARE;
    /**
     * Assigned in the constructor after super returns, so it is still null while the superclass
     * constructor runs.
     */
    public RoundedImageHelper helper;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // loadAttributes must run before any drawing or sizing, since it allocates the helper's
        // path, bounds and region.
        helper = new RoundedImageHelper();
        helper.loadAttributes(context, attrs);
        // setWillNotDraw(false) keeps onDraw running; the layer type set here is reapplied in
        // onDraw if something else changes it.
        setWillNotDraw(false);
        setLayerType(layerType, null);
    }

    @Override
    public boolean isClipBackground() {
        return helper.clipBackground;
    }

    @Override
    public boolean isRoundAsCircle() {
        return helper.oval;
    }

    public final void updateGifState() {
        // Called on every draw, so a setGifRun change takes effect on the next frame even though
        // setGifRun does not invalidate.
        Drawable drawable = getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            if (helper.gifRun) {
                gifDrawable.start();
            } else {
                gifDrawable.stop();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A down event outside clipRegion returns false, so the view does not take the gesture.
        // Example: on a 100x100 circle, a press at (2,2) lies outside the circle and is refused.
        if (action == MotionEvent.ACTION_DOWN && !helper.clipRegion.contains((int) ev.getX(), (int) ev.getY())) {
            return false;
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            refreshDrawableState();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // On cancel, pressed is cleared explicitly before the refresh, so a pressed border
            // colour does not remain.
            setPressed(false);
            refreshDrawableState();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        updateGifState();
        // clipPath covers the whole draw, background included; without it, only onDraw's layer
        // masking shapes the image content.
        if (helper.clipBackground) {
            canvas.save();
            canvas.clipPath(helper.path);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Recomputes the border colour from the new state; setChecked reaches this point through
        // refreshDrawableState.
        helper.updateBorderColor(this);
    }

    @Override
    public float getBottomLeftRadius() {
        // Getters read the x slot of each corner; the setters keep x and y equal.
        return helper.radii[6];
    }

    @Override
    public float getBottomRightRadius() {
        return helper.radii[4];
    }

    @Override
    public int getStrokeColor() {
        return helper.borderColor;
    }

    @Override
    public int getStrokeWidth() {
        return helper.borderWidth;
    }

    @Override
    public float getTopLeftRadius() {
        return helper.radii[0];
    }

    @Override
    public float getTopRightRadius() {
        return helper.radii[2];
    }

    @Override
    public void invalidate() {
        // helper is null while the superclass constructor runs and invalidate may be called then,
        // so the path rebuild is skipped in that case.
        if (helper != null) {
            helper.updateClipPath(this);
        }
        super.invalidate();
    }

    @Override
    public boolean isChecked() {
        return helper.checked;
    }

    /**
     * Clip sides and draw border.
     *
     * @param canvas canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) return;

        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A recycled bitmap makes the method return before drawing anything, including the
            // superclass draw.
            if (bitmap == null || bitmap.isRecycled()) return;
        }

        // Without helper bounds or a laid-out size, the image is drawn unclipped and without a
        // border.
        if (helper == null || helper.bounds == null) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        if (helper.bounds.isEmpty()) {
            // Fills bounds from the view size when onSizeChanged has not set them yet.
            helper.bounds.set(0, 0, width, height);
        }
        if (helper.bounds.width() <= 0 || helper.bounds.height() <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Picks up a layer type chosen through setSpecificLayerType or overwritten by other code.
        if (getLayerType() != layerType) setLayerType(layerType, null);
        try {
            int saveFlags = Canvas.ALL_SAVE_FLAG;
            // The layer confines the xfermodes in drawBorder to this image's pixels; restore then
            // composites the masked result onto the canvas.
            canvas.saveLayer(helper.bounds, null, saveFlags);
            super.onDraw(canvas);
            helper.drawBorder(canvas);
            canvas.restore();
        } catch (RuntimeException e) {
            if (e.getMessage() != null && e.getMessage().contains("recycled bitmap")) {
                e.getMessage();
            } else {
                throw e;
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.updateSize(this, w, h);
    }

    @Override
    public void setBorderColor(int strokeColor) {
        helper.borderColor = strokeColor;
        invalidate();
    }

    @Override
    public void setBorderWidth(int strokeWidth) {
        helper.borderWidth = strokeWidth;
        invalidate();
    }

    @Override
    public void setBottomLeftRadius(int bottomLeftRadius) {
        helper.radii[6] = bottomLeftRadius;
        helper.radii[7] = bottomLeftRadius;
        invalidate();
    }

    @Override
    public void setBottomRightRadius(int bottomRightRadius) {
        helper.radii[4] = bottomRightRadius;
        helper.radii[5] = bottomRightRadius;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Only real changes refresh state and notify; the listener gets the new value after the
        // drawable state has been refreshed.
        if (helper.checked != checked) {
            helper.checked = checked;
            refreshDrawableState();
            if (helper.checkedListener != null) {
                helper.checkedListener.onCheckedChanged(this, helper.checked);
            }
        }
    }

    @Override
    public void setClipBackground(boolean clip) {
        helper.clipBackground = clip;
        invalidate();
    }

    /**
     * 设置 GIF 是否播放
     *
     * @param gifRun GIF是否运行（默认true）
     */
    public void setGifRun(boolean gifRun) {
        helper.gifRun = gifRun;
    }

    public void setOnCheckedChangeListener(RoundedImageHelper.CheckedChangeListener checkedListener) {
        helper.checkedListener = checkedListener;
    }

    @Override
    public void setRadius(int radius) {
        // Fills all eight entries, so every corner gets the same x and y radius.
        Arrays.fill(helper.radii, radius);
        invalidate();
    }

    @Override
    public void setRoundAsCircle(boolean roundAsCircle) {
        helper.oval = roundAsCircle;
        invalidate();
    }

    public void setSpecificLayerType(int specificLayerType) {
        // Values other than the three layer-type constants are ignored; the new type is applied in
        // the next onDraw.
        if (layerType == specificLayerType) return;
        if (specificLayerType != LAYER_TYPE_NONE && specificLayerType != LAYER_TYPE_SOFTWARE && specificLayerType != LAYER_TYPE_HARDWARE)
            return;
        this.layerType = specificLayerType;
        invalidate();
    }

    @Override
    public void setTopLeftRadius(int topLeftRadius) {
        helper.radii[0] = topLeftRadius;
        helper.radii[1] = topLeftRadius;
        invalidate();
    }

    @Override
    public void setTopRightRadius(int topRightRadius) {
        helper.radii[2] = topRightRadius;
        helper.radii[3] = topRightRadius;
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!helper.checked);
    }

}
