/*
 * Shows each label string of one sea turtle entry as a text row, using labels passed in by
 * SeaTurtleListAdapter. A null label leaves its row unchanged.
 */
package cn.lannenia.peanut.module.home.playground.adapter

import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 海龟汤类型
 */
class SeaTurtleListTypesAdapter(
    labelList: MutableList<String>?
) : BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_sea_tuetle_type, labelList) {

    public override fun convert(helper: DefaultViewHolder, t: String?) {
        if (t == null) {
            return
        }
        bindLabel(helper, t)
    }

    fun bindLabel(holder: DefaultViewHolder, label: String) {
        holder.setText(R.id.sea_turtle_type_txt, label)
    }

}
