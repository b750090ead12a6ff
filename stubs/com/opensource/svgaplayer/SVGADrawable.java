// Stand-in for SVGAPlayer's SVGADrawable (com.opensource.svgaplayer, not served by the registry): holds
// a movie, its dynamic entity and the frame shown; as a plain stand-in for the renderer it draws no
// frame content.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Only holds state: the current frame, the cleared flag and the scale type never reach draw(),
 * whereas the library's drawable renders that frame's sprites scaled into its bounds, or nothing
 * once cleared.
 */
public class SVGADrawable extends Drawable {

    private final e_2 videoItem;
    private final SVGADynamicEntity dynamicItem;
    private int currentFrame;
    private boolean cleared = true;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.MATRIX;

    public SVGADrawable(e_2 videoItem, b_2 dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem instanceof SVGADynamicEntity ? (SVGADynamicEntity) dynamicItem : dynamicItem == null ? new SVGADynamicEntity() : new SVGADynamicEntity(dynamicItem);
    }

    public SVGADrawable(e_2 videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public e_2 getVideoItem() {
        return videoItem;
    }

    public SVGADynamicEntity getDynamicItem() {
        return dynamicItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int currentFrame) {
        if (this.currentFrame != currentFrame) {
            this.currentFrame = currentFrame;
            invalidateSelf();
        }
    }

    public boolean getCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        this.cleared = cleared;
        invalidateSelf();
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
