/*
 * Binds the banner row of view type 1 by filling a Banner with the feed item's ad list. It reports
 * a view event for the first page when the row is bound, and another for each page selected later.
 * A tap reports click events and routes to that banner. The listeners reach the private helpers
 * through companion functions that take the provider, so reports use that provider's context.
 */
package app.lantaren.adapter

import analytics2.AnalyticsReporter
import app.route.RouteUtil
import app.util.JsonParams
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.LantaRenFeedBean
import cn.lannenia.peanut.util.EmptyPageChangeListener
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.view.banner.Banner

class BannerProvider : BaseItemProvider<LantaRenFeedBean, DefaultViewHolder>() {

    override fun convert(helper: DefaultViewHolder, data: LantaRenFeedBean, position: Int) {
        // A null or empty ad list returns before the view is touched.
        val bannerList: List<BannerBean> = data.ad_list ?: return
        if (bannerList.isNullOrEmpty()) return
        // The list must be an ArrayList at runtime; any other List type throws a
        // ClassCastException here.
        val dataList = bannerList as ArrayList<BannerBean>
        val banner = helper.getView<Banner>(R.id.banner)
        banner.setBannerData(dataList)
        banner.setImageLoader(BannerImageLoader())
        banner.setOnItemClickListener { openBannerItem(dataList, this, it) }
        banner.setOnPageChangeListener(object : EmptyPageChangeListener() {
            override fun onPageSelected(position: Int) {
                dispatchBannerScroll(this@BannerProvider, bannerList, position)
            }
        })
        banner.startScroll()
        // Only position 0 is reported when the row is bound; later pages are reported from
        // onPageSelected.
        trackBannerItem(bannerList, 0, true)
    }

    /**
     * A true isShow sends a view event and a false one sends a click event. Both carry event type
     * 30 and the item's dex as a JSON extra.
     */
    private fun trackBannerItem(list: List<BannerBean>, position: Int, isShow: Boolean) {
        val item = list[position]
        val extra = JsonParams().apply {
            put("dex", item.dex)
        }
        val json = extra.json.toString()
        if (isShow) {
            AnalyticsReporter.reportViewWithExtra(mContext, item.id.toInt(), 30, json)
        } else {
            AnalyticsReporter.reportClickWithExtra(mContext, item.id.toInt(), 30, json)
        }
    }


    override fun viewType(): Int = 1

    override fun layout(): Int {
        return R.layout.layout_recent_top_banner
    }

    companion object {

        fun dispatchBannerScroll(provider: BannerProvider, dataList: List<BannerBean>, position: Int) {
            provider.trackBannerItem(dataList, position, true)
        }

        fun dispatchBannerClick(dataList: ArrayList<BannerBean>, provider: BannerProvider, position: Int) {
            openBannerItem(dataList, provider, position)
        }

        private fun openBannerItem(dataList: ArrayList<BannerBean>, provider: BannerProvider, position: Int) {
            // An out-of-range position, or a failure while reporting or routing, is caught and
            // printed so a tap does not crash the list.
            try {
                val banner = dataList[position]
                provider.trackBannerItem(dataList, position, false)
                AnalyticsReporter.reportClickWithId(provider.mContext, banner.id, 21)
                RouteUtil.openBanner(banner)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
