/*
 * Renders the compact strip form of an AI-music row in a trend-detail list, using view type 106
 * and the item_trend_detail_strip_ai_music layout. Full binds call convertAiSongCompact on a new
 * TrendDetailItemV2ConvertHelper. Payload refreshes fall back to the same updatePayloads used by
 * the other detail rows.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendDetailStripAiMusicProvider(var mode: Int) : BaseItemProvider<TrendDetailBean, DefaultViewHolder>() {

    override fun viewType(): Int = 106

    override fun layout(): Int = R.layout.item_trend_detail_strip_ai_music

    override fun convert(helper: DefaultViewHolder, data: TrendDetailBean, position: Int) {
        TrendDetailItemV2ConvertHelper(0).convertAiSongCompact(mContext, helper, data, position, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendDetailBean,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, position, payloads)
        // mode is passed to the compact bind but not to the payload update.
        TrendDetailItemV2ConvertHelper(0).updatePayloads(mContext, helper, data, position, payloads)
    }
}
