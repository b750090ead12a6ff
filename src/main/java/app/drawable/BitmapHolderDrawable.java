/*
 * Draws a single Bitmap through one shared Paint, scaling it to the drawable's bounds, or drawing
 * it at native size when the bounds are empty. The constructor fixes the intrinsic and minimum
 * sizes from the bitmap. Alpha, color filter and anti-alias changes all go to the same Paint that
 * draw uses.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class BitmapHolderDrawable extends Drawable implements BitmapProvider {
    public Bitmap bitmap;
    /**
     * Width and height are set only in the constructor; setBitmap leaves them unchanged, so a
     * replacement bitmap of another size still reports the first bitmap's size.
     */
    public int intrinsicHeight;
    public int intrinsicWidth;
    public Paint paint;

    @Override
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Paint getPaint() {
        return this.paint;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.paint.setAntiAlias(antiAlias);
        // Requests a redraw so the new anti-alias setting shows; setAlpha and setColorFilter do
        // not request one.
        invalidateSelf();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public BitmapHolderDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap gives a 0x0 intrinsic size, and draw then paints nothing.
        if (bitmap != null) {
            this.intrinsicWidth = bitmap.getWidth();
            this.intrinsicHeight = this.bitmap.getHeight();
        } else {
            this.intrinsicWidth = 0;
            this.intrinsicHeight = 0;
        }
        // Dithering and bitmap filtering smooth the result when draw scales the bitmap into its
        // bounds.
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    public BitmapHolderDrawable(Resources resources, InputStream inputStream) {
        // The resources argument is ignored; if decoding fails, decodeStream returns null and the
        // drawable is empty with 0x0 size.
        this(BitmapFactory.decodeStream(inputStream));
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        Bitmap bitmap = this.bitmap;
        // Drawing a recycled bitmap makes Canvas throw, so both null and recycled bitmaps are
        // skipped.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Rect bounds = getBounds();
        if (!bounds.isEmpty()) {
            canvas.drawBitmap(this.bitmap, (Rect) null, bounds, this.paint);
        } else {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumHeight() {
        return this.intrinsicHeight;
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumWidth() {
        return this.intrinsicWidth;
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
