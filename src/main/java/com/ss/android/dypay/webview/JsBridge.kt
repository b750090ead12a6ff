/*
 * Receives calls from page JavaScript through jsbCall. It looks the method name up in a fixed
 * table and runs a new handler with the parsed params and the activity. Every answer goes back as
 * a JSON string through sendMessageToJs, with the caller's callback id as response_id. Handler
 * results use an outer code of 1 and nest their own code, message and data in params. Unknown
 * methods and parse failures use an outer code of 0.
 */
package com.ss.android.dypay.webview

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import com.ss.android.dypay.webview.handler.CloseCallbackHandler
import com.ss.android.dypay.webview.handler.ContinuePayHandler
import com.ss.android.dypay.webview.handler.DownloadDouyinHandler
import com.ss.android.dypay.webview.handler.GetSettingsHandler
import com.ss.android.dypay.webview.handler.OpenAppSchemaHandler
import com.ss.android.dypay.webview.handler.SetContainerHandler
import com.ss.android.dypay.webview.handler.SetPageReadyHandler
import com.ss.android.dypay.webview.handler.SetScreenShotEnableHandler
import com.ss.android.dypay.webview.handler.ShowNavHandler
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class JsBridge(
    activity: Activity,
    private val callback: DyWebViewCallback
) {

    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    /**
     * Each call creates a new instance by reflection. So every class needs an accessible
     * no-argument constructor, and handlers keep no state between calls.
     */
    private val handlers: Map<String, Class<out JsHandler>> = mapOf(
        "closeCallback" to CloseCallbackHandler::class.java,
        "continuePay" to ContinuePayHandler::class.java,
        "downloadDouyin" to DownloadDouyinHandler::class.java,
        "openAppSchema" to OpenAppSchemaHandler::class.java,
        "setContainer" to SetContainerHandler::class.java,
        "setScreenShotEnable" to SetScreenShotEnableHandler::class.java,
        "setPageReady" to SetPageReadyHandler::class.java,
        "getSettings" to GetSettingsHandler::class.java,
        "showNav" to ShowNavHandler::class.java
    )

    private fun invokeHandler(method: String, paramsJson: String, callbackId: String) {
        val wrappedCallback = object : WebViewCallback {
            override fun onSuccess(msg: String, code: Int, data: JSONObject?) {
                sendResultToJs(this@JsBridge, code, msg, data ?: JSONObject(), callbackId)
            }

            override fun onFailure(msg: String, code: Int, data: JSONObject?) {
                sendResultToJs(this@JsBridge, code, msg, data ?: JSONObject(), callbackId)
            }
        }

        // Malformed params throw JSONException here; jsbCall catches it and reports it.
        val params = if (paramsJson.isEmpty()) JSONObject() else JSONObject(paramsJson)

        val handler = handlers[method]?.newInstance()
        // This may be null once the activity is collected; handlers receive it as is.
        val activity = activityRef.get()

        // Methods without a registered handler get an empty error response
        handler?.let {
            it.handle(activity, params, wrappedCallback)
        } ?: sendResponse("", JSONObject(), callbackId)
    }

    fun sendResponse(msg: String, params: JSONObject, responseId: String) {
        // An outer code of 0 marks a response from the bridge itself, with empty params. This
        // differs from the code-1 wrapper used for handler results.
        val result = JSONObject().apply {
            try {
                put("code", 0)
                put("msg", msg)
                put("timestamp", System.currentTimeMillis())
                put("response_id", responseId)
                put("params", params)
            } catch (_: JSONException) {}
        }
        callback.sendMessageToJs(result.toString())
    }

    companion object {
        /**
         * Success and failure are wrapped the same way: the outer code is 1 with msg "success",
         * and the handler's outcome goes in params. Example: a failure with code -1 and msg
         * "denied" gives {code:1, msg:"success", params:{code:-1, msg:"denied", data:{}}}.
         */
        @JvmStatic
        fun sendResultToJs(bridge: JsBridge, code: Int, msg: String, data: JSONObject, responseId: String) {
            val params = JSONObject()

            try { 
                params.put("code", code)
            } catch (_: Exception) {}

            try { 
                params.put("msg", msg)
            } catch (_: Exception) {}

            try { 
                params.put("data", data)
            } catch (_: Exception) {}

            val result = JSONObject().apply {
                try {
                    put("code", 1)
                    put("msg", "success")
                    put("timestamp", System.currentTimeMillis())
                    put("response_id", responseId)
                    put("params", params)
                } catch (_: JSONException) {}
            }

            bridge.callback.sendMessageToJs(result.toString())
        }
    }

    /**
     * Expects JSON with the keys method, params and callback_id. Missing keys read as empty
     * strings, so a call with no method gets the empty response. An object under params is turned
     * into JSON text by optString, and invokeHandler parses it again.
     */
    @JavascriptInterface
    fun jsbCall(params: String) {
        try {
            val json = JSONObject(params)
            val method = json.optString("method")
            val bizParams = json.optString("params")
            val callbackId = json.optString("callback_id")

            invokeHandler(method, bizParams, callbackId)
        } catch (t: Throwable) {
            // Any failure, including invalid JSON, is answered with the stack trace as msg and an
            // empty response_id.
            val msg = Log.getStackTraceString(t)
            sendResponse(msg, JSONObject(), "")
        }
    }
}
