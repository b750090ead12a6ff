/*
 * The host implements this one method to receive every tracking event the SDK sends.
 */
package com.ss.android.dypay.api

import org.json.JSONObject

/**
 * 接入方埋点回调：SDK 的每个事件连同其参数交给接入方。
 */
interface IDyPayEventCallback {
    fun onEvent(eventName: String, params: JSONObject)
}
