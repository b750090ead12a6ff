package cn.lannenia.common.bean.draveno

import com.google.gson.annotations.SerializedName

/**
 * 我的树洞: one tree hole the user posted, with its text or voice, hug and reply counts and its
 * review status (0 in review, -1 rejected, 1 passed).
 */
data class DraveNoContent(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("voice_url") val voiceUrl: String? = null,
        @SerializedName("voice_duration") val voiceDuration: Long? = null,
        @SerializedName("create_time") val createTime: Long? = null,
        @SerializedName("hug_num") val hugNum: Int? = null,
        @SerializedName("repl_num") val replNum: Int? = null,
        @SerializedName("hug_status") val hugStatus: Int? = null,
        @SerializedName("anonymous_status") val anonymousStatus: Int? = null,
        @SerializedName("status") val status: Int? = null)
