/*
 * Binds a KTV highlight trend card, view type 5. A full bind runs bindKtvHighlightTrend on the
 * list bean and then bindCommonViews on its item. Payload updates reach bindPayloads only when
 * data.item is not null. The class is open, so a subclass can change its layout or binding.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

open class TrendHighLightItemProvider(val mode: Int) :
    BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun convert(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int
    ) {
        // A fresh helper for each bind keeps no state between rows. The highlight binding runs
        // before the shared views, which both use the same holder.
        val helper0 = TrendItemV2ConvertHelper()
        helper0.bindKtvHighlightTrend(mContext, helper, data, position, mode)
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
        return R.layout.item_trend_v2_high_light
    }

    override fun viewType(): Int {
        return 5
    }
}
