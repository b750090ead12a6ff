/*
 * Builds analytics event payloads for the payment SDK and hands each one to two sinks,
 * PayConfig.eventCallback and PayLogHolder.logger. logEvent is the core: it merges session fields
 * from a DyPayConstants, common SDK and device fields, the cached package info of companion apps,
 * a client duration and finally the caller's params, with each later put overwriting an earlier
 * key. logCurrent, logProcess, logBtm and logException shape their own params and route through
 * logEvent, and most other public methods are one-line aliases. collectPackageInfo (via init or
 * bindActivity) must run first, or payloads carry no package fields.
 */
package com.ss.android.dypay.base.log

import android.content.Context
import com.ss.android.dypay.base.DyPayConstants
import com.ss.android.dypay.base.LogType
import com.ss.android.dypay.base.PayLogHolder
import com.ss.android.dypay.base.settings.SdkSettingsManager
import com.ss.android.dypay.core.PayConfig
import com.ss.android.dypay.utils.AppLauncherUtils
import com.ss.android.dypay.utils.RomDetector
import org.json.JSONObject

object PayLogger {

    /**
     * Set by collectPackageInfo and merged into every event payload. While it is null, putAll
     * skips it.
     */
    var appPkgInfo: JSONObject? = null
    /**
     * Read once, when the object is first initialized.
     */
    var romVersion = RomDetector.instance.getRomVersion()


    /**
     * An evtTime below zero means now. client_duration is the event time minus constants.baseTime,
     * or minus 0 when constants is null. For example, time 5000 and base 2000 give 3000, while no
     * constants give the raw epoch millis.
     */
    @JvmOverloads
    fun logEvent(constants: DyPayConstants?, eventName: String, evtParams: JSONObject, evtTime: Long = -1) {
        val params = JSONObject()
        // If building throws partway, both sinks still receive whatever params holds so far.
        try {

            putSessionParams(constants, params)

            val time = if (evtTime < 0) System.currentTimeMillis() else evtTime
            val baseTime = constants?.baseTime ?: 0L
            val duration = time - baseTime
            try {
                params.put("client_duration", duration)
            } catch (e: Exception) {
                //ignore
            }

            // Caller keys are copied last, so they override session and common fields that share a
            // name.
            val keys = evtParams.keys()

            if (keys != null) {
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = evtParams.opt(key)
                    if (key != null) {
                        try {
                            params.put(key, value)
                        } catch (e: Exception) {
                            //ignore
                        }
                    }
                }
            }

        } catch (e: Throwable) {
        }
        try {
            // Each sink has its own try, so a failing callback does not stop the logger from
            // receiving the event.
            PayConfig.eventCallback?.onEvent(eventName, params)
        } catch (ignored: Throwable) {
        }

        try {
            PayLogHolder.logger?.onEventV3(eventName, params)
        } catch (ignored: Throwable) {
        }


        try {
            params.toString()
        } catch (t: Throwable) {
        }

    }

    /**
     * Puts session fields only when constants is present. Common fields and package info are
     * always added afterwards, so they win on shared keys.
     */
    private fun putSessionParams(constants: DyPayConstants?, params: JSONObject) {
        val ( merchantId, appId) =
            if (constants != null) {
                 constants.merchantId to constants.appId

            } else {
                null to null
            }

        if (constants != null) {
            try {
                params.put("merchant_id", constants.merchantId)
            } catch (e: Exception) {
                //ignore
            }

            try {
                params.put("app_id", constants.appId)
            } catch (e: Exception) {
                //ignore
            }

            try {
                params.put("cj_source", constants.cjSource)
            } catch (e: Exception) {
                //ignore
            }

            try {
                params.put("client_session_id", constants.sessionId)
            } catch (e: Exception) {
                //ignore
            }

            try {
                params.put("client_base_time", constants.baseTime)
            } catch (e: Exception) {
            }

            // Null ids are looked up as empty strings. A missing config gives a null tag, and
            // putting null into a JSONObject leaves the key out.
            val bizTag = SdkSettingsManager.instance.getConfig(merchantId ?: "", appId ?: "")?.cacheKey

            try {
                params.put("cj_biz_tag", bizTag)
            } catch (e: Exception) {
                //ignore
            }

            // bizParams are put before extraParams, so an extra entry replaces a biz entry with
            // the same key. Null keys are skipped.
            constants.bizParams?.let {
                for ((bizKey, value) in it) {
                    try {
                        if (bizKey != null) {
                            params.put(bizKey, value)
                        }
                    } catch (e: Exception) {
                        //ignore
                    }
                }
            }

            constants.extraParams?.let {
                for ((key, value) in it) {
                    try {
                        if (key != null) {
                            params.put(key, value)
                        }
                    } catch (e: Exception) {
                        //ignore
                    }
                }
            }

        }


        putCommonParams(params)
        putAll(params, appPkgInfo)
    }

    private fun putCommonParams(params: JSONObject) {
        try {
            params.put("outer_aid", PayConfig.outerAid)
        } catch (e: Exception) {
            //ignore
        }

        try {
            params.put("os_name", "android")
        } catch (e: Exception) {
            //ignore
        }

        try {
            params.put("app_platform", "native")
        } catch (e: Exception) {
            //ignore
        }

        try {
            params.put("sdk_verison", "1.1.0.9")
        } catch (e: Exception) {
            //ignore
        }

        try {
            params.put("params_for_special", "tppp")
        } catch (e: Exception) {
            //ignore
        }

        try {
            val ISCHASELIGHT = 1
            params.put("is_chaselight", ISCHASELIGHT)
        } catch (e: Exception) {
            //ignore
        }

        try {
            // Parses outerAid as an int: "1128" gives 1128, while blank or non-numeric text gives
            // null, which leaves aid out.
            val inner = PayConfig.outerAid?.takeIf {
                !it.isBlank()
            }?.let {
                it.toIntOrNull()
            }
            params.put("aid", inner)
        } catch (e: Exception) {
            //ignore
        }

        try {
            params.put("rom_version", romVersion)
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * Sends the btm code with launch_id taken from the current session id, or an empty string when
     * there is no current session.
     */
    fun logBtm(eventName: String, btmCode: String) {
        val params = JSONObject()
        try {
            params.put("btm", btmCode)
        } catch (e: Exception) {
            //ignore
        }
        val launchId = DyPayConstants.current?.sessionId ?: ""

        try {
            params.put("launch_id", launchId)
        } catch (e: Exception) {
            //ignore
        }

        PayLogger.logCurrent(eventName, params)
    }


    /**
     * Uses DyPayConstants.current. When it is null, the payload holds only common fields, package
     * info, duration and the caller's params.
     */
    @JvmOverloads
    fun logCurrent(eventName: String, evtParams: JSONObject, evtTime: Long = -1) {
        logEvent(DyPayConstants.current, eventName, evtParams, evtTime)
    }

    @JvmOverloads
    fun logProcess(
        node: String,
        process: String,
        detailDesc: String = "",
        evtParams: JSONObject? = null,
        extraParam: JSONObject? = null,
        evtTime: Long = -1
    ) {

        // When given, the caller's evtParams object itself receives the process fields, so the
        // caller sees them added.
        val params = evtParams ?: JSONObject()

        try {
            params.put("process_node", node)
        } catch (e: Exception) {
            //ignore
        }

        try {
            params.put("process_desc", process)
        } catch (e: Exception) {
            //ignore
        }

        try {
            params.put("detail_desc", detailDesc)
        } catch (e: Exception) {
            //ignore
        }

        // A null extraParam leaves ext_params out of the payload.
        try {
            params.put("ext_params", extraParam)
        } catch (e: Exception) {
            //ignore
        }

        // All process logs share one event name and differ only by their fields.
        logCurrent("out_wallet_rd_process_desc", params, evtTime)
    }

    /**
     * Probes three companion apps for availability and copies their package info under per-app key
     * prefixes, then caches the result for later events. Without a context, the old snapshot stays
     * as it is.
     */
    fun collectPackageInfo(context: Context?) {
        if (context == null) {
            return
        }

        val params = JSONObject()
        //抖音主版本
        val aweme = AppLauncherUtils.openAweme(context, "dypay://aweme")
        try {
            params.put("dy_available", aweme)
        } catch (e: Exception) {
            //ignore
        }

        //极速版
        val aweme_lite = AppLauncherUtils.canLaunchApp(context, "com.ss.android.ugc.aweme.lite", "ttcjpay://dypay/awemelite", null)
        try {
            params.put("dy_lite_available", aweme_lite)
        } catch (e: Exception) {
            //ignore
        }

        //火山版
        val aweme_hotsoon = AppLauncherUtils.canLaunchApp(context, "com.ss.android.ugc.live", "dypay8663://dypay/cashier", null)
        try {
            params.put("dy_hotsoon_available", aweme_hotsoon)
        } catch (e: Exception) {
            //ignore
        }

        //主版本的包信息
        val pkg = AppLauncherUtils.getPackageInfoJson(context, "com.ss.android.ugc.aweme")
        if (pkg != null) {

            val keys = pkg.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                // A package field x becomes dy_pkg_x, so fields from the three apps cannot
                // collide.
                val val_key = "dy_pkg_$key"
                val value = pkg.opt(key)
                try {
                    params.put(val_key, value)
                } catch (e: Exception) {
                    //ignore
                }

            }
        }

        //极速版的包信息
        val pkg_lite = AppLauncherUtils.getPackageInfoJson(context, "com.ss.android.ugc.aweme.lite")
        if (pkg_lite != null) {

            val keys = pkg_lite.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                val val_key = "dy_lite_pkg_$key"
                val value = pkg_lite.opt(key)
                try {
                    params.put(val_key, value)
                } catch (e: Exception) {
                    //ignore
                }

            }
        }

        //火山版的包信息
        val pkg_hotsoon = AppLauncherUtils.getPackageInfoJson(context, "com.ss.android.ugc.live")
        if (pkg_hotsoon != null) {

            val keys = pkg_hotsoon.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                val val_key = "dy_hotsoon_pkg_$key"
                val value = pkg_hotsoon.opt(key)
                try {
                    params.put(val_key, value)
                } catch (e: Exception) {
                    //ignore
                }

            }
        }

        // Replaces the previous snapshot wholesale, so an app that is no longer found loses its
        // fields.
        appPkgInfo = params

    }

    /**
     * Exposes the object itself as a static property for Java callers.
     */
    @JvmStatic
    val instance: PayLogger
        get() = this

    /**
     * Package info of the dypay apps, collected when the SDK starts or a pay is launched.
     */
    fun init(context: Context?) = collectPackageInfo(context)

    /**
     * Re-collects package info, refreshing the cached snapshot.
     */
    fun bindActivity(context: Context?) = collectPackageInfo(context)

    fun logBtmEvent(eventName: String, btmCode: String) = logBtm(eventName, btmCode)

    fun logPageEvent(eventName: String, btmCode: String) = logBtm(eventName, btmCode)

    fun logPageEvent(node: String, process: String, detailDesc: String, evtParams: JSONObject?) =
        logProcess(node, process, detailDesc, evtParams)

    fun logEvent(eventName: String, evtParams: JSONObject) = logCurrent(eventName, evtParams)

    fun logEvent(node: String, process: String, detailDesc: String = "", metrics: JSONObject? = null) =
        logProcess(node, process, detailDesc, metrics)

    fun onEvent(eventName: String, evtParams: JSONObject) = logCurrent(eventName, evtParams)

    fun onEvent(node: String, process: String, detailDesc: String, evtParams: JSONObject?, extraParam: JSONObject?) =
        logProcess(node, process, detailDesc, evtParams, extraParam)

    fun log(eventName: String, evtParams: JSONObject) = logCurrent(eventName, evtParams)

    fun sendEvent(constants: DyPayConstants?, eventName: String, evtParams: JSONObject, evtTime: Long) =
        logEvent(constants, eventName, evtParams, evtTime)

    fun logPerf(type: LogType, eventName: String, evtParams: JSONObject, evtTime: Long) =
        logCurrent(eventName, evtParams, evtTime)

    fun logError(msg: String) = logException(msg, null)

    fun logFailure(msg: String) = logException(msg, null)

    fun reportException(msg: String) = logException(msg, null)

    @JvmOverloads
    fun logException(msg: String, exception: JSONObject?, time: Long = -1) {

        val params = JSONObject()

        putAll(params, exception)

        try {
            params.put("msg", msg)
        } catch (e: Exception) {
            //ignore
        }

        logEvent(DyPayConstants.current, "out_wallet_rd_dy_pay_exception", params, time)
    }

    /**
     * A null source is a no-op. Source keys overwrite matching target keys, and a value that fails
     * to put is dropped alone.
     */
    private fun putAll(target: JSONObject, from: JSONObject?) {

        if (from != null) {

            val keys = from.keys()

            if (keys != null) {
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = from.opt(key)
                    if (key != null) {
                        try {
                            target.put(key, value)
                        } catch (e: Exception) {
                            //ignore
                        }
                    }
                }
            }
        }
    }

}
