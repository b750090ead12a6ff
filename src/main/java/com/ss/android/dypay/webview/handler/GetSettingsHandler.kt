/*
 * Reads the cached settings string for the current session's merchant and appId and answers with
 * it parsed as JSON. Each path shown ends in onSuccess.
 */
package com.ss.android.dypay.webview.handler

import android.app.Activity
import com.ss.android.dypay.base.DyPayConstants
import com.ss.android.dypay.base.settings.SdkSettingsManager
import com.ss.android.dypay.webview.JsHandler
import com.ss.android.dypay.webview.WebViewCallback
import org.json.JSONObject

/**
 * getSettings：当前合作方与 appId 的 SDK 配置（缓存的 sdk_conf_info），没有时为空对象。
 */
class GetSettingsHandler : JsHandler {
    override fun handle(activity: Activity?, params: JSONObject, callback: WebViewCallback) {
        val session = DyPayConstants.current
        // No current session, or a null cached value, gives an empty string.
        val cached = session?.let { SdkSettingsManager.getCachedConfigJson(it.merchantId, it.appId) }.orEmpty()
        // A string that is not a JSON object, such as a bare array, is answered as an empty
        // object.
        val data = try {
            if (cached.isEmpty()) JSONObject() else JSONObject(cached)
        } catch (e: Exception) {
            JSONObject()
        }
        callback.onSuccess("", 1, data)
    }
}
