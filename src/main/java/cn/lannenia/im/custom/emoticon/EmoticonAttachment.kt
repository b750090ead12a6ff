/*
 * Describes a chat message that sends one emoticon, with sender and target names, image URL, id
 * and tab id mapped from JSON keys by Gson annotations. collectibleId turns the string id into a
 * positive Long only for favorited emoticons, and getContentUrl exposes the URL as a list.
 */
package cn.lannenia.im.custom.emoticon

import cn.lannenia.im.R
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment
import com.google.gson.annotations.SerializedName
import com.lannenia.base.BaseApplication

/**
 *   文件说明:用于聊天中发送表情的 自定义消息
 */
class EmoticonAttachment : ChatRoomBaseAttachment() {

    @SerializedName("sender_name")
    var senderName: String? = null
    @SerializedName("target_name")
    var targetName: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("id")
    var id: String? = null

    // 用于标识表情类型,CUSTOM 表示收藏表情
    @SerializedName("tab_id")
    var tabId: String? = null

    /**
     * 收藏表情专用,收藏表情的id
     */
    fun collectibleId(): Long? = id?.run {
        // For id "42" with tabId "CUSTOM" this returns 42; "0", "abc" or any other tabId give
        // null, and a null id skips the block entirely.
        val id = this.toLongOrNull()
        if (id != null && id > 0 && tabId == "CUSTOM") {
            id
        } else {
            null
        }
    }

    override fun getType(): Int {
        return 178
    }

    override fun getMsgType(): String? {
        return "CHAT_MESSAGE_EMOTICON"
    }

    override fun getDesc(flag: Boolean): CharSequence {
        return BaseApplication.getApplication().getString(R.string.txt_conversation_emoticon_placeholder)
    }

    override fun getAntiSpamText(): CharSequence {
        return ""
    }

    override fun getContentUrl(): List<String> {
        // Gives a one-element list for a non-blank url, and an empty list when url is null, empty
        // or blank.
        return arrayOf(url).filterNotNull().filter { url -> !url.isNullOrBlank() }
    }
}
