/*
 * Connects a pet H5 page in a WebView to native code through a JS bridge registered under a fixed
 * page id. A common handler handles page opening, toasts, safe-area insets and user login/info
 * lookups, and an extra handler routes three app messages. Those messages go to event tracking,
 * the ready signal and pet skill casting. Tracked events are parsed, can have their page_source
 * rewritten, are passed to the bridge target and are then reported to analytics or to the page
 * event reporter.
 */
package app.pet2

import analytics2.AnalyticsReporter
import android.content.Context
import android.util.Log
import android.webkit.WebView
import app.h5game.H5GameMode
import app.route.RouteScheme
import app.util.ActivityStack
import app.util.AppContextHolder
import app.util.Logger2
import kotlinx.coroutines.CoroutineScope
import lifecycle.LifecycleProvider
import cn.lannenia.peanut.bean.GameUserInfoResponse
import cn.lannenia.peanut.bean.GameUserLoginResponse
import cn.lannenia.peanut.util.NotchUtils
import cn.lannenia.peanut.util.UiUtils
import org.json.JSONObject
import player.listener.LogUtil
import briratro.BaseJSBridge
import briratro.CommonJSBridgeHandler
import briratro.GameBridgeHandler
import briratro.JsHandler
import briratro.PageCallback
import toast.ToastUtils

class PetHomeV3JSBridge(
    lifecycleProvider: LifecycleProvider<*>,
    private val pageEventReporter: PetCallback,
) : BaseJSBridge<PageCallback>(pageId2) {

    companion object {
        const val pageId2 = "petdok"
        const val logTag = "PetHomeV3JSBridge"
    }

    /**
     * One presenter, bound to the given lifecycle, serves the login and user-info lookups as well
     * as skill casting.
     */
    private val petSkillSender = PetSkillPresenter(lifecycleProvider)

    override fun createHandlerFromTarget(): JsHandler? {
        // The WebView is passed as a lambda over the weak reference, so it is read at call time
        // and can be null once the view is gone.
        return OpenPageHandler(
            CommonCallback(),
            { webViewRef?.get() },
            scope
        )
    }

    override fun getExtraHandlers(): List<JsHandler> {
        return listOf(JsMessageHandler())
    }

    //通用JS回调
    inner class CommonCallback : GameBridgeHandler {

        override fun showToast(msg: String) {
            ToastUtils.showAppTextToast(msg)
        }

        override fun openPage(scheme: String) {
            try {
                RouteScheme.navigate(scheme, null)
            } catch (e: Exception) {
                Logger2.logVerbose(logTag, "openPage 失败: $e")
            }
        }

        override fun getSafeArea(): Map<String, Int> {
            var notchHeight = 0
            // The notch height is measured only when the H5 game mode is not visible and a top
            // activity exists; in every other case top stays 0. For example, with the game mode
            // visible, the page gets 0 on all four sides.
            if (!H5GameMode.isVisible()) {
                notchHeight = ActivityStack.getInstance().topActivity?.let { activity ->
                    NotchUtils.getNotchHeight(activity)
                } ?: 0
            }
            val top = UiUtils.pxToDp(notchHeight)
            // Only the top inset can be non-zero, and it is given in dp.
            return mapOf(
                "left" to 0,
                "top" to top,
                "right" to 0,
                "bottom" to 0,
            )
        }

        override suspend fun getUserLoginInfo(): GameUserLoginResponse? {
            // Any failure is logged and turned into a null result, so the JS side gets null
            // instead of an exception.
            try {
                return petSkillSender.gameLogin(pageId2)
            } catch (e: Throwable) {
                Logger2.logVerbose(logTag, "onGetUserLoginInfo 失败: $e")
            }
            return null
        }

        override suspend fun getUserInfo(): GameUserInfoResponse? {
            try {
                return petSkillSender.fetchUserInfo(pageId2)
            } catch (e: Throwable) {
                Logger2.logVerbose(logTag, "onGetUserInfo 失败: $e")
            }
            return null
        }

    }

    class OpenPageHandler(
        private val commonCallback: CommonCallback,
        getWebView: () -> WebView?,
        scope: CoroutineScope
    ) : CommonJSBridgeHandler(pageId2, commonCallback, getWebView, coroutineScope = scope) {

        override fun handleOpenPage(data: Any?) {
            // Only a non-empty String payload is opened; a payload of any other type becomes null
            // and is only logged.
            val scheme = data as? String
            if (scheme.isNullOrEmpty()) {
                Logger2.logVerbose(logTag, "handleOpenPage: scheme is null or empty")
            } else {
                LogUtil.logWithTag("handleOpenPage: scheme:", scheme, logTag)
                try {
                    commonCallback.openPage(scheme)
                } catch (e: Exception) {
                    Logger2.logVerbose(logTag, "打开页面失败: $e")
                }
            }
        }

    }

    private inner class JsMessageHandler : JsHandler {

        override fun handle(handlerName: String, data: Any?, callbackId: String): Boolean {
            Logger2.logVerbose("pet_h5_tag", "handleMessage====>$handlerName,$data")
            // Returns true only for the three app_ names; for any other name it returns false,
            // leaving that message unhandled here.
            when (handlerName) {
                "app_trackEvent" -> this@PetHomeV3JSBridge.trackEvent(data)
                "app_onGameReady" -> this@PetHomeV3JSBridge.onGameReady()
                "app_castPetSkill" -> this@PetHomeV3JSBridge.castPetSkill(data)
                else -> return false
            }
            return true
        }

        override fun release() {

        }
    }

    private fun castPetSkill(data: Any?) {
        // Only a JSON string is accepted; a payload that is already a JSONObject is logged and
        // dropped.
        if (data !is String) {
            Logger2.logVerbose("pet_h5_tag", "castPetSkill, data is json obj: ${data is JSONObject}")
            return
        }
        try {
            val jsonObj = JSONObject(data)
            val type = jsonObj.optString("type")
            val petName = jsonObj.optString("petName")
            // optString gives an empty string for a missing key, so a payload without type or
            // petName is silently ignored.
            if (type.isNullOrEmpty() || petName.isNullOrEmpty()) {
                return
            }
            petSkillSender.requestPetSkill(type, petName)
        } catch (throwable: Throwable) {
            LogUtil.logWithTag(
                "castPetSkill exp:",
                Log.getStackTraceString(throwable),
                "pet_h5_tag"
            )
        }
    }

    private fun toJsonObject(data: Any?): JSONObject? {
        // Accepts a JSONObject as it is and parses a String; unparseable text and any other type
        // give null.
        return when (data) {
            is JSONObject -> data
            is String -> {
                try {
                    JSONObject(data)
                } catch (throwable: Throwable) {
                    null
                }
            }

            else -> null
        }
    }

    fun getPageEventReporter(): PetCallback {
        return pageEventReporter
    }

    // module 30 / content_id -5200: page_source 51、52 改写为 1、2
    private fun rewritePageSource(module: Int, contentId: Int, args: String): String {
        try {
            if (module != 30 || contentId != -5200) {
                return args
            }
            val clickMain: JSONObject = JSONObject(args)
            val pageSource = clickMain.opt("page_source")
            // The value is compared as text but written back with its original kind. For example,
            // args {"page_source":51} become {"page_source":1}, and "51" becomes "1". A missing
            // key or any other value returns args unchanged, as does a parse failure in the catch.
            val pageSourceValue = when (pageSource?.toString()) {
                "51" -> if (pageSource is Number) 1 else "1"
                "52" -> if (pageSource is Number) 2 else "2"
                else -> return args
            }
            clickMain.put("page_source", pageSourceValue)
            return clickMain.toString()
        } catch (e: Throwable) {
            return args
        }
    }

    /**
     * 游戏准备就绪回调
     */
    private fun onGameReady() {
        Logger2.logVerbose(logTag, "[Ready] Pet H5准备就绪: pageId=$pageId2")

        // 确保在主线程中处理完成状态的通知
        try {
            // onPageReady is posted to the WebView's thread; if the view is already gone, no ready
            // call is made.
            val webView = webViewRef?.get()
            webView?.post {
                try {
                    // The inner try is needed because the posted block runs later, outside the
                    // outer try; if no target is set, nothing is called.
                    target?.onPageReady(pageId2, null)
                } catch (e: Exception) {
                    Logger2.logVerbose(logTag, "主线程处理Pet H5准备就绪失败: $e")
                }
            }
        } catch (e: Exception) {
            Logger2.logVerbose(logTag, "处理Pet H5准备就绪失败: $e")
        }
    }

    /**
     * 事件上报 - 游戏页面事件上报
     *
     * @param data 游戏事件数据（JSONObject 或 JSON 字符串）
     */
    private fun trackEvent(data: Any?) {
        // Returns without reporting when the payload is not JSON or when no app context is
        // available.
        val jsonObject: JSONObject = toJsonObject(data) ?: return
        val context: Context = AppContextHolder.getContext() ?: return
        try {
            val eventName = jsonObject.optString("event")
            // optInt gives 0 for a missing or non-numeric field, so such events have module or
            // content_id 0 and are never rewritten.
            val module = jsonObject.optInt("module")
            val contentId = jsonObject.optInt("content_id")
            val args = jsonObject.optString("args")
            val newArgs = rewritePageSource(module, contentId, args)
            // The target gets the original event JSON; only the analytics and reporter calls below
            // use the rewritten args.
            target?.onEvent(eventName, jsonObject.toString())
            // Events other than these four names reach only the target. page_view_start goes to
            // the reporter's onSuccess and page_view_end to its onError.
            when (eventName) {
                "view" -> {
                    AnalyticsReporter.reportViewFull(
                        context,
                        contentId,
                        module,
                        "",
                        newArgs,
                        "",
                        0
                    )
                }

                "click" -> {
                    AnalyticsReporter.reportClickWithExtra(
                        context,
                        contentId,
                        module,
                        newArgs,
                    )
                }

                "page_view_start" -> {
                    pageEventReporter.onSuccess(contentId, module, newArgs)
                }

                "page_view_end" -> {
                    pageEventReporter.onError(contentId, module, newArgs)
                }
            }
        } catch (throwable: Throwable) {
        }
    }
}
