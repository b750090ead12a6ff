/*
 * Works only when the activity itself implements DyWebViewCallback; otherwise the call fails.
 */
package com.ss.android.dypay.webview.handler

import android.app.Activity
import com.ss.android.dypay.webview.DyWebViewCallback
import com.ss.android.dypay.webview.JsHandler
import com.ss.android.dypay.webview.WebViewCallback
import org.json.JSONObject

/**
 * setContainer：容器设置；"js_back" 为 "1" 时返回键交给 H5 处理。
 */
class SetContainerHandler : JsHandler {
    override fun handle(activity: Activity?, params: JSONObject, callback: WebViewCallback) {
        val container = activity as? DyWebViewCallback
        if (container == null) {
            callback.onFailure("container is null", 0, null)
            return
        }
        // Any value but the exact string 1, including a missing key, turns JS back handling off;
        // it is set on the calling thread.
        container.setJsBackEnabled(params.optString("js_back") == "1")
        callback.onSuccess("", 1, null)
    }
}
