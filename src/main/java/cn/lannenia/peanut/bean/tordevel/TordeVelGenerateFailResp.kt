/*
 * Gson model of a failed generation reply: remaining attempts with their display text, original
 * and current price, and a nested svip block.
 */
package cn.lannenia.peanut.bean.tordevel

import com.google.gson.annotations.SerializedName

/**
 * Absent Int keys stay zero and absent strings stay null.
 */
data class TordeVelGenerateFailResp(
    @SerializedName("remain_times")
    val remainTimes: Int = 0,
    @SerializedName("remain_times_desc")
    val remainTimesDesc: String? = null,
    @SerializedName("origin_price")
    val originPrice: Int = 0,
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("svip")
    val svip: TordeVelSvip?
)
