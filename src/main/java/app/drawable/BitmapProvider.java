/*
 * Gives callers the bitmap an implementer holds; BitmapHolderDrawable returns its field, which may
 * be null.
 */
package app.drawable;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap getBitmap();
}
