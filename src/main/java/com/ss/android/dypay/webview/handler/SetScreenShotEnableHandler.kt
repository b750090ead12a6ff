/*
 * Sets or clears FLAG_SECURE on the page window from the H5 flag, on the UI thread, then answers
 * success.
 */
package com.ss.android.dypay.webview.handler

import android.app.Activity
import android.view.WindowManager
import com.ss.android.dypay.webview.JsHandler
import com.ss.android.dypay.webview.WebViewCallback
import org.json.JSONObject

/**
 * setScreenShotEnable：允许或禁止截屏（"enable" 为 "1" 时允许）。
 */
class SetScreenShotEnableHandler : JsHandler {
    override fun handle(activity: Activity?, params: JSONObject, callback: WebViewCallback) {
        if (activity == null) {
            callback.onFailure("activity is null", 0, null)
            return
        }
        // Read before posting; anything but the string 1, including a missing key, blocks
        // screenshots by adding the flag.
        val enable = params.optString("enable") == "1"
        activity.runOnUiThread {
            if (enable) {
                // Clearing the flag allows screenshots and screen recording of the window, and
                // adding it blocks them.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        callback.onSuccess("", 1, null)
    }
}
