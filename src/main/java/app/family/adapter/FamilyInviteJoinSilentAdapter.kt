/*
 * Renders family-invite messages as right-side (sender) rows with view type 82. It shares its
 * layout with the left-side invite row and has read status switched off.
 */
package app.family.adapter

import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import app.chatroom.message.RightMessageProvider

/**
 * 家族邀请(发送方向样式)
 */
class FamilyInviteJoinSilentAdapter : RightMessageProvider() {
    override fun getLayoutRes(): Int = R.layout.list_item_family_invite_join

    override fun supportsReadStatus(): Boolean = false

    override fun onCommand(helper: BaseViewHolder, data: IAttachmentBean, position: Long) {
        convertInviteJoinSilent(helper, data, position)
    }

    fun convertInviteJoinSilent(helper: BaseViewHolder, command: IAttachmentBean, position: Long) {
        // Apart from the base class, the false flag is the only thing that sets this binding apart
        // from the left-side invite row.
        FamilyInviteViewBinder.bindFamilyInvite(mContext, helper, command, position, false)
    }

    override fun viewType(): Int = 82
}
