/*
 * Holds the string fields of a payment request and fills them from any key-to-string lookup, so
 * one populate routine serves both the map and the JSON readers.
 */
package com.ss.android.dypay.model

class PayParams {
    var appId = ""
    var partnerId = ""
    var prepayId = ""
    var packageValue = ""
    var preEntrustwebId = ""
    var payscoreApplyToken = ""

    companion object {
        /**
         * Each field takes the reader's value for its snake_case key; both readers return an empty
         * string for absent keys, so a missing key leaves the field empty rather than null.
         */
        fun populate(target: PayParams, reader: (String) -> String) {
            target.appId = reader("appid")
            target.partnerId = reader("partnerid")
            target.prepayId = reader("prepayid")
            target.packageValue = reader("package")
            reader("noncestr")
            reader("timestamp")
            reader("sign")
            target.preEntrustwebId = reader("pre_entrustweb_id")
            target.payscoreApplyToken = reader("payscore_apply_token")
        }
    }
}
