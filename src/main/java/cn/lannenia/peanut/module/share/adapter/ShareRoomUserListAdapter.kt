/*
 * Each item of mixed type is flattened by rowOf into a Row of name, avatar, id and shared state,
 * and convert draws that Row. Rows count as shared when either the bean's own flag or the host's
 * isSelected callback says so, which lets the host mark rows without changing the beans. After a
 * change, the host can redraw only the buttons by notifying with the NOTIFY_CHILDREN payload.
 * Clicks on the four registered child views reach whatever item-child listener the host sets.
 */
package cn.lannenia.peanut.module.share.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.im.bean.group.family.FamilyListItemBean
import cn.lannenia.im.bean.group.union.UnionGroupChatBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.func.FriendBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 分享弹框里的站内好友列表：好友、粉丝、最近联系人、公会群和家族群，每行一个分享按钮。
 * 行已分享过（自身的 isSelect，或弹框记下已选中的 id）时按钮显示已分享；
 * previewActionText 不为空时是预览模式，按钮只显示这段文字；来源为 3 或排麦邀请时显示邀请文案。
 */
class ShareRoomUserListAdapter(
    val from: Int? = -1,
    private var statisticsPosition: Int? = 0,
    private val darkMode: Boolean = true,
    private val previewActionText: String? = null,
    private val isQueueInvite: Boolean = false,
    private val isSelected: (String) -> Boolean = { false },
    data: List<Any>? = null
) : BaseQuickAdapter<Any, DefaultViewHolder>(R.layout.layout_share_room_user_item, data) {

    override fun convert(helper: DefaultViewHolder, itemBean: Any?) {
        val row = rowOf(itemBean)
        val nameView = helper.getView<TextView>(R.id.nick_name_tv)
        nameView?.text = row.nickName
        // Name colour follows darkMode: white on the dark sheet, color_333333 otherwise.
        nameView?.setTextColor(ContextCompat.getColor(mContext, if (darkMode) R.color.white else R.color.color_333333))
        ImageLoader.getInstance().loadImage(mContext, helper.getView<ImageView>(R.id.avatar_iv), row.avatar)
        updateShareButton(row.selected, helper.getView(R.id.share_tv))
        // Registering these ids routes their clicks to the adapter's item-child click listener;
        // the adapter itself handles none of them.
        helper.addOnClickListener(R.id.root_cl)
        helper.addOnClickListener(R.id.avatar_iv)
        helper.addOnClickListener(R.id.share_tv)
        helper.addOnClickListener(R.id.grouping_iv)
    }

    /**
     * A "NOTIFY_CHILDREN" payload redraws only the share button.
     */
    override fun convertPayloads(helper: DefaultViewHolder, item: Any?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Any matching entry in the payload batch is enough to redraw the button.
        if (payloads.any { it == "NOTIFY_CHILDREN" }) {
            updateShareButton(rowOf(item).selected, helper.getView(R.id.share_tv))
        }
    }

    // Common view of one row, whatever bean it came from; uid is the id passed to isSelected.
    private class Row(val nickName: String, val avatar: String, val uid: String, val selected: Boolean)

    // Fans are keyed by their uid turned into a string, so isSelected compares the same text form
    // for every type. Group beans with a null group_nim_id get "" and a null isSelect counts as
    // not shared. An unknown item type draws an empty, unshared row.
    private fun rowOf(itemBean: Any?): Row = when (itemBean) {
        is FriendBean -> Row(itemBean.nick_name ?: "", itemBean.avatar ?: "", itemBean.nimId, itemBean.isSelect || isSelected(itemBean.nimId))
        is FansBean -> itemBean.uid.toString().let { Row(itemBean.nick_name ?: "", itemBean.avatar ?: "", it, itemBean.isSelect || isSelected(it)) }
        is ContactMessageWrapper -> Row(itemBean.nickName, itemBean.avatar, itemBean.contactId, itemBean.isSelect || isSelected(itemBean.contactId))
        is UnionGroupChatBean -> (itemBean.group_nim_id ?: "").let {
            Row(itemBean.name ?: "", itemBean.avatar ?: "", it, itemBean.isSelect == true || isSelected(it))
        }
        is FamilyListItemBean -> (itemBean.group_nim_id ?: "").let {
            Row(itemBean.name ?: "", itemBean.avatar ?: "", it, itemBean.isSelect == true || isSelected(it))
        }
        else -> Row("", "", "", false)
    }

    // Public, so the host can restyle a button directly. The preview text overrides everything;
    // otherwise the shared state picks the look and the invite flag picks the wording. For
    // example, from 3 and shared shows txt_invite_already on the grey shape, and unshared from 1
    // shows txt_share on the gradient. A null view does nothing.
    fun updateShareButton(isSelect: Boolean, tvShare: TextView?) {
        tvShare ?: return
        if (previewActionText != null) {
            tvShare.text = previewActionText
            tvShare.setBackgroundResource(R.drawable.shape_gradient_button_r25)
            tvShare.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            return
        }
        // from is nullable, so a null from compares unequal to 3 and only isQueueInvite can make
        // it an invite.
        val isInvite = from == 3 || isQueueInvite
        if (isSelect) {
            tvShare.text = mContext.getString(if (isInvite) R.string.txt_invite_already else R.string.txt_have_share)
            tvShare.setBackgroundResource(R.drawable.shape_403f48_r25)
            tvShare.setTextColor(ContextCompat.getColor(mContext, R.color.color_9d9d9d))
        } else {
            tvShare.text = mContext.getString(if (isInvite) R.string.txt_invite else R.string.txt_share)
            tvShare.setBackgroundResource(R.drawable.shape_gradient_button_r25)
            tvShare.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
    }
}
