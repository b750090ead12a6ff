/*
 * Builds the id once under a lock and keeps it in memory; getDeviceId, getTeaUserId and uniqueId
 * all return that same value.
 */
package com.ss.android.dypay.base

import android.content.Context
import java.util.Random

/**
 * 设备标识：首次使用时生成的外部设备 id（13 位毫秒时间戳加 7 位随机数字），有上下文时存入
 * SDK 的偏好设置，之后一直沿用。
 */
object DeviceInfo {

    private var outerDid: String? = null

    @JvmStatic
    val instance: DeviceInfo
        get() = this

    @JvmStatic
    @Synchronized
    fun getOuterDid(): String {
        // After the first call, the cached copy answers without reading preferences.
        outerDid?.let { return it }
        val prefs = ImageLoader.contextRef?.get()?.getSharedPreferences("dy_pay_settings", Context.MODE_PRIVATE)
        // An empty stored id counts as missing; with no context nothing is read or saved, so a new
        // id then lasts only for this process.
        val did = prefs?.getString("outer_did", null)?.takeIf { it.isNotEmpty() }
            ?: (System.currentTimeMillis().toString() + String.format("%07d", Random().nextInt(10000000))).also {
                prefs?.edit()?.putString("outer_did", it)?.apply()
            }
        outerDid = did
        return did
    }

    @JvmStatic
    fun getDeviceId(): String = getOuterDid()

    /**
     * 埋点的 user_unique_id，即设备 id。
     */
    @JvmStatic
    fun getTeaUserId(): String = getOuterDid()

    fun uniqueId(): String = getTeaUserId()
}
