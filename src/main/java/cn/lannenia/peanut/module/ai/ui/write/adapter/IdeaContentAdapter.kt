/*
 * Lists idea strings and highlights every row whose text equals the stored selection, so duplicate
 * strings highlight together and a null selection highlights none. The setters only store the
 * value, so rows change only after the caller notifies the adapter.
 */
package cn.lannenia.peanut.module.ai.ui.write.adapter

import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IdeaContentAdapter(list: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_idea_content, list) {
    private var selectedText: String? = null

    fun clearSelectedText() {
        selectedText = null
    }

    fun setSelectedText(txt: String) {
        selectedText = txt
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.idea_content_tv, item)
        helper.itemView.isSelected = item == selectedText
    }
}
