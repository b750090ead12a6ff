/*
 * Binds the banner row of a user tab list. It casts the entry's payload to a list of banner beans
 * and hands them to the Banner widget with an image loader, a click handler and a page listener,
 * then starts it. A click reports an event with the same id and dex extra used for views, then
 * routes to the banner's target.
 */
package app.adapter.provider

import android.view.ViewGroup
import analytics2.AnalyticsReporter
import app.route.RouteUtil
import app.util.ParamMap
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.module.user.UserTabEntry
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.view.banner.Banner

class BannerProvider : BaseItemProvider<UserTabEntry, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.layout_recent_top_banner
    }

    override fun viewType(): Int {
        // The adapter picks this provider for entries whose item type is 5, so the value must
        // differ from the other providers, such as 0 in MineInfoProvider.
        return 5
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: DefaultViewHolder, data: UserTabEntry, position: Int) {
        val banners = data.payload as List<BannerBean>
        val banner = helper.getView<Banner>(R.id.banner)

        (banner.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val margin = UiUtils.dpToPx(15)
            leftMargin = margin
            rightMargin = margin
        }
        banner.apply {
            setPages(banners)
            setImageLoader(BannerImageLoader())
            setOnBannerListener { index ->
                openBanner(banners, index)
            }
            setOnPageChangeListener(BannerPageListener(banners, this@BannerProvider))
            start()
        }
    }

    private fun openBanner(banners: List<BannerBean>, position: Int) {
        try {
            val bean = banners[position]
            val extra = ParamMap().apply {
                append("dex", bean.dex)
            }.params.toString()
            AnalyticsReporter.reportClickWithExtra(mContext, bean.id.toInt(),
                30, extra)
            // Routing runs after the report, so a failed lookup or report also skips navigation.
            RouteUtil.openBanner(bean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
