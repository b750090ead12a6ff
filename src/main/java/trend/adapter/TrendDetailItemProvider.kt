/*
 * Binds the trend detail header, view type 100, by passing the whole TrendDetailBean and the
 * constructor mode to a new TrendDetailItemV2ConvertHelper. The same helper class also handles
 * partial payload refreshes. Because mode is a var, the mode in effect at the time of each bind is
 * the one passed on.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendDetailItemProvider(var mode: Int) :
    BaseItemProvider<TrendDetailBean, DefaultViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_trend_detail
    }

    override fun viewType(): Int {
        return 100
    }

    override fun convert(helper: DefaultViewHolder, data: TrendDetailBean, position: Int) {
        TrendDetailItemV2ConvertHelper().convertNormalTrend(mContext, helper, data, position, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendDetailBean,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base call runs first, and then the helper applies the payloads to the same holder.
        super.convertPayloads(helper, data, position, payloads)
        TrendDetailItemV2ConvertHelper().bindPayloads(
            mContext,
            helper, data, position, payloads
        )
    }
}
