package app.models

/**
 * 用户资料已更新
 * @param type what was updated; 0 for the profile as a whole
 */
class UserInfoEvent(@JvmField val type: Int = 0)
