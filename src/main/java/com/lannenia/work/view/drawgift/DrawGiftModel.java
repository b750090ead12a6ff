package com.lannenia.work.view.drawgift;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One gift of a drawn (graffiti) gift, ready to be drawn: its position on the view in pixels and
 * its picture (a drawable as well for an animated icon).
 */
public class DrawGiftModel {
    private float x;
    private float y;
    private Bitmap giftBitmap;
    private Drawable giftDrawable;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Bitmap getGiftBitmap() {
        return giftBitmap;
    }

    public Drawable getGiftDrawable() {
        return giftDrawable;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setGiftBitmap(Bitmap giftBitmap) {
        this.giftBitmap = giftBitmap;
    }

    public void setGiftDrawable(Drawable giftDrawable) {
        this.giftDrawable = giftDrawable;
    }
}
