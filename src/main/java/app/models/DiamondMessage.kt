package app.models

/**
 * 钻石消息模型
 * @param diamond String
 */
class DiamondMessage(val diamond: String)
