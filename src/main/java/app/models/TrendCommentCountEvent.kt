package app.models

/**
 * 评论发出（isAdd）或删除后通知列表更新评论数
 */
class TrendCommentCountEvent(val postId: Long, val isAdd: Boolean)
