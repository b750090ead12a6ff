/*
 * Binds a trend row of view type 34 through a TrendItemV2ConvertHelper: first the title section,
 * then the common views of data.item, both driven by the mode given at construction.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class RefereeMatcherProvider(val mode: Int) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 34
    }


    override fun layout(): Int {
        return R.layout.item_trend_v2_referee_matcher
    }

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        // A fresh helper is made on every bind, so no state carries from one row to the next
        // through it.
        val convertHelper = TrendItemV2ConvertHelper()
        convertHelper.bindTitleTrend(mContext,helper, data, position, mode)
        convertHelper.bindCommonViews(helper, data.item, mode)
    }

    /**
     * Partial updates run the base handling first, then call updatePayloads only when data.item is
     * non-null.
     */
    override fun convertPayloads(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int, payloads: MutableList<Any>) {
        super.convertPayloads(helper, data, position, payloads)
        data.item?.apply {
            TrendItemV2ConvertHelper().updatePayloads(mContext, helper, this, position, payloads)
        }

    }
}
