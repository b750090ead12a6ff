/*
 * Binds the home feed row of view type 1, a BiuV2Banner filled from HomeFamilyInfoBean.banners.
 * Each bind sets the slides, a BannerImageLoader, and click and page-change listeners, starts the
 * banner, and then reports slide 0 as viewed. A click navigates to the slide's link through
 * RouteScheme and then reports a click. A page change reports a view. Both reports go through
 * reportBannerAction with the value 26, and the companion's static helpers only forward to the
 * instance or to each other.
 */
package app.home.family

import cn.lannenia.peanut.module.home.funny.bean.HomeFamilyInfoBean
import cn.lannenia.peanut.module.homev3.recommend.bean.BannerItemV3Bean
import cn.lannenia.peanut.util.EmptyPageChangeListener
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.view.banner.Banner
import com.lannenia.base.view.banner.v2.BiuV2Banner
import analytics2.AnalyticsReporter
import app.route.RouteScheme

class HomeFamilyBannerProvider : BaseItemProvider<HomeFamilyInfoBean, DefaultViewHolder>() {
    override fun layout(): Int =
        R.layout.home_family_item_banner

    override fun viewType(): Int =
        1

    override fun convert(helper: DefaultViewHolder, data: HomeFamilyInfoBean, position: Int) {
        val bannerData: java.util.ArrayList<BannerItemV3Bean> =
            (if (data.banners.isNullOrEmpty()) {
                return
            } else {
                data.banners
            }) as java.util.ArrayList<BannerItemV3Bean>

        val banner =
            helper.getView<BiuV2Banner>(R.id.homeFamilyBanner)

        banner?.let {
            it.setImages(bannerData)
            it.setImageLoader(BannerImageLoader())
            // The clicked index is used directly as a position in bannerData, so the banner must
            // report zero-based positions.
            it.setOnBannerClickListener { index ->
                openBannerFromList(
                    bannerData,
                    this,
                    index
                )
            }
            it.setOnPageChangeListener(object : EmptyPageChangeListener() {
                override fun onPageSelected(viewCurrentPos: Int) {
                    reportBannerPage(this@HomeFamilyBannerProvider, bannerData, viewCurrentPos , true)
                }
            })
            it.start()
            // This reports the first slide once per bind. A later onPageSelected for position 0
            // reports it again.
            reportBannerAction(bannerData, 0,true)
        }
    }


    private fun reportBannerAction(
        list: List<BannerItemV3Bean>,
        pos: Int,
        isViewed: Boolean
    ) {
        try {
            // A null id is reported as 0. Any error, such as pos 3 in a two-item list, is caught
            // and swallowed, so nothing is reported.
            val dataId= list[pos].id?:0
            if (isViewed) {
                AnalyticsReporter.reportView(
                    mContext,
                    dataId,
                    26
                )
            } else {
                AnalyticsReporter.reportClick(
                    mContext,
                    dataId,
                    26
                )
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmStatic
        private fun openBannerFromList(
            list: java.util.ArrayList<BannerItemV3Bean>,
            b: HomeFamilyBannerProvider,
            i: Int
        ) {
            openBannerLink(list, b, i)
        }

        @JvmStatic
        private fun reportBannerPage(
            b: HomeFamilyBannerProvider,
            list: List<BannerItemV3Bean>,
            currentPos: Int,
            isViewed: Boolean
        ) {
            b.reportBannerAction(list, currentPos, isViewed)
        }

        @JvmStatic
        private fun openBannerLink(
            list: java.util.ArrayList<BannerItemV3Bean>,
            b: HomeFamilyBannerProvider,
            position: Int
        ) {
            try {
                RouteScheme.navigate(
                    list[position].link,
                    null
                )
                // The click is reported only after navigate returns. If navigation throws, the
                // catch prints the stack trace and no click is recorded.
                b.reportBannerAction(
                    list,
                    position,
                    false
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
