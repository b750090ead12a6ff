/*
 * Registers a JS bridge named "beast" whose handlers route page calls from H5 content to native
 * navigation, toasts, safe-area insets and user data. createHandlerFromTarget builds an
 * OpenPageHandler wired to an inner BridgeCallback, a lookup of the bound WebView and the base
 * class's scope. getExtraHandlers adds StatusListener, which handles only
 * "app_onUnionStatusChange" and turns its payload into a MainTabEvent. BridgeCallback logs
 * navigation and user-data failures rather than throwing them. The suspending user-info calls
 * return null on failure.
 */
package union.jsbridge

import android.webkit.WebView
import app.h5game.H5GameMode
import app.route.RouteScheme
import app.util.ActivityStack
import app.util.Logger2 as DebugLog
import cn.lannenia.peanut.bean.GameUserInfoResponse
import cn.lannenia.peanut.bean.GameUserLoginResponse
import cn.lannenia.peanut.util.NotchUtils
import events.MainTabEvent
import briratro.BaseJSBridge
import briratro.CommonJSBridgeHandler
import briratro.GameBridgeHandler
import briratro.JsHandler
import briratro.PageCallback
import briratro.UserDataProvider
import kotlinx.coroutines.CoroutineScope
import player.listener.LogUtil
import toast.ToastUtils
import user.tags.Logger2

/**
 * H5 JS Bridge (moduleKey = "beast")
 *
 * 使用 CommonJSBridgeHandler 接入 BaseJSBridge 框架
 */
class UnionGuardianBeastBridge(
    lifecycleProvider: lifecycle.LifecycleProvider<*>,
) : BaseJSBridge<PageCallback>(BRIDGE_NAME) {

    companion object {
        const val LOG_TAG = "UnionGuardianBeastJSBridge"
        const val BRIDGE_NAME = "beast"
    }

    /**
     * Used only by getUserLoginInfo and getUserInfo, which both pass BRIDGE_NAME.
     */
    private val dispatcher = UserDataProvider(lifecycleProvider)

    /**
     * Resolved from the base's reference on every access instead of being cached, so the lambda
     * given to OpenPageHandler sees the current view, or null once the reference is cleared.
     */
    private val boundWebView: WebView?
        get() = webViewRef?.get()

    override fun createHandlerFromTarget(): JsHandler =
        OpenPageHandler(
            bridgeCallback = BridgeCallback(),
            webViewRef = { boundWebView },
            scope = scope
        )

    override fun getExtraHandlers(): List<JsHandler> = listOf(StatusListener())

    // ===== 内部 JsHandler =====

    inner class StatusListener : JsHandler {
        override fun handle(handlerName: String, data: Any?, callbackId: String): Boolean {
            // Returning false leaves any other handler name for other handlers to take.
            if (handlerName != "app_onUnionStatusChange") return false
            applyStatus(data)
            return true
        }

        override fun release() = Unit
    }

    // ===== 内部实现 =====

    fun applyStatus(data: Any?) {
        // Only String and Int payloads count. "3" gives 3, while "abc" or a Double such as 3.0
        // gives -1. Because -1 means "ignore", a real status of -1 is also never posted.
        val status = when (data) {
            is String -> try {
                data.toInt()
            } catch (e: Throwable) {
                -1
            }
            is Int -> data
            else -> -1
        }
        if (status == -1) return
        Logger2.log(MainTabEvent(status))
    }

    private inner class BridgeCallback : GameBridgeHandler {

        override fun showToast(message: String) {
            ToastUtils.showAppTextToast(message)
        }

        override fun openPage(scheme: String) {
            try {
                RouteScheme.navigate(scheme, null)
            } catch (e: Exception) {
                DebugLog.logVerbose(LOG_TAG, "openPage 失败: $e")
            }
        }

        override fun getSafeArea(): Map<String, Int> {
            // The top inset is the notch height of the top activity only while H5 game mode is not
            // visible. It falls back to 0 when that mode is visible or when there is no activity.
            // The other edges are always 0.
            val top = if (!H5GameMode.isVisible()) {
                ActivityStack.getInstance().getTopActivity()?.let {
                    NotchUtils.getNotchHeight(it)
                } ?: 0
            } else 0
            // Before returning, this also calls "app_getSafeArea" in the page with an empty
            // payload.
            target?.callJs("app_getSafeArea", "")
            return mapOf("left" to 0, "top" to top, "right" to 0, "bottom" to 0)
        }

        override suspend fun getUserLoginInfo(): GameUserLoginResponse? =
            try {
                dispatcher.gameLogin(BRIDGE_NAME)
            } catch (e: Throwable) {
                DebugLog.logVerbose(LOG_TAG, "onGetUserLoginInfo 失败: $e")
                null
            }

        override suspend fun getUserInfo(): GameUserInfoResponse? =
            try {
                dispatcher.fetchUserInfo(BRIDGE_NAME)
            } catch (e: Throwable) {
                DebugLog.logVerbose(LOG_TAG, "onGetUserInfo 失败: $e")
                null
            }
    }

    // ===== OpenPageHandler =====

    private class OpenPageHandler(
        private val bridgeCallback: GameBridgeHandler,
        webViewRef: () -> WebView?,
        scope: CoroutineScope
    ) : CommonJSBridgeHandler(
        pageId = BRIDGE_NAME,
        callback = bridgeCallback,
        webViewRef = webViewRef,
        coroutineScope = scope
    ) {
        override fun handleOpenPage(data: Any?) {
            // A non-string payload becomes null and is ignored with the same log line as an empty
            // scheme.
            val scheme = data as? String
            if (scheme.isNullOrEmpty()) {
                DebugLog.logVerbose(LOG_TAG, "handleOpenPage: scheme is null or empty")
                return
            }
            LogUtil.log("handleOpenPage: scheme:", scheme, LOG_TAG)
            try {
                bridgeCallback.openPage(scheme)
            } catch (e: Exception) {
                DebugLog.logVerbose(LOG_TAG, "打开页面失败: $e")
            }
        }
    }
}
