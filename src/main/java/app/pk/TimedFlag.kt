package app.pk

/**
 * 收藏/取消收藏房间后发出：收藏列表据此刷新
 */
class TimedFlag(val lantaRenId: Long, val collected: Boolean)
