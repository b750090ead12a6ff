/*
 * Gives a span a fixed-size drawable that exists before its real content does and lets the content
 * be swapped in later. setDrawable fits the new drawable into width x height, starts GIF or
 * AnimatedImage playback, releases the old drawable and redraws; drawing, alpha and colour filter
 * go to the current inner drawable. The wrapper registers itself as the inner drawable's callback,
 * so the inner drawable's invalidations and scheduled frames reach whatever callback the wrapper
 * has. Most methods swallow exceptions and do nothing when there is no inner drawable.
 */
package cn.lannenia.common.span;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.player5.AnimatedImage;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class WrapperDrawable extends Drawable implements Drawable.Callback, SizedContent {

    public Drawable drawable;
    /**
     * ready is set by setDrawable and cleared by any bounds change that differs from the current
     * bounds, so isReady turns false after a resize until the next setDrawable.
     */
    public boolean ready;
    /**
     * The fixed box incoming drawables are fitted into; unlike getWidth and getHeight, which
     * report the inner drawable's intrinsic size.
     */
    public final int width, height;

    /**
     * Passing bounds on replaces the fitted bounds that setDrawable gave the inner drawable with
     * the wrapper's full bounds.
     */
    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        try {
            if (drawable != null) {
                drawable.setBounds(bounds);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        try {
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * No inner drawable exists yet, so only the wrapper itself is sized here.
     */
    public WrapperDrawable(int width, int height) {
        this.width = width;
        this.height = height;
        setBounds(0, 0, width, height);
    }

    @Override
    public boolean hasDrawable() {
        return drawable != null;
    }

    @Override
    public boolean isReady() {
        return drawable != null && ready;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable d) {
        try {
            // The drawable is scaled by the larger of its two ratios so it fits inside the box
            // keeping its aspect: 200x100 into 40x40 gives scale 5 and bounds 40x20. Drawables
            // without a positive intrinsic size fill the whole box.
            if (d != null) {
                int iW = d.getIntrinsicWidth();
                int iH = d.getIntrinsicHeight();
                if (iW > 0 && iH > 0) {
                    float scale = Math.max(iW * 1.0f / width, iH * 1.0f / height);
                    d.setBounds(0, 0, (int) (iW / scale), (int) (iH / scale));
                } else {
                    d.setBounds(0, 0, width, height);
                }
            }
            if (d instanceof GifDrawable) {
                ((GifDrawable) d).setLoopCount(GifDrawable.LOOP_FOREVER);
                ((GifDrawable) d).start();
            }
            // An AnimatedImage is wrapped in an SvgaDrawable that loops without end, and that
            // wrapper is what gets stored.
            if (d instanceof AnimatedImage) {
                SvgaDrawable drawable = new SvgaDrawable((AnimatedImage) d);
                drawable.setLoopCount(-1);
                drawable.start();
                d = drawable;
            }
            // The old drawable loses its callback first, so it can no longer invalidate the
            // wrapper, then is stopped, and GIF or SVGA ones are recycled.
            if (this.drawable != null) {
                this.drawable.setCallback(null);
                if (this.drawable instanceof Animatable) {
                    ((Animatable) this.drawable).stop();
                }
                if (this.drawable instanceof GifDrawable) {
                    ((GifDrawable) this.drawable).recycle();
                }
                if (this.drawable instanceof SvgaDrawable) {
                    ((SvgaDrawable) this.drawable).recycleDrawable();
                }
            }
            if (d != null) {
                d.setCallback(this);
            }
            // null is accepted and clears the content while still setting ready; isReady then
            // reports false because it also needs a drawable.
            this.drawable = d;
            ready = true;
            invalidateSelf();
            if (getCallback() != null) {
                getCallback().invalidateDrawable(WrapperDrawable.this);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        try {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports the inner drawable's intrinsic height, not the box height, so a 200x100 image
     * reports 100; 0 when empty.
     */
    @Override
    public int getHeight() {
        try {
            if (drawable != null) {
                return drawable.getIntrinsicHeight();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * With no inner drawable this returns 0, which is PixelFormat.UNKNOWN.
     */
    @Override
    public int getOpacity() {
        try {
            if (drawable != null) {
                return drawable.getOpacity();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    @Override
    public int getWidth() {
        try {
            if (drawable != null) {
                return drawable.getIntrinsicWidth();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Any invalidation of the inner drawable, such as a new GIF frame, redraws the wrapper through
     * its own callback.
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        try {
            invalidateSelf();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        ready = false;
    }

    /**
     * Forwards with who still being the inner drawable, not the wrapper.
     */
    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        try {
            if (getCallback() != null) {
                getCallback().scheduleDrawable(who, what, when);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setAlpha(int alpha) {
        try {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        try {
            if (drawable != null) {
                drawable.setColorFilter(cf);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        try {
            if (getCallback() != null) {
                getCallback().unscheduleDrawable(who, what);
            }
        } catch (Exception ignored) {
        }
    }
}
