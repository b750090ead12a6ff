/*
 * init builds, under a lock, a Core over a preferences file named after the config's appId,
 * together with an AppState. onEvent hands each event to that Core. Core keeps a list that
 * flushEvents swaps out in one locked step.
 */
package com.ss.android.dypay.miniapplog

import android.content.Context
import android.content.SharedPreferences
import com.ss.android.dypay.miniapplog.util.DeviceIdProvider
import org.json.JSONObject

/**
 * 收银台内置的轻量埋点：初始化后事件先存入内存队列，flush 时整批取出上报。
 * 本工程不连上报服务，取出的事件即丢弃。初始化前的事件不记录。
 */
object AppLog {

    @JvmStatic
    var core: Core? = null
        private set

    @JvmStatic
    var appState: AppState? = null
        private set

    /** 只初始化一次，之后的调用沿用已有实例。 */
    @JvmStatic
    @Synchronized
    fun init(context: Context, config: AppLogConfig) {
        // A second init, even with another config, keeps the first Core and AppState.
        if (core != null) return
        // The application context is preferred. The file name ends with the numeric appId, so the
        // default appId of 0 gives dypay_applog_0.
        val preferences = (context.applicationContext ?: context)
            .getSharedPreferences("dypay_applog_" + config.appId, Context.MODE_PRIVATE)
        core = Core(Store(PrefsHolder(preferences)))
        appState = AppState(config, DeviceIdProvider())
    }

    @JvmStatic
    fun onEvent(event: String, params: JSONObject) {
        core?.enqueue(event, params)
    }

    class Core(val store: Store) {
        /**
         * Events in arrival order, guarded by the Core's own lock that enqueue and flushEvents
         * both take.
         */
        private val pending = ArrayList<Pair<String, JSONObject>>()

        @Synchronized
        fun enqueue(event: String, params: JSONObject) {
            pending.add(event to params)
        }

        /** 取出全部待上报事件；listener 为上报完成的回调，可为空。 */
        @Synchronized
        fun flushEvents(listener: Runnable?, force: Boolean): List<Pair<String, JSONObject>> {
            // Copying and clearing happen under one lock, so an event enqueued meanwhile waits and
            // lands in the next batch, never lost or taken twice.
            val batch = ArrayList(pending)
            pending.clear()
            // The listener runs while the lock is still held and before the batch is returned.
            listener?.run()
            return batch
        }
    }

    class Store(val prefsHolder: PrefsHolder) {
        fun getUserUniqueId(): String? = prefsHolder.preferences.getString("user_unique_id", null)

        /**
         * True when the stored and given values differ, including a missing key with a non-null
         * value; false when both are null.
         */
        fun isValueChanged(key: String, value: String?): Boolean =
            prefsHolder.preferences.getString(key, null) != value
    }

    class PrefsHolder(val preferences: SharedPreferences)

    class AppState(val config: AppLogConfig, val deviceIdProvider: Any)
}
