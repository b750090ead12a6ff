package app.models

/**
 * 动态评论数变化
 * @param trendId the trend whose comments changed
 * @param increased true when a comment was added, false when one was removed
 */
data class TrendCommentEvent(val trendId: Long, val increased: Boolean)
