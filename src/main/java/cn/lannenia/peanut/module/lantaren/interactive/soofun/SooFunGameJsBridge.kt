/*
 * Connects a WebView game to native code: JS calls the annotated methods with string payloads, and
 * the bridge forwards them to the GameHost or logs in to fetch configuration, then answers by
 * evaluating JS. Every entry point first checks the shared destroyed flag. All entry points except
 * sendGameAction pass through a per-key one-second gate stored in lastCallTimes. Most host work is
 * posted to mainHandler. Diamond balance events arrive through EventBus and become walletUpdate
 * calls. release must be called when the game ends so that later calls, pending posts and the
 * EventBus subscription stop.
 */
package cn.lannenia.peanut.module.lantaren.interactive.soofun

import app.chat.safe.AccountManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.webkit.JavascriptInterface
import cn.lannenia.peanut.bean.game.SooFunGameConfig
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.SafeExec
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import net.gardanex.ApiException
import lantaren.interactive.InteractiveGameManager
import lantaren.interactive.LantaRenGameLogger
import app.observer.BaseSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.models.DiamondChangedEvent
import java.util.concurrent.ConcurrentHashMap

/**
 * SooFun 游戏 JS 原生桥接
 *
 * 提供以下 JS 调用：
 * - getConfig(jsCallback)  登录后拿配置回调
 * - gameLoaded             游戏加载完成
 * - sendGameAction(json)   游戏内动作请求
 * - gameRecharge           充值弹窗
 * - destroy                游戏销毁
 *
 * 同一事件在 DEBOUNCE_INTERVAL_MS 内的重复调用会被丢弃；
 * 宿主回调统一通过 SafeExec 投递到 mainHandler 上执行。
 */
class SooFunGameJsBridge(private val host: GameHost) {

    /**
     * 宿主接口。
     */
    interface GameHost {
        /** 在 WebView 内执行 JS 片段。 */
        fun evaluateJs(script: String)

        /** 处理游戏内动作请求，结果通过 callback 返回。 */
        fun sendGameAction2(
            type: Int,
            params: JSONObject,
            callback: (JSONObject?) -> Unit
        )

        /** 调起充值弹窗。 */
        fun onGameRecharge()

        /** 游戏加载完成。 */
        fun onGameLoaded()

        /** 游戏销毁。 */
        fun destroyGame()
    }

    /**
     * Payload handed to the JS callback from getConfig; GSON writes absent values as explicit
     * nulls, so the game always sees every key.
     */
    data class SooFunJsConfig(
        @SerializedName("appChannel") val appChannel: String?,
        @SerializedName("appId") val appId: Long?,
        @SerializedName("userId") val userId: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("roomId") val roomId: String?,
        @SerializedName("gameRoomId") val gameRoomId: String?,
        @SerializedName("gameMode") val gameMode: String?,
        @SerializedName("language") val language: String?,
        @SerializedName("gameConfig") val gameConfig: SooFunJsGameConfig?,
        @SerializedName("gsp") val gsp: Int?,
        @SerializedName("role") val role: Int?
    )

    /**
     * sceneMode is a non-null Int, so a config always carries it once gameConfig itself is
     * present.
     */
    data class SooFunJsGameConfig(
        @SerializedName("sceneMode") val sceneMode: Int,
        @SerializedName("currencyIcon") val currencyIcon: String?
    )

    /**
     * Shared queue for host calls; release clears everything still pending on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 防抖：记录每个 key 最近一次通过的 SystemClock.elapsedRealtime()。 */
    private val lastCallTimes = ConcurrentHashMap<String, Long>()

    /**
     * Volatile because JavascriptInterface methods run on a WebView background thread while
     * release normally runs elsewhere.
     */
    @Volatile
    private var destroyed = false

    /** EventBus 订阅状态，仅在已注册时注销。 */
    private var registered = false

    /**
     * Registration failure is only logged; the flag then stays false and release skips
     * unregistering.
     */
    init {
        runCatching {
            EventBus.getDefault().register(this)
            registered = true
        }.exceptionOrNull()?.let { t ->
            LantaRenGameLogger.log { "$BRIDGE_NAME register recharge event failed: ${t.message}" }
        }
    }

    // region JS → Native methods

    /**
     * 游戏销毁通知。
     */
    @JavascriptInterface
    fun destroy(params: String) {
        // Checked before throttling, so calls after release do not even stamp a timestamp.
        if (destroyed) return
        LantaRenGameLogger.log { "$BRIDGE_NAME destroy====>$params" }
        // A second destroy within DEBOUNCE_INTERVAL_MS of an accepted one is silently dropped.
        runUnlessThrottled("destroy") {
            SafeExec.postSafely(mainHandler, "SooFunGameDestroy") { host.destroyGame() }
        }
    }

    /**
     * 游戏加载完成通知。
     */
    @JavascriptInterface
    fun gameLoaded(params: String) {
        if (destroyed) return
        LantaRenGameLogger.log { "$BRIDGE_NAME gameLoaded====>$params" }
        runUnlessThrottled("gameLoaded") {
            SafeExec.postSafely(mainHandler, "SooFunGameLoaded") { host.onGameLoaded() }
        }
    }

    /**
     * 充值请求，调起充值弹窗。
     */
    @JavascriptInterface
    fun gameRecharge(params: String) {
        if (destroyed) return
        LantaRenGameLogger.log { "$BRIDGE_NAME gameRecharge====>$params" }
        runUnlessThrottled("gameRecharge") {
            SafeExec.postSafely(mainHandler, "SooFunGameRecharge") { host.onGameRecharge() }
        }
    }

    /**
     * 拿游戏登录配置。
     * 登录 SooFun 后通过 jsCallback(config) 把游戏配置回传给 JS 层；
     * 登录失败时不回调。
     */
    @JavascriptInterface
    fun getConfig(params: String) {
        // Parse errors, including non-JSON params, fall into the outer onFailure and are only
        // logged.
        if (destroyed) return
        LantaRenGameLogger.log { "$BRIDGE_NAME getConfig====>$params" }
        runUnlessThrottled("getConfig") {
            runCatching {
                val json = JSONObject(params)
                val jsCallback = json.optString("jsCallback")
                // With no callback name there is nowhere to deliver the config, so the login
                // request is never made.
                if (jsCallback.isBlank()) {
                    LantaRenGameLogger.log { missingJsCallbackError() }
                    return@runUnlessThrottled
                }
                // The game type comes from the current queue entry; a null entry or null type
                // becomes empty and stops here.
                val gameType = InteractiveGameManager.queueBean?.gameType.orEmpty()
                if (gameType.isEmpty()) {
                    LantaRenGameLogger.log { missingGameTypeError() }
                    return@runUnlessThrottled
                }

                // A new model instance per call; the throttle keeps this to at most one login per
                // second.
                LantaRenModel().loginSooFunGame(
                    gameType,
                    object : BaseSubscriber<SooFunGameConfig>() {
                        override fun onNext(data: SooFunGameConfig?) {
                            // The response can arrive after release, so destroyed is rechecked to
                            // avoid calling into a torn-down WebView.
                            if (data == null || destroyed) return
                            runCatching {
                                val configJson = GSON.toJson(data.toJsConfig())
                                LantaRenGameLogger.log { "$BRIDGE_NAME getConfig login res: $configJson" }
                                // Builds a direct call such as myCb({"appId":1,...}); failures
                                // while serializing or evaluating are swallowed by runCatching.
                                host.evaluateJs("$jsCallback($configJson)")
                            }
                        }

                        // Only logged, so the JS side gets no callback at all on login failure.
                        override fun onError(e: ApiException?) {
                            LantaRenGameLogger.log { "$BRIDGE_NAME getConfig login failed: ${e?.message}" }
                        }
                    }
                )
            }.onFailure { t -> LantaRenGameLogger.log { "$BRIDGE_NAME getConfig error:${t.message}" } }
        }
    }

    /**
     * 游戏内动作请求。
     */
    @JavascriptInterface
    fun sendGameAction(params: String) {
        // Not throttled, so repeated actions within one second are all forwarded.
        if (destroyed) return
        LantaRenGameLogger.log { "$BRIDGE_NAME sendGameAction====>$params" }
        runCatching {
            val json = JSONObject(params)
            // A missing type becomes -1 and a missing or non-object params becomes an empty
            // object, leaving validation to the host.
            val type = json.optInt("type", -1)
            val gameParams = json.optJSONObject("params") ?: JSONObject()
            SafeExec.postSafely(mainHandler, "SooFunGameAction") {
                // A null result from the host sends nothing back to JS.
                host.sendGameAction2(type, gameParams) { result ->
                    if (result != null) {
                        dispatchGameActionUpdate(result)
                    }
                }
            }
        }.onFailure { t -> LantaRenGameLogger.log { "$BRIDGE_NAME sendGameAction error:${t.message}" } }
    }

    // endregion

    // region SDK → Native → JS notifications

    /** 钻石余额变化时通知 JS 层刷新钱包。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondChangedEvent(event: DiamondChangedEvent) {
        // Already delivered on the main thread, but posting through mainHandler lets release
        // cancel it.
        if (destroyed) return
        SafeExec.postSafely(mainHandler, "SooFunGameDiamondChanged") {
            // Only the user id is sent; the game is expected to re-query the balance itself.
            val userId = AccountManager.getUid4().toString()
            val json = JSONObject()
            json.put("userId", userId)
            val script = "walletUpdate($json)"
            LantaRenGameLogger.log { "$BRIDGE_NAME notify wallet update====>$json" }
            host.evaluateJs(script)
        }
    }

    // endregion

    /**
     * 释放资源：清空待执行任务和防抖表，并注销 EventBus。
     */
    fun release() {
        // Set first so bridge calls racing with release return early before posting new work.
        destroyed = true
        mainHandler.removeCallbacksAndMessages(null)
        lastCallTimes.clear()
        // Guards against unregistering a subscriber that never registered.
        if (registered) {
            runCatching {
                EventBus.getDefault().unregister(this)
                registered = false
            }.exceptionOrNull()?.let { t ->
                LantaRenGameLogger.log { "$BRIDGE_NAME unregister recharge event failed: ${t.message}" }
            }
        }
    }

    // region Internals

    /** 按 key 做防抖；如果在 [DEBOUNCE_INTERVAL_MS] 内被调过就返回 true。 */
    private fun isThrottled(eventKey: String): Boolean {
        // elapsedRealtime is monotonic, so wall-clock changes cannot open or close the window.
        val now = SystemClock.elapsedRealtime()
        val last = lastCallTimes[eventKey] ?: 0L
        // A stored 0 means never accepted. With last=5000 and now=5600 the delta 600 is under
        // 1000, so the call is dropped; at now=6000 it passes and 6000 becomes the new stamp.
        // Dropped calls do not move the stamp.
        if (last > 0L && now - last < DEBOUNCE_INTERVAL_MS) {
            LantaRenGameLogger.log { "$BRIDGE_NAME eventKey=$eventKey, delta=${now - last}ms" }
            return true
        }
        lastCallTimes[eventKey] = now
        return false
    }

    /**
     * Shared gate for the throttled entry points; block runs on the caller's thread.
     */
    private fun runUnlessThrottled(eventKey: String, block: () -> Unit) {
        if (isThrottled(eventKey)) return
        block()
    }

    /**
     * JSONObject.toString yields a JSON text that is also a valid JS object literal, so it is
     * embedded directly as the argument.
     */
    private fun dispatchGameActionUpdate(json: JSONObject) {
        SafeExec.postSafely(mainHandler, "SooFunGameActionUpdate") {
            val script = "gameActionUpdate($json)"
            LantaRenGameLogger.log { "$BRIDGE_NAME notify game action update====>$json" }
            host.evaluateJs(script)
        }
    }

    /**
     * Field-by-field copy into the serialized shape; a null gameConfig stays null rather than
     * becoming an empty object.
     */
    private fun SooFunGameConfig.toJsConfig(): SooFunJsConfig =
        SooFunJsConfig(
            appChannel = appChannel,
            appId = appId,
            userId = userId,
            code = code,
            roomId = roomId,
            gameRoomId = gameRoomId,
            gameMode = gameMode,
            language = language,
            gameConfig = gameConfig?.let {
                SooFunJsGameConfig(
                    sceneMode = it.sceneMode,
                    currencyIcon = it.currencyIcon
                )
            },
            gsp = gsp,
            role = role
        )

    // endregion

    companion object {
        const val BRIDGE_TAG = "NativeBridge"
        const val BRIDGE_NAME = "soofun_js_bridge"

        /** JS 侧事件的防抖窗口（毫秒）。 */
        const val DEBOUNCE_INTERVAL_MS = 1_000L

        // Log text for the two getConfig early exits, exposed as static methods on the companion.
        @JvmStatic fun missingJsCallbackError() = "$BRIDGE_NAME getConfig missing jsCallback"
        @JvmStatic fun missingGameTypeError() = "$BRIDGE_NAME getConfig missing gameType"

        /** 不做 HTML 转义，并保留 null 字段。 */
        private val GSON = GsonBuilder().disableHtmlEscaping().serializeNulls().create()
    }
}
