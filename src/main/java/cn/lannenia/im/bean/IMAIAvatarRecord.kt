package cn.lannenia.im.bean

import com.google.gson.annotations.SerializedName

/**
 * A page of the chat history between a user and an anchor's AI clone, as the server keeps it.
 * userInfo is the user's side and aiAgentInfo the clone's; each entry of content is one message,
 * whose type ("TEXT", "AUDIO", "IMAGE" or "CUSTOM") says which of its parts is set.
 */
class IMAIAvatarRecord(
    @SerializedName("user_info")
    val userInfo: IMAIAvatarRecordUserInfo? = null,
    @SerializedName("ai_agent_info")
    val aiAgentInfo: IMAIAvatarRecordUserInfo? = null,
    @SerializedName("content")
    val content: List<Content>? = null,
    @SerializedName("has_next")
    val hasNext: Boolean = false,
) {

    class Content(
        @SerializedName("direct")
        val direct: String? = null,
        @SerializedName("sendtime")
        val sendtime: Long = 0L,
        @SerializedName("msgid_client")
        val msgidClient: String? = null,
        @SerializedName("message_id")
        val messageId: Long = 0L,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("text")
        val text: Text? = null,
        @SerializedName("audio")
        val audio: Audio? = null,
        @SerializedName("image")
        val image: Image? = null,
        @SerializedName("custom")
        val custom: String? = null,
    )

    class Text(
        @SerializedName("text")
        val text: String? = null,
    )

    class Audio(
        @SerializedName("dur")
        val dur: Long = 0L,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("md5")
        val md5: String? = null,
        @SerializedName("size")
        val size: Long = 0L,
        @SerializedName("ext")
        val ext: String? = null,
    )

    class Image(
        @SerializedName("w")
        val width: Int = 0,
        @SerializedName("h")
        val height: Int = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("md5")
        val md5: String? = null,
        @SerializedName("size")
        val size: Long = 0L,
        @SerializedName("ext")
        val ext: String? = null,
    )
}
