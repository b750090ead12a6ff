package event

/**
 * 滑卡推荐刷新了一页卡片
 */
class FeedRefreshEvent(val type: Int)
