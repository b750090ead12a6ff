/*
 * Binds the KTV-highlight card of a profile trend list, using view type 6 and the
 * item_trend_profile_highlight layout. A full bind draws the card with bindKtvHighlight and then
 * reports style exposure for data.item under mode. A payload refresh only forwards the payloads to
 * the binder.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendProfileHighlightProvider(val mode: Int) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int = 6

    override fun layout(): Int = R.layout.item_trend_profile_highlight

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        val binder = TrendItemBinder(0)
        binder.bindKtvHighlight(mContext, helper, data, position)
        // Exposure is requested after the card is drawn, on every full bind.
        binder.reportUseStyleExposure(helper, data.item, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, position, payloads)
        // Payload updates take the inner item rather than the whole bean, so a null item leaves
        // the row as last bound.
        data.item?.let { item ->
            TrendItemBinder(0).updatePayloads(mContext, helper, item, position, payloads)
        }
    }
}
