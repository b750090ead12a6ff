/*
 * Forwards payment log events to the AppLog analytics library, which initMiniAppLog must set up
 * first with a non-null context. Setup also compares DeviceInfo's tea user id with the user unique
 * id the library has stored, and writes the new id into the library's preferences when they
 * differ. onEventV3, initMiniAppLog and flush each swallow any Throwable, so logging failures
 * never reach the caller.
 */
package com.ss.android.dypay.base

import android.content.Context
import android.text.TextUtils
import com.ss.android.dypay.miniapplog.AppLog
import com.ss.android.dypay.miniapplog.AppLogConfig
import com.ss.android.dypay.miniapplog.util.DeviceIdProvider
import org.json.JSONObject

class ToBAppLogImpl : PayLogFlusher {

    override fun onEventV3(event: String, params: JSONObject) {
        try {
            AppLog.onEvent(event, params)
        } catch (e: Throwable) {
        }
    }

    override fun initMiniAppLog(context: Context?) {
        try {
            val initConfig = AppLogConfig("YOUR_APP_ID", "outer_pay")
            initConfig.appId = 101000990
            if (context != null) {
                AppLog.init(context, initConfig)
                val newAppLog: String? = DeviceInfo.getTeaUserId()
                val core = AppLog.core
                if (core != null) {
                    val storedUniqueId: String? = core.store.getUserUniqueId()
                    // True when the new id is empty but one is stored, or when a non-empty new id
                    // differs from the stored one. Equal ids skip the write.
                    if (TextUtils.isEmpty(newAppLog) && !TextUtils.isEmpty(storedUniqueId)
                        || !TextUtils.isEmpty(newAppLog) && !TextUtils.equals(newAppLog, storedUniqueId)
                    ) {
                        val store = core.store
                        // persist the user id only when the stored value differs
                        if (store.isValueChanged("user_unique_id", newAppLog)) {
                            store.prefsHolder.preferences.edit().putString("user_unique_id", newAppLog).apply()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    fun getDeviceId(): String {
        val appState = AppLog.appState
        // With no library state yet, the id falls back to an empty string.
        val deviceId = if (appState != null) {
            (appState.deviceIdProvider as DeviceIdProvider).getDeviceId()
        } else {
            ""
        }
        // The provider may return null, which also becomes an empty string.
        return deviceId ?: ""
    }

    override fun flush() {
        try {
            // Does nothing when core has not been set up yet.
            AppLog.core?.flushEvents(null, true);
        } catch (t: Throwable) {
        }
    }
}
