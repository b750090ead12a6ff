/*
 * Works out a top inset height in pixels for notched screens, falling back to the system
 * status-bar height. On API 28 and above, the returned value is the status-bar height, while a
 * DisplayCutout read is posted to the decor view to run later. Below API 28, the vendor checks run
 * in order (Xiaomi, Huawei, OPPO, vivo) and the first match picks the height. Every lookup uses
 * reflection, a system property or a feature flag, and logs and yields false or 0 on failure.
 */
package cn.lannenia.peanut.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View

/***
 * Notch Utils
 */
object NotchUtils {

    private const val TAG = "NotchUtils"

    fun getNotchHeight(activity: Activity): Int {
        var height = 0
        // Android P ( Pie )   (API 28)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView = activity.window.decorView
            // The posted read runs after this method has returned, so its result cannot feed the
            // height returned here.
            decorView.post {
                //  DisplayCutout
                readDisplayCutout(decorView)
            }
        } else {
            try {
                when {
                    hasXiaomiNotch(activity) -> height = getStatusBarHeightFallback(activity)
                    hasHuaweiNotch(activity) -> height = getHuaweiNotchHeight(activity)
                    hasOppoNotch(activity) -> height = getStatusBarHeightFallback(activity)
                    // vivo gets a fixed 32 rather than a measured value.
                    hasVivoNotch(activity) -> height = 32
                }
            } catch (e: Exception) {
                Log.e(TAG, "厂商刘海检测失败: ${e.message}")
            }
        }
        // Zero means no vendor matched, the API 28 branch was taken, or a lookup returned 0.
        if (height == 0) {
            height = getStatusBarHeightCompat(activity)
        }
        return height
    }

    private fun readDisplayCutout(view: View) {
        try {
            val insets = view.rootWindowInsets
            val cutout = insets?.displayCutout
            if (cutout != null && cutout.boundingRects.isNotEmpty()) {
                val height = cutout.safeInsetTop
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取 Android P 刘海失败: ${e.message}")
        }
    }

    /**
     * Takes element 1 of the array returned by the vendor's getNotchSize. On any failure it uses
     * the status-bar height instead.
     */
    private fun getHuaweiNotchHeight(context: Context): Int {
        try {
            val clazz = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            return (clazz.getMethod("getNotchSize").invoke(clazz) as IntArray)[1]
        } catch (e: Exception) {
            Log.e(TAG, "华为刘海高度获取失败: ${e.message}")
            return getStatusBarHeightCompat(context)
        }
    }

    /**
     * Reads the ro.miui.notch system property through reflection on SystemProperties.getInt, with
     * a default of 0. Only a value of 1 counts as a notch.
     */
    @SuppressLint("PrivateApi")
    private fun hasXiaomiNotch(context: Context): Boolean {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod(
                "getInt",
                String::class.java,
                Int::class.javaPrimitiveType
            )
            (method.invoke(null, "ro.miui.notch", 0) as Int) == 1
        } catch (e: Exception) {
            Log.e(TAG, "小米刘海判断失败: ${e.message}")
            false
        }
    }

    private fun hasHuaweiNotch(context: Context): Boolean {
        try {
            val clazz = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            return clazz.getMethod("hasNotchInScreen").invoke(clazz) as Boolean
        } catch (e: Exception) {
            Log.e(TAG, "华为刘海判断失败: ${e.message}")
            return false
        }
    }

    @SuppressLint("PrivateApi")
    private fun hasVivoNotch(context: Context): Boolean {
        try {
            val clazz = context.classLoader.loadClass("android.util.FtFeature")
            return clazz.getMethod("isFeatureSupport", Int::class.java)
                .invoke(clazz, 0x00000020) as Boolean
        } catch (e: Exception) {
            Log.e(TAG, "vivo刘海判断失败: ${e.message}")
            return false
        }
    }

    /**
     * Checks a vendor system-feature flag rather than using reflection.
     */
    private fun hasOppoNotch(context: Context): Boolean {
        try {
            return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
        } catch (e: Exception) {
            Log.e(TAG, "OPPO刘海判断失败: ${e.message}")
            return false
        }
    }

    private fun getStatusBarHeightFallback(context: Context): Int {
        return getStatusBarHeight(context)
    }

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private fun getStatusBarHeight(context: Context): Int {
        try {
            val resId = context.resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
            return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
        } catch (e: Exception) {
            Log.e(TAG, "状态栏高度获取失败: ${e.message}")
            return 0
        }
    }

    private fun getStatusBarHeightCompat(context: Context): Int {
        return getStatusBarHeight(context)
    }
}
