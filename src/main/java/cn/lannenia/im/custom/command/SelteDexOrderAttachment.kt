/*
 * Attachment for a dispatch hall order post, with type 233 and key CHAT_ROOM_DISPATCH_HALL_ORDER.
 * It is also Serializable, and its fields bind to snake-case JSON keys.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 派单贴内容
 */
class SelteDexOrderAttachment(
    @SerializedName("auto_text")
    var autoText: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("type_tag")
    var typeTag: String? = null,
    /** The dispatched order this post is for; verifying that order consumes the post. */
    @SerializedName("order_id")
    var orderId: String? = null
) : IAttachmentBean, Serializable {

    override fun getDesc(isSelf: Boolean): CharSequence {
        // For example, an autoText of " " is blank, so the localised dispatch_hall_message_title
        // string is used instead.
        return autoText?.takeIf { !it.isBlank() } ?: CommonUtils2.getFormattedString(R.string.dispatch_hall_message_title)
    }

    override fun getAntiSpamText(): CharSequence {
        // Joins content and then autoText with a newline, skipping any that are null or blank. For
        // example, content "a" with autoText " " gives "a", and both missing gives an empty
        // string.
        return listOfNotNull(content, autoText).filter {
            !it.isBlank()
        }.joinToString("\n")
    }

    override fun getType(): Int {
        return 233
    }

    override fun getMsgType(): String {
        return "CHAT_ROOM_DISPATCH_HALL_ORDER"
    }
}
