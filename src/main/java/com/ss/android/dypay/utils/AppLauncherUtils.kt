/*
 * Decides which of three target apps can take a payment hand-off, and reports details about
 * installed packages. resolveAvailability walks a priority order and asks the per-app checks,
 * which all end in canLaunchApp. canLaunchApp combines an install check, a deep-link resolution
 * check and an optional minimum version. The first app's deep link depends on the shared mutable
 * paymentMode, so that must be set before any check runs.
 */
package com.ss.android.dypay.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.ss.android.dypay.base.log.PayLogger
import com.ss.android.dypay.base.settings.SdkSettingsManager
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppLauncherUtils {
    /**
     * Maps paymentMode to a launch scheme; a null or unmatched mode falls back to the default
     * scheme.
     */
    fun getDeepLinkScheme(): String {
        return when (paymentMode) {
            PAYMENT_MODE_SIGN_AND_PAY -> {
                DEEPLINK_SCHEME_SIGN_AND_PAY
            }
            PAYMENT_MODE_VALIDATE -> {
                DEEPLINK_SCHEME_VALIDATE
            }
            else -> {
                DEEPLINK_SCHEME_AWEME
            }
        }
    }

    enum class AppAvailability {
        AWEME_AVAILABLE,
        AWEME_LITE_AVAILABLE,
        AWEME_HOTSOON_AVAILABLE,
        UNAVAILABLE,
    }

    // 唤起模式
    internal var paymentMode : String? = null

    fun getPackageInfoJson(
            context: Context?,
            packageName: String
    ): JSONObject? {
        // Returns null only for a null context or an empty package name; otherwise it returns an
        // object, which stays empty if the package lookup throws.
        if (context == null || packageName.isEmpty()) {
            return null
        }

        val json = JSONObject()

        try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            // API 28 and above report the long version code; older levels only have the int field.
            json.put("version_code", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode)
            json.put("version_name", packageInfo.versionName)

            // Times are formatted in the device's default time zone and locale; a formatting
            // failure stores an empty string, so the key is still present.
            json.put(
                    "first_install_time",
                    try {
                        val timestamp = packageInfo.firstInstallTime
                        SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault()
                        ).format(Date(timestamp))
                    } catch (e: Exception) {
                        ""
                    }
            )
            json.put(
                    "last_update_time",
                    try {
                        val timestamp = packageInfo.lastUpdateTime
                        SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault()
                        ).format(Date(timestamp))

                    } catch (e: Exception) {
                        ""
                    }
            )
        } catch (e: Exception) {
        }

        return json
    }

    /**
     * 检测抖音、抖音极速版、火山版是否支持打开，本逻辑里依赖了唤端方法
     */
    fun resolveAvailability(context: Context?, order: String?): AppAvailability {
        // A null, empty or unlisted order falls back to "123". Each digit names one app check, and
        // the first check that passes returns from the function at once; if none passes, the
        // trailing let yields UNAVAILABLE. Example: "231" checks the lite app first, then the
        // third app, then AWEME.
        return ((if (order == null || order.isEmpty()
                        || order !in listOf("123", "132", "213", "231", "312", "321")
                )
                "123"
            else
                order)
                .forEachIndexed { _, c ->
                    when (c) {
                        '1' -> if (openAweme(context)) {
                            return AppAvailability.AWEME_AVAILABLE
                        }
                        '2' -> if (isAwemeLiteInstalled(context)) {
                            return AppAvailability.AWEME_LITE_AVAILABLE
                        }
                        '3' -> if (isHotsoonInstalled(context)) {
                            return AppAvailability.AWEME_HOTSOON_AVAILABLE
                        }
                    }
                })
                .let { AppAvailability.UNAVAILABLE }
    }

    /**
     * A null or empty scheme uses getDeepLinkScheme. Only the default scheme gets the minimum
     * version 230900, and only while SdkSettingsManager.optCallEnabled is true.
     */
    fun openAweme(context: Context?, scheme: String? = null): Boolean {
        val finalScheme: String =
                if (scheme == null || scheme.isEmpty()) getDeepLinkScheme() else scheme
        // 开关开启时，抖音唤端要求最低版本号
        val version: Long? =
                when (finalScheme) {
                    DEEPLINK_SCHEME_AWEME -> {
                        if (SdkSettingsManager.optCallEnabled) 230900L
                        else null
                    }
                    else -> null
                }
        return canLaunchApp(context, AWEME_PACKAGE_NAME, finalScheme, version)
    }

    fun isAwemeLiteInstalled(context: Context?): Boolean {
        return canLaunchApp(context, AWEME_LITE_PACKAGE_NAME, DEEPLINK_SCHEME_AWEME_LITE)
    }

    fun isHotsoonInstalled(context: Context?): Boolean {
        return canLaunchApp(context, AWEME_HOTSOON_PACKAGE_NAME, DEEPLINK_SCHEME_HOT_SOON)
    }

    /**
     * All three conditions must hold; a null context fails both the install check and the scheme
     * check.
     */
    fun canLaunchApp(
            context: Context?,
            packageName: String,
            deepLink: String,
            minVersionCode: Long? = null
    ): Boolean {
        val isInstalled = isPackageInstalled(context, packageName)
        val isSchemeSupported = context != null && Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).run {
            resolveActivity(context.packageManager) != null
        }

        // With no minimum, the version check passes. The installed code fails only when it has as
        // many digits as the minimum and is smaller; an unreadable code or a different digit count
        // passes. Example: minimum 230900 rejects 230800 but accepts 23000 and 2309000.
        val isVersionSatisfied = minVersionCode?.let {
            val versionCode: Long? = if (context == null || packageName.isEmpty()) null else {
                try {
                    val info =  context.packageManager.getPackageInfo(packageName, 0)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        info.longVersionCode
                    } else
                    info.versionCode.toLong()
                } catch(e:Exception) {
                    null
                }
            }
            if (versionCode == null) {true} else if (versionCode.toString().length == it.toString().length) {

                versionCode >= it
            } else {
                true
            }
        }?:true

        return isInstalled && isSchemeSupported && isVersionSatisfied
    }

    /**
     * Reads the first column of the first row as a string: "1" gives true and "0" gives false. Any
     * other value, a null context, a missing row or any exception gives null.
     */
    fun queryBooleanProvider(context: Context?, uriString: String): Boolean? {
        return kotlin.runCatching {
            val uri = Uri.parse(uriString)
            val resolver = context?.contentResolver
            val cursor = if (context == null || resolver == null) {
              null
            } else {
                resolver.query(uri, null, null, null, null)
            }
            val result = try {
                cursor?.moveToFirst()
                cursor?.getString(0)
            } finally {
                // The cursor is closed even when reading it throws; the exception then falls to
                // runCatching.
                cursor?.close()
            }

            when(result) {
                "1" -> true
                "0" -> false
                else -> null
            }
        }.run {
            getOrElse { e ->
                e.message
                null
            }
        }
    }

    fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        // A null context counts as not installed.
        val packageManager = context?.packageManager ?: return false
        try {
            // getApplicationInfo throws when the package is absent, which is the not-installed
            // case.
            packageManager.getApplicationInfo(packageName, 0)
        } catch (e: Exception) {
            return false
        }

        try {
            val shouldGuide = SdkSettingsManager.shouldGuide()
            // Any installer session for this package, in any state, counts as installing.
            val isInstalling = packageManager.packageInstaller.allSessions.any {
                it.appPackageName == packageName
            }

            // 包正在安装时打点
            if (isInstalling) {
                PayLogger.logEvent("api", "app_is_installing")
            }

            // 开关开启时，正在安装的包视为未安装
            if (shouldGuide) {
                return !isInstalling
            }
        } catch (e: Exception) {}

        // Reached when guidance is off or the session check throws, so an error there never hides
        // an installed package.
        return true
    }

    private const val AWEME_PACKAGE_NAME = "com.ss.android.ugc.aweme"
    private const val AWEME_LITE_PACKAGE_NAME = "com.ss.android.ugc.aweme.lite"
    private const val AWEME_HOTSOON_PACKAGE_NAME = "com.ss.android.ugc.live"
    private const val PAYMENT_MODE_SIGN_AND_PAY = "sign_and_pay"
    /**
     * An empty mode string matches this constant, so an explicitly empty paymentMode selects the
     * validate scheme while null selects the default.
     */
    private const val PAYMENT_MODE_VALIDATE = ""
    private const val DEEPLINK_SCHEME_AWEME_LITE = "ttcjpay://dypay/awemelite" // 抖音极速版唤端
    private const val DEEPLINK_SCHEME_HOT_SOON = "dypay8663://dypay/cashier" // 火山版唤端
    private const val DEEPLINK_SCHEME_AWEME = "dypay://aweme" // 抖音唤端
    private const val DEEPLINK_SCHEME_VALIDATE = "ttcjpay://dypay/cashier" // 抖音收银台唤端
    private const val DEEPLINK_SCHEME_SIGN_AND_PAY = "ttcjpay://dypay/sign" // 抖音签约并支付唤端
}
