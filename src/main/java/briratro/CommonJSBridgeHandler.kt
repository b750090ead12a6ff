/*
 * Routes JS bridge calls by handler name to a host callback and sends JSON replies back into the
 * WebView. handle picks a method: the safe-area path answers at once, login and user-info fetch on
 * Dispatchers.IO and reply on Dispatchers.Main, and open-page and toast only forward a string.
 * Every reply goes through sendResponse, which adds the JS callback id, then sendToJs, which
 * passes it to LogUtils2.dispatchResponse with the current WebView. The instance subscribes to
 * EventBus when it is created. On each DiamondChangedEvent it calls window.web_rechargeHandler(),
 * until release marks it released and unregisters it.
 */
package briratro

import android.os.Looper
import android.webkit.WebView
import app.util.Logger2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.models.DiamondChangedEvent

/**
 * 通用JS桥接处理器，处理与JS交互的公共处理逻辑。
 *
 * 支持的JS调用handlerName：
 * - app_getSafeArea
 * - app_loginHandler
 * - app_openPage
 * - app_toast
 * - app_userInfoHandler
 */
open class CommonJSBridgeHandler(
    val pageId: String,
    val callback: GameBridgeHandler,
    val webViewRef: () -> WebView?,
    private val coroutineScope: CoroutineScope
) : JsHandler {

    companion object {
        const val WL_COMMON_JS_HANDLER_TAG = "wl_common_js_handler_tag"
    }

    @Volatile private var released: Boolean = false
    /**
     * True only while the EventBus registration is in place, so release skips unregistering if
     * init failed. It stays true if unregistering fails, so a later release tries again.
     */
    private var registered: Boolean = false

    init {
        // 注册订阅钻石变化事件
        runCatching {
            EventBus.getDefault().register(this)
        }.onSuccess {
            registered = true
        }.onFailure { error ->
            Logger2.logVerboseWithError(WL_COMMON_JS_HANDLER_TAG, "register diamond change event failed: pageId=$pageId", error)
        }
    }

    /**
     * Returns true for the five listed names even when the handler then fails or ignores bad data;
     * false means the name is not handled here. Only safe-area, login and user-info answer on
     * responseCallbackId.
     */
    override fun handle(handlerName: String, data: Any?, responseCallbackId: String): Boolean {
        return when (handlerName) {
            "app_getSafeArea" -> {
                handleGetSafeArea(responseCallbackId)
                true
            }
            "app_loginHandler" -> {
                handleLogin(responseCallbackId)
                true
            }
            "app_openPage" -> {
                handleOpenPage(data)
                true
            }
            "app_toast" -> {
                handleToast(data)
                true
            }
            "app_userInfoHandler" -> {
                handleUserInfo(responseCallbackId)
                true
            }
            else -> false
        }
    }

    fun handleGetSafeArea(callbackId: String) {
        try {
            val insets = callback.getSafeArea()
            val data = JSONObject().apply {
                // Missing sides default to 0: insets holding only top=24 give {left:0, top:24,
                // right:0, bottom:0}.
                put("left", insets["left"] ?: 0)
                put("top", insets["top"] ?: 0)
                put("right", insets["right"] ?: 0)
                put("bottom", insets["bottom"] ?: 0)
            }
            sendResponse(callbackId, data)
        } catch (e: Exception) {
            Logger2.logVerboseWithError(WL_COMMON_JS_HANDLER_TAG, "$pageId", e)
            sendError(callbackId, -1, "Failed to get safe area: ${e.message}")
        }
    }

    fun handleLogin(callbackId: String) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val loginInfo = callback.getUserLoginInfo()
                withContext(Dispatchers.Main) {
                    if (loginInfo != null) {
                        val data = JSONObject().apply {
                            put("js_code", loginInfo.js_code)
                            // A success carries errCode 0 next to js_code, the same field
                            // sendError sets to -1, so JS can check one field for both outcomes.
                            put("errCode", 0)
                            put("errMsg", "")
                        }
                        sendResponse(callbackId, data)
                    } else {
                        Logger2.logVerbose(WL_COMMON_JS_HANDLER_TAG, "Failed to get login info: pageId=$pageId")
                        sendError(callbackId, -1, "Failed to get login info")
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger2.logVerboseWithError(WL_COMMON_JS_HANDLER_TAG, "$pageId", e)
                // Reached when getUserLoginInfo throws on the IO thread or when the failure
                // surfaces from withContext.
                sendError(callbackId, -1, "Failed to get login info: ${e.message}")
            }
        }
    }

    /**
     * Open so a subclass can replace how a scheme is opened; this version forwards it on the main
     * thread.
     */
    open fun handleOpenPage(data: Any?) {
        // Non-string data, such as a JSON object, becomes null and is dropped with a log, just
        // like a null or empty scheme.
        val schemeUrl = data as? String
        if (schemeUrl.isNullOrEmpty()) {
            Logger2.logVerbose(WL_COMMON_JS_HANDLER_TAG, "handleOpenPage: scheme is null or empty, pageId=$pageId")
            return
        }
        Logger2.logVerbose(WL_COMMON_JS_HANDLER_TAG, "handleOpenPage: scheme=$schemeUrl, pageId=$pageId")
        runOnMainThread { openPage(schemeUrl) }
    }

    private fun openPage(schemeUrl: String) {
        try {
            // Failures are only logged; app_openPage never sends a reply to JS.
            callback.openPage(schemeUrl)
        } catch (e: Exception) {
            Logger2.logVerboseWithError(WL_COMMON_JS_HANDLER_TAG, "打开页面失败: pageId=$pageId", e)
        }
    }

    fun handleToast(data: Any?) {
        val message = data as? String
        if (message.isNullOrEmpty()) {
            Logger2.logVerbose(WL_COMMON_JS_HANDLER_TAG, "handleToast: message is null or empty, pageId=$pageId")
            return
        }
        runOnMainThread { showToast(message) }
    }

    private fun showToast(message: String) {
        try {
            callback.showToast(message)
        } catch (e: Exception) {
            Logger2.logVerboseWithError(WL_COMMON_JS_HANDLER_TAG, "$pageId", e)
        }
    }

    fun handleUserInfo(callbackId: String) {
        // Same IO-then-Main pattern as handleLogin, with the same cancellation rethrow and -1
        // error code.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val userInfo = callback.getUserInfo()
                withContext(Dispatchers.Main) {
                    if (userInfo != null) {
                        val userInfoJson = JSONObject().apply {
                            put("openId", userInfo.open_id)
                            put("userName", userInfo.user_name)
                            put("avatar", userInfo.avatar)
                            put("", userInfo.sex)
                            put("roomOwner", userInfo.room_owner)
                            put("roomId", userInfo.room_id)
                        }
                        sendResponse(callbackId, userInfoJson)
                    } else {
                        Logger2.logVerbose(WL_COMMON_JS_HANDLER_TAG, "Failed to get user info: pageId=$pageId")
                        sendError(callbackId, -1, "Failed to get user info")
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger2.logVerboseWithError(WL_COMMON_JS_HANDLER_TAG, "获取用户信息失败: pageId=$pageId", e)
                sendError(callbackId, -1, "Failed to get user info: ${e.message}")
            }
        }
    }

    /**
     * Wraps any payload as {responseId, responseData}; errors use the same envelope, so JS matches
     * replies only by responseId.
     */
    fun sendResponse(callbackId: String, data: JSONObject) {
        val result = JSONObject().apply {
            put("responseId", callbackId)
            put("responseData", data)
        }
        sendToJs(result.toString())
    }

    fun sendError(callbackId: String, code: Int, message: String) {
        val errorData = JSONObject().apply {
            put("errCode", code)
            put("errMsg", message)
        }
        // Example: sendError("cb1", -1, "x") sends
        // {"responseId":"cb1","responseData":{"errCode":-1,"errMsg":"x"}}.
        sendResponse(callbackId, errorData)
    }

    fun sendToJs(data: String) {
        // The WebView is looked up on every send, so after teardown a null view is passed to
        // dispatchResponse as it is.
        val view = webViewRef()
        LogUtils2.dispatchResponse(view, data) { result ->
            logDispatchResult(result)
        }
    }

    private fun logDispatchResult(result: LogUtils2.DrawableViewTarget) {
        // Only failed dispatches are logged; a missing error is replaced with a placeholder
        // exception so the log still has one.
        if (result.success) return
        Logger2.logVerboseWithError(
            WL_COMMON_JS_HANDLER_TAG,
            "$pageId",
            result.error ?: IllegalStateException("Unknown JS response dispatch error")
        )
    }

    /**
     * 处理钻石数量变化事件：回调WebView侧的 window.web_rechargeHandler()
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondChangedEvent(event: DiamondChangedEvent) {
        // Events that arrive after release are ignored, even if unregistering has not happened yet
        // or has failed.
        if (released) return
        // EventBus delivers this on the main thread, so runOnMainThread runs the block at once.
        runOnMainThread { evaluateRechargeHandler(event) }
    }

    private fun evaluateRechargeHandler(event: DiamondChangedEvent) {
        // Does nothing when the WebView is gone. The script takes no arguments, so the diamond
        // values appear only in the log.
        val view = webViewRef() ?: return
        val script = "window.web_rechargeHandler()"
        try {
            view.evaluateJavascript(script, null)
            Logger2.logVerbose(
                WL_COMMON_JS_HANDLER_TAG,
                "invoked window.web_rechargeHandler() after diamond changed: pageId=$pageId, old=${event.oldDiamond}, new=${event.newDiamond}"
            )
        } catch (e: Exception) {
            Logger2.logVerboseWithError(WL_COMMON_JS_HANDLER_TAG, "evaluateJavascript web_rechargeHandler failed: pageId=$pageId", e)
        }
    }

    override fun release() {
        // Set before unregistering so that events already queued are dropped by
        // onDiamondChangedEvent.
        released = true
        if (registered) {
            runCatching {
                EventBus.getDefault().unregister(this)
            }.onSuccess {
                registered = false
            }.onFailure { error ->
                Logger2.logVerboseWithError(WL_COMMON_JS_HANDLER_TAG, "unregister diamond change event failed: pageId=$pageId", error)
            }
        }
    }

    fun runOnMainThread(block: () -> Unit) {
        // On the main thread the block runs synchronously, so its effect is done before this
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
            return
        }
        val view = webViewRef()
        if (view != null) {
            // Off the main thread the block is queued on the WebView's handler. Without a WebView
            // it is launched in coroutineScope, whose dispatcher decides the thread.
            view.post(Runnable { block() })
        } else {
            coroutineScope.launch { block() }
        }
    }
}
