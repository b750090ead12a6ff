/*
 * Tilts ViewPager2 pages in proportion to their offset, scales them down to at least 0.9 and drops
 * them slightly. Pages beyond [-1, 1] keep only the end rotation.
 */
package app.ixvibex

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class RotatePageTransformer : ViewPager2.PageTransformer {

    private val minScale = 0.9f
    /**
     * With minAlpha at 1, the fade factor is multiplied by zero, so the alpha formula always
     * yields 1 and pages stay opaque.
     */
    private val minAlpha = 1f
    private val maxRotation = 2f

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width

        val halfHeight = page.height / 2

        when {
            position < -1 -> {
                page.rotation = -maxRotation
            }
            position <= 1 -> { // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
                // 缩放
                val scaleFactor = max(minScale, 1 - abs(position))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor

                // 透明度
                page.alpha = minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha)

                // 旋转与平移
                page.rotation = maxRotation * position
                // halfHeight comes from integer division. Example: height 800 and position 0.5
                // give a drop of 400 * 0.5 / 10 = 20 px.
                page.translationY = halfHeight * abs(position) / 10
            }
            else -> {
                page.rotation = maxRotation
            }
        }
    }
}
