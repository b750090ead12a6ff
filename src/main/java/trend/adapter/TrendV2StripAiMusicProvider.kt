package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Binds the strip-style AI-music card of a V2 trend list, using view type 13. A single
 * TrendItemV2ConvertHelper draws the card with bindAiMusicTrend and then reports style exposure
 * for data.item under mode. Payload refreshes use a new helper and run only when the bean has an
 * item.
 */
class TrendV2StripAiMusicProvider(val mode: Int) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int = 13

    override fun layout(): Int = R.layout.item_trend_v2_strip_ai_music

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        val helperV2 = TrendItemV2ConvertHelper(0)
        helperV2.bindAiMusicTrend(mContext, helper, data, position, mode)
        helperV2.reportUseStyleExposure(helper, data.item, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, position, payloads)
        // The payload path does not pass mode, and a null item leaves the row unchanged.
        data.item?.let { item ->
            TrendItemV2ConvertHelper(0).updatePayloads(mContext, helper, item, position, payloads)
        }
    }
}
