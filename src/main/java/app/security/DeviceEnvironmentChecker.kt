package app.security

import android.os.Build
import java.io.File

/**
 * 设备环境检测：root、Xposed 与启动完整性，每项带上命中的规则（未命中为空串）。
 */
object DeviceEnvironmentChecker {

    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
        "/vendor/bin/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    )

    private val xposedClasses = listOf("de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers")

    /**
     * detectStatus is "success" when every check ran, "failed" (with nothing flagged) otherwise.
     */
    @JvmStatic
    fun detect(): DeviceEnvironmentResult = try {
        val rootRule = rootRule()
        val xposedRule = xposedRule()
        val bootRule = bootIntegrityRule()
        DeviceEnvironmentResult("success", rootRule.isNotEmpty(), rootRule, xposedRule.isNotEmpty(), xposedRule,
            bootRule.isNotEmpty(), bootRule)
    } catch (e: Throwable) {
        DeviceEnvironmentResult("failed", false, "", false, "", false, "")
    }

    private fun rootRule(): String {
        if (Build.TAGS?.contains("test-keys") == true) return "build_tags:test-keys"
        return suPaths.firstOrNull { File(it).exists() }?.let { "su_path:$it" } ?: ""
    }

    private fun xposedRule(): String {
        for (name in xposedClasses) {
            try {
                Class.forName(name)
                return "class:$name"
            } catch (e: ClassNotFoundException) {
            }
        }
        return ""
    }

    private fun bootIntegrityRule(): String {
        val state = systemProperty("ro.boot.verifiedbootstate")
        return if (state.isNotEmpty() && state != "green") "verifiedbootstate:$state" else ""
    }

    private fun systemProperty(key: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (e: Throwable) {
        ""
    }
}
