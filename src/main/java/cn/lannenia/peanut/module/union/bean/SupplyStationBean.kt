package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

/**
 * 公会补给站
 */
@Keep
data class SupplyStationBean(
    val icon: String? = "",
    val scheme: String? = "",
    val badge: String? = ""
)
