/*
 * Turns two signed GET requests to a game's client endpoints, one for the user profile and one for
 * login, into suspend functions. Each function builds the signed parameter map and a URL that
 * contains the play type. It passes the request observable to DrawableViewTarget.subscribe
 * together with owner, then suspends until a nested callback resumes the continuation with the
 * parsed body or the ApiException.
 */
package briratro

import android.annotation.SuppressLint
import app.net.SignParams
import app.observer.ResultCallback
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.GameUserInfoResponse
import cn.lannenia.peanut.bean.GameUserLoginResponse
import com.lannenia.base.mvp.model.DrawableViewTarget
import lifecycle.LifecycleProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@SuppressLint("CheckResult")
open class UserDataProvider(
    /**
     * Lifecycle owner the requests are bound to.
     */
    val owner: LifecycleProvider<*>) {

    /**
     * 获取游戏 用户信息
     */
    suspend fun fetchUserInfo(playType: String): GameUserInfoResponse {
        // The continuation resumes only from ProfileResponseCallback, so if neither of its methods
        // is called, the caller stays suspended until its coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            val map = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
            // With playType "abc" this gives "api/auth/game/abc/client/user/profile".
            val url = String.format(Locale.CHINA, "api/auth/game/%s/client/user/profile", playType)
            val subscribe = HttpClient.getInstance().apiGet(url, map, GenericType(GameUserInfoResponse::class.java))
            DrawableViewTarget.subscribe<GameUserInfoResponse, LifecycleProvider<*>>(subscribe, owner, ProfileResponseCallback(continuation))
        }
    }

    /**
     * game login 用户登录游戏
     */
    suspend fun gameLogin(playType: String): GameUserLoginResponse {
        // Unlike fetchUserInfo, this URL is built before suspending; the path follows the same
        // pattern but ends in client/login.
        val url = String.format(Locale.CHINA, "api/auth/game/%s/client/login", playType)
        return suspendCancellableCoroutine { continuation ->
            val map = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())
            val subscribe = HttpClient.getInstance().apiGet(url, map, GenericType(GameUserLoginResponse::class.java))
            DrawableViewTarget.subscribe<GameUserLoginResponse, LifecycleProvider<*>>(subscribe, owner, LoginResponseCallback(continuation))
        }
    }

    /**
     * Links the callback to the coroutine: a failure is rethrown at the point where fetchUserInfo
     * suspended, and a result becomes its return value.
     */
    private class ProfileResponseCallback(private val continuation: CancellableContinuation<GameUserInfoResponse>): ResultCallback<GameUserInfoResponse> {
        override fun onFailure(e: ApiException) {
            continuation.resumeWithException(e)
        }

        override fun onResult(data: GameUserInfoResponse) {
            continuation.resume(data)
        }

    }

    /**
     * Plays the same role for gameLogin, with GameUserLoginResponse as the resumed value.
     */
    private class LoginResponseCallback(private val continuation: CancellableContinuation<GameUserLoginResponse>) : ResultCallback<GameUserLoginResponse> {
        override fun onFailure(e: ApiException) {
            continuation.resumeWithException(e)
        }

        override fun onResult(data: GameUserLoginResponse) {
            continuation.resume(data)
        }
    }
}
