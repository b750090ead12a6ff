package app.models

/**
 * 通知消息
 * @param notice String
 */
class NoticeMessage(val notice: String)
