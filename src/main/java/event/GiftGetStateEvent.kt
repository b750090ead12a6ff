package event

/**
 * 礼物套装的奖励已领取：套装列表把刚打开的那一组标为已收集
 */
class GiftGetStateEvent(val type: Int)
