/*
 * Pulls each page 70% of its width back toward centre, so at ±1 it sits 30% away, at 0.9 height
 * and 0.7 alpha.
 */
package app.banner.bind

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleSlideTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = -position * page.width * 0.7f
        page.translationX = offset
        page.scaleY = 1 - 0.1f * abs(position)
        page.alpha = 1 - 0.3f * abs(position)
    }
}
