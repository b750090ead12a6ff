/*
 * Lists song structure options; its AISongStructure items are accepted as AIBaseConfig rows.
 */
package cn.lannenia.peanut.module.ai.ui.write.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AIBaseConfig
import cn.lannenia.peanut.bean.ai.AISongStructure
import com.chad.library.adapter.base.BaseViewHolder

class StructureStyleAdapter(list: List<AISongStructure>?) :
    AIConfigBaseAdapter(R.layout.item_structure_content, list) {
    /**
     * Replaces the base binding, so only the name and selection are shown and no superscript image
     * is loaded.
     */
    override fun convert(helper: BaseViewHolder, item: AIBaseConfig) {
        helper.setText(R.id.content_tv, item.configName)
        helper.itemView.isSelected = item.isSelected
    }
}
