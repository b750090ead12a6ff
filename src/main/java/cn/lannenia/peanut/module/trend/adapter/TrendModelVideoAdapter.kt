/*
 * Shows video covers in item_trend_model_video. Only items whose select equals 1 show the overlay
 * view and the check icon. Taps on the cover and on the overlay are passed to the host through
 * child-click listeners.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.view.View
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.VideoInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class TrendModelVideoAdapter(list: List<VideoInfoBean?>?) :
    BaseQuickAdapter<VideoInfoBean?, DefaultViewHolder>(R.layout.item_trend_model_video, list) {

    /**
     * Null items return early, leaving the row's previous cover and selection visibility in place.
     */
    override fun convert(helper: DefaultViewHolder, bean: VideoInfoBean?) {
        bean ?: return
        helper.getView<RoundedImageView>(R.id.trendModelAutoIv).let {
            ImageLoader.getInstance().loadBasic(it.context, it, bean.mv_cover)
        }
        helper.getView<View>(R.id.view).let {
            it.visibility = if (bean.select == 1) View.VISIBLE else View.GONE
        }
        helper.getView<RoundedImageView>(R.id.selectIv).let {
            it.visibility = if (bean.select == 1) View.VISIBLE else View.GONE
        }

        helper.addOnClickListener(R.id.trendModelAutoIv, R.id.view)
    }
}
