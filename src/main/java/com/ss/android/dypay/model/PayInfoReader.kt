/*
 * Adapts a JSONObject into a key lookup through optString, so a missing key gives an empty string.
 */
package com.ss.android.dypay.model

import org.json.JSONObject

internal class PayInfoReader(val payInfo: JSONObject) : (String) -> String {
    override fun invoke(key: String): String =
            payInfo.optString(key)
}
