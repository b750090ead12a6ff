/*
 * Connects a WebView to native handlers through an injected JavaScript object. attachWebView keeps
 * weak references to the WebView and target, rebuilds the handler list, and injects a
 * JsBridgeInterface named "AndroidNativeBridge". The list holds a handler built from the target
 * when it is a GameBridgeHandler, followed by getExtraHandlers. A JS call() reaches
 * handleJsMessage, which parses a JSON envelope and offers it to each handler in order until one
 * accepts it. sendResponse returns data keyed by the callback id, and release() releases the
 * handlers and cancels the shared coroutine scope.
 */
package briratro

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.common.util.ErrorLogger
import app.util.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * @description JSBridge 基础封装
 * 封装 Java 和 JavaScript 之间的通讯
 * 包含接收 JS 消息和发送消息两大功能模块
 */
open class BaseJSBridge<T>(
val pageId: String
) : JsBridge<T> {

    /**
     * Weak references keep the bridge from holding the WebView or target alive, so target can turn
     * null once either is collected.
     */
    var webViewRef: WeakReference<WebView>? = null
    var targetRef: WeakReference<T>? = null
    val target: T? get() = targetRef?.get()

    // 如果当前target是GameBridgeHandler
    open fun createHandlerFromTarget(): JsHandler? {
        val callback = target as? GameBridgeHandler
        if (callback != null) {
            return createHandler(callback)
        }
        return null
    }

    open fun createHandler(callback: GameBridgeHandler): CommonJSBridgeHandler {
        // The handler gets a lambda instead of the WebView, so it reads the current reference each
        // time. It also shares the bridge's scope, so release() cancels its coroutines.
        return CommonJSBridgeHandler(pageId, callback, { webViewRef?.get() }, scope)
    }

    /**
     * Subclasses override this to add handlers, which are tried after the target's handler.
     */
    open fun getExtraHandlers(): List<JsHandler> {
        return emptyList()
    }

    open fun getInterfaceName(): String = "AndroidNativeBridge"
    /**
     * Under a SupervisorJob, one failing child coroutine does not cancel its siblings. Only
     * job.cancel() in release() stops them all.
     */
    private val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main)
    private val handlers = mutableListOf<JsHandler>()

    @SuppressLint("JavascriptInterface")
    override fun attachWebView(webView: WebView, target: T) {
        webViewRef = WeakReference(webView)
        targetRef = WeakReference(target)

        // Clearing first means attaching again replaces the handlers instead of duplicating them.
        handlers.clear()
        handlers += collectHandlers()

        webView.addJavascriptInterface(JsBridgeInterface(), "AndroidNativeBridge")
        Logger2.logVerbose(TAG, "[Inject] JS接口注入完成: pageId=$pageId, interfaceName=AndroidNativeBridge")
    }

    /**
     * 聚合 handler
     */
    fun collectHandlers(): List<JsHandler> {
        val list = mutableListOf<JsHandler>()
        val fromTarget = createHandlerFromTarget()
        if (fromTarget != null) list += fromTarget
        list += getExtraHandlers()
        return list
    }

    // 新建 JS 接口对象
    fun createJavascriptInterface(): Any = JsBridgeInterface()

    override fun callMethod(webView: WebView, methodName: String, params: String) {
        Logger2.logVerbose(TAG, "$pageId, methodName=$methodName, params=$params")
        LogUtils2.callJsMethod(webView, methodName, params) { result ->
            if (!result.success) {
                Logger2.logVerboseWithError(
                    TAG,
                    "$pageId",
                    result.error ?: IllegalStateException("Unknown JS method dispatch error")
                )
            }
        }
    }


    /**
     * Expected envelope: handlerName, data and callbackId. data may be any JSON value or absent.
     * Messages missing handlerName or callbackId are logged and dropped.
     */
    private fun handleJsMessage(json: String) {
        try {
            val message = JSONObject(json)
            val handlerName = message.optString("handlerName")
            val data = message.opt("data")
            val callbackId = message.optString("callbackId")
            if (handlerName.isEmpty() || callbackId.isEmpty()) {
                Logger2.logVerbose(TAG, "Invalid parameters: handlerName=$handlerName, callbackId=$callbackId, pageId=$pageId")
                return
            }
            Logger2.logVerbose(TAG, "$pageId, handlerName=$handlerName, callbackId=$callbackId, data=$data")

            // The first handler that returns true consumes the message, so the order from
            // collectHandlers decides priority.
            for (h in handlers) {
                if (h.handle(handlerName, data, callbackId)) return
            }
            Logger2.logVerbose(TAG, "[JS] 未知的handlerName: pageId=$pageId, handlerName=$handlerName")
        } catch (e: Exception) {
            // Parse errors and handler exceptions are logged here and not thrown back to the
            // JavaScript caller.
            ErrorLogger.logError("", pageId, TAG, e)
        }
    }

    fun sendResponse(callbackId: String, data: JSONObject) {
        val response = JSONObject()
        // Response shape is responseId plus responseData. A WebView that has been collected is
        // passed on as null.
        response.put("responseId", callbackId)
        response.put("responseData", data)
        LogUtils2.sendJsResponse(webViewRef?.get(), response.toString()) { result ->
            if (!result.success) {
                Logger2.logVerboseWithError(
                    TAG,
                    "$pageId",
                    result.error ?: IllegalStateException("Unknown JS response dispatch error")
                )
            }
        }
    }

    override fun release() {
        // Handlers are released before the list is cleared, and the job is cancelled last.
        handlers.forEach { it.release() }
        handlers.clear()
        job.cancel()
    }

    private inner class JsBridgeInterface {
        @JavascriptInterface
        fun call(json: String) {
            handleJsMessage(json)
        }

        /**
         * 保存 LocalStorage（JS 调用）
         */
        @JavascriptInterface
        fun saveLocalStorage(dataJson: String) {
            try {
                // Copying the getter into a local allows the smart cast and reads the weak
                // reference only once.
                val t = target
                // Only a MediaController target stores the data. For any other target the call
                // does nothing.
                if (t is MediaController) {
                    t.saveLocalStorage(dataJson)
                }
            } catch (e: Exception) {
                ErrorLogger.logError("保存 LocalStorage 失败: pageId=", pageId, TAG, e)
            }
        }
    }

    companion object {
        const val TAG = "wl_js_bridge_tag"
    }
}
