/*
 * Shows a static placeholder row for HideTrendDetail items under view type 105, binding no data to
 * it.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.HideTrendDetail
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendPlaceHolderProvider : BaseItemProvider<HideTrendDetail, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 105
    }

    override fun layout(): Int = R.layout.trend_place_holder

    /**
     * The layout carries no per-item content, so there is nothing to bind.
     */
    override fun convert(helper: DefaultViewHolder, bean: HideTrendDetail, position: Int) {

    }

}
