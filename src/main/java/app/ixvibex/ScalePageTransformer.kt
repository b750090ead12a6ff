/*
 * Gives ViewPager2 a stacked effect: the current or left page stays unchanged, while the page
 * coming in from the right fades and grows in place.
 */
package app.ixvibex

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScalePageTransformer : ViewPager2.PageTransformer {
    private val minScale = 0.75f
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        if (position < -1) { // 完全隐藏左侧item
            view.alpha = 0f
        } else if (position <= 0f) { // [-1,0]
            // These resets are needed because the same views are reused across positions and may
            // still hold values from the right-side branch.
            view.alpha = 1f
            view.translationX = 0f
            view.scaleX = 1f
            view.scaleY = 1f
        } else if (position <= 1f) { // (0,1]
            view.alpha = 1 - position
            // Cancels the pager's own horizontal offset so the page sits beneath the current one.
            // Example: position 0.4 gives alpha 0.6 and scale 0.75 + 0.25 * 0.6 = 0.9.
            view.translationX = pageWidth * -position
            // Scale the page down (between minScale and 1)
            val scaleFactor = minScale + (1 - minScale) * (1 - abs(position))
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
        } else { // 完全隐藏右侧item
            view.alpha = 0f
        }
    }
}
