package com.ss.android.dypay.miniapplog.util

import com.ss.android.dypay.base.DeviceInfo

/**
 * 埋点使用的设备 id，即 SDK 生成并保存的外部设备 id。
 */
class DeviceIdProvider {
    fun getDeviceId(): String? = DeviceInfo.getDeviceId()
}
