/*
 * Gson-mapped level within a relation option, keyed by slot id and level strings, with separate
 * level and display names and the AuctionDurationOption choices offered for that level.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuctionRelationLevel(
    @SerializedName("relation_slot_id")
    val relationSlotId: String? = null,
    @SerializedName("relation_level")
    val relationLevel: String? = null,
    @SerializedName("level_name")
    val levelName: String? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("durations")
    val durations: List<AuctionDurationOption>? = null,
)
