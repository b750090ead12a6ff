/*
 * Connects JavaScript calls from a game web page to a native Host. Each non-empty entry point
 * returns early once the bridge is destroyed, logs the call and, for some actions, drops repeats
 * through a per-action debounce. Host callbacks are posted to the main thread through mainHandler.
 * getConfig starts a third-party game login and, on success, runs the page-supplied callback name
 * with a trimmed JSON config. Diamond-change events from EventBus trigger a walletUpdate() script.
 * releaseResources ends the lifecycle: it sets destroyed, invalidates pending login responses,
 * drops queued main-thread posts and unregisters from EventBus.
 */
package cn.lannenia.peanut.module.lantaren.interactive.mgss

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.webkit.JavascriptInterface
import cn.lannenia.peanut.bean.game.MgssGameConfigResponse
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.util.postSafely
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import net.gardanex.ApiException
import lantaren.interactive.LantaRenGameLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.observer.NetErrorSubscriber
import app.models.DiamondChangedEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * 供 MGSS 游戏页面调用的 JS 桥；不再使用时调用 [releaseResources] 清理。
 */
class MgssJsBridge(
    private val gameType: String,
    private val host: Host,
) {
    /**
     * Callbacks the bridge drives. hostDestroy, hostGameLoaded, hostGameRecharge, updateSeats and
     * updateRoomState are always invoked from mainHandler posts.
     */
    interface Host {
        fun hostDestroy()
        fun hostGameLoaded()
        fun hostGameRecharge()
        /**
         * 执行传入的 JS 脚本，如拼好的 `jsCallback(jsonConfig)` 或 `walletUpdate()`。
         */
        fun notifyWallet(script: String)
        /** 房间内麦位状态变化。已在主线程回调。 */
        fun updateSeats(seats: List<RoomSeat>)
        /** 房间状态变化。已在主线程回调。 */
        fun updateRoomState(state: RoomState)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Last accepted time per action key, read and written only by checkDebounce; concurrent
     * because JavascriptInterface methods are called on a WebView background thread.
     */
    private val lastCallTimes = ConcurrentHashMap<String, Long>()
    /**
     * Generation counter. Each getConfig takes a new id, and only a response whose id still equals
     * the current value is delivered, so a later getConfig or releaseResources makes older
     * responses stale.
     */
    private val requestSeq = AtomicLong(0)
    /**
     * Written by releaseResources and read from the JS bridge thread, the main thread and network
     * callbacks.
     */
    @Volatile
    private var destroyed = false
    /**
     * Set only after a successful register, so releaseResources unregisters only in that case.
     */
    private var registered = false

    init {
        // A registration failure is logged and not thrown, so construction still succeeds; the
        // bridge then simply receives no diamond events.
        runCatching {
            EventBus.getDefault().register(this)
            registered = true
        }.onFailure {
            LantaRenGameLogger.log { "mgss_js_bridge register recharge event failed: ${it.message}" }
        }
    }

    /**
     * The block runs on the calling thread and is skipped when the same action was accepted less
     * than CLICK_INTERVAL_MS ago.
     */
    private fun runGuarded(action: String, block: () -> Unit) {
        if (checkDebounce(action)) return
        block()
    }

    @JavascriptInterface
    fun destroy(params: String) {
        if (destroyed) return
        LantaRenGameLogger.log { "mgss_js_bridge destroy====>$params" }
        runGuarded("destroy") { runDestroy() }
    }

    private fun runDestroy() {
        mainHandler.postSafely("MgssGameDestroy") { host.hostDestroy() }
    }

    @JavascriptInterface
    fun onGoback() {
    }

    @JavascriptInterface
    fun gameLoaded() {
        if (destroyed) return
        LantaRenGameLogger.log { gameLoadedMessage() }
        runGuarded("gameLoaded") { runGameLoaded() }
    }

    private fun runGameLoaded() {
        mainHandler.postSafely("MgssGameLoaded") { host.hostGameLoaded() }
    }

    @JavascriptInterface
    fun getConfig(params: String) {
        if (destroyed) return
        LantaRenGameLogger.log { "mgss_js_bridge getConfig====>$params" }
        runGuarded("getConfig") { handleGetConfig(params) }
    }

    /**
     * Malformed params make the JSONObject constructor throw; the outer runCatching catches it and
     * logs it, and no request is sent.
     */
    private fun handleGetConfig(params: String) {
        runCatching {
            val paramBody = JSONObject(params)
            // optString yields an empty string for a missing key, so a missing callback is caught
            // by the blank check below.
            val jsCallback = paramBody.optString("jsCallback")
            if (jsCallback.isBlank()) {
                LantaRenGameLogger.log { missingCallbackMessage() }
                return
            }
            if (gameType.isBlank()) {
                LantaRenGameLogger.log { missingGameTypeMessage() }
                return
            }
            // Example: a first call gets id 1, and a call more than a second later gets id 2; if
            // the response for id 1 arrives after that, isActive(1) is false and it is dropped.
            val requestId = requestSeq.incrementAndGet()
            LantaRenModel().loginThirdPartyGame(
                gameType,
                object : NetErrorSubscriber<MgssGameConfigResponse>() {
                    override fun onNext(t: MgssGameConfigResponse?) {
                        if (!isActive(requestId) || t == null) return
                        runCatching {
                            val jsConfig = t.toJsConfig()
                            val jsonConfig = gson.toJson(jsConfig)
                            // 日志中不输出登录 code
                            LantaRenGameLogger.log {
                                "mgss_js_bridge getConfig login res: ${gson.toJson(jsConfig.copy(code = null))}"
                            }
                            // Checked again because releaseResources or a newer getConfig may have
                            // run on another thread during serialization.
                            if (isActive(requestId)) {
                                // The script is the callback name followed by the JSON in
                                // parentheses; for a callback named cb, the script is cb({...}).
                                host.notifyWallet("$jsCallback($jsonConfig)")
                            }
                        }
                    }

                    override fun onError(e: ApiException?) {
                        // The base subscriber's error handling always runs, but stale or
                        // post-release errors are not logged here.
                        super.onError(e)
                        if (!isActive(requestId)) return
                        LantaRenGameLogger.log { "mgss_js_bridge getConfig login failed: ${e?.message}" }
                    }
                },
            )
        }.onFailure {
            LantaRenGameLogger.log { "mgss_js_bridge getConfig error:${it.message}" }
        }
    }

    /**
     * 解析 JS 传来的麦位列表，并在主线程交给 [Host]。
     */
    @JavascriptInterface
    fun roomSeatsChange(params: String) {
        if (destroyed) return
        LantaRenGameLogger.log { "mgss_js_bridge roomSeatsChange====>$params" }
        runCatching {
            // Parsing runs on the calling thread; a parse exception is logged and nothing is
            // posted.
            val seats = MgssGameJsPayloadParser.parseRoomSeats(params)
            mainHandler.postSafely("MgssRoomSeatsChanged") {
                // destroyed is checked again because release can happen between posting and
                // running.
                if (!destroyed) host.updateSeats(seats)
            }
        }.onFailure {
            LantaRenGameLogger.log { "mgss_js_bridge roomSeatsChange error:${it.message}" }
        }
    }

    /**
     * 解析 JS 传来的房间状态，并在主线程交给 [Host]。
     */
    @JavascriptInterface
    fun roomStateChange(params: String) {
        if (destroyed) return
        LantaRenGameLogger.log { "mgss_js_bridge roomStateChange====>$params" }
        runCatching {
            val state = MgssGameJsPayloadParser.parseRoomState(params)
            mainHandler.postSafely("MgssRoomStateChanged") {
                if (!destroyed) host.updateRoomState(state)
            }
        }.onFailure {
            LantaRenGameLogger.log { "mgss_js_bridge roomStateChange error:${it.message}" }
        }
    }

    @JavascriptInterface
    fun roomExit() {
    }

    @JavascriptInterface
    fun gameRecharge() {
        if (destroyed) return
        LantaRenGameLogger.log { gameRechargeMessage() }
        runGuarded("gameRecharge") { runGameRecharge() }
    }

    private fun runGameRecharge() {
        mainHandler.postSafely("MgssGameRecharge") { host.hostGameRecharge() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondChangedEvent(event: DiamondChangedEvent) {
        if (destroyed) return
        // EventBus already delivers on the main thread; posting again lets releaseResources remove
        // the update if it is still queued.
        mainHandler.postSafely("MgssGameDiamondChanged") { notifyWalletUpdate() }
    }

    private fun notifyWalletUpdate() {
        LantaRenGameLogger.log { walletUpdateMessage() }
        host.notifyWallet("walletUpdate()")
    }

    /**
     * Copies only the listed fields. A null gameConfig stays null and is written as an explicit
     * null because of serializeNulls.
     */
    private fun MgssGameConfigResponse.toJsConfig(): MgssJsConfig {
        return MgssJsConfig(
            userId = userId,
            code = code,
            roomId = roomId,
            language = language,
            gameConfig = gameConfig?.let {
                MgssJsGameConfig(
                    sceneMode = it.sceneMode,
                    currencyIcon = it.currencyIcon,
                )
            },
        )
    }

    /**
     * Returns true to skip. Example: an accepted call at 5000 ms stores 5000. A call at 5600
     * (delta 600) is skipped without updating the time. A call at 6100 (delta 1100) is accepted
     * and stored. A stored 0 or a missing entry means the action has never run.
     */
    private fun checkDebounce(action: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastCallTimes[action] ?: 0L
        if (last > 0 && now - last < CLICK_INTERVAL_MS) {
            LantaRenGameLogger.log { "mgss_js_bridge eventKey=$action, delta=${now - last}ms" }
            return true
        }
        lastCallTimes[action] = now
        return false
    }

    fun releaseResources() {
        // destroyed is set first so new JS calls and queued main-thread work stop before the rest
        // of the cleanup.
        destroyed = true
        // Bumping the counter makes every pending login id stale, so isActive rejects its
        // response.
        requestSeq.incrementAndGet()
        // A null token removes every pending post on this handler, including queued host
        // callbacks.
        mainHandler.removeCallbacksAndMessages(null)
        lastCallTimes.clear()
        if (registered) {
            runCatching { EventBus.getDefault().unregister(this); registered = false }
                .onFailure {
                    LantaRenGameLogger.log {
                        "mgss_js_bridge unregister recharge event failed: ${it.message}"
                    }
                }
        }
    }

    /**
     * The JSON shape the page receives; the SerializedName values fix the key names regardless of
     * Kotlin renames.
     */
    private data class MgssJsConfig(
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("code")
        val code: String?,
        @SerializedName("roomId")
        val roomId: String?,
        @SerializedName("language")
        val language: String?,
        @SerializedName("gameConfig")
        val gameConfig: MgssJsGameConfig?,
    )

    private data class MgssJsGameConfig(
        @SerializedName("sceneMode")
        val sceneMode: Int,
        @SerializedName("currencyIcon")
        val currencyIcon: String?,
    )

    /**
     * True only for the newest request and only while the bridge is alive.
     */
    private fun isActive(requestId: Long): Boolean = !destroyed && requestSeq.get() == requestId

    companion object {
        const val TAG = "App"
        const val BRIDGE_NAME = "mgss_js_bridge"
        /**
         * Minimum gap in milliseconds between two accepted calls of the same action.
         */
        const val CLICK_INTERVAL_MS = 1000L

        @JvmStatic fun gameLoadedMessage() = "$BRIDGE_NAME gameLoaded====>"
        @JvmStatic fun gameRechargeMessage() = "$BRIDGE_NAME gameRecharge====>"
        @JvmStatic fun missingCallbackMessage() = "$BRIDGE_NAME getConfig missing jsCallback"
        @JvmStatic fun missingGameTypeMessage() = "$BRIDGE_NAME getConfig missing gameType"
        @JvmStatic fun walletUpdateMessage() = "$BRIDGE_NAME notify wallet update====>"
        /**
         * disableHtmlEscaping keeps characters such as < and = literal in the generated script;
         * serializeNulls writes null fields as explicit nulls instead of omitting them.
         */
        private val gson = GsonBuilder()
            .disableHtmlEscaping()
            .serializeNulls()
            .create()
    }
}
