/*
 * Maps an auction's gift settings from snake_case JSON through Gson, pairing the selectable gift
 * options with a diamond balance.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves that property null.
 */
@Keep
data class AuctionGiftConfig(
    @SerializedName("auction_id") val auctionId: Long? = null,
    @SerializedName("min_gift_amount") val minGiftAmount: Long? = null,
    @SerializedName("gift_options") val giftOptions: List<AuctionGiftOption>? = null,
    @SerializedName("auction_desc") val auctionDescription: String? = null,
    @SerializedName("diamond_balance") val diamondBalance: Long? = null
)
