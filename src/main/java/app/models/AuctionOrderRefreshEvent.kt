package app.models

/**
 * 拍卖订单更新
 */
data class AuctionOrderRefreshEvent(val refreshPre: Boolean = true, val refreshRecord: Boolean = false)
