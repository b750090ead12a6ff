/*
 * Public entry point for checking whether a supported payment app can be launched and for starting
 * payments. The constructor and isDypayAppUsable both store the context for ImageLoader, create
 * the log holder by reflection if it is not set yet, and initialize it. The pay overloads check
 * their input, then hand it to PayLauncher, or report a failed result through the callback. The
 * static setters write into PayConfig and return Companion so calls can be chained.
 */
package com.ss.android.dypay.api

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.ss.android.dypay.base.DeviceInfo
import com.ss.android.dypay.base.ImageLoader
import com.ss.android.dypay.base.PayLogFlusher
import com.ss.android.dypay.base.PayLogHolder
import com.ss.android.dypay.base.ToBAppLogImpl
import com.ss.android.dypay.base.log.PayLogger
import com.ss.android.dypay.core.PayConfig
import com.ss.android.dypay.core.PayLauncher
import com.ss.android.dypay.utils.AppLauncherUtils
import org.json.JSONObject
import java.lang.ref.WeakReference

class DyPay(activity: Activity?) {

    var activity: Activity? = activity

    init {
        activity?.let {
            ImageLoader.contextRef = WeakReference(it)
        }

        try {
            if (PayLogHolder.appLog == null) {
                // If reflective creation fails, or the object is not a PayLogFlusher, appLog stays
                // null and the init call below is skipped by the safe call.
                val appLog = ToBAppLogImpl::class.java.newInstance()
                PayLogHolder.appLog = appLog as? PayLogFlusher
            }
        } catch (e: Throwable) {
            // Ignore.
        }
        PayLogHolder.appLog?.initMiniAppLog(activity)
    }

    companion object {
        @JvmStatic
        fun getSdkVersion(): String {
            return "1"
        }

        /**
         * Returns true if any of three app and scheme checks passes. They run in order and stop at
         * the first success, and a null context gives false. Whatever the answer, it logs an event
         * with result "1" or "0", the host package, app label, SDK version string and device id.
         */
        @JvmStatic
        fun isDypayAppUsable(context: Context?): Boolean {
            context?.apply {
                ImageLoader.contextRef = WeakReference(this)
            }

            try {
                if (PayLogHolder.appLog == null) {
                    val appLog = ToBAppLogImpl::class.java.newInstance()
                    PayLogHolder.appLog = appLog as? PayLogFlusher
                }
            } catch (e: Throwable) {
                // Ignore.
            }
            PayLogHolder.appLog?.initMiniAppLog(context)

            val res = context?.let {
                AppLauncherUtils.openAweme(it, "dypay://aweme") ||
                        AppLauncherUtils.canLaunchApp(it, "com.ss.android.ugc.aweme.lite", "ttcjpay://dypay/awemelite", null) ||
                        AppLauncherUtils.canLaunchApp(it, "com.ss.android.ugc.live", "dypay8663://dypay/cashier", null)
            } ?: false
            PayLogger.init(context)
            val params = JSONObject()
            try { params.put("result", if (res) "1" else "0") } catch (e: Exception) { }
            val packageName = context?.packageName ?: ""
            try { params.put("outer_pkg_name", packageName) } catch (e: Exception) { }
            var appName = ""
            (context as? Activity)?.let { hostActivity ->
                try {
                    hostActivity.packageManager?.let { packageManager ->
                        appName = packageManager.getApplicationLabel(
                            packageManager.getApplicationInfo(hostActivity.packageName ?: "", PackageManager.GET_META_DATA)
                        ).toString()
                    }
                } catch (e: Exception) {
                    // Ignore.
                }
            }
            try { params.put("outer_app_name", appName) } catch (e: Exception) { }
            try { params.put("outer_sdk_version", "1.1.0.9") } catch (e: Exception) { }
            try { params.put("outer_did", DeviceInfo.getDeviceId()) } catch (e: Exception) { }
            PayLogger.sendEvent(null, "out_wallet_cashier_isdypayusable", params, -1L)
            return res
        }

        @Deprecated(
            "此方法已弃用,推荐使用isDypayAppUsable方法来判断抖音支付是否可用",
            ReplaceWith("DyPay.isDypayAppUsable(context)", "com.ss.android.dypay.api.DyPay")
        )
        @JvmStatic
        fun isDyInstalled(context: Context?): Boolean {
            // Only runs the openAweme check, with a null scheme, and logs nothing.
            return AppLauncherUtils.openAweme(context, null)
        }

        @JvmStatic
        fun setDyPayCallback(callback: IDyPayEventCallback?): Companion {
            PayConfig.eventCallback = callback
            return Companion
        }

        @JvmStatic
        fun setAppId(appId: String?): Companion {
            PayConfig.appId = appId
            return Companion
        }

        @Deprecated("此方法已弃用")
        fun setAnimationResourceMap(resMap: Map<String, Int>?): Companion {
            return Companion
        }
    }

    @Synchronized
    fun pay(payInfo: Map<String, String>?, callback: IDyPayResultCallback?, isShowLoading: Boolean = true) {
        if (!payInfo.isNullOrEmpty()) {
            PayLauncher(activity, payInfo, callback, isShowLoading, true).launch()
        } else {
            callback?.onResult(DyPayConstant.getErrorResult("payInfo is null or empty"))
        }
    }

    @Deprecated("此方法已弃用，请使用 Map<String, String> 重载", ReplaceWith("pay(safeInstance(payInfo ?: \"\").toMap(), callback, isShowLoading)"))
    @Synchronized
    fun pay(payInfo: String?, callback: IDyPayResultCallback?, isShowLoading: Boolean = true) {
        if (!TextUtils.isEmpty(payInfo)) {
            // Text that is not valid JSON reports a failed result and returns without launching.
            val jsonObject = try {
                JSONObject(payInfo)
            } catch (e: Exception) {
                callback?.onResult(DyPayConstant.getErrorResult("payInfo is not valid json"))
                return
            }
            val map = mutableMapOf<String, String>()
            // Values go through optString, so nested objects or arrays arrive as their JSON text.
            // If iteration throws partway, the keys copied so far are still launched.
            try {
                jsonObject.keys().forEach {
                    map[it] = jsonObject.optString(it)
                }
            } catch (e: Exception) {
                // Ignore.
            }
            PayLauncher(activity, map, callback, isShowLoading, false).launch()
        } else {
            callback?.onResult(DyPayConstant.getErrorResult("payInfo is null or empty"))
        }
    }
}
