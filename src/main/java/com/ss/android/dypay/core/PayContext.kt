/*
 * Bundles one pay request's host activity, raw string parameters and parsed parameters, and copies
 * the raw parameters into other maps.
 */
package com.ss.android.dypay.core

import android.app.Activity
import com.ss.android.dypay.model.PayParams

/**
 * 一次支付调起的上下文：宿主 Activity、原始参数与解析后的 [PayParams]。
 */
internal class PayContext(
    val activity: Activity?,
    val params: Map<String, String>?,
    val payInfo: PayParams
) {
    fun copyParams(
        target: MutableMap<String, Any>,
        specified: Set<String>? = null,
        skip: Set<String?> = emptySet(),
        valueMap: (String) -> String
    ) {
        params?.forEach {
            // Keys in skip are left out and every other value goes through valueMap; a null params
            // map copies nothing.
            if (!skip.contains(it.key)) target[it.key] = valueMap(it.value)
        }
    }

    companion object {
        val SENSITIVE_KEYS = setOf("noncestr", "sign", "epccdata")
    }
}
