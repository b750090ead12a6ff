package com.ss.android.dypay.base

/**
 * 进程内唯一的埋点后端，首次使用 SDK 时创建。
 */
object PayLogHolder {
    @JvmField
    var appLog: PayLogFlusher? = null

    /**
     * 事件写入的后端，即 [appLog]。
     */
    val logger: PayLogFlusher?
        get() = appLog
}
