package callback;

import android.graphics.drawable.Drawable;

/**
 * Hears how an image load of the image loader ends: with the image, or failed.
 */
public abstract class ImageLoadCallback {

    public ImageLoadCallback() {
    }

    /** The int argument is ignored. */
    public ImageLoadCallback(int unused) {
    }

    public void onLoadReady(Drawable drawable) {
    }

    public void onLoadFailed() {
    }
}
