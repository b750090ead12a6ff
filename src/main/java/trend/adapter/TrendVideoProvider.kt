/*
 * Binds video trend items of view type 19 into the v2 video post layout through
 * TrendItemV2ConvertHelper. The host's Lifecycle is given at construction and passed to the helper
 * on both full binds and payload refreshes. A full bind renders the row and then reports style
 * exposure for displayMode.
 */
package trend.adapter

import androidx.lifecycle.Lifecycle
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 动态列表 - 视频动态
 */
class TrendVideoProvider(
    val displayMode: Int,
    val parentLifecycle: Lifecycle
) :
    BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    /**
     * The adapter uses this number to send items of this type to this provider.
     */
    override fun viewType(): Int {
        return 19
    }

    override fun layout(): Int = R.layout.item_trend_v2_post_video

    override fun convert(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int
    ) {
        // A fresh helper with argument 0 is made for each call, so the provider itself keeps no
        // per-row state.
        val trendVideoPostRenderer = TrendItemV2ConvertHelper(0)
        trendVideoPostRenderer.bindVideoTrend(mContext, helper, data, position, displayMode, parentLifecycle)
        // Exposure is reported after rendering and gets data.item as is, even when it is null.
        trendVideoPostRenderer.reportUseStyleExposure(helper, data.item, displayMode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, data, position, payloads)
        // Payload refreshes need a non-null item and otherwise do nothing, while the full bind
        // above has no such check.
        data.item?.let {
            val trendVideoPostRenderer = TrendItemV2ConvertHelper(0)
            trendVideoPostRenderer.updatePayloads(
                mContext,
                helper,
                it,
                position,
                payloads,
                parentLifecycle
            )
        }
    }
}
