package app.models

/**
 * 取消关注后通知列表和个人页更新：uid 是被取消关注的人，success 为请求是否成功
 */
class UnFollowEvent(val uid: Long = 0L, val success: Boolean = true)
