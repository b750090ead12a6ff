/*
 * Builds a ROM version string by probing for a MIUI class, build fields and system properties read
 * through reflection on android.os.SystemProperties. getRomVersion tests vendors in a fixed order
 * (MIUI, Oppo, Vivo, EMUI, Amigo, 360, then the letv property) and returns the first match joined
 * with underscores, otherwise Build.DISPLAY. The detection helpers keep no state, so every call
 * reads the properties again.
 */
package com.ss.android.dypay.utils

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils

object RomDetector {
    /**
     * Returns the object itself, so RomDetector.instance and RomDetector are the same singleton.
     */
    val instance: RomDetector
        get() = this


    /**
     * Only inserts one underscore: ("A", "b_c") gives "A_b_c"; callers add any further underscores
     * themselves.
     */
    private fun joinWithUnderscore(value: String, exinfo: String): String {
        return value.plus("_").plus(exinfo)
    }

    /**
     * Get Rom Version
     */
    fun getRomVersion(): String {
        try {
            val miuiBuildName = "miui.os.Build"
            var miuiLength = 0
            try {
                // Class.forName throws when the class is absent, leaving miuiLength at 0; any
                // loadable class has a non-empty name, so a length above 0 means it exists.
                miuiLength = Class.forName(miuiBuildName).name.length
            } catch (e: java.lang.Exception) {
            }
            if (miuiLength > 0) {
                // getSystemProperty may return null, and Kotlin's String?.plus turns null into the
                // text "null" inside the result instead of failing.
                return joinWithUnderscore(
                    "miui".uppercase(),
                    getSystemProperty("ro.miui.ui.version.name").plus("_").plus(
                        Build.VERSION.INCREMENTAL
                    )
                )
            }

            // Branch order decides the outcome on devices matching several checks, because the
            // first true check returns.
            if (isOppoRom()) {
                return joinWithUnderscore(
                    "coloros".uppercase(),
                    getSystemProperty("ro.build.version.opporom").plus(
                        "_"
                    ).plus(Build.DISPLAY)
                )
            }
            if (isVivoRom()) {
                return joinWithUnderscore(
                    getSystemProperty("ro.vivo.os.build.display.id").toString(),
                    getSystemProperty("ro.vivo.product.version").toString()
                )
            }
            if (isEmuiRom()) {
                return joinWithUnderscore(
                    getSystemProperty("ro.build.version.emui").toString(),
                    Build.DISPLAY
                )
            }
            if (isAmigoRom()) {
                return joinWithUnderscore(
                    Build.DISPLAY.toString(),
                    getSystemProperty("ro.gn.sv.version").toString()
                )
            }
            if (is360Rom()) {
                return joinWithUnderscore(
                    "360".uppercase(),
                    getSystemProperty("ro.build.uiversion").plus("_").plus(Build.DISPLAY)
                )
            }
            // A null or empty letv property skips this branch, since TextUtils.isEmpty treats both
            // as empty.
            if (!TextUtils.isEmpty(getSystemProperty("ro.letv.release.version"))) {
                return joinWithUnderscore(
                    "eui".uppercase(),
                    getSystemProperty("ro.letv.release.version").plus("_").plus(Build.DISPLAY)
                )
            }

            return Build.DISPLAY ?: ""
        } catch (e: Exception) {
            // Any exception thrown while building a vendor string falls back to the same display
            // value as the no-match case.
            return Build.DISPLAY ?: ""
        }
    }

    /**
     * Get SystemProperty, or null if it cannot be read
     */
    @SuppressLint("PrivateApi")
    fun getSystemProperty(property: String): String? {
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val getMethod = clazz.getDeclaredMethod("get", String::class.java)
            // The method is static, so the receiver passed to invoke is ignored; if the cast or
            // reflection fails, the catch leads to a null return.
            return getMethod.invoke(clazz, property) as String
        } catch (e: Exception) {
            // empty catch.
        }
        return null
    }

    /**
     * 360 Rom
     *
     * @return Boolean
     */
    private fun is360Rom(): Boolean {
        // Concatenating both fields lets a match in either count, e.g. "QIKU" + "360" lowercases
        // to "qiku360".
        val manufacturer = Build.MANUFACTURER + Build.BRAND
        if (!TextUtils.isEmpty(manufacturer)) {
            if (manufacturer.lowercase().contains("360")) {
                return true
            } else if (manufacturer.lowercase().contains("qiku")) {
                return true
            }
        }
        return false
    }

    /**
     * Amigo Rom
     *
     * @return Boolean
     */
    private fun isAmigoRom(): Boolean {
        val display = Build.DISPLAY
        if (!TextUtils.isEmpty(display)) {
            if (display.lowercase().contains("amigo")) {
                return true
            }
        }
        return false
    }

    /**
     * Oppo Rom
     *
     * @return Boolean
     */
    private fun isOppoRom(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (!TextUtils.isEmpty(manufacturer)) {
            if (manufacturer.lowercase().contains("oppo")) {
                return true
            }
        }
        return false
    }

    /**
     * Emui Rom
     *
     * @return Boolean
     */
    private fun isEmuiRom(): Boolean {
        val emuiVersion = getSystemProperty("ro.build.version.emui")
        if (!emuiVersion.isNullOrEmpty()) {
            // Case-insensitive substring checks, so a property such as "MagicUI_4.0" also counts
            // as EMUI.
            if (emuiVersion.lowercase().contains("emui")) {
                return true
            } else if (emuiVersion.lowercase().contains("magicui")) {
                return true
            }
        }
        return false
    }

    /**
     * Vivo Rom
     *
     * @return Boolean
     */
    private fun isVivoRom(): Boolean {
        val vivoRomVersion = getSystemProperty("ro.vivo.os.build.display.id")
        if (!vivoRomVersion.isNullOrEmpty()) {
            // Only a property containing "originos" or "funtouch" marks Vivo; a null or empty
            // property returns false.
            if (vivoRomVersion.lowercase().contains("originos")) {
                return true
            } else if (vivoRomVersion.lowercase().contains("funtouch")) {
                return true
            }
        }
        return false
    }
}
