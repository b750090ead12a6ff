/*
 * Shifts the child with viewId against the page's movement by half the page width per unit of
 * position; pages without that child are left unchanged.
 */
package app.banner.bind

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ViewIdTranslationTransformer(
    private val viewId: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.findViewById<View?>(viewId)?.let { target ->
            val offset = -position * (page.width / 2)
            target.translationX = offset
        }
    }
}
