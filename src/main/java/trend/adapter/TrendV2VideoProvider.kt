package trend.adapter

import androidx.lifecycle.Lifecycle
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Binds the video card of a V2 trend list, using view type 15 and the item_trend_v2_video layout.
 * The full bind goes through bindSongOrVideoTrend with mode and parentLifecycle, followed by a
 * style exposure report for data.item. Payload refreshes hand the same parentLifecycle to
 * updatePayloads.
 */
class TrendV2VideoProvider(
    val mode: Int,
    val parentLifecycle: Lifecycle,
) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int = 15

    override fun layout(): Int = R.layout.item_trend_v2_video

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        val helperV2 = TrendItemV2ConvertHelper(0)
        helperV2.bindSongOrVideoTrend(mContext, helper, data, position, mode, parentLifecycle)
        helperV2.reportUseStyleExposure(helper, data.item, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, position, payloads)
        // A null item skips the refresh, so the card keeps its last full bind.
        data.item?.let { item ->
            TrendItemV2ConvertHelper(0).updatePayloads(mContext, helper, item, position, payloads, parentLifecycle)
        }
    }
}
