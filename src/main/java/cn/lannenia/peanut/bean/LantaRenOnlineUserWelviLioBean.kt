/*
 * Carries the badge details nested under fans_group in a user entry, as Gson reads them.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class LantaRenOnlineUserWelviLioBean(
    @SerializedName("light_status")
    val lightStatus: Int?,
    @SerializedName("badge_icon")
    val badgeIcon: String?,
    @SerializedName("badge_bg")
    val badgeBg: String?,
    @SerializedName("badge_name")
    val badgeName: String?
)
