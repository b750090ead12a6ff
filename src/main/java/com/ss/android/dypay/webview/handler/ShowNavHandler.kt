/*
 * Shows or hides the native title bar when the activity implements DyWebViewCallback; other pages
 * get a failure.
 */
package com.ss.android.dypay.webview.handler

import android.app.Activity
import com.ss.android.dypay.webview.DyWebViewCallback
import com.ss.android.dypay.webview.JsHandler
import com.ss.android.dypay.webview.WebViewCallback
import org.json.JSONObject

/**
 * showNav：显示或隐藏原生标题栏（"show" 为 "1" 时显示）。
 */
class ShowNavHandler : JsHandler {
    override fun handle(activity: Activity?, params: JSONObject, callback: WebViewCallback) {
        val container = activity as? DyWebViewCallback
        if (container == null) {
            callback.onFailure("container is null", 0, null)
            return
        }
        // Only the exact string 1 shows it, and a missing key hides it; the call runs on the
        // current thread, not posted.
        container.setTitleBarVisible(params.optString("show") == "1")
        callback.onSuccess("", 1, null)
    }
}
