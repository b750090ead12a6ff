/*
 * Describes one business entry's popup settings and its triggers; every field defaults to null
 * when absent.
 */
package cn.lannenia.peanut.module.user.recharge.popup.bean

import androidx.annotation.Keep

@Keep
data class FirstRechargePopupBusinessConfigBean(
    val business_code: String? = null,
    val event_id: String? = null,
    val expire_time: Long? = null,
    val triggers: List<FirstRechargePopupTriggerConfigBean>? = null,
)
