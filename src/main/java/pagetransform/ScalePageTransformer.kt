/*
 * Shrinks ViewPager2 pages as they move away from the center, down to minScale, and moves each
 * page's pivot toward the neighbouring side. Elevation is set to minus the absolute position, so
 * the centered page at 0 is drawn above pages at ±1.
 */
package pagetransform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScalePageTransformer(val minScale: Float = 0.95f) : ViewPager2.PageTransformer {
    val pivotFactor = 0.5f

    override fun transformPage(view: View, position: Float) {
        view.elevation = -abs(position)
        val pageWidth = view.width
        val pageHeight = view.height
        // Integer division is used, so a 101-pixel width gives a pivot of 50. Every branch below
        // then overrides pivotX, and pivotY stays at the center.
        view.pivotY = (pageHeight / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()

        if (position < -1) { // [-Infinity,-1)
        // This page is way off-screen to the left.
            val scaleFactor = minScale
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                // Scale rises from minScale at -1 to 1 at 0. With 0.95 and position -0.5 this
                // gives 0.05*0.5+0.95, which is 0.975.
                val scaleFactor = (1 - minScale) * (1 + position) + minScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                val horizontalOffset = -position * pivotFactor
                // The pivot moves from the center at 0 to the right edge at -1; at -0.5 it sits at
                // 0.75 of the width.
                view.pivotX = (horizontalOffset + pivotFactor) * pageWidth
            } else {
                val scaleFactor = (1 - minScale) * (1 - position) + minScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // The pivot moves from the center at 0 to the left edge at 1; at 0.5 it sits at
                // 0.25 of the width.
                view.pivotX = (1 - position) * pivotFactor * pageWidth
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.pivotX = 0f
            view.scaleX = minScale
            view.scaleY = minScale
        }
    }
}
