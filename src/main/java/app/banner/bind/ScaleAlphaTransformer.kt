/*
 * Shrinks and fades off-centre pages, from scale 1 and alpha 1 at position 0 to 0.85 and 0.5 at
 * ±1.
 */
package app.banner.bind

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleAlphaTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scale = 0.85f + (1 - abs(position)) * 0.15f
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 0.5f + (1 - abs(position)) * 0.5f
    }
}
