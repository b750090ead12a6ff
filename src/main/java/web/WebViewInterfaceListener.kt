package web

import app.webview.WebCallback

/**
 * The H5 bridge's calls under the names of what the page asks for. JsBridge reports them through
 * [WebCallback]; each of its events is handed to the hook named here, which does nothing unless
 * overridden.
 */
abstract class WebViewInterfaceListener : WebCallback {

    /** sendAnnouncementGift: the page asks to send the announced gift. */
    open fun onAnnouncementInvite(giftId: Long) {}

    /** contentCallback: text the page hands to the room's chat. */
    open fun onSendChatMessage(chatMessage: String?) {}

    /** applyMicInfo: the page is waiting for the client's answer. */
    open fun onClientCallback() {}

    /** getWeiLiWeChatAuth: the page asks for WeChat authorization. */
    open fun onRequestWxAuth() {}

    /** getAuthToken: the page asks for the login token. */
    open fun onRequestAuthToken() {}

    /** applyLotteryRequest: the page asks to draw the lottery with these arguments. */
    open fun onApplyLottery(args: String) {}

    /** decryptServerData: the decrypted data and the page's key for it. */
    open fun onDecryptServerData(data: String?, dataKey: String?) {}

    final override fun onTimeout(timeout: Long) = onAnnouncementInvite(timeout)

    final override fun onResult(result: String?) = onSendChatMessage(result)

    final override fun onStop() = onClientCallback()

    final override fun onStart() = onRequestWxAuth()

    final override fun onFinish() = onRequestAuthToken()

    final override fun onError(message: String) = onApplyLottery(message)

    final override fun onPair(key: String, value: String) = onDecryptServerData(value, key)
}
