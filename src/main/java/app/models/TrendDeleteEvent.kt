package app.models

/**
 * Posted when a trend is deleted: its post id.
 */
class TrendDeleteEvent(val postId: Long)
