/*
 * Binds a mixed list of friends, fans, recent contacts and two kinds of group chat into one
 * share-row layout, drawing a name, an avatar and a share button for each. convert pulls the name,
 * avatar and id out of whichever bean type the row holds, then wires the child click listeners and
 * analytics on the row root. convertPayloads handles the "NOTIFY_CHILDREN" partial refresh by
 * redrawing only the share button from the bean's selection flag, leaving avatar and text
 * untouched. updateShareButton is where both paths style the button, and it picks its wording from
 * the from value.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.im.bean.group.family.FamilyListItemBean
import cn.lannenia.im.bean.group.union.UnionGroupChatBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.func.FriendBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import androidx.core.content.ContextCompat
import json.JsonBuilder2
import cn.lannenia.peanut.util.ToastUtils

/**
 * from picks the button wording (3 means invite), and statisticsPosition is sent as the "tab"
 * value in each row's analytics args; data may hold any of the five bean types handled in convert.
 */
class ShareRoomUserListAdapter(val from: Int? = -1, private var statisticsPosition: Int? = 0, data: List<Any>? = null) : BaseQuickAdapter<Any, DefaultViewHolder>(R.layout.layout_share_room_user_item, data) {
    override fun convert(helper: DefaultViewHolder, itemBean: Any?) {
        // These defaults stay empty for an item that matches no branch, so such a row shows a
        // blank name, passes an empty avatar URL and an empty uid to analytics, and its share
        // button keeps the look the recycled view last had.
        var nickName = ""
        var avatar = ""
        var uid = ""
        when (itemBean) {
            is FriendBean -> {
                nickName = itemBean.nick_name ?: ""
                avatar = itemBean.avatar ?: ""
                uid = itemBean.nimId
                updateShareButton(itemBean.isSelect, helper.getView(R.id.share_tv))
            }
            is FansBean -> {
                nickName = itemBean.nick_name ?: ""
                avatar = itemBean.avatar ?: ""
                // Fans carry a numeric uid, which is turned into text so that every branch yields
                // a string id for analytics.
                uid = itemBean.uid.toString()
                updateShareButton(itemBean.isSelect, helper.getView(R.id.share_tv))
            }
            is ContactMessageWrapper -> {
                nickName = itemBean.nickName
                avatar = itemBean.avatar
                uid = itemBean.contactId
                updateShareButton(itemBean.isSelect, helper.getView(R.id.share_tv))
            }
            is UnionGroupChatBean -> {
                nickName = itemBean.getName()
                avatar = itemBean.getAvatar()
                uid = itemBean.getGroup_nim_id()
                // Group beans can report a null selection, and null is drawn as not selected.
                updateShareButton(itemBean.isSelect() ?: false, helper.getView(R.id.share_tv))
            }
            is FamilyListItemBean -> {
                nickName = itemBean.getName()
                avatar = itemBean.getAvatar()
                uid = itemBean.getGroup_nim_id()
                updateShareButton(itemBean.isSelect() ?: false, helper.getView(R.id.share_tv))
            }
        }
        helper.setText(R.id.nick_name_tv, nickName)
        ImageLoader.getInstance().loadImageWithPlaceholder(mContext, helper.getView<RoundedImageView>(R.id.avatar_iv), avatar, ToastUtils.getAvatarPlaceholder())
        // These child clicks go to the adapter's onItemChildClickListener, which gets the clicked
        // view, so the root, avatar, share button and grouping icon can be told apart by id.
        helper.addOnClickListener(R.id.root_cl)
        helper.addOnClickListener(R.id.avatar_iv)
        helper.addOnClickListener(R.id.share_tv)
        helper.addOnClickListener(R.id.grouping_iv)

        val rootView = helper.getView<ETADLayout>(R.id.root_cl)
        rootView?.setEventData(-8217L, 30, 0)
        // For example, statisticsPosition 2 and a fan with uid 105 put tab 2 and uid "105" into
        // the args string.
        rootView?.setEventArgs("", "", JsonBuilder2.newBuilder().put("tab", statisticsPosition).put("uid", uid).build().toString())
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: Any?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads?.let {
            for (payload in payloads) {
                // Only the "NOTIFY_CHILDREN" string is acted on and other payloads do nothing
                // here, so a caller that toggles selection must send that string to restyle the
                // button without a full rebind.
                if (payload is String && payload == "NOTIFY_CHILDREN") {
                    when (item) {
                        is FriendBean -> updateShareButton(item.isSelect, helper.getView(R.id.share_tv))
                        is ContactMessageWrapper -> updateShareButton(item.isSelect, helper.getView(R.id.share_tv))
                        is FansBean -> updateShareButton(item.isSelect, helper.getView(R.id.share_tv))
                        is UnionGroupChatBean -> updateShareButton(item.isSelect() ?: false, helper.getView(R.id.share_tv))
                        is FamilyListItemBean -> updateShareButton(item.isSelect() ?: false, helper.getView(R.id.share_tv))
                    }
                }
            }
        }
    }

    fun updateShareButton(isSelect: Boolean, tvShare: TextView) {
        // source 3 shows invite texts instead of share texts
        val isInviteRoom = from == 3
        if (isSelect) {
            // Selected rows show the already-done text in grey on a dark rounded shape, and
            // unselected rows show the action text in white on a gradient.
            tvShare.text = ToastUtils.getString(if (isInviteRoom) R.string.txt_invite_already else R.string.txt_have_share)
            tvShare.setBackgroundResource(R.drawable.shape_403f48_r25)
            tvShare.setTextColor(ContextCompat.getColor(mContext, R.color.color_9d9d9d))
        } else {
            tvShare.text = ToastUtils.getString(if (isInviteRoom) R.string.txt_invite else R.string.txt_share)
            tvShare.setBackgroundResource(R.drawable.shape_gradient_button_r25)
            tvShare.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
    }
}
