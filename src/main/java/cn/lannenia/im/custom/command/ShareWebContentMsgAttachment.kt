/*
 * Holds a shared web page card read by Gson. The title is the preview text. The non-blank title
 * and description, joined by a space, form the anti-spam text. A non-blank icon is the only
 * content URL.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.custom.IAttachmentBean

import com.google.gson.annotations.SerializedName

class ShareWebContentMsgAttachment : IAttachmentBean{

    @SerializedName("share_title")
    var shareTitle: String? = null
    @SerializedName("share_desc")
    var shareDesc: String? = null
    @SerializedName("share_icon")
    var shareIcon: String? = null
    @SerializedName("share_link")
    var shareLink: String? = null

    var platform: String? = null

    override fun getType(): Int {
        return 208
    }

    override fun getMsgType(): String {
        return "SHARE_WEB_CONTENT"
    }

    override fun getDesc(withDetail: Boolean): CharSequence {
        return shareTitle ?: ""
    }

    override fun getAntiSpamText(): CharSequence {
        val antiText = listOf(shareTitle, shareDesc).filter { !it.isNullOrBlank() } .joinToString(" ")
        // When the join is empty, the fallback title can only be empty or whitespace.
        return if (antiText.isEmpty()) getDesc(false).toString() else antiText
    }

    override fun getContentUrl(): List<String> {
        return listOfNotNull(shareIcon?.takeIf { !it.isNullOrBlank() })
    }
}
