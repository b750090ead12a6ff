/*
 * Binds a tagged trend card, view type 9, by delegating to TrendItemV2ConvertHelper. A full bind
 * runs bindTagTrend on the whole bean and then bindCommonViews on its item. Payload updates go to
 * bindPayloads only when the item is present, so a bean without an item skips partial refresh
 * entirely.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendContentItemProvider(val mode: Int) :
    BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun convert(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int
    ) {
        // A new helper is created on every bind, so the helper holds no state from one row to the
        // next.
        val helper0 = TrendItemV2ConvertHelper()
        helper0.bindTagTrend(mContext, helper, data, position, mode)
        helper0.bindCommonViews(helper, data.item, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, data, position, payloads)
        data.item?.let {
            TrendItemV2ConvertHelper().bindPayloads(
                mContext, helper, it, position, payloads
            )
        }
    }

    override fun layout(): Int {
        return R.layout.item_trend_v2_content
    }

    override fun viewType(): Int {
        // This number must differ from every other provider registered in the same adapter, since
        // the adapter picks the provider by it.
        return 9
    }
}
