/*
 * Holds the result of an auction action that Gson reads from JSON, with every field nullable and
 * null by default.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The id is read from either auction_id or apply_id, while Gson writes it back as auction_id.
 */
@Keep
data class AuctionActionResult(
        @SerializedName(value = "auction_id", alternate = ["apply_id"])
        val auctionId: Long? = null,
        @SerializedName("auction_uid")
        val auctionUid: Long? = null,
        @SerializedName("auction_state")
        val auctionState: String? = null,
        @SerializedName("auction_num")
        val auctionNum: Int? = null
)
