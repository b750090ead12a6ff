package event

/**
 * 向树洞打招呼成功：id 为该树洞的 id，列表据此标记已打过招呼
 */
class TreeHoleSayHelloEvent(val id: Long)
