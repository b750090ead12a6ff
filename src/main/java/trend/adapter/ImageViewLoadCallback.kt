/*
 * Shows a loaded drawable in the wrapped image view, and does nothing when that view is null.
 */
package trend.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import callback.ImageLoadCallback

class ImageViewLoadCallback(private val imageView: ImageView?) : ImageLoadCallback(0) {
    override fun onLoadReady(resource: Drawable?) {
        imageView?.setImageDrawable(resource)
    }

}
