package app.models

/**
 * 钻石余额变化后通知 H5 页面和小游戏刷新钱包
 */
class DiamondChangedEvent(val oldDiamond: Long, val newDiamond: Long)
