package app.models

/**
 * 微信授权成功: the state that tells which screen asked, the access token and the open id (code)
 * that WeChat's sign-in hands back. WechatAuthInfo, which the WeChat entry posts, is one.
 */
interface WxAuthEvent {
    val state: String?
    val token: String?
    val code: String?
}
