/*
 * Per-game link between an H5 game and the host app. It passes the ready event to the
 * H5GameDataProvider and fetches user info, balance and login data through it. It also reports
 * safe-area insets, opens route schemes, shows toasts, and stores local-storage data in a
 * GameLocalStorage tied to the game id. The suspend fetchers log any failure and return null, but
 * rethrow CancellationException so coroutine cancellation still reaches the caller.
 */
package app.lantaren.game2

import cn.lannenia.peanut.bean.GameUserBalance
import cn.lannenia.peanut.bean.GameUserInfoResponse
import cn.lannenia.peanut.bean.GameUserLoginResponse
import cn.lannenia.peanut.util.NotchUtils
import app.util.ActivityStack
import app.util.Logger2
import app.h5game.GameEventListener
import app.h5game.H5GameDataProvider
import app.h5game.H5GameMode
import app.common.util.ErrorLogger
import app.route.RouteScheme
import briratro.GameLocalStorage
import briratro.MediaController
import toast.ToastUtils
import kotlin.coroutines.cancellation.CancellationException

class GameCallback(
    private val gameId: String,
    private val dataProvider: H5GameDataProvider
) : GameEventListener, MediaController {

    /**
     * One storage instance per callback, built from the constructor's gameId.
     */
    private val localStorage = GameLocalStorage(gameId)

    // ===== GameEventListener =====

    override fun onGameReady(gameId: String, map: Map<String, Any?>?) {
        Logger2.logVerbose("H5Game_Callback", "[Ready] 游戏准备就绪: gameId=$gameId")
        // Entries whose value is null are dropped before notifyReady, and a null map stays null.
        // For example, {a=1, b=null} becomes {a=1}.
        dataProvider.notifyReady(gameId, map?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap())
    }

    override fun onGameError(error: String) { }

    override fun onGameOpen(data: String) { }

    override fun onGameEvent(event: String, data: String) { }

    fun release() { }

    fun openScheme(scheme: String) {
        RouteScheme.navigate(scheme, null)
    }

    suspend fun onGetUserInfo(): GameUserInfoResponse? {
        return try {
            dataProvider.fetchUserInfo(gameId)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine is not turned into a null result.
            throw e
        } catch (e: Throwable) {
            ErrorLogger.logError("[UserInfo] 获取用户信息失败: gameId=", gameId, "H5Game_Callback", e)
            null
        }
    }

    suspend fun onGetUserBalance(): GameUserBalance? {
        return try {
            dataProvider.fetchBalance(gameId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ErrorLogger.logError("[Balance] 获取余额失败: gameId=", gameId, "H5Game_Callback", e)
            null
        }
    }

    /**
     * Only the top inset can be non-zero. It is the top activity's notch height when
     * H5GameMode.visible is false and an activity exists; otherwise all four values are 0.
     */
    fun getSafeAreaInsets(): Map<String, Int> {
        var notchTop = 0
        val insetLeft = 0
        val insetRight = 0
        val insetBottom = 0
        if (!H5GameMode.visible) {
            val activity = ActivityStack.getInstance().topActivity
            if (activity != null) {
                notchTop = NotchUtils.getNotchHeight(activity)
            }
        }
        return mapOf(
            "left" to insetLeft,
            "top" to notchTop,
            "right" to insetRight,
            "bottom" to insetBottom
        )
    }

    suspend fun onGetUserLoginInfo(): GameUserLoginResponse? {
        return try {
            dataProvider.gameLogin(gameId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ErrorLogger.logError("[Login] 游戏登录失败: gameId=", gameId, "H5Game_Callback", e)
            null
        }
    }

    fun logMessage(msg: String) {
        ToastUtils.showAppTextToast(msg)
    }

    // ===== LocalStorage =====

    override fun saveLocalStorage(dataJson: String) {
        // Exceptions from handleData are logged and swallowed, so a bad payload does not reach the
        // caller.
        try {
            localStorage.handleData(dataJson)
        } catch (e: Exception) {
            ErrorLogger.logError("[Storage] 保存 LocalStorage 数据失败: gameId=", gameId, "H5Game_Callback", e)
        }
    }

}
