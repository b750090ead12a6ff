package event

/**
 * 抱抱树洞成功：id 为该树洞的 id，列表据此更新抱抱数
 */
class TreeHoleHugEvent(val id: Long)
