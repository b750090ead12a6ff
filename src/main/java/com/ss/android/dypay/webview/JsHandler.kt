package com.ss.android.dypay.webview

import android.app.Activity
import org.json.JSONObject

/**
 * 一个 JSB 方法的实现：由 [JsBridge] 按方法名创建，处理 H5 传来的参数并通过回调答复。
 */
interface JsHandler {
    fun handle(activity: Activity?, params: JSONObject, callback: WebViewCallback)
}
