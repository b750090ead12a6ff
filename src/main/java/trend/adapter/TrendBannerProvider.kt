/*
 * Binds the banner row of the trend list. When an item carries banners, convert fills a Banner
 * view with them, loads each page through the nested loader, which makes rounded, center-cropped
 * image views, and starts it. Exposure is reported for the first page right after binding and
 * again for each selected page. Clicks go to the companion's onBannerClick, which reports the
 * banner, logs a click with id 21 and opens its route.
 */
package trend.adapter

import android.content.Context
import android.widget.ImageView
import app.route.RouteUtil
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.util.EmptyPageChangeListener
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.view.banner.Banner

class TrendBannerProvider : BaseItemProvider<TrendListInfoBean,DefaultViewHolder>() {

    /**
     * Type key of this row; the placeholder provider in this package uses 105.
     */
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.layout_recent_top_banner
    }

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        // Rows without banners keep their inflated view untouched, so nothing below ever reads an
        // empty list.
        if (data?.banners.isNullOrEmpty()) {
            return
        }
        val list = data.banners

        helper.getView<Banner>(R.id.banner).apply {
            setImages(list)
            setImageLoader(BannerImageLoader())
            setOnBannerListener {
                onBannerClick(list, this@TrendBannerProvider, it)
            }
            setOnPageChangeListener(object : EmptyPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    reportBannerExposure(list, position,true)
                }
            })
            start()
        }
        // Reports page 0 directly, apart from the page-change callback.
        reportBannerExposure(list, 0,true)

    }

    private fun reportBannerExposure(list: List<BannerBean>, pos: Int,scroll:Boolean) {
        // Indexes the list directly, so pos must lie inside it or this throws.
        val bean = list[pos]
        val reportBean = JsonParams()
        reportBean.put("dex", bean.dex)
        reportBean.json.toString()
    }
    /*
   * viewpager的banner图片加载器
   */
    class BannerImageLoader : loader.ImageLoader<NetImageView> {
        override fun createImageView(context: Context, bannerBean: Any): RoundedImageView =
            RoundedImageView(context).apply {
                setRadius(24)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

        override fun displayImage(
            context: Context,
            path: Any,
            imagePath: Boolean,
            imageView: NetImageView
        ) {
            ImageLoader.getInstance().displayImage(context, imageView, path)
        }
    }

    companion object {

        /**
         * Sits in the companion but takes the provider to reach its mContext and its private
         * reporting. Any failure, such as an out-of-range position or a routing error, is printed
         * and swallowed.
         */
        fun onBannerClick(
            list: List<BannerBean>,
            provider: TrendBannerProvider,
            position: Int
        ) {
            try {
                val bean = list.get(position)
                provider.reportBannerExposure(list, position,false)
                AnalyticsReporter.reportClickWithId(provider.mContext,bean.id,21)
                RouteUtil.openBanner(bean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
