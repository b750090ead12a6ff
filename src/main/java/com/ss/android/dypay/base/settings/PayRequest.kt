/*
 * Carries the merchant, app and prepay ids that key a settings fetch, plus an optional mutable
 * scene name.
 */
package com.ss.android.dypay.base.settings

internal class PayRequest {
    var sceneName: String? = null

    val merchantId: String

    val appId: String

    val prepayId: String

    constructor(merchantId: String, appId: String, prepayId: String) {
        this.merchantId = merchantId
        this.appId = appId
        this.prepayId = prepayId
    }
}
