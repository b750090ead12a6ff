/*
 * Renders the KTV-highlight row of a trend-detail list. Items of view type 103 get the
 * item_trend_detail_highlight layout. A full bind goes through convertKtvHighlight on a new
 * TrendDetailItemV2ConvertHelper, and partial refreshes use its shared updatePayloads.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendDetailHighlightProvider(var mode: Int) : BaseItemProvider<TrendDetailBean, DefaultViewHolder>() {

    override fun viewType(): Int = 103

    override fun layout(): Int = R.layout.item_trend_detail_highlight

    override fun convert(helper: DefaultViewHolder, data: TrendDetailBean, position: Int) {
        TrendDetailItemV2ConvertHelper(0).convertKtvHighlight(mContext, helper, data, position, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendDetailBean,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, position, payloads)
        // Unlike convert, the payload path does not receive mode.
        TrendDetailItemV2ConvertHelper(0).updatePayloads(mContext, helper, data, position, payloads)
    }
}
