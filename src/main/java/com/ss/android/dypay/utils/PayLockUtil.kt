package com.ss.android.dypay.utils

/**
 * 重复调起拦截：按 partnerId + appId 记录最近一次调起收银台的时间（elapsedRealtime）。
 * 读写时以本对象加锁。
 */
object PayLockUtil {
    @JvmField
    val lastInvokeTimes: MutableMap<String, Long> = HashMap()
}
