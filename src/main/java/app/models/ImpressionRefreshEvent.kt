package app.models

/**
 * 印象墙变了, 重新拉取 uid 的印象
 */
class ImpressionRefreshEvent(val uid: Long)
