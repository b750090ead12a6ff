/*
 * Starts a view intent for the H5 schema directly on the calling thread, but only after checking
 * that some app resolves it.
 */
package com.ss.android.dypay.webview.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ss.android.dypay.webview.JsHandler
import com.ss.android.dypay.webview.WebViewCallback
import org.json.JSONObject

/**
 * openAppSchema：打开 H5 给出的 schema；没有能处理它的应用时答复失败。
 */
class OpenAppSchemaHandler : JsHandler {
    override fun handle(activity: Activity?, params: JSONObject, callback: WebViewCallback) {
        val schema = params.optString("schema")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schema))
        // A null activity, an empty schema or no resolving app all give the same failure.
        if (activity == null || schema.isEmpty() || intent.resolveActivity(activity.packageManager) == null) {
            callback.onFailure("can not open schema", 0, null)
            return
        }
        // The start can still throw after resolveActivity passes, for example a SecurityException;
        // its message, or an empty one, goes back as the failure.
        try {
            activity.startActivity(intent)
            callback.onSuccess("", 1, null)
        } catch (e: Exception) {
            callback.onFailure(e.message ?: "", 0, null)
        }
    }
}
