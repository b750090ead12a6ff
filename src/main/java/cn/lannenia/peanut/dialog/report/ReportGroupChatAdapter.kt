/*
 * Binds group chat members into the rows of a report picker. Each row shows either a placeholder
 * or the member's avatar, nickname and delete button, chosen by its uid. Taps on the delete button
 * or on the placeholder go to the adapter's child click callback.
 */
package cn.lannenia.peanut.dialog.report

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.group.union.GroupChatMemberBean
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description: 举报时选择的群聊成员列表，uid 为 0 的条目显示为空位
 */
class ReportGroupChatAdapter : BaseQuickAdapter<GroupChatMemberBean, BaseViewHolder>(R.layout.item_chat_report) {

    override fun convert(helper: BaseViewHolder, item: GroupChatMemberBean) {
        // A uid of 0 marks the placeholder row, so only the empty view is left visible.
        if (item.memberUid == 0L) {
            helper.setVisible(R.id.emptyView, true)
            helper.setVisible(R.id.memberInfoView, false)
            helper.setVisible(R.id.deleteMemberIv, false)
        } else {
            helper.setVisible(R.id.emptyView, false)
            helper.setVisible(R.id.memberInfoView, true)
            helper.setVisible(R.id.deleteMemberIv, true)

            val avatarIv = helper.getView<ImageView>(R.id.memberAvatarIv)
            ImageLoader.getInstance().loadImage(mContext, avatarIv, item.memberAvatar)

            helper.setText(R.id.memberNickTv, item.memberNike)
        }
        // Both ids are registered on every bind, whichever branch ran, so the click handler must
        // tell them apart by view id.
        helper.addOnClickListener(R.id.deleteMemberIv, R.id.emptyView)
    }

}
