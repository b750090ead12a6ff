/*
 * Copies both incoming maps into insertion-ordered maps that the record owns, so later writes
 * leave the caller's maps alone. commonParams, eventParams, extras and callback are all the very
 * same map as extraParams. current and instance both read lastRecord.
 */
package com.ss.android.dypay.base

/**
 * 一次支付调起的会话记录：会话 id、合作方（商户）id、appId、来源、开始时间，以及随每条埋点上报的
 * 业务参数和附加参数。最近一次调起的记录即当前会话。
 */
class DyPayConstants(
    val sessionId: String,
    val merchantId: String,
    val appId: String,
    val cjSource: String,
    val startTime: Long,
    bizParams: Map<String, Any?>?,
    extraParams: Map<String, Any?>?
) {
    /**
     * A null argument gives an empty map, and LinkedHashMap keeps the keys in the order they were
     * put in.
     */
    val bizParams: MutableMap<String, Any?> = LinkedHashMap(bizParams ?: emptyMap())

    /**
     * 附加参数；会话过程中写入的公共参数、事件参数都记在这里，随之后的每条埋点上报。
     */
    val extraParams: MutableMap<String, Any?> = LinkedHashMap(extraParams ?: emptyMap())

    val partnerId: String
        get() = merchantId

    val baseTime: Long
        get() = startTime

    /**
     * A write through any of these views lands in extraParams, so a key written by one view
     * overwrites the same key written by another.
     */
    val commonParams: MutableMap<String, Any?>
        get() = extraParams

    val eventParams: MutableMap<String, Any?>
        get() = extraParams

    val extras: MutableMap<String, Any?>
        get() = extraParams

    /**
     * What the outside call reported back (dy_start_success and the like), kept with the extra
     * parameters.
     */
    val callback: MutableMap<String, Any?>
        get() = extraParams

    companion object {
        /**
         * 最近一次调起的记录。
         */
        @JvmStatic
        var lastRecord: DyPayConstants? = null

        @JvmStatic
        val current: DyPayConstants?
            get() = lastRecord

        @JvmStatic
        val instance: DyPayConstants?
            get() = lastRecord
    }
}
