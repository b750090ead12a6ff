/*
 * Gson model pairing a nullable family id with an icon.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class InviteEntranceBean(
    @SerializedName("family_id") var familyId: String?,
    @SerializedName("icon") var icon: String?
)
