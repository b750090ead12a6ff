/*
 * Binds the rows of an invite candidate list, each showing an avatar, a nickname, an online dot, a
 * strip of tags and an invite button. convert does the full bind. convertPayloads, when given
 * inviteStatusPayload, re-applies only the button from invite_status. An invite_status of 1 puts
 * the button into its selected text, marks it selected and disables it, so it cannot be pressed
 * again. Taps on the avatar and the button are registered as child clicks for the adapter's
 * listener.
 */
package cn.lannenia.peanut.module.union.chat.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.ShapeDrawableBuilder
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.UnionInviteUserListBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.clearViews
import cn.lannenia.peanut.util.dp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.MakeFriendsTagBean
import app.util.ViewUtils

class UnionInviteUserListAdapter
@JvmOverloads
public constructor(data: List<UnionInviteUserListBean>? = null) :
    BaseQuickAdapter<UnionInviteUserListBean, DefaultViewHolder>(
        R.layout.layout_union_invite_user_list_item,
        data
    ) {


    private fun setInviteButton(isSelect: Boolean, textView: TextView) {
        val text =
            if (isSelect) mContext.getString(R.string.txt_union_invite_state_selected) else mContext.getString(
                R.string.txt_invite
            )
        textView.run {
            isSelected = isSelect
            setText(text)
            isEnabled = !isSelect
        }
    }

    // Returns tags unchanged when onlineTime is null or empty. Otherwise it copies the list and
    // appends a tag with fixed styling, leaving the input list unmodified; for example, [A, B]
    // with "x" gives [A, B, x]. If tags is null it returns null, even when onlineTime is present.
    fun appendOnlineTimeTag(
        tags: List<MakeFriendsTagBean>?,
        onlineTime: String?
    ): List<MakeFriendsTagBean>? {
        if (onlineTime.isNullOrEmpty()) return tags
        val onlineTimeTag = MakeFriendsTagBean(
            desc = onlineTime,
            font_color = "#73FFFFFF",
            bg_color = "#00000000",
            border_color = "#00000000",
            font_dp_size = 11
        )
        return (tags?.toMutableList() ?: return null).apply {
            add(onlineTimeTag)
        }
    }

    override fun convert(helper: DefaultViewHolder, item: UnionInviteUserListBean?) {
        // With a null item the row keeps whatever an earlier bind put into it.
        if (item == null) return
        // user avatar
        val rvAvatar = helper.getView<RoundedImageView>(R.id.avatar_iv)
        ImageLoader.getInstance().loadBasic(mContext, rvAvatar, item.avatar)
        // user name
        helper.getView<TextView>(R.id.nick_name_tv).text = item.nick_name
        // The comparison ignores case, and a null im_status counts as offline.
        val isOnLine = "online".equals(item.im_status, true)
        // on line dot
        val onlineView = helper.getView<View>(R.id.tv_online_status)
        onlineView.background = ShapeDrawableBuilder().run {
            oval().solidColor(Color.parseColor("#65CA6C"))
                .size(dp(10), dp(10))
                .build()
        }
        ViewUtils.setVisibility(onlineView, if (isOnLine) View.VISIBLE else View.GONE)

        val llTags = helper.getView<LinearLayoutCompat>(R.id.ll_tags)
        // A null result becomes an empty list, so no tag views are added.
        val tags = appendOnlineTimeTag(item.tags, item.online_time) ?: listOf()
        // Recycled rows may still hold tag views from another item, so these are removed before
        // the new ones are added.
        if (llTags.childCount != 0) {
            llTags.clearViews()
            llTags.removeAllViews()
        }
        if (tags.isNotEmpty()) {
            UiUtils.addTagViews(mContext, llTags, tags)
        }

        // Any invite_status other than 1, including 0 or unknown values, shows the enabled invite
        // text.
        val isSelect = item.invite_status == 1
        val inviteBtn = helper.getView<TextView>(R.id.share_tv)
        setInviteButton(isSelect, inviteBtn)
        helper.addOnClickListener(R.id.avatar_iv, R.id.share_tv)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        item: UnionInviteUserListBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        // A null item skips every payload.
        val info = item ?: return
        payloads.forEach { payload ->
            if (payload is String) {
                if (payload == inviteStatusPayload) {
                    val isSelect = info.invite_status == 1
                    val inviteBtn = helper.getView<TextView>(R.id.share_tv)
                    setInviteButton(isSelect, inviteBtn)
                }
            }

        }
    }

    companion object {
        /**
         * Callers pass this as the payload in a partial notify to refresh only the invite button
         * after invite_status changes.
         */
        const val inviteStatusPayload = "NOTIFY_INVITE_STATUS"
    }
}
