package app.models

/**
 * 一键登录结果
 * @param success whether the one-key sign-in went through
 */
class LoginStateEvent(@JvmField val success: Boolean)
