package collect

/**
 * 房间的收藏状态变了，收藏列表据此重新加载
 */
class CollectStatusEvent
