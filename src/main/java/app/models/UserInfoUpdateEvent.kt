package app.models

/**
 * 当前用户的信息要刷新
 */
class UserInfoUpdateEvent(val type: Int = 0)
