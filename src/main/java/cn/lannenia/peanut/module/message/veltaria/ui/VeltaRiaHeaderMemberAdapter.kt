/*
 * Binds group member beans into header item rows, loading only each member's avatar into
 * avatarBorder. The view binding is rebuilt from the item view on every convert call, and a null
 * item passes a null avatar to the image loader.
 */
package cn.lannenia.peanut.module.message.veltaria.ui

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaGroupMemberBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.ui.binding.VeltaRiaChatHeaderMemberBinding

class VeltaRiaHeaderMemberAdapter : BaseQuickAdapter<VeltaRiaGroupMemberBean, BaseViewHolder>(
    R.layout.queue_assistants_view_chat_header_item_member
) {

    override fun convert(helper: BaseViewHolder, item: VeltaRiaGroupMemberBean?) {
        with(VeltaRiaChatHeaderMemberBinding.bind(helper.itemView)) {
            ImageLoader.getInstance().loadImage(avatarBorder.context, avatarBorder, item?.avatar)
        }
    }
}
