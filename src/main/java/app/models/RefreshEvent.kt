package app.models

/**
 * 刷新当前用户信息
 */
class RefreshEvent(val type: Int = 0)
