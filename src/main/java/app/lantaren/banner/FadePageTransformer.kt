package app.lantaren.banner

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Cross-fades the room banner's pages: the page in place is opaque and a page fades out as it
 * moves one page width away, down to [minAlphaPercent] per cent.
 */
class FadePageTransformer @JvmOverloads constructor(
    private val minAlphaPercent: Int = 0
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val minAlpha = minAlphaPercent.coerceIn(0, 100) / 100f
        page.alpha = (1f - abs(position)).coerceAtLeast(minAlpha)
    }
}
