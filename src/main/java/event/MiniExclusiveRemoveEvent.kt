package event

/**
 * 收起房间页悬浮的专属推荐入口
 */
class MiniExclusiveRemoveEvent
