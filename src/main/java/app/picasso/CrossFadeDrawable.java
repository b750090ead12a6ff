/*
 * Bitmap drawable that fades its bitmap in over the image view's previous drawable for 200 ms.
 * setImageWithFade builds it from the view's current drawable. On each call, draw computes the
 * fade fraction from the uptime clock and draws the placeholder underneath until the fade ends.
 * Alpha, color filter and bounds changes are passed on to the placeholder while it is still held.
 */
package app.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

public final class CrossFadeDrawable extends BitmapDrawable {
    public int alpha = 255;
    public boolean animating;
    public Drawable placeholder;
    public long startTimeMillis;

    static {
        new Paint();
    }

    public CrossFadeDrawable(Context context, Bitmap bitmap, Drawable drawable, int i) {
        super(context.getResources(), bitmap);
        context.getResources().getDisplayMetrics();
        // Any mode other than 1 starts a fade from the given drawable; with 1 the bitmap is shown
        // at once and no placeholder is kept.
        if (i != 1) {
            this.placeholder = drawable;
            this.animating = true;
            this.startTimeMillis = SystemClock.uptimeMillis();
        }
    }

    public static void clearAndAnimate(ImageView imageView) {
        imageView.setImageDrawable(null);
        if (imageView.getDrawable() instanceof Animatable) {
            ((Animatable) imageView.getDrawable()).start();
        }
    }

    public static void setImageWithFade(ImageView imageView, Context context, Bitmap bitmap, int i) {
        Drawable drawable = imageView.getDrawable();
        // Stops the old drawable's animation before it becomes the placeholder under the fade.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        imageView.setImageDrawable(new CrossFadeDrawable(context, bitmap, drawable, i));
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        if (!this.animating) {
            super.draw(canvas);
            return;
        }
        // This is the fraction of the 200 ms fade that has elapsed. For example, 100 ms after
        // construction gives 0.5, and with alpha 255 the bitmap is drawn at (int)(0.5 * 255) =
        // 127.
        float uptimeMillis = (SystemClock.uptimeMillis() - this.startTimeMillis) / 200.0f;
        // Once the fade is complete, the placeholder is dropped so later draws take the plain
        // path.
        if (uptimeMillis >= 1.0f) {
            this.animating = false;
            this.placeholder = null;
            super.draw(canvas);
            return;
        }
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.draw(canvas);
        }
        int i = (int) (uptimeMillis * this.alpha);
        // super.setAlpha is called so the placeholder's alpha stays untouched, and the stored
        // alpha is restored after drawing.
        super.setAlpha(i);
        super.draw(canvas);
        super.setAlpha(this.alpha);
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setBounds(rect);
        }
        super.onBoundsChange(rect);
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.alpha = i;
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setAlpha(i);
        }
        super.setAlpha(i);
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = this.placeholder;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}
