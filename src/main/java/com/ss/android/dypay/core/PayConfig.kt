/*
 * Process-wide mutable fields set by the host; outerAid reads appId, so the two always agree.
 */
package com.ss.android.dypay.core

import com.ss.android.dypay.api.IDyPayEventCallback
import com.ss.android.dypay.api.IDyPayResultCallback

/**
 * 进程内的接入配置：接入方的 appId、埋点回调，以及当前一次支付的结果回调。
 */
object PayConfig {
    @JvmField
    var appId: String? = null

    @JvmField
    var eventCallback: IDyPayEventCallback? = null

    /**
     * Holds one callback at a time, so a later payment's callback replaces the earlier one.
     */
    @JvmField
    var resultCallback: IDyPayResultCallback? = null

    /**
     * 埋点里的 outer_aid，即接入方设置的 appId。
     */
    val outerAid: String?
        get() = appId
}
