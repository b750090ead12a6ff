/*
 * Reports a view analytics event each time the banner settles on a page, sending the page bean's
 * id and its dex value as extra parameters.
 */
package app.adapter.provider

import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsReporter
import app.util.ParamMap
import cn.lannenia.peanut.bean.BannerBean

class BannerPageListener(
    private val banners: List<BannerBean>,
    private val provider: BannerProvider,
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    override fun onPageSelected(index: Int) {
        // Any failure, such as an index outside banners or a failing id conversion, is caught and
        // that page goes unreported.
        try {
            val bean = banners[index]
            val extra = ParamMap().apply {
                append("dex", bean.dex)
            }.params.toString()
            AnalyticsReporter.reportViewWithExtra(
                provider.mContext, bean.id.toInt(),
                30, extra
            )
        } catch (e: Exception) {
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
