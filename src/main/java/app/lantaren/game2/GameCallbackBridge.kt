/*
 * Adapts GameCallback to GameBridgeHandler by forwarding each call directly: toasts, page opening,
 * safe area, and the suspend login and user-info lookups. Those lookups return null when
 * GameCallback's fetch fails.
 */
package app.lantaren.game2

import cn.lannenia.peanut.bean.GameUserInfoResponse
import cn.lannenia.peanut.bean.GameUserLoginResponse
import briratro.GameBridgeHandler

class GameCallbackBridge(
    private val gameCallback: GameCallback
) : GameBridgeHandler {

    override fun showToast(msg: String) {
        gameCallback.logMessage(msg)
    }

    override fun openPage(scheme: String) {
        gameCallback.openScheme(scheme)
    }

    override fun getSafeArea(): Map<String, Int> = gameCallback.getSafeAreaInsets()

    override suspend fun getUserLoginInfo(): GameUserLoginResponse? {
        return gameCallback.onGetUserLoginInfo()
    }

    override suspend fun getUserInfo(): GameUserInfoResponse? {
        return gameCallback.onGetUserInfo()
    }

}
