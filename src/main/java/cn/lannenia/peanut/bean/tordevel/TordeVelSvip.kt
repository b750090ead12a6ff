/*
 * Gson model of the svip block nested in the fail and info replies.
 */
package cn.lannenia.peanut.bean.tordevel

import com.google.gson.annotations.SerializedName

/**
 * Only svipFlag has a default, 0.
 */
data class TordeVelSvip(
    @SerializedName("svip_flag")
    val svipFlag: Int = 0,
    @SerializedName("svip_icon")
    val svipIcon: String?,
    @SerializedName("guide_tip")
    val guideTip: String?,
    @SerializedName("svip_badge")
    val svipBadge: String?,
    @SerializedName("scheme")
    val scheme: String?
)
