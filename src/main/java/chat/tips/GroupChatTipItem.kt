/*
 * Binds a group chat tip into a tip row: an optional post time above highlighted, clickable tip
 * text. convert ignores messages whose command data is not a GroupChatTipsAttachment. The click
 * callback comes from BeastArenaHelper, so beast arena clicks are reported before they reach the
 * provider's clickListener. Link handling is enabled only when the built text has clickable spans.
 */
package chat.tips

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.chatroom.message.BaseMessageProvider
import app.datetime.DateUtils
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.redpacket.group.GroupChatTipsAttachment
import com.lannenia.base.adapter.DefaultViewHolder

class GroupChatTipItem : BaseMessageProvider() {

    /**
     * Clears the movement method when there are no clickable spans, so a reused view does not keep
     * link handling from an earlier bind. The transparent highlight color hides the tap highlight
     * on links.
     */
    private fun applyLinkMovement(view: TextView, str: SpannableString) {
        try {
            val spans = str.getSpans(0, str.length, ClickableSpan::class.java)
            if (!spans.isNullOrEmpty()) {
                view.movementMethod = LinkMovementMethod.getInstance()
                view.highlightColor = Color.TRANSPARENT
            } else {
                view.movementMethod = null
            }
        }catch (e : Throwable){
            // span handling failures are ignored
        }
    }

    override fun layout(): Int = R.layout.layout_item_tip
    override fun viewType(): Int {
        return 70
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        val attachment = data.attachment
        if (attachment !is CommandAttachment) {
            return
        }
        val attachment1 = attachment.data
        if (attachment1 !is GroupChatTipsAttachment) {
            return
        }
        // The time view is optional in the layout; when it is absent, the time step is skipped.
        if (helper.getView<View>(R.id.tv_post_time) != null) {
            // showTime() may return null, which is treated like false.
            if (data.showTime() == true) {
                val timeStr = DateUtils.formatMessageTime(data.messageTime)
                if (TextUtils.isEmpty(timeStr)) {
                    helper.setGone(R.id.tv_post_time, false)
                } else {
                    helper.setText(R.id.tv_post_time, timeStr)
                    helper.setVisible(R.id.tv_post_time, true)
                }
            } else {
                helper.setGone(R.id.tv_post_time, false)
            }
        }
        val callback = BeastArenaHelper.createCallback(mContext, attachment1, clickListener)
        val tips: SpannableString = CommonUtils2.applyHighlightSpans(
            mContext,
            attachment1.message,
            attachment1.hl_texts,
            R.color.white,
            callback
        )
        val tvTips = helper.getView<TextView>(R.id.tv_tips)
        tvTips.text = tips
        // Only a non-blank text_color changes the color; otherwise the view keeps its current text
        // color.
        if (!attachment1.text_color.isNullOrBlank()) {
            tvTips.setTextColor(CommonUtils2.parseColorOrZero(attachment1.text_color))
        }
        applyLinkMovement(tvTips, tips)
    }
}
