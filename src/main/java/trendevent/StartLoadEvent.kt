package trendevent

/**
 * 通知动态列表开始加载数据
 */
class StartLoadEvent
