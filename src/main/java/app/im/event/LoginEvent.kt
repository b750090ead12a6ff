package app.im.event

/**
 * 登录成功
 * @param type 0 for a sign-in by the user
 */
class LoginEvent(@JvmField val type: Int = 0)
