/*
 * Takes one pay request from raw string parameters to the start of DyPayEntranceActivity. The
 * constructor parses the parameters into PayParams and prefetches settings. launch() then builds a
 * log record and checks a per-partner-and-app throttle shared through PayLockUtil. It either
 * reports a blocked result or registers the wrapped callback and starts the entrance page with the
 * request as JSON. Every result goes through resultCallback, which forwards it to the caller, logs
 * the outcome and may flush the logger.
 */
package com.ss.android.dypay.core

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import com.ss.android.dypay.activity.DyPayEntranceActivity
import com.ss.android.dypay.api.IDyPayResultCallback
import com.ss.android.dypay.base.ActivityStack
import com.ss.android.dypay.base.DeviceInfo
import com.ss.android.dypay.base.DyPayConstants
import com.ss.android.dypay.base.PayLogHolder
import com.ss.android.dypay.base.log.PayLogger
import com.ss.android.dypay.base.settings.PayRequest
import com.ss.android.dypay.base.settings.SdkSettings
import com.ss.android.dypay.base.settings.SdkSettingsManager
import com.ss.android.dypay.miniapplog.util.CommonUtils2
import com.ss.android.dypay.model.MapValueReader
import com.ss.android.dypay.model.PayParams
import com.ss.android.dypay.utils.AppLauncherUtils
import com.ss.android.dypay.utils.PayLockUtil
import org.json.JSONObject
import java.security.SecureRandom

/**
 * 支付发起引擎：参数填充、重复调起拦截与收银台页面启动。
 */
internal class PayLauncher(
    private val activity: Activity?,
    private val payParams: Map<String, String>?,
    private val callback: IDyPayResultCallback?,
    private val showLoading: Boolean,
    private val fromOuter: Boolean
) {

    /**
     * Parsed once in init and read by the settings lookups, the throttle key and the request
     * context.
     */
    private val payInfo: PayParams
    /**
     * Null until launch() builds it, so log calls made before that get no record.
     */
    private var payRecord: DyPayConstants? = null
    /**
     * Cached settings for this partner and app; it stays null while lookups return nothing, so
     * each later use tries the lookup again.
     */
    private var pageConfig: SdkSettings? = null

    /**
     * Wraps the caller's callback so every outcome is also logged, and the log is flushed when the
     * partner's settings enable retry.
     */
    private val resultCallback: IDyPayResultCallback = object : IDyPayResultCallback {
        override fun onResult(extras: Map<String, String>) {
            callback?.onResult(extras)
            PayLogger.instance.logEvent(
                payRecord,
                "out_wallet_rd_dy_pay_result_callback",
                JSONObject().apply {
                    // Each put is guarded on its own, so a failing field does not stop the other
                    // one or the rest of the callback.
                    runCatching { put("code", extras["resultCode"]) }
                    runCatching { put("msg", extras["errorMsg"]) }
                },
                -1L
            )
            val config = pageConfig ?: SdkSettingsManager.instance.getConfig(payInfo.partnerId, payInfo.appId).also { pageConfig = it }
            if (config != null && config.settingsConfig.retryEnabled) {
                PayLogHolder.logger?.flush()
            }
        }
    }

    init {
        // Null or empty parameters leave every PayParams field at its default.
        payInfo = if (payParams != null && payParams.isNotEmpty()) {
            PayParams().also { PayParams.populate(it, MapValueReader(payParams)) }
        } else {
            PayParams()
        }
        // At construction payRecord is still null, so this call only triggers the settings fetch;
        // the login_opt write happens only on a later call after launch().
        updateLoginOpt()
    }

    fun updateLoginOpt() {
        val ctx = activity ?: return
        SdkSettingsManager.instance.fetchSettings(
            ctx,
            PayRequest(payInfo.partnerId, payInfo.appId, payInfo.prepayId),
            true,
            null
        )
        val record = payRecord
        // login_opt falls back to 1 when no config is available.
        record?.commonParams?.put(
            "login_opt",
            (pageConfig ?: SdkSettingsManager.instance
                .getConfig(payInfo.partnerId, payInfo.appId).also { pageConfig = it })
                ?.loginOpt ?: 1
        )
    }

    /**
     * Packs the three strings under the keys resultCallback reads, so direct results are logged
     * the same way as page results.
     */
    fun sendResult(resultCode: String, errorMsg: String, extraParams: String) {
        resultCallback.onResult(
            mapOf(
                "resultCode" to resultCode,
                "errorMsg" to errorMsg,
                "extraParams" to extraParams
            )
        )
    }

    /**
     * 主入口：将请求参数构建成 JSON 并启动 [DyPayEntranceActivity]。
     */
    fun launch() {
        val params = PayContext(activity, payParams, payInfo)
        var partnerId = ""
        var appId = ""
        val sensitiveMap = LinkedHashMap<String, Any>()
        // These values are filled only when raw parameters exist; with null params the second map
        // stays empty and both ids stay blank.
        params.params?.let { raw ->
            partnerId = raw["partnerid"] ?: ""
            appId = raw["appid"] ?: ""
            sensitiveMap["outer_pkg_name"] = params.activity?.packageName ?: ""
            sensitiveMap["outer_app_name"] = params.activity?.let {
                // The label lookup can throw if the package is not found, so a failure falls back
                // to an empty name.
                runCatching {
                    it.packageManager.getApplicationLabel(
                        it.packageManager.getApplicationInfo(it.packageName ?: "", PackageManager.GET_META_DATA)
                    ).toString()
                }.getOrDefault("")
            } ?: ""
            sensitiveMap["prepay_id"] = raw.get("prepayid") ?: ""
            sensitiveMap["is_auto_mate_x"] = raw.get("is_auto_mate_x") ?: ""
            sensitiveMap["outer_sdk_version"] = "1.1.0.9"
            sensitiveMap["outer_did"] = DeviceInfo.instance.getDeviceId()
            // Guarded; a missing activity or display also gives 0.
            sensitiveMap["window_rotation"] = runCatching {
                params.activity?.windowManager?.defaultDisplay?.rotation ?: 0
            }.getOrDefault(0)
        }
        val paramsMap = LinkedHashMap<String, Any>()
        // Copies every raw parameter except noncestr, sign and epccdata, keeping the values
        // unchanged.
        params.copyParams(paramsMap, skip = PayContext.SENSITIVE_KEYS, valueMap = IdentityStringFunction)

        val payInfoObj = params.payInfo
        // The first non-empty value among prepay id, entrust id and apply token wins.
        var tradeNo = when {
            payInfoObj.prepayId.isNotEmpty() -> payInfoObj.prepayId
            payInfoObj.preEntrustwebId.isNotEmpty() -> payInfoObj.preEntrustwebId
            payInfoObj.payscoreApplyToken.isNotEmpty() -> payInfoObj.payscoreApplyToken
            else -> ""
        }
        if (tradeNo.isEmpty()) {
            // When all three are empty, the trade number becomes the millis followed by a random
            // number below 10000 with no padding, so millis 1000 and random 42 give "100042".
            tradeNo += "${System.currentTimeMillis()}${SecureRandom().nextInt(10000)}"
        }
        val record = DyPayConstants(
            tradeNo, partnerId, appId,
            "outer_pay",
            System.currentTimeMillis(),
            paramsMap,
            sensitiveMap
        )
        // Stored before logging so resultCallback and updateLoginOpt can attach to this record.
        payRecord = record

        // 页面进入日志
        PayLogger.instance.bindActivity(activity)
        PayLogger.instance.logEvent(
            record, "out_wallet_cashier_client_entrance_in", JSONObject(), -1L
        )

        // Locking on PayLockUtil makes the read, check and write of lastInvokeTimes one step
        // across concurrent launches.
        val shouldBlock = synchronized(PayLockUtil) {
            runCatching {
                val interceptMs = SdkSettingsManager.instance
                    .getConfig(payInfo.partnerId, payInfo.appId)
                    ?.interceptConfig?.seconds ?: 0
                // Configured seconds become milliseconds, so 3 gives 3000; zero or a missing
                // config means a 1000 ms window.
                val intervalMs = if (interceptMs > 0) interceptMs * 1000L else 1000L
                // The key joins partner id and app id, so each pair is throttled separately.
                val payTradeKey = payInfo.partnerId + payInfo.appId
                val now = SystemClock.elapsedRealtime()
                val lastSaved = PayLockUtil.lastInvokeTimes[payTradeKey] ?: 0L
                val tooFast = now - lastSaved < intervalMs
                // While an entrance page is on the stack, repeats stay blocked for up to 8000 ms
                // after the last accepted launch, even past the configured window.
                val stillShowing = ActivityStack.stack.any {
                    it.javaClass == DyPayEntranceActivity::class.java
                } && now - lastSaved < 8000L
                (tooFast || stillShowing).also { result ->
                    if (!result) {
                        // Only accepted launches update the timestamp, so blocked calls do not
                        // extend the window.
                        PayLockUtil.lastInvokeTimes[payTradeKey] = now
                    }
                }
            }.getOrDefault(false)
        }

        if (shouldBlock) {
            PayLogger.instance.logEvent(
                record,
                "out_wallet_cashier_client_duplicated_block",
                JSONObject().apply {
                    runCatching {
                        // The time since the previous accepted launch's record, or null if there
                        // was none.
                        put("invoke_duration",
                            DyPayConstants.lastRecord?.let { record.startTime - it.startTime }
                        )
                    }
                },
                -1L
            )
            // Block handling runs on the UI thread; without an activity it is skipped, but the
            // result is still sent.
            activity?.let { it.runOnUiThread(DuplicateBlockRunnable(it)) }
            // The caller gets code "103" through the same logging path as other results.
            sendResult(
                103.toString(),
                "",
                ""
            )
        } else {
            // Published globally before the page starts, so the entrance page can report back
            // through this launcher's callback.
            PayConfig.resultCallback = resultCallback
            // Becomes the reference point for the next duplicate's invoke_duration.
            DyPayConstants.lastRecord = record

            PayLogger.instance.logPageEvent("btm_page_show", "")

            // The request map is built from the raw parameters again, separately from paramsMap
            // above.
            val requestMap = PayRequestBuilder(activity, payParams, fromOuter).buildRequestParams()
            val requestString = CommonUtils2.mapToJson(requestMap).toString()
            AppLauncherUtils.paymentMode = requestMap["pay_source"]

            // Without an activity no page starts; only a failure is logged, and no result is sent
            // here.
            activity?.let { host ->
                val start = System.currentTimeMillis()
                host.startActivity(
                    Intent(host, DyPayEntranceActivity::class.java).apply {
                        putExtra("payInfo", requestString)
                        putExtra("showLoading", showLoading)
                        // The start time travels with the intent so the page can measure from this
                        // point.
                        putExtra("startTime", start)
                    }
                )
            } ?: PayLogger.instance.logFailure("")
        }
    }
}
