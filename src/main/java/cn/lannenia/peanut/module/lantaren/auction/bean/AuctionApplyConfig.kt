/*
 * Describes the options for an auction application, read by Gson. It holds a title for each
 * section, lists of relation and gift choices, and a minimum gift amount.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a key missing from the JSON leaves its field null, including
 * either option list.
 */
@Keep
data class AuctionApplyConfig(
        @SerializedName("relation_title")
        val relationTitle: String? = null,
        @SerializedName("expire_title")
        val expireTitle: String? = null,
        @SerializedName("expire_desc")
        val expireDescription: String? = null,
        @SerializedName("level_title")
        val levelTitle: String? = null,
        @SerializedName("gift_title")
        val giftTitle: String? = null,
        @SerializedName("relation_options")
        val relationOptions: List<AuctionRelationOption>? = null,
        @SerializedName("gift_options")
        val giftOptions: List<AuctionGiftOption>? = null,
        @SerializedName("min_gift_amount")
        val minGiftAmount: Long? = null
)
