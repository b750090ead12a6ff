/*
 * Binds each AIInspiration row by loading its icon into style_icon_iv.
 */
package cn.lannenia.peanut.module.ai.ui.write.adapter

import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AIInspiration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IdeaStyleAdapter(list: List<AIInspiration>?) :
    BaseQuickAdapter<AIInspiration, BaseViewHolder>(R.layout.item_idea_style, list) {
    override fun convert(helper: BaseViewHolder, item: AIInspiration) {
        ImageManager.getInstance().loadImage(mContext, helper.getView<NetImageView>(R.id.style_icon_iv), item.icon)
        // BaseViewHolder.setGone takes a visibility flag here, so the selected mark shows only
        // while isSelected is true.
        helper.setGone(R.id.selected_status_iv, item.isSelected)
    }
}
