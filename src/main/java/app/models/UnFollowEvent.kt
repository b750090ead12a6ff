package app.models

/**
 * 取消关注后通知列表和个人页更新：uid 为被取消关注的用户，success 为取消是否成功
 */
class UnFollowEvent(@JvmField val uid: Long, @JvmField val success: Boolean)
