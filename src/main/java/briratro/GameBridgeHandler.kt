/*
 * The host side of the game and H5 bridge: toast, page-open and safe-area calls that return at
 * once, and suspending login and user-info fetches that may return null.
 */
package briratro

import cn.lannenia.peanut.bean.GameUserInfoResponse
import cn.lannenia.peanut.bean.GameUserLoginResponse

/**
 * 页面（游戏、H5）交给 [CommonJSBridgeHandler] 的回调：提示、打开页面、安全区域，以及登录和用户信息
 * （在 IO 线程调用）
 */
interface GameBridgeHandler {

    fun showToast(msg: String)

    fun openPage(scheme: String)

    /**
     * 安全区域：left、top、right、bottom（px）
     */
    fun getSafeArea(): Map<String, Int>

    suspend fun getUserLoginInfo(): GameUserLoginResponse?

    suspend fun getUserInfo(): GameUserInfoResponse?
}
