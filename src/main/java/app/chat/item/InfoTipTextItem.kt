/*
 * Displays an informational tip whose text color and highlighted spans come from an
 * InfoTipTextAttachment. convert picks the color, builds the spans through
 * CommonUtils2.applyHighlightSpans and turns on link movement so taps on the spans fire. For pet
 * contact sessions a span tap goes through openLink, which reports an analytics click and adds a
 * page_source parameter before handing the URL to the inherited clickListener. Other sessions pass
 * clickListener straight to the spans.
 */
package app.chat.item

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chatroom.message.BaseMessageProvider
import app.util.ClickCallback
import app.util.Logger3
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.InfoTipTextAttachment
import cn.lannenia.im.utils.AIIMMessageUtil
import analytics2.AnalyticsReporter
import com.lannenia.base.adapter.DefaultViewHolder

class InfoTipTextItem : BaseMessageProvider() {
    override fun viewType() = 124

    override fun layout() = R.layout.layout_item_single_chat_tip

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        val command = CommandAttachmentUtil.getCommand(data)
        if (command is InfoTipTextAttachment) {
            val tvTip = helper.getView<TextView>(R.id.tv_open_red_package_tips)
            val message = command.message
            val msgTextColor = command.msgTextColor
            // This is the default color. If msgTextColor is non-empty but Color.parseColor rejects
            // it, for example "red!", the exception is logged and this default is kept.
            var color = ContextCompat.getColor(mContext, R.color.color_c1c1c1)
            if (!msgTextColor.isNullOrEmpty()) {
                try {
                    color = Color.parseColor(msgTextColor)
                } catch (e: Exception) {
                    Logger3.log("InfoTipTextItem", e.message)
                }
            }
            tvTip?.setTextColor(color)
            val highlightTexts = command.highlightTextList
            val callback = if (AIIMMessageUtil.isPetContactId(data.sessionId)) {
                ClickCallback {
                    openLink(it)
                }
            } else {
                clickListener
            }
            tvTip?.text = CommonUtils2.applyHighlightSpans(
                mContext,
                message,
                highlightTexts,
                R.color.color_999999,
                callback
            )
            // Without LinkMovementMethod, clickable spans in the text would not receive taps.
            tvTip?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun buildClickCallback(highlightTexts: List<HighLightBean>?): ClickCallback {
        return ClickCallback {
            openLink(it)
        }
    }

    private fun openLink(it: String) {
        AnalyticsReporter.reportClick(
            mContext,
            -662,
            22,
        )
        clickListener?.onClick(appendPageSource(it, "32"))
    }

    /**
     * Joins page_source with "?" or "&" depending on whether the URL already has a "?". For
     * example, "a?x=1" becomes "a?x=1&page_source=32" and "a" becomes "a?page_source=32". A null
     * or empty URL comes back as an empty string.
     */
    private fun appendPageSource(url: String?, pageSource: String): String {
        if (url.isNullOrEmpty() || pageSource.isEmpty()) {
            return url ?: ""
        }
        val hasQuestionMark = url.contains("?")
        return if (hasQuestionMark) {
            url + "&page_source=" + pageSource
        } else {
            url + "?page_source=" + pageSource
        }
    }
}
