/*
 * Groups an anchor uid, a current gift id and a gift id list under snake_case Gson names, with
 * ruleUrl defaulting to null when omitted.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class GiftExhibitionDetailParams(
    @SerializedName("anchor_uid") val anchorUid: Long?,
    @SerializedName("current_gift_id") val currentGiftId: Long?,
    @SerializedName("gift_ids") val giftIds: List<Long>?,
    @SerializedName("rule_url") val ruleUrl: String? = null,
)
