package message

/**
 * 分享消息的内容类型（api/share/message 的 biz_type），按分享弹窗的来源编号：
 * 高光时刻 2，动态 7，按 id 分享 100
 */
object ImageLoader {
    const val TYPE_KTV_HIGHLIGHT = 2
    const val TYPE_TREND = 7
    const val TYPE_BY_ID = 100
}
