/*
 * Renders the union application tip, which names the applicant and links the nickname to their
 * profile. convert fills the format string with the truncated nickname and highlights that same
 * nickname with a profile scheme link. It passes isVisibleToUser's result, which compares the
 * current uid with the attachment's manager list, to setGone for the content layout. It also
 * registers the route button with the adapter's click handling and reports a view event.
 */
package chat.tips

import analytics2.AnalyticsReporter
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView
import app.chatroom.message.BaseMessageProvider
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.im.IMManager
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.GroupUnionApplyAttachment
import com.lannenia.base.adapter.DefaultViewHolder

class GroupUnionApplyTipItem : BaseMessageProvider() {

    companion object {
        const val TAG = "GroupApplyTipItem"

        const val MAX_NICKNAME_LENGTH = 8
    }

    /**
     * Uses the same rule as the chat tip row: link movement only when clickable spans exist,
     * otherwise it is cleared for reused views.
     */
    fun applyLinkMovement(view: TextView, str: SpannableString) {
        try {
            val spans = str.getSpans(0, str.length, ClickableSpan::class.java)
            if (!spans.isNullOrEmpty()) {
                view.movementMethod = LinkMovementMethod.getInstance()
                view.highlightColor = Color.TRANSPARENT
            } else {
                view.movementMethod = null
            }
        } catch (e: Throwable) {
            // span handling failures are ignored
        }
    }

    override fun convert(
        holder: DefaultViewHolder,
        data: IMessageWrapper?,
        position: Int
    ) {
        // A missing command, or any other command type, leaves the row untouched.
        val attachment = CommandAttachmentUtil.getCommand(data)
        if (attachment !is GroupUnionApplyAttachment) {
            return
        }
        val tipStr = String.format(
            mContext.getString(R.string.txt_group_union_apply_tip_format),
            truncateNickname(attachment.nickname)
        )
        val hl1 = HighLightBean()
        // Uses the same truncated string that tipStr received, so the highlight text matches what
        // appears in the message.
        hl1.text = truncateNickname(attachment.nickname)
        hl1.color = "#F8BE3B"
        // The nickname opens the applicant's profile.
        hl1.schema = UriUtils.buildAppSchemeUrl("trend/user?uid=${attachment.uid}")
        val hlTexts = mutableListOf<HighLightBean>()
        hlTexts.add(hl1)
        val tips: SpannableString = CommonUtils2.applyHighlightSpans(
            mContext,
            tipStr,
            hlTexts,
            R.color.color_F8BE3B,
            clickListener
        )
        val show = isVisibleToUser(attachment.managers)
        holder.setGone(R.id.contentLayout, show)
        val textView = holder.getView<TextView>(R.id.contentTv)
        // If the text view is null, the text and link handling are skipped.
        textView?.let {
            it.text = tips
            applyLinkMovement(it, tips)
        }
        holder.addOnClickListener(R.id.routeUnionMsgTv)


        // Runs on every convert, so each rebind of the row reports the view again.
        AnalyticsReporter.reportViewWithExtra(
            mContext,
            -888,
            22,
            ""
        )
    }

    fun truncateNickname(nickname: String?): String {
        if (nickname.isNullOrEmpty()) {
            return ""
        }
        // For example, a 10-character nickname becomes its first 8 characters plus "...";
        // nicknames of 8 or fewer characters are kept whole.
        return if (nickname.length > MAX_NICKNAME_LENGTH) {
            nickname.substring(0, MAX_NICKNAME_LENGTH) + "..."
        } else {
            nickname
        }
    }

    // Without a manager list or a logged-in user the tip is shown to everyone
    fun isVisibleToUser(managers: List<Long>?): Boolean {
        if (managers == null || managers.isEmpty()) {
            return true
        }
        val currentUid = IMManager.chatUserInfo?.uid
        if (currentUid == null || currentUid <= 0L) {
            return true
        }
        // For example, with managers [5, 7], uid 7 gets true and uid 9 gets false.
        return managers.contains(currentUid)
    }

    override fun layout(): Int = R.layout.item_group_union_apply_tip

    override fun viewType(): Int {
        return 116
    }
}
