/*
 * Shows each string as the label text of one list row.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter

import cn.lannenia.peanut.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TagsItemAdapter(list: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_tags_item, list) {

    override fun convert(helper: BaseViewHolder, label: String?) {
        // A null label returns early and leaves the recycled row's previous text unchanged.
        label ?: return
        helper.setText(R.id.tv_label,label)
    }
}
