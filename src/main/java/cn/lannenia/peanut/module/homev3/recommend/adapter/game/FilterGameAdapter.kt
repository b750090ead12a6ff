/*
 * Shows game filter options as rows of text and marks a row's text view as selected when its
 * bean's isSelector() is true. A full bind sets the text and the selected state. A partial refresh
 * carrying the "notify_game_filter" payload re-applies only the selected state, through the same
 * updateSelectedState helper.
 */
package cn.lannenia.peanut.module.homev3.recommend.adapter.game

import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.homev3.recommend.bean.GameOptionsV3Bean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class FilterGameAdapter : BaseQuickAdapter<GameOptionsV3Bean, DefaultViewHolder>(R.layout.v3_item_dialog_filter_game) {
    override fun convert(helper: DefaultViewHolder, item: GameOptionsV3Bean) {
        helper.setText(R.id.gameFilterNameTxt, item.value)
        updateSelectedState(helper, item)
    }

    override fun convertPayloads(helper: DefaultViewHolder, bean: GameOptionsV3Bean?, payloads: List<Any>) {
        super.convertPayloads(helper, bean, payloads)
        payloads.forEach {
            when (it) {
                "notify_game_filter" -> {
                    updateSelectedState(helper, bean)
                }
            }
        }
    }

    /**
     * A null bean, which a payload bind may pass, counts as unselected, so a reused view is
     * cleared instead of keeping an earlier highlight.
     */
    private fun updateSelectedState(holder: DefaultViewHolder, bean: GameOptionsV3Bean?) {
        (holder.getView<TextView>(R.id.gameFilterNameTxt)).isSelected = bean?.isSelector() ?: false
    }
}
