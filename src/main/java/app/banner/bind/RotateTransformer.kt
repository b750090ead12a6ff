/*
 * Swings each page up to 30 degrees about its inner edge while fading it, so at position ±1 it is
 * fully transparent.
 */
package app.banner.bind

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class RotateTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.pivotX = if (position < 0) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        page.rotationY = 30f * position
        page.alpha = 1 - abs(position)
    }
}
