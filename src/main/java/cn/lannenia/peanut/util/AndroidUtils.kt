/*
 * Exposes the Android ID through a Java-callable static method, delegating entirely to
 * DeviceUtils.getAndroidID.
 */
package cn.lannenia.peanut.util

import android.annotation.SuppressLint
import android.content.Context
import device.DeviceUtils

/**
 * 功能描述： Android android id
 */
object AndroidUtils {
    private const val TAG = "peanut_android_utils_tag"

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String {
        return DeviceUtils.getAndroidID(context)
    }
}
