/*
 * A backend is set up through initMiniAppLog, whose context may be null, then takes events and
 * flushes.
 */
package com.ss.android.dypay.base

import android.content.Context
import org.json.JSONObject

/**
 * 埋点后端：初始化、上报事件与刷新缓存。
 */
interface PayLogFlusher {
    fun initMiniAppLog(context: Context?)

    fun onEventV3(event: String, params: JSONObject)

    fun flush()
}
