/*
 * Renders family-invite messages as left-side chat rows with view type 81. Binding is delegated to
 * FamilyInviteViewBinder with the final flag true, where the sender-side adapter passes false.
 */
package app.family.adapter

import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import app.chatroom.message.LeftMessageProvider

/**
 * 家族邀请
 */
class FamilyInviteJoinAdapter : LeftMessageProvider() {
    override fun getLayoutRes(): Int = R.layout.list_item_family_invite_join

    override fun onCommand(helper: BaseViewHolder, data: IAttachmentBean, position: Long) {
        convertInviteJoin(helper, data, position)
    }

    fun convertInviteJoin(helper: BaseViewHolder, command: IAttachmentBean, position: Long) {
        FamilyInviteViewBinder.bindFamilyInvite(mContext, helper, command, position, true)
    }

    /**
     * Differs from 82 and 83, the types used by the other family adapters here.
     */
    override fun viewType(): Int = 81
}
