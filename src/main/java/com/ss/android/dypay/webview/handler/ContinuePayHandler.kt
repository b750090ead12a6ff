/*
 * Picks a schema and asks AppLauncherUtils.openAweme first. Only a true answer goes on to start a
 * view intent for the schema on the UI thread, with ContinuePayStartFailHandler for a failed
 * start.
 */
package com.ss.android.dypay.webview.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ss.android.dypay.activity.ContinuePayStartFailHandler
import com.ss.android.dypay.miniapplog.util.CommonUtils2
import com.ss.android.dypay.utils.AppLauncherUtils
import com.ss.android.dypay.webview.JsHandler
import com.ss.android.dypay.webview.WebViewCallback
import org.json.JSONObject

/**
 * continuePay：唤起抖音继续支付；抖音不可用时答复失败，H5 留在收银台。
 */
class ContinuePayHandler : JsHandler {
    override fun handle(activity: Activity?, params: JSONObject, callback: WebViewCallback) {
        // An empty or missing schema falls back to the deep link scheme from AppLauncherUtils.
        val schema = params.optString("schema").ifEmpty { AppLauncherUtils.getDeepLinkScheme() }
        // A null activity fails without calling openAweme, and a false answer also fails and
        // starts nothing.
        if (activity == null || !AppLauncherUtils.openAweme(activity, schema)) {
            callback.onFailure("douyin unavailable", 0, null)
            return
        }
        activity.runOnUiThread {
            CommonUtils2.safeStartActivity(
                activity,
                Intent(Intent.ACTION_VIEW, Uri.parse(schema)),
                null,
                ContinuePayStartFailHandler,
                null
            )
        }
        // Success is answered right after posting, whether or not the posted start then succeeds.
        callback.onSuccess("", 1, null)
    }
}
