package com.ss.android.dypay.core

import android.app.Activity
import android.content.Context
import com.ss.android.dypay.base.DeviceInfo
import com.ss.android.dypay.miniapplog.util.CommonUtils2
import com.ss.android.dypay.utils.getMd5
import org.json.JSONObject

/**
 * Constructs the full request parameter map. In outer-pay mode only a selected subset of the
 * caller's parameters is forwarded together with a token; otherwise all caller parameters are
 * copied. Device info and the sdk_ext field are added in both cases.
 */
class PayRequestBuilder(
    val activity: Activity?,
    val params: Map<String, String>?,
    val useOuterPay: Boolean
) {
    /**
     * @return A mutable map of all request parameters.
     */
    fun buildRequestParams(): MutableMap<String, String> {
        val sdkExt = buildSdkExt(activity)
        val payParams: MutableMap<String, String>
        if (useOuterPay) {
            payParams = mutableMapOf<String, String>().also { dest ->
                if (params != null) {
                    // A missing partnerid gives an empty mchid; with null params no mchid key is
                    // added at all.
                    dest["mchid"] = params["partnerid"].orEmpty()
                }
                // The token carries every caller parameter plus outer_did, not only the
                // allow-listed keys.
                dest["token"] = buildToken()
                dest["pay_source"] = "outer_bdpay"
                dest["dypay_version"] = "5"
                dest["version"] = "5"
                // Only RESERVED_KEYS are copied, after the fixed fields. None of those names match
                // a fixed field, so the fixed values stay.
                params.copyParams(dest, RESERVED_KEYS) { it }
            }
        } else {
            // toMutableMap makes a copy, so the keys added below never reach the caller's map.
            payParams = params.orEmpty().toMutableMap()
        }

        // These four keys are written last and replace any caller value of the same name in either
        // mode. The allow-listed "appid" differs in case from "appId", so both can appear.
        payParams["pkgName"] = activity?.packageName.orEmpty()
        payParams["appName"] = activity?.packageAppLabel()?.toString().orEmpty()
        payParams["appId"] = PayConfig.appId.orEmpty()
        payParams["sdk_ext"] = sdkExt
        return payParams
    }

    /** Builds the JSON-encoded token field for outer-pay requests. */
    fun buildToken(): String {
        // Null params give an empty token. The copy keeps outer_did out of the caller's map.
        val tokenData = params?.toMutableMap() ?: return ""
        tokenData["outer_did"] = DeviceInfo.getOuterDid()
        return CommonUtils2.mapToJson(tokenData).toString()
    }

    /**
     * Copies entries from [this] params into [dest], optionally filtering by [allowList] or
     * [denyList], and transforming each value with [transform].
     */
    private fun Map<String, String>?.copyParams(
        dest: MutableMap<String, String>,
        allowList: Set<String>? = null,
        denyList: Set<String> = setOf(),
        transform: (String) -> String
    ) {
        this?.forEach { (key, value) ->
            if ((allowList == null || key in allowList) && key !in denyList) {
                dest[key] = transform(value)
            }
        }
    }

    companion object {
        /** Caller-supplied keys that are forwarded unchanged in outer-pay mode. */
        val RESERVED_KEYS = setOf("appid", "partnerid", "prepayid", "package", "pre_entrustweb_id", "payscore_apply_token", "evoke_url")

        /**
         * Builds the `sdk_ext` JSON payload containing device-level risk-control information
         * (e.g., outer DID, timestamp, package name, app name, and a request sign).
         */
        private fun buildSdkExt(activity: Activity?): String {
            val sdkExt = JSONObject()
            val context = activity
            val outerDid = DeviceInfo.getOuterDid()
            // A 20-character DID yields its first 13 characters; anything shorter yields an empty
            // string.
            val initTime = DeviceInfo.getOuterDid().let { did ->
                // The first 13 characters of the DID are sent as its init time.
                if (did.length >= 13) did.substring(0, 13) else ""
            }
            val timestamp = System.currentTimeMillis().toString()
            val pkgName = context?.packageName.orEmpty()
            val appName = context.packageAppLabel().orEmpty()
            // The sign covers these values in this order plus a constant suffix. The same
            // timestamp string is also sent, so reordering or reformatting any field changes the
            // digest.
            val sign = getMd5(outerDid + initTime + timestamp + pkgName + appName + "YOUR_RISK_INFO_SALT")

            val callerInfo = JSONObject()
            // Each put is guarded on its own so that one failure cannot drop the fields after it.
            try { callerInfo.put("outer_did", outerDid) } catch (_: Exception) {}
            try { callerInfo.put("outer_did_init_time", initTime) } catch (_: Exception) {}
            try { callerInfo.put("timestamp", timestamp) } catch (_: Exception) {}
            try { callerInfo.put("package_name", pkgName) } catch (_: Exception) {}
            try { callerInfo.put("app_name", appName) } catch (_: Exception) {}
            try { callerInfo.put("sign", sign) } catch (_: Exception) {}
            try { sdkExt.put("caller_info", callerInfo) } catch (_: Exception) {}

            return sdkExt.toString()
        }

        /** Extension that returns the human-readable application label for the context's package. */
        private fun Context?.packageAppLabel(): String {
            // A null context or any lookup failure yields an empty label instead of an exception.
            return try {
                val pm = this?.packageManager ?: return ""
                pm.getApplicationLabel(pm.getApplicationInfo(this.packageName.orEmpty(), 128)).toString()
            } catch (_: Exception) {
                ""
            }
        }
    }
}
