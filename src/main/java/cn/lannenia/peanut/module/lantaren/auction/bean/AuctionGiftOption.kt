/*
 * Describes one selectable auction gift, parsed by Gson from snake_case JSON keys.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuctionGiftOption(
    @SerializedName("gift_id") val giftId: Long? = null,
    @SerializedName("gift_name") val giftName: String? = null,
    @SerializedName("gift_icon") val giftIcon: String? = null,
    @SerializedName("gift_amount") val giftAmount: Long? = null
)
