/*
 * Groups static helpers for JSON maps, id checks, status-bar styling and guarded activity
 * launches. setupImmersiveStatusBar ties the styling helpers together: it pads a view by the
 * status-bar height, sets or clears the light-status flag on the decor view, then tries the MIUI
 * and Meizu reflection paths and finally clears the status-bar colour. The MIUI path caches its
 * ROM check in RomVersionReader.romChecked and romFlag, so that state is shared across calls. Most
 * helpers swallow exceptions and return a fallback value.
 */
package com.ss.android.dypay.miniapplog.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.ss.android.dypay.utils.RomVersionReader
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Field
import java.nio.charset.Charset

object CommonUtils2 {
    @JvmStatic
    fun orDefault(value: String?, default: String): String = if (value.isNullOrBlank()) default else value

    @JvmStatic
    fun mapToJson(map: Map<*, *>): JSONObject = try {
        // If conversion throws, an empty JSONObject is returned instead.
        JSONObject(map)
    } catch (_: Exception) {
        JSONObject()
    }

    @JvmStatic
    fun mergeJson(target: JSONObject, patch: JSONObject): JSONObject {
        try {
            // Copies top-level keys only and overwrites existing ones in target; nested objects
            // from patch are put by reference, not duplicated.
            patch.keys().forEach { key ->
                target.put(key, patch.opt(key))
            }
        } catch (_: JSONException) {
        }
        return target
    }

    @JvmStatic
    fun isHexId(value: String?): Boolean {
        val length = value?.length ?: 0
        // Accepts 13 to 128 characters of hex digits or '-', so a 36-character UUID passes and a
        // 12-character hex string fails; null fails through the length check first.
        return when {
            length < 13 || length > 128 -> false
            value == null -> false
            else -> value.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' || it == '-' }
        }
    }

    @JvmStatic
    fun addSystemUiFlag(activity: Activity, flag: Int) {
        val decorView = activity.window.decorView ?: return
        val visibility = decorView.systemUiVisibility
        // Returns early when every bit of flag is already set, so the visibility is not rewritten.
        if ((visibility and flag) == flag) return
        decorView.systemUiVisibility = visibility or flag
    }

    @JvmStatic
    fun setMiuiDarkStatusBar(activity: Activity, isDark: Boolean): Boolean {
        return try {
            val window = activity.window ?: return false
            // The class lookup runs only once; romChecked is set even when the lookup throws, so a
            // failed lookup is not retried.
            if (!RomVersionReader.romChecked) {
                try {
                    RomVersionReader.romFlag = Class.forName("miui.os.Build").name.isNotEmpty()
                } catch (_: Exception) {
                }
                RomVersionReader.romChecked = true
            }
            if (RomVersionReader.romFlag) {
                val windowClass = window.javaClass
                val layoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val darkModeFlagField = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                // The field is static, so the object passed to getInt is ignored.
                val darkModeFlag = darkModeFlagField.getInt(layoutParamsClass)
                // Passes darkModeFlag as the mask and either the flag or 0 as the value, so only
                // that bit is set or cleared.
                windowClass.getMethod(
                    "setExtraFlags",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(activity.window, if (isDark) darkModeFlag else 0, darkModeFlag)
                true
            } else {
                false
            }
        } catch (_: Throwable) {
            false
        }
    }

    @JvmStatic
    fun safeStartActivityForResult(
        activity: Activity,
        intent: Intent,
        requestCode: Int,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ) {
        try {
            when {
                // Checks run in this order; onError receives the reason, and onFinally runs on
                // every path through the finally block.
                activity.isFinishing -> onError?.invoke("activity is finishing")
                activity.windowManager == null || activity.windowManager.defaultDisplay == null -> onError?.invoke("window manager is null")
                else -> {
                    activity.startActivityForResult(intent, requestCode)
                    onSuccess?.invoke()
                }
            }
        } catch (error: Exception) {
            // A null exception message is replaced by a fixed text.
            onError?.invoke(error.message ?: "start activity for result failed")
        } finally {
            onFinally?.invoke()
        }
    }

    @JvmStatic
    fun endTransactionSafely(database: SQLiteDatabase?) {
        try {
            database?.endTransaction()
        } catch (_: Throwable) {
        }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            // Only IOException is caught; other exceptions reach the caller.
            closeable?.close()
        } catch (_: IOException) {
        }
    }

    @JvmStatic
    fun isTranslucentSupported(): Boolean = true

    @JvmStatic
    fun setMeizuDarkStatusBar(activity: Activity, isDark: Boolean): Boolean {
        // Reflection is attempted only when RomVersionReader.isFlyme is true.
        if (!RomVersionReader.isFlyme) return false
        return try {
            val attrs: WindowManager.LayoutParams = activity.window.attributes
            val flagField = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlagsField: Field = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            flagField.isAccessible = true
            meizuFlagsField.isAccessible = true
            val darkStatusBarFlag = flagField.getInt(null)
            val flags = meizuFlagsField.getInt(attrs)
            // Sets or clears only the dark-icon bit: with flags 0b0101 and a flag of 0b0100,
            // clearing gives 0b0001.
            meizuFlagsField.setInt(attrs, if (isDark) flags or darkStatusBarFlag else flags and darkStatusBarFlag.inv())
            // The modified attributes are assigned back so the window applies them.
            activity.window.attributes = attrs
            true
        } catch (_: Throwable) {
            false
        }
    }

    @JvmStatic
    fun safeStartActivity(
        activity: Activity,
        intent: Intent,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ) {
        try {
            // The launch is skipped while finishing or without a default display, and failures
            // report through onError.
            if (!activity.isFinishing && activity.windowManager != null && activity.windowManager.defaultDisplay != null) {
                activity.startActivity(intent)
                onSuccess?.invoke()
            } else {
                onError?.invoke("activity is finishing or window manager is null")
            }
        } catch (error: Exception) {
            onError?.invoke(error.message ?: "start activity failed")
        } finally {
            onFinally?.invoke()
        }
    }

    @JvmStatic
    fun copyWithOaid(json: JSONObject?): JSONObject? {
        if (json == null) return null
        // Builds a new object, so top-level keys of json are not changed.
        val merged = mergeJson(JSONObject(), json)
        try {
            // When "oaid" is an object with an "id", it is flattened to that string; a plain
            // string or a missing id leaves the entry as it was.
            val oaid = merged.optJSONObject("oaid")?.optString("id", null)
            if (!TextUtils.isEmpty(oaid)) {
                merged.put("oaid", oaid)
            }
        } catch (_: Exception) {
        }
        return merged
    }

    @JvmStatic
    fun isMeaningfulId(id: String?): Boolean = !TextUtils.isEmpty(id) && !"unknown".equals(id, ignoreCase = true) && !"Null".equals(id, ignoreCase = true) && id?.all { it == '0' } == false

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        if (context?.resources == null) return 0
        return try {
            // getIdentifier returns 0 when the resource is missing; getDimension then throws and
            // the catch returns 0.
            val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            val value = context.resources.getDimension(identifier).toInt()
            // Negative dimensions are clamped to 0.
            if (value >= 0) value else 0
        } catch (error: Exception) {
            error.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun isEqualOrBothEmpty(a: String?, b: String?): Boolean = TextUtils.isEmpty(a) && TextUtils.isEmpty(b) || a != null && a == b

    @JvmStatic
    fun setupImmersiveStatusBar(
        activity: Activity,
        topPaddingView: View?,
        prefersLightStatusBar: Boolean,
        adjustPadding: Boolean
    ) {
        topPaddingView ?: return
        // Left, right and bottom padding are reset to 0 along with the new top value.
        topPaddingView.setPadding(
            0,
            if (isTranslucentSupported() && adjustPadding) getStatusBarHeight(activity) else 0,
            0,
            0
        )
        if (activity.window.decorView != null) {
            if (prefersLightStatusBar) {
                // The light branch adds both flags, while the else branch clears only the light
                // flag and keeps any fullscreen layout flag.
                addSystemUiFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                val decorView = activity.window.decorView
                if (decorView != null) {
                    val visibility = decorView.systemUiVisibility
                    if ((visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                        decorView.systemUiVisibility = visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                }
            }
            // A light status bar needs dark icons, so prefersLightStatusBar is passed as isDark.
            setMiuiDarkStatusBar(activity, prefersLightStatusBar)
            setMeizuDarkStatusBar(activity, prefersLightStatusBar)
        }
        val window = activity.window ?: return
        // The colour is set to 0 only when it is not already 0.
        if (window.statusBarColor == 0) return
        window.statusBarColor = 0
    }

    @JvmStatic
    fun toUtf8Bytes(value: String): ByteArray {
        // If encoding throws, the empty buffer yields an empty array.
        val buffer = ByteArrayOutputStream(8192)
        try {
            buffer.write(value.toByteArray(Charset.forName("UTF-8")))
        } catch (_: Throwable) {
        }
        return buffer.toByteArray()
    }
}
