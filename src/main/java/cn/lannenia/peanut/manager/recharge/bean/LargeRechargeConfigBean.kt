/*
 * Holds one large-recharge rule; every field is nullable and has a default for omitted values.
 */
package cn.lannenia.peanut.manager.recharge.bean

import androidx.annotation.Keep

@Keep
class LargeRechargeConfigBean(
    val start: Long? = 0L,
    val end: Long? = 0L,
    val interval: Long? = 0L,
    val message: String? = "",
    val ban: Int? = 0,
    val code: String? = null
)
