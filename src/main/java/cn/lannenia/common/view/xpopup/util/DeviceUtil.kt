/*
 * Each check compares the whole Build.MANUFACTURER string against one lower-case maker name,
 * ignoring case. An exact name matches in any case; one with extra words does not.
 */
package cn.lannenia.common.view.xpopup.util

import android.os.Build

/**
 * The phone's maker, as Build.MANUFACTURER names it (case ignored).
 */
object DeviceUtil {

    @JvmStatic
    fun isOppo(): Boolean = isMaker("oppo")

    @JvmStatic
    fun isXiaomi(): Boolean = isMaker("xiaomi")

    @JvmStatic
    fun isVivo(): Boolean = isMaker("vivo")

    @JvmStatic
    fun isSamsung(): Boolean = isMaker("samsung")

    @JvmStatic
    fun isHuawei(): Boolean = isMaker("huawei")

    private fun isMaker(name: String): Boolean = Build.MANUFACTURER.equals(name, ignoreCase = true)
}
