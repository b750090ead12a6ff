/*
 * Attachment over RelatedTrendBean that builds anti-spam text from content and nickName and
 * collects up to two content URLs.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.bean.RelatedTrendBean
import cn.lannenia.im.custom.IAttachmentBean

class RelatedTrendAttachment : RelatedTrendBean(), IAttachmentBean {


    override fun getType(): Int {
        return 181
    }

    override fun getMsgType(): String {
        return "PRIVATE_RELATED_TREND_MSG"
    }

    override fun getDesc(withDetail: Boolean): CharSequence {
        return ""
    }

    override fun getAntiSpamText(): CharSequence {
        // Null or blank parts are dropped before joining with a space: content "hi" with a blank
        // nickName gives "hi", and two blank parts give an empty string.
        return listOf(content, nickName).filter { it.isNullOrBlank().not() }.joinToString(" ")
    }

    override fun getContentUrl(): List<String> {
        return listOfNotNull(image?.takeIf { it.isNullOrBlank().not() }, trendContentUrl?.takeIf { it.isNullOrBlank().not() })
    }
}
