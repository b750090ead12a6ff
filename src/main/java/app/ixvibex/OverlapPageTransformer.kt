/*
 * Scales and fades ViewPager2 pages in the visible range [-1, 1] and shifts them toward the center
 * so that neighbouring pages overlap the current one. Pages beyond that range are only made
 * transparent.
 */
package app.ixvibex

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class OverlapPageTransformer : ViewPager2.PageTransformer {
    private val minScale = 0.85f
    private val minAlpha = 0.5f

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        if (position < -1) {
            //page is off screen to the left
            view.alpha = 0f
        } else if (position <= 1) {
            //page is visible
            val scaleFactor = max(minScale, 1 - abs(position))
            // Scale never goes below 0.85, and alpha maps scale 0.85..1 linearly onto 0.5..1.
            // Example: position 0.5 gives scale 0.85, alpha 0.5, and margins of 7.5% of height and
            // width.
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horzMargin = pageWidth * (1 - scaleFactor) / 2

            if (position < 0) {
                // A page left of center moves right, and a page right of center moves left.
                view.translationX = horzMargin - vertMargin / 2
            } else {
                view.translationX = -horzMargin + vertMargin / 2
            }

            //scale page
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            //fade page
            view.alpha = minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha)
        } else {
            //page is off screen to the right
            view.alpha = 0f
        }
    }
}
