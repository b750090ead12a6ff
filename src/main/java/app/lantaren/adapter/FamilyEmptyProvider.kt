/*
 * Binds the empty family row of view type 11. It registers the empty button as a child click, so
 * the adapter's child-click listener handles taps, and it tags the ETADLayout with event data
 * -1003, 21 and 0.
 */
package app.lantaren.adapter

import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.bean.LantaRenFeedBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @desc 家族默认显示页面布局
 */
class FamilyEmptyProvider : BaseItemProvider<LantaRenFeedBean, DefaultViewHolder>() {
    override fun convert(helper: DefaultViewHolder, data: LantaRenFeedBean, position: Int) {
        helper.addOnClickListener(R.id.family_empty_button)
        helper.getView<ETADLayout>(R.id.etADLayout)?.setEventData(-1003L, 21, 0)
    }

    override fun viewType(): Int = 11

    override fun layout(): Int {
        return R.layout.item_family_empty
    }
}
