package indicator

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * Keeps a tab indicator in step with its pager: the pager's scrolls and selections move the
 * indicator, as [ViewPagerHelper] does.
 */
object MagicIndicatorBinder {
    @JvmStatic
    fun bind(indicator: MagicIndicator, viewPager: ViewPager) {
        ViewPagerHelper.bind(indicator, viewPager)
    }
}
