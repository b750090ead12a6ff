/*
 * Shows each label bean's name in tv_label and copies its isSelect flag onto the view's selected
 * state, so a state-based background can mark chosen labels. Null beans leave the row unchanged.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter

import android.widget.TextView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.TypeLabelBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectTurtleLabelAdapter(data: MutableList<TypeLabelBean>, val status: Int) :
    BaseQuickAdapter<TypeLabelBean, BaseViewHolder>(R.layout.layout_turtle_game_label_item, data) {

    override fun convert(helper: BaseViewHolder, bean: TypeLabelBean?) {
        bean?.apply {
            val label = helper.getView<TextView>(R.id.tv_label)
            label.text = name
            label.isSelected = isSelect
        }
    }
}
