/*
 * Request carrying a business code, event id and trigger type, all required and non-null.
 */
package cn.lannenia.peanut.module.user.recharge.popup.bean

import androidx.annotation.Keep

@Keep
data class FirstRechargePopupEventRequest(
    val business_code: String,
    val event_id: String,
    val trigger_type: String,
)
