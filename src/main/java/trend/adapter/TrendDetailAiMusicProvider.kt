/*
 * Renders the AI-music row of a trend-detail list. The multi-type adapter routes items of view
 * type 104 here and inflates item_trend_detail_ai_music for them. Both full binds and payload-only
 * refreshes go to a new TrendDetailItemV2ConvertHelper created for each call.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendDetailAiMusicProvider(var mode: Int) : BaseItemProvider<TrendDetailBean, DefaultViewHolder>() {

    override fun viewType(): Int = 104

    override fun layout(): Int = R.layout.item_trend_detail_ai_music

    override fun convert(helper: DefaultViewHolder, data: TrendDetailBean, position: Int) {
        // mode is a var that is read on each bind, so a changed value shows only on the next full
        // bind.
        TrendDetailItemV2ConvertHelper(0).convertAiMusic(mContext, helper, data, position, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendDetailBean,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, position, payloads)
        TrendDetailItemV2ConvertHelper(0).updatePayloads(mContext, helper, data, position, payloads)
    }
}
