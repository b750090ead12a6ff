/*
 * Wraps a nested ShareMessageBean read from the share_template key, and a desc field that serves
 * as the preview text.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.bean.ShareMessageBean
import cn.lannenia.im.custom.IAttachmentBean

import com.google.gson.annotations.SerializedName

class ShareTemplateMsgAttachment : IAttachmentBean {
    @SerializedName("share_template")
    var shareTemplate: ShareMessageBean? = null

    var desc: String? = null
    override fun getType(): Int {
        return 153
    }

    override fun getMsgType(): String {
        return "SHARE_TEMPLATE_MSG"
    }

    override fun getDesc(withDetail: Boolean): CharSequence {
        return desc ?: ""
    }

    override fun getAntiSpamText(): CharSequence {
        // The nested title comes before desc. With no template the title part is null and is
        // filtered out, so desc "x" alone gives "x".
        val antiText = listOf(shareTemplate?.title, desc).filter { !it.isNullOrBlank() }.joinToString(" ")
        return if (antiText.isEmpty()) getDesc(false).toString() else antiText
    }

    override fun getContentUrl(): List<String> {
        return listOfNotNull(shareTemplate?.image?.takeIf { !it.isNullOrBlank() })
    }
}
