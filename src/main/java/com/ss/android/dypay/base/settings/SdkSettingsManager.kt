/*
 * Fetches SDK settings per merchant and app from a remote endpoint, keeps the returned JSON in
 * SharedPreferences and the parsed result in an in-memory map, and serves it through getConfig.
 * fetchSettings can answer from cache when the stored version matches and the last update is
 * recent enough. Otherwise it merges concurrent calls with the same key into one callback list,
 * builds a signed payload of device and merchant data, and posts it on a new thread. The response
 * handler stores the update time, version and config, refreshes the map and optCallEnabled, and
 * then notifyCallbacks drains the list. Preferences, and with them all persisted state, exist only
 * once ImageLoader holds a live context.
 */
package com.ss.android.dypay.base.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.ss.android.dypay.base.DeviceInfo
import com.ss.android.dypay.base.ImageLoader
import com.ss.android.dypay.base.log.PayLogger
import com.ss.android.dypay.base.network.HttpPostTask
import com.ss.android.dypay.base.network.RequestCallback2
import com.ss.android.dypay.utils.RomDetector
import com.ss.android.dypay.utils.RomVersionReader
import com.ss.android.dypay.utils.getMd5
import org.json.JSONException
import org.json.JSONObject

internal object SdkSettingsManager {
    val instance: SdkSettingsManager
        get() = this

    @JvmField
    var optCallEnabled = true

    @JvmField
    var configs = mutableMapOf<String, SdkSettings?>()

    // Callbacks waiting for the settings request identified by the key
    @JvmField
    val pendingCallbacks = mutableMapOf<String, MutableList<(Boolean) -> Unit>>()

    @JvmField
    var preferences: SharedPreferences? = null

    /**
     * Returns an empty string when preferences are unavailable or no config is stored; the key
     * joins the merchant and app ids with no separator.
     */
    fun getCachedConfigJson(merchantId: String, appId: String): String {
        val prefs = getPreferences() ?: return ""
        val key = "${merchantId}${appId}sdk_conf_info"
        return prefs.getString(key, "") ?: ""
    }

    /**
     * Returns before the network reply arrives; callback later gets true for any completed
     * response and false only on request failure.
     */
    fun fetchSettings(context: Context, reqParams: PayRequest, shouldCheckCache: Boolean, callback: ((Boolean) -> Unit)?) {
        if (shouldCheckCache) {
            val lastUpdateTime = getPreferences()?.getLong("${reqParams.merchantId}${reqParams.appId}last_update_time", 0L) ?: 0L
            val lastSdkVersion = getPreferences()?.getString("${reqParams.merchantId}${reqParams.appId}last_sdk_version", "") ?: ""
            val sdkSettings = getConfig(reqParams.merchantId, reqParams.appId)
            // Cache lifetime comes from the stored settings and defaults to 3600 seconds. For
            // example, settingsCacheTimeout 600 gives 600000 ms, so an update made five minutes
            // earlier (300000 ms) answers true without a request.
            val timeoutMs = (sdkSettings?.settingsCacheTimeout ?: 3600) * 1000L
            val currentTime = System.currentTimeMillis()
            // The stored version must match the version sent in requests, so data saved under
            // another SDK version is always fetched again. Missing preferences give time 0 and an
            // empty version, which also forces a fetch.
            if (lastSdkVersion == "1.1.0.9" && currentTime - lastUpdateTime < timeoutMs) {
                callback?.invoke(true)
                return
            }
        }
        // Requests in flight are keyed by merchant, app, prepay id and scene, so a call with the
        // same four values joins the running request.
        val taskKey = "${reqParams.merchantId}_${reqParams.appId}_${reqParams.prepayId}_${reqParams.sceneName ?: ""}"
        synchronized(this) {
            val existingCallbacks = pendingCallbacks[taskKey]
            if (existingCallbacks != null) {
                // A duplicate call only queues its callback and returns; no second request is
                // sent.
                callback?.let { existingCallbacks.add(it) }
                return
            }
            val newCallbackList = mutableListOf<(Boolean) -> Unit>()
            // The key is registered even with no callback, so later duplicates still join this
            // request.
            callback?.let { newCallbackList.add(it) }
            pendingCallbacks[taskKey] = newCallbackList
        }
        val timestampSec = System.currentTimeMillis() / 1000
        // The signature is the MD5 of the merchant id, the timestamp in seconds and a fixed
        // suffix; the same timestamp is sent alongside it.
        val signStr = getMd5(reqParams.merchantId + timestampSec.toString() + "SIGN_SALT_PLACEHOLDER")
        val requestData = JSONObject()
        val deviceInfo = DeviceInfo
        val appContext = context
        val deviceInfoJson = JSONObject()
        try {
            deviceInfoJson.put("platform", "android")
            deviceInfoJson.put("device_type", Build.MODEL ?: "")
            deviceInfoJson.put("os_version", Build.VERSION.SDK_INT.toString())
            deviceInfoJson.put("brand", Build.BRAND ?: "")
            // Resolution stays "0 x 0" when the context has no resources, otherwise it reads like
            // "1080 x 2340".
            var screenPoint = android.graphics.Point(0, 0)
            val resources = appContext.resources
            if (resources != null) {
                val displayMetrics = appContext.resources.displayMetrics
                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels
                screenPoint = android.graphics.Point(width, height)
            }
            val resolution = screenPoint.x.toString() + " x " + screenPoint.y.toString()
            deviceInfoJson.put("resolution", resolution)
            deviceInfoJson.put("device_id", deviceInfo.getDeviceId())
            // Honor devices report their MagicOS version name, OPPO and OnePlus devices their OPPO
            // version number, and others an empty string.
            val romOsVersion = if (RomVersionReader.isHonor) {
                RomVersionReader.magicosVersionName ?: ""
            } else if (RomVersionReader.isBrand("oppo") || RomVersionReader.isOnePlus) {
                RomVersionReader.oppoVersionNumber ?: ""
            } else {
                ""
            }
            deviceInfoJson.put("rom_os_version", romOsVersion)
            val romVersion = RomDetector.getRomVersion()
            deviceInfoJson.put("rom_version", romVersion)
        } catch (e: JSONException) {
        }
        // device_info is attached even if a put above threw, and then holds only the keys added
        // before the failure.
        requestData.put("device_info", deviceInfoJson)
        requestData.put("merchant_id", reqParams.merchantId)
        requestData.put("app_id", reqParams.appId)
        // The package name comes from ImageLoader's held context, not from the passed context, and
        // is empty once that reference is cleared.
        val contextRef = ImageLoader.contextRef
        val holderContext = contextRef?.get()
        val packageName = holderContext?.packageName ?: ""
        requestData.put("package_name", packageName)
        requestData.put("sdk_version", "1.1.0.9")
        requestData.put("timestamp", timestampSec.toString())
        requestData.put("sign", signStr)
        requestData.put("prepayid", reqParams.prepayId)
        reqParams.sceneName?.let { requestData.put("scene", it) }
        // Start time for net_duration, which both handlers measure from here.
        val requestStartTime = System.currentTimeMillis()
        val postTask = HttpPostTask(
            "https://cashier.pay.example/pay/cashdesk_conf/v1/open_sdk_conf_query",
            null,
            requestData.toString(),
            object : RequestCallback2 {
                override fun onSuccess(res: String) {
                    val merchantId = reqParams.merchantId
                    val appId = reqParams.appId
                    try {
                        val resJson = JSONObject(res)
                        if (resJson.optString("ret_code") == "CC000000") {
                            // Only ret_code CC000000 touches storage. Time and version are saved
                            // before sdk_conf_data is checked, so a success without data still
                            // renews the cache window.
                            getPreferences()?.edit()?.putLong("${merchantId}${appId}last_update_time", System.currentTimeMillis())?.apply()
                            getPreferences()?.edit()?.putString("${merchantId}${appId}last_sdk_version", "1.1.0.9")?.apply()
                            val dataJson = resJson.optJSONObject("sdk_conf_data")
                            if (dataJson != null) {
                                getPreferences()?.edit()?.putString("${merchantId}${appId}sdk_conf_info", dataJson.toString())?.apply()
                                val parsedSettings = SdkSettings.parse(dataJson)
                                // Both the preferences copy and the in-memory map are updated, so
                                // getConfig serves the new settings without reading storage again.
                                configs["${merchantId}${appId}"] = parsedSettings
                                // optCallEnabled follows preloadEnabled of the new settings and
                                // falls back to true when parsing yields null.
                                optCallEnabled = parsedSettings?.settingsConfig?.preloadEnabled ?: true
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // Runs on every onSuccess, also when ret_code differs or parsing threw, so
                    // callbacks receive true in those cases too.
                    notifyCallbacks(taskKey, true)
                    val monitorData = JSONObject()
                    val costTime = System.currentTimeMillis() - requestStartTime
                    try {
                        monitorData.put("net_duration", costTime)
                    } catch (e: Exception) {
                    }
                    try {
                        monitorData.put("is_success", "1")
                    } catch (e: Exception) {
                    }
                    PayLogger.logEvent("api", "settings_monitor", metrics = monitorData)
                }

                override fun onFailure(msg: String) {
                    notifyCallbacks(taskKey, false)
                    val monitorData = JSONObject()
                    val costTime = System.currentTimeMillis() - requestStartTime
                    try {
                        monitorData.put("net_duration", costTime)
                    } catch (e: Exception) {
                    }
                    try {
                        monitorData.put("is_success", "0")
                    } catch (e: Exception) {
                    }
                    PayLogger.logEvent("api", "settings_monitor", metrics = monitorData)
                }
            }
        )
        // The post runs on a new thread, so this method never blocks on the network.
        Thread(postTask).start()
    }

    fun notifyCallbacks(taskKey: String, success: Boolean) {
        val callbacks = synchronized(this) {
            // Removing the list under the lock ends the joining window, so the next fetch for this
            // key starts a new request. A second notify for the same key finds nothing and
            // returns.
            pendingCallbacks.remove(taskKey)?.asIterable() ?: return
        }
        for (cb in callbacks) {
            // Callbacks run outside the lock, and an exception from one is swallowed so the rest
            // still run.
            try {
                cb.invoke(success)
            } catch (e: Exception) {
            }
        }
    }

    fun shouldGuide(): Boolean {
        if (configs.isEmpty()) return false
        // Looks only at the map's first entry in insertion order; if that entry holds null, the
        // result is false whatever later entries contain.
        val firstSettings = configs.entries.firstOrNull()?.value ?: return false
        return firstSettings.settingsConfig?.loadingEnabled == true
    }

    fun getConfig(merchantId: String, appId: String): SdkSettings? {
        val configKey = "${merchantId}${appId}"
        var config = configs[configKey]
        // A null entry, cached when nothing was stored, makes every later call read the
        // preferences again.
        if (config == null) {
            val configJsonStr = getCachedConfigJson(merchantId, appId)
            var configJson: JSONObject? = null
            try {
                if (configJsonStr.length > 0) {
                    configJson = JSONObject(configJsonStr)
                }
            } catch (e: JSONException) {
            }
            // Empty or malformed stored JSON yields null, and that null is cached under the key.
            config = configJson?.let { SdkSettings.parse(it) }
            configs[configKey] = config
        }
        return config
    }

    /**
     * Stays null and is retried on every call until ImageLoader holds a live context. Mode 0
     * is private.
     */
    fun getPreferences(): SharedPreferences? {
        if (preferences == null) {
            val contextRef = ImageLoader.contextRef
            val holderContext = contextRef?.get()
            preferences = holderContext?.getSharedPreferences("dy_pay_settings", 0)
        }
        return preferences
    }
}
