/*
 * Supplies user data to H5 games. It turns callback-based API requests into suspend functions and
 * relays a game's ready signal to one registered listener.
 */
package app.h5game

import android.annotation.SuppressLint
import app.net.SignParams
import app.util.AppContextHolder
import app.util.Logger2
import app.observer.ResultCallback
import cn.lannenia.peanut.bean.GameUserBalance
import cn.lannenia.peanut.bean.GameUserInfoResponse
import cn.lannenia.peanut.bean.GameUserLoginResponse
import com.lannenia.base.mvp.model.DrawableViewTarget
import kotlinx.coroutines.suspendCancellableCoroutine
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import briratro.UserDataProvider
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * H5游戏数据提供者
 * 用于获取游戏所需的用户数据
 */
@SuppressLint("CheckResult")
class H5GameDataProvider(owner: lifecycle.LifecycleProvider<*>) : UserDataProvider(owner) {

    /**
     * 准备完成回调
     */
    private var callback: ((gameId: String, data: Map<String, Any>?) -> Unit)? = null

    /**
     * 获取余额
     */
    suspend fun fetchBalance(gameId: String): GameUserBalance? =
        suspendCancellableCoroutine { continuation ->
            val params = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())

            // The game ID becomes a path segment, e.g. "42" gives api/auth/game/42/client/balance.
            val path = String.format(
                Locale.CHINA,
                "api/auth/game/%s/client/balance",
                gameId
            )

            val observable = HttpClient.getInstance().apiGet(
                path,
                params,
                GenericType(GameUserBalance::class.java)
            )

            // The subscription is tied to the same owner as the provider, and its callback resumes
            // the coroutine once.
            DrawableViewTarget.subscribe(
                observable, owner,
                object : ResultCallback<GameUserBalance> {
                    override fun onResult(data: GameUserBalance) = continuation.resume(data)
                    // The ApiException is thrown from fetchBalance to its caller.
                    override fun onFailure(e: ApiException) = continuation.resumeWithException(e)
                }
            )
        }

    /**
     * 获取登录信息
     */
    suspend fun fetchLoginInfo(gameId: String): GameUserLoginResponse {
        // Delegates to gameLogin, which is not defined in this class.
        return gameLogin(gameId)
    }

    /**
     * 通知准备完成
     */
    fun notifyReady(gameId: String, data: Map<String, Any>?) {
        Logger2.logVerbose(
            "H5Game_DataProvider",
            "[Ready] 通知游戏准备就绪: gameId=$gameId"
        )
        // Does nothing if no ready callback has been set.
        callback?.invoke(gameId, data)
    }

    /**
     * 设置准备完成回调
     * @param callback 回调函数
     */
    fun setReadyCallback(callback: (gameId: String, data: Map<String, Any>?) -> Unit) {
        // Only the most recent callback is kept; setting another replaces it.
        this.callback = callback
    }

}
