/*
 * One trigger entry: its type and a delay in whole seconds, both optional and null by default.
 */
package cn.lannenia.peanut.module.user.recharge.popup.bean

import androidx.annotation.Keep

@Keep
data class FirstRechargePopupTriggerConfigBean(
    val delay_seconds: Int? = null,
    val trigger_type: String? = null,
)
