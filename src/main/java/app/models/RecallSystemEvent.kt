package app.models

/**
 * 系统消息里的召回卡片被点开：id 为召回记录的 id
 */
class RecallSystemEvent(val id: String?)
