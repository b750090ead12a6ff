/*
 * Holds one comment of a post, mapped from JSON, and reuses the same type for its child and reply
 * lists, so replies can nest to any depth. @SerializedName binds the snake_case keys to camelCase
 * properties. isVoiceComment is true only when voiceUrl is neither null nor empty, so the empty
 * default counts as no voice.
 */
package cn.lannenia.peanut.bean.trend

import com.google.gson.annotations.SerializedName

/**
 * 动态的一条评论：文字、图片或语音，回复的人（reply_user），以及它下面的回复。
 * showConvertText、isExpand、playProgress、parentPosition 是列表里的本地状态。
 */
open class TrendCommentBean(
    var id: Long = 0L,
    var post_id: Long = 0L,
    var content: String? = "",
    var author: AuthorBean? = null,
    var reply_user: AuthorBean? = null,
    var image_url: String? = "",
    var areas: String? = "",
    var create_time: Long = 0L,
    @SerializedName("voice_url")
    var voiceUrl: String? = "",
    @SerializedName("voice_duration")
    var voiceDuration: Long? = 0L,
    @SerializedName("voice_text")
    var voiceText: String? = "",
    var reply_count: Int = 0,
    @SerializedName("comment_number")
    var commentNumber: Int = 0,
    @SerializedName("child_comment_list")
    var childCommentList: MutableList<TrendCommentBean>? = null,
    @SerializedName("reply_comment_list")
    var replyCommentList: MutableList<TrendCommentBean>? = null
) {
    var showConvertText: Boolean = false
    /**
     * These two flags are nullable, unlike the other two, so readers must handle null.
     */
    var isExpand: Boolean? = false
    var playProgress: Int? = 0
    var parentPosition: Int = 0

    /**
     * 带语音的评论
     */
    val isVoiceComment: Boolean
        get() = !voiceUrl.isNullOrEmpty()
}
