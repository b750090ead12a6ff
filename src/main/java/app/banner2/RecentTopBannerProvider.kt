/*
 * Binds the top banner row of a recycler list. When the bound item carries a non-empty banner
 * list, it hands that list to a Banner view, starts autoplay and reports an exposure for the first
 * page and for every page selected after that. A tap reports a click and opens the tapped banner
 * through RouteUtil, and any exception on that path is printed instead of thrown.
 * NetImageBannerAdapter draws each image into a rounded, center-cropped view, and onViewRecycled
 * clears those images when the row is recycled.
 */
package app.banner2

import android.content.Context
import android.widget.ImageView
import analytics2.AnalyticsReporter
import app.route.RouteUtil
import loader.ImageLoader as BannerImageLoader
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.module.homev3.recommend.bean.BannerItemV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.util.EmptyPageChangeListener
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.view.banner.Banner
import app.util.ParamMap

/**
 * 最近房间顶部banner
 */
class RecentTopBannerProvider : SafeItemProvider<LantaRenFlowV3Bean, DefaultViewHolder>() {
    /**
     * View type 1 keeps this row apart from SoloRoomItemProvider, which returns 0 for the same
     * bean type.
     */
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.layout_recent_top_banner
    }

    /**
     * Nothing is bound when banners is null or empty, so the Banner view keeps whatever state it
     * had before.
     */
    override fun onSafeConvert(
        helper: DefaultViewHolder,
        data: LantaRenFlowV3Bean,
        position: Int,
    ) {
        // 确保banners数据非空
        data.banners?.takeIf { it.isNotEmpty() }?.let { banners ->
            val bannerList = data.banners as ArrayList<BannerItemV3Bean>
            val bannerView = helper.getView<Banner>(R.id.banner)
            bannerView.setImages(bannerList)
            bannerView.setImageLoader(NetImageBannerAdapter())
            // The lambda's position shadows the convert position and is the index of the tapped
            // banner in bannerList.
            bannerView.setOnBannerListener { position -> handleBannerClick(bannerList, this, position) }
            bannerView.setOnPageChangeListener(object : EmptyPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    trackBannerExposure(bannerList, position, true)
                }
            })
            bannerView.start()
            // Page 0 is reported here explicitly, after start(), because it is the page shown
            // first.
            trackBannerExposure(bannerList, 0, true)
        }
    }

    /**
     * 处理banner上报曝光/点击
     */
    private fun trackBannerExposure(bannerList: List<BannerItemV3Bean>, position: Int, isForward: Boolean) {
        // position must be a valid index into bannerList; from onSafeConvert the list is known to
        // be non-empty.
        val item = bannerList[position]
        val extra = ParamMap().apply {
            put("dex", item.dex)
        }.json.toString()

        // true reports a view and false a click. Both send item.id (0 when it is null), the fixed
        // value 21 and a JSON extra holding dex. For example, a tap on index 2 of three banners
        // reports a click for bannerList[2].
        if (isForward) {
            AnalyticsReporter.reportViewWithExtra(mContext, item.id ?: 0, 21, extra)
        } else {
            AnalyticsReporter.reportClickWithExtra(mContext, item.id ?: 0, 21, extra)
        }
    }

    /**
     * 处理banner 点击
     */
    private fun handleBannerClick(bannerList: ArrayList<BannerItemV3Bean>, v: RecentTopBannerProvider, position: Int) {
        try {
            val bannerBean: BannerItemV3Bean = bannerList[position]
            v.trackBannerExposure(bannerList, position, false)
            RouteUtil.openBanner(bannerV3 = bannerBean)
        } catch (e: Exception) {
            // Exceptions from the lookup, the click report or the routing are printed, so a bad
            // tap does not crash the list.
            e.printStackTrace()
        }
    }

    /**
     * 轮播图对应的适配器
     */
    class NetImageBannerAdapter : BannerImageLoader<NetImageView> {
        override fun displayImage(context: Context, path: Any, flag: Boolean, imageView: NetImageView) {
            ImageLoader.getInstance().displayImage(context, imageView, path)
        }

        /**
         * Each page view is a RoundedImageView with radius 24 and CENTER_CROP; displayImage then
         * loads the path into it through the shared ImageLoader.
         */
        override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
            return RoundedImageView(context).apply {
                setRadius(24)
                setScaleType(ImageView.ScaleType.CENTER_CROP)
            }
        }
    }

    /**
     * 释放banner
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        // Release the image resources held by the banner's views
        val bannerView = holder.itemView.findViewById<Banner>(R.id.banner)
        // The safe call covers findViewById returning null when the holder has no banner view.
        bannerView?.releaseImages { view ->
            ImageLoader.getInstance().clearView(view.context, view)
        }
    }
}
