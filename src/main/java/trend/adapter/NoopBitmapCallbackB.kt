package trend.adapter

import android.graphics.Bitmap
import android.view.View

import app.animation4.ImageLoader

/**
 * Ignores the loaded bitmap, so this load updates no view.
 */
class NoopBitmapCallbackB : ImageLoader.EmptyImageCallback<Bitmap>() {
    override fun onSuccess(bitmap: Bitmap?, view: View?) {
        // The loaded bitmap is not used
    }
}
