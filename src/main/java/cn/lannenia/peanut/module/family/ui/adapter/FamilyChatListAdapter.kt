/*
 * Binds family chat rows. convert does the full bind; convertPayloads rebinds only the unread
 * badge when notified with PAYLOAD_REFRESH_READ_HINT. Both paths use bindUnread.
 */
package cn.lannenia.peanut.module.family.ui.adapter

import android.view.View
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyChatBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

// 家族群聊: 家族头像、名称、人数和群聊的未读数
class FamilyChatListAdapter(list: MutableList<FamilyChatBean>?) :
    BaseQuickAdapter<FamilyChatBean, BaseViewHolder>(R.layout.item_family_chat_list, list) {

    override fun convert(helper: BaseViewHolder, item: FamilyChatBean?) {
        // A null item leaves the recycled row showing whatever it held before.
        item ?: return
        val coverIv = helper.getView<RoundedImageView>(R.id.family_room_cover_iv)
        ImageLoader.getInstance().loadWithOptions(mContext, coverIv, item.avatar, UiUtils.avatarOptions())
        helper.setText(R.id.family_room_name_tv, item.name)
        // A null member count is shown as 0.
        helper.setText(R.id.room_num_tv, (item.member_cnt ?: 0).toString())
        bindUnread(helper, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: FamilyChatBean?, payloads: List<Any>) {
        // Opening the chat clears the count, and only the badge is rebound.
        if (item != null && payloads.contains(PAYLOAD_REFRESH_READ_HINT)) {
            bindUnread(helper, item)
        } else {
            super.convertPayloads(helper, item, payloads)
        }
    }

    private fun bindUnread(helper: BaseViewHolder, item: FamilyChatBean) {
        // A null unread count is treated as 0, which hides the badge.
        val unread = item.unread_count ?: 0
        val hintBt = helper.getView<TextView>(R.id.hintBt)
        // Counts of 100 or more collapse to 99+, as in the recent contacts list.
        hintBt.text = if (unread < 100) unread.toString() else mContext.getString(R.string.txt_99_plus)
        // Examples: 0 hides the badge, 5 shows "5", and 150 shows the 99+ string.
        hintBt.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Callers must pass this constant itself, since the partial rebind matches on the exact
         * string.
         */
        const val PAYLOAD_REFRESH_READ_HINT = "payload_refresh_ead_hint"
    }
}
