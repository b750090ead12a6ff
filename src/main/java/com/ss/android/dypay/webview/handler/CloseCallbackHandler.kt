/*
 * Builds a result intent from the H5 parameters and acknowledges the bridge call. Then, on the UI
 * thread, it sets RESULT_OK and finishes the page.
 */
package com.ss.android.dypay.webview.handler

import android.app.Activity
import android.content.Intent
import com.ss.android.dypay.api.DyPayConstant
import com.ss.android.dypay.webview.JsHandler
import com.ss.android.dypay.webview.WebViewCallback
import org.json.JSONObject

/**
 * closeCallback：H5 收银台结束，把支付结果（resultCode、errorMsg、extraParams）交还给调起方并关闭页面。
 */
class CloseCallbackHandler : JsHandler {
    override fun handle(activity: Activity?, params: JSONObject, callback: WebViewCallback) {
        if (activity == null) {
            callback.onFailure("activity is null", 0, null)
            return
        }
        val data = Intent()
        // A missing resultCode falls back to the cancel code as a string; a missing message or
        // missing extras become empty strings.
        data.putExtra(DyPayConstant.KEY_RESULT_CODE, params.optString(DyPayConstant.KEY_RESULT_CODE, DyPayConstant.RESULT_CODE_CANCEL.toString()))
        data.putExtra(DyPayConstant.KEY_RESULT_MSG, params.optString(DyPayConstant.KEY_RESULT_MSG))
        data.putExtra(DyPayConstant.KEY_EXTRA_PARAMS, params.optString(DyPayConstant.KEY_EXTRA_PARAMS))
        // The H5 gets its answer in code order before the posted finish, so the reply is sent
        // while the page still exists.
        callback.onSuccess("", 1, null)
        activity.runOnUiThread {
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}
