/*
 * Holds four nullable text fields; only blind_desc and recharge_desc have empty defaults.
 */
package cn.lannenia.peanut.module.lantaren.mode.blind.bean

import androidx.annotation.Keep

@Keep
data class BlindCDNConfigBean(
    val blind_desc: String? = "",

    val coupon_rule: String?,

    val recharge_desc: String? = "",

    val classic_gift_rule: String?
)
