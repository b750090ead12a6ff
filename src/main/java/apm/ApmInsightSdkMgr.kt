/*
 * Sets up the APM SDK once and exposes one shared SDK monitor for custom events. initSdk builds
 * and stores the config, whose dynamic params supply the device and user ids. monitor is resolved
 * lazily from the stored app id. Call initSdk before the first use of monitor or reportEvent. The
 * lazy value is computed only once, so an earlier access binds the selector's aid, and a later
 * initSdk does not replace it.
 */
package apm

import android.annotation.SuppressLint
import android.app.Application
import apmsdk.ApmConfig
import apmsdk.ApmDynamicParams
import apmsdk.ApmInitializer
import app.chat.safe.AccountManager
import app.chat.safe.DeviceIdentifiers
import app.util.SpUtils
import com.bytedance.framwork.core.apm.SDKMonitor
import com.bytedance.framwork.core.apm.SDKMonitorUtils
import com.lannenia.base.BaseApplication
import org.json.JSONObject

object ApmInsightSdkMgr {

    @SuppressLint("StaticFieldLeak")
    private var sdkConfig: ApmConfig? = null

    /**
     * Kotlin's lazy caches nothing if resolveMonitor throws, so the next access tries again.
     */
    private val monitorLazy = lazy {
        resolveMonitor()
    }

    val monitor: SDKMonitor
        get() = monitorLazy.value

    @JvmStatic
    fun initSdk(
        application: Application,
        sdkAppId: String,
        sdkToken: String,
        channel: String,
        versionName: String,
        versionCode: Int,
        appId: String,
    ) {
        val builder = ApmConfig.Builder()
        builder.sdkAppId = sdkAppId
        builder.sdkToken = sdkToken
        builder.context = application.applicationContext
        builder.channel = channel
        builder.versionName = versionName
        builder.versionCode = versionCode.toString()
        builder.appId = appId
        builder.debug = false
        builder.dynamicParams = object : ApmDynamicParams() {
            override fun getDeviceId(): String {
                return DeviceIdentifiers.getHashedImeiMac(application)
            }

            override fun getUserId(): String {
                // The user id is only reported after the privacy policy was accepted
                if (!SpUtils.getBoolean("AGREE_PRIVACY")) {
                    return ""
                }
                // Zero or negative uids count as no user; for example, 0 gives "" and 42 gives
                // "42".
                val userId: Long = AccountManager.getUid4()
                return if (userId > 0) {
                    userId.toString()
                } else {
                    ""
                }
            }
        }
        // Only this exact channel string changes the report host; every other channel keeps the
        // builder's default.
        if (channel == "GooglePlay") {
            builder.setReportHost("https://apmplus.ap-southeast-1.volces.com")
        }
        sdkConfig = builder.build()
        ApmInitializer.init(sdkConfig)
    }

    private fun resolveMonitor(): SDKMonitor {
        // Uses the app id stored by initSdk when there is one; otherwise it falls back to the aid
        // that ApmConfigSelector picks for the current application.
        return sdkConfig?.sdkAppId?.let { aid ->
            SDKMonitorUtils.getInstance(aid)
        } ?: run {
            val application = BaseApplication.getApplication()
            val selection = ApmConfigSelector.select(application)
            SDKMonitorUtils.getInstance(selection.aid)
        }
    }

    @JvmStatic
    fun reportEvent(
        eventName: String,
        dimension: Map<String, String?>,
        metric: Map<String, Double?>,
        extraJson: JSONObject? = null,
    ) {
        // Any failure is swallowed and the event is dropped, including one thrown while resolving
        // monitor, so reporting never interrupts the caller.
        runCatching {
            monitor.monitorEvent(eventName, dimension, metric, extraJson)
        }
    }
}
