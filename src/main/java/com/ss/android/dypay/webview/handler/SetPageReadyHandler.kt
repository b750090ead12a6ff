/*
 * Needs the activity to implement DyWebViewCallback, then tells it on the UI thread that the page
 * is ready.
 */
package com.ss.android.dypay.webview.handler

import android.app.Activity
import com.ss.android.dypay.webview.DyWebViewCallback
import com.ss.android.dypay.webview.JsHandler
import com.ss.android.dypay.webview.WebViewCallback
import org.json.JSONObject

/**
 * setPageReady：H5 收银台已可操作。
 */
class SetPageReadyHandler : JsHandler {
    override fun handle(activity: Activity?, params: JSONObject, callback: WebViewCallback) {
        val container = activity as? DyWebViewCallback
        if (container == null) {
            callback.onFailure("container is null", 0, null)
            return
        }
        // Success is answered without waiting for onPageReady to run.
        activity.runOnUiThread { container.onPageReady() }
        callback.onSuccess("", 1, null)
    }
}
