/*
 * Receives a loaded image and shows it as the left compound drawable of the given text view.
 */
package app.highlighttime

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.TextView
import callback.ImageLoadCallback

class DrawableTarget(
    private val size: Int,
    private val textView: TextView
) : ImageLoadCallback() {

    /**
     * The top, right and bottom drawable slots are cleared each time.
     */
    override fun onLoadReady(drawable: Drawable) {
        drawable.bounds = Rect(0, 0, size, size)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}
