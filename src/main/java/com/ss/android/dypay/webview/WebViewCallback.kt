package com.ss.android.dypay.webview

import org.json.JSONObject

/**
 * JSB 方法的答复，由 [JsBridge] 连同 callback_id 发回 H5。
 */
interface WebViewCallback {
    fun onSuccess(msg: String, code: Int, data: JSONObject?)

    fun onFailure(msg: String, code: Int, data: JSONObject?)
}
