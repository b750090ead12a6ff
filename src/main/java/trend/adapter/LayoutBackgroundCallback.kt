/*
 * Sets a loaded drawable, null included, as the background of the wrapped linear layout.
 */
package trend.adapter

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import callback.ImageLoadCallback

class LayoutBackgroundCallback(private val layout: LinearLayout) : ImageLoadCallback(0) {
    override fun onLoadReady(resource: Drawable?) {
        layout.background = resource
    }

}
