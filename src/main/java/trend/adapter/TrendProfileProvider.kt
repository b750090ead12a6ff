/*
 * Binds the voice card of a profile trend list, using view type 10 and the item_trend_profile
 * layout. Each full bind calls bindVoice and then reports style exposure for data.item under mode.
 * Payload-only refreshes forward to the binder's updatePayloads.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendProfileProvider(val mode: Int) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int = 10

    override fun layout(): Int = R.layout.item_trend_profile

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        val binder = TrendItemBinder(0)
        // Binding comes before the exposure report, so the report sees a fully drawn row.
        binder.bindVoice(mContext, helper, data, position, mode)
        binder.reportUseStyleExposure(helper, data.item, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, position, payloads)
        // A null item means no payload update happens.
        data.item?.let { item ->
            TrendItemBinder(0).updatePayloads(mContext, helper, item, position, payloads)
        }
    }
}
