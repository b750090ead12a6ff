package event

/**
 * 礼物墙切换了收到/送出：type 0 是收到，其他是送出
 */
class GiftTabChangedEvent(val type: Int)
