/*
 * Renders group report notices as rich text. convert takes the report tip from a
 * GroupReportInfoAttachment, colors and underlines the first highlight entry where it appears in
 * the content, and makes that span open the entry's schema when tapped.
 */
package app.group.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.group.GroupMessageProvider
import cn.lannenia.common.span.ColorUnderlineSpan
import cn.lannenia.im.R
import cn.lannenia.im.bean.group.union.GroupMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.group.GroupReportInfoAttachment
import com.lannenia.base.adapter.DefaultViewHolder

class GroupReportAdapter : GroupMessageProvider() {
    override fun viewType() = 93

    override fun layout() = R.layout.layout_item_group_reprot

    override fun convert(helper: DefaultViewHolder, data: GroupMessageWrapper, position: Int) {
        val attachment = data.attachment
        // Messages that are not a CommandAttachment carrying GroupReportInfoAttachment data leave
        // the view untouched.
        if (attachment !is CommandAttachment) return
        val attachmentData = attachment.data
        if (attachmentData !is GroupReportInfoAttachment) return
        // 富文本举报通知样式，hl 为高亮文本
        val groupReportTxt: TextView = helper.getView(R.id.groupReportTxt)
        val reportTip = attachmentData.reportTip
        if (reportTip != null) {
            val spannableString = SpannableString(reportTip.content ?: "")
            val hl_texts = reportTip.hl_texts
            if (hl_texts != null && hl_texts.isNotEmpty()) {
                val contentStr = reportTip.content
                if (contentStr != null && contentStr.isNotEmpty()) {
                    // Only the first hl_texts entry is highlighted, and indexOf finds only its
                    // first occurrence. For content "Tap here to see" and text "here", the span
                    // covers indexes 4 to 8.
                    val highlightText = reportTip.hl_texts!![0].text
                    if (highlightText != null && highlightText.isNotEmpty()) {
                        val indexOf = reportTip.content!!.indexOf(highlightText)
                        if (indexOf != -1) {
                            val color = ContextCompat.getColor(groupReportTxt.context, R.color.color_587dfc)
                            val colorUnderlineSpan = object : ColorUnderlineSpan(color, false) {
                                override fun onClick(widget: View) {
                                    // clickListener is null-checked, so a tap does nothing when no
                                    // listener is set.
                                    clickListener?.openSchema(reportTip.hl_texts!![0].schema)
                                }
                            }
                            spannableString.setSpan(colorUnderlineSpan, indexOf, indexOf + highlightText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
            groupReportTxt.text = spannableString
            // LinkMovementMethod routes touches to clickable spans; without it, the onClick above
            // would not fire.
            groupReportTxt.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
