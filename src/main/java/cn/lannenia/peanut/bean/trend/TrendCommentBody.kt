package cn.lannenia.peanut.bean.trend

/**
 * 评论或回复动态的请求体。回复时带上被回复的评论（reply_id）、它所在的一级评论（parent_id）和被回复的人。
 */
class TrendCommentBody(
    val content: String?,
    val post_id: Long,
    val reply_id: Long? = 0L,
    val parent_id: Long? = 0L,
    val reply_nick_name: String? = null,
    val reply_uid: Long? = 0L,
    val image_url: String? = null,
    val voice_duration: Long? = null,
    val voice_url: String? = null
)
