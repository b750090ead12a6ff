/*
 * Gson-mapped relation type offered in an auction, with its type and name and its
 * AuctionRelationLevel entries, each carrying its own durations.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuctionRelationOption(
    @SerializedName("relation_type")
    val relationType: String? = null,
    @SerializedName("relation_name")
    val relationName: String? = null,
    @SerializedName("levels")
    val levels: List<AuctionRelationLevel>? = null,
)
