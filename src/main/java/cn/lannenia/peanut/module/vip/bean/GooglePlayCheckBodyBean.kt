/*
 * Holds a Google Play purchase check body; each field is nullable, defaulting to empty.
 */
package cn.lannenia.peanut.module.vip.bean

import androidx.annotation.Keep

@Keep
class GooglePlayCheckBodyBean constructor(
    val packg: String? = "",
    val receipt: String? = "",
    val order_id: String? = "",
    val transaction_id: String? = ""
)
