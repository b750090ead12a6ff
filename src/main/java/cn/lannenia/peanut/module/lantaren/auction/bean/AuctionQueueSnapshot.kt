/*
 * Gson-mapped snapshot of an auction queue: most fields accept a short JSON key or a longer
 * alternate one, and every field is nullable with a null default, so an absent key leaves null and
 * callers must check each value.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuctionQueueSnapshot(
    @SerializedName(value = "v", alternate = ["version"])
    val version: Long? = null,
    @SerializedName(value = "user", alternate = ["auctioneer"])
    val user: AuctionQueueUser? = null,
    @SerializedName(value = "info", alternate = ["auction_data"])
    val info: AuctionQueueInfo? = null,
    @SerializedName(value = "top", alternate = ["top_users"])
    val top: List<AuctionQueueUser>? = null,
    @SerializedName(value = "end", alternate = ["auction_end_time"])
    val endTimeMillis: Long? = null,
    @SerializedName("state")
    val stateCode: Int? = null,
    @SerializedName("auction_state")
    val stateName: String? = null,
    @SerializedName(value = "win", alternate = ["bidder"])
    val winnerUid: Long? = null,
) {
    /**
     * Maps the state to 0..3: numeric codes 0 to 3 win, while any other code, or null, falls
     * through to the name; for example, stateCode 5 with name " underway " gives 1, and an unknown
     * or null name gives 0.
     */
    fun normalizedState(): Int {
        return when {
            stateCode == 1 -> 1
            stateCode == 2 -> 2
            stateCode == 3 -> 3
            stateCode == 0 -> 0
            // Without a numeric state, fall back to the textual state name
            else -> when (stateName?.trim()?.uppercase()) {
                "START", "UNDERWAY" -> 1
                "SETTLING" -> 2
                "END" -> 3
                else -> 0
            }
        }
    }
}
