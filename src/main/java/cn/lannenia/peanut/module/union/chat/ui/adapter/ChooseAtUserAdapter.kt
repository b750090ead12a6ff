/*
 * Binds group chat members into the rows of an @-mention picker. convert does the full bind of
 * avatar, nickname and role badge, then hands the selection marker to bindSelectState. A partial
 * rebind with the payload "refresh_choose_at" runs only bindSelectState, so a caller that changes
 * a member's select flag can refresh the marker without reloading images. The "choose_all" entry
 * gets a fixed avatar picked by isFamilyStyle and never shows a badge or marker.
 */
package cn.lannenia.peanut.module.union.chat.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import lantaren.badge.RoleBadge
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.group.union.GroupChatMemberBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader.ImageOptions

class ChooseAtUserAdapter : BaseQuickAdapter<GroupChatMemberBean, BaseViewHolder> {
    val isFamilyStyle: Boolean
    /**
     * Set once in the constructor; when true, banned members get a ban badge in place of a
     * selectable marker.
     */
    private val showBannedBadge: Boolean

    constructor(familyStyle: Boolean, showBanned: Boolean = false) : super(R.layout.union_item_dialog_choose_at) {
        isFamilyStyle = familyStyle
        showBannedBadge = showBanned
    }

    override fun convert(helper: BaseViewHolder, bean: GroupChatMemberBean?) {
        // the "choose all" entry shows a fixed avatar and no role badge
        val isAll = bean?.memberType?.let { !it.isBlank() && it == "choose_all" } ?: false

        helper.getView<RoundedImageView>(R.id.atUserAvatarIv).apply {
            if (isAll) {
                setImageResource(
                    if (isFamilyStyle) R.drawable.family_at_all else R.drawable.union_at_all
                )
            } else {
                ImageLoader.getInstance().loadInto(context, this, bean?.memberAvatar, UiUtils.avatarImageOptions())
            }
        }
        helper.setText(R.id.atUserNikeTxt, bean?.memberNike)

        helper.getView<android.widget.ImageView>(R.id.atUserRoleIv).apply {
            if (!isAll) {
                // Only members of a "CHAT_GROUP_UNION" group get a badge URL; other groups get an
                // empty string, which takes the clearing branch below.
                val badgeUrl = if (bean?.groupType == "CHAT_GROUP_UNION")
                    RoleBadge.getBadgeUrl(bean?.memberType)
                else ""
                if (TextUtils.isEmpty(badgeUrl)) {
                    // Clearing matters because rows are recycled and could otherwise keep an
                    // earlier member's badge.
                    setImageResource(0)
                } else {
                    ImageLoader.getInstance().loadInto(
                        context, this, badgeUrl,
                        ImageOptions(0, 0, android.widget.ImageView.ScaleType.FIT_CENTER)
                    )
                }
            } else {
                setImageResource(0)
            }
        }

        bindSelectState(helper, bean)
    }

    /**
     * Only the "refresh_choose_at" payload has an effect here; other payloads change nothing
     * beyond what the superclass does.
     */
    override fun convertPayloads(helper: BaseViewHolder, bean: GroupChatMemberBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        payloads.forEach { payload ->
            if (payload == "refresh_choose_at") {
                bindSelectState(helper, bean)
            }
        }
    }

    private fun bindSelectState(helper: BaseViewHolder, bean: GroupChatMemberBean?) {
        val isAll = bean?.memberType == "choose_all"
        // All four conditions must hold, so with showBannedBadge false no row ever counts as
        // banned.
        val banned = !isAll && showBannedBadge && bean != null && bean.isBanned()

        helper.getView<ImageView>(R.id.atUserSelectIv).apply {
            // INVISIBLE keeps the marker's space for the choose-all row, while GONE removes it for
            // banned rows.
            visibility = when {
                isAll -> View.INVISIBLE
                banned -> View.GONE
                else -> View.VISIBLE
            }
            // A banned member never shows as selected. With showBannedBadge true and a banned bean
            // whose select is true, the marker is GONE, isSelected is false and the ban badge is
            // visible.
            isSelected = !banned && bean != null && bean.select
        }

        helper.getView<android.view.View>(R.id.atUserBanBadgeIv).visibility = if (banned) View.VISIBLE else View.GONE
    }
}
