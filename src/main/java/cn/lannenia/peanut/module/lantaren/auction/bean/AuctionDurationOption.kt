/*
 * One selectable auction duration read by Gson, with a type key, a display name and a length in
 * seconds, each possibly null.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuctionDurationOption(
        @SerializedName("expire_type")
        val expireType: String? = null,
        @SerializedName("expire_name")
        val expireName: String? = null,
        @SerializedName("duration_seconds")
        val durationSeconds: Long? = null
)
