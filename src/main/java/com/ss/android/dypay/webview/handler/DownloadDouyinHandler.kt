/*
 * Opens the url from H5 as a view intent on the UI thread and answers success without waiting.
 */
package com.ss.android.dypay.webview.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ss.android.dypay.miniapplog.util.CommonUtils2
import com.ss.android.dypay.webview.JsHandler
import com.ss.android.dypay.webview.WebViewCallback
import org.json.JSONObject

/**
 * downloadDouyin：在浏览器中打开抖音的下载地址。
 */
class DownloadDouyinHandler : JsHandler {
    override fun handle(activity: Activity?, params: JSONObject, callback: WebViewCallback) {
        // A missing url reads as empty; a null activity also gets the url is empty failure.
        val url = params.optString("url")
        if (activity == null || url.isEmpty()) {
            callback.onFailure("url is empty", 0, null)
            return
        }
        activity.runOnUiThread {
            CommonUtils2.safeStartActivity(activity, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        // Success does not wait for the start posted to the UI thread.
        callback.onSuccess("", 1, null)
    }
}
