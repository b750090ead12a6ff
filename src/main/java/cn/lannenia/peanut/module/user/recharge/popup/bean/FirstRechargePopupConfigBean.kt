/*
 * Wraps the list of per-business popup settings, and the list itself may be null.
 */
package cn.lannenia.peanut.module.user.recharge.popup.bean

import androidx.annotation.Keep

@Keep
data class FirstRechargePopupConfigBean(
    val configs: List<FirstRechargePopupBusinessConfigBean>? = null,
)
