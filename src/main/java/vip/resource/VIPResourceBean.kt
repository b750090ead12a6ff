/*
 * Holds the VIP decoration image URLs read by Gson; in Kotlin each field defaults to an empty
 * string and may also be null.
 */
package vip.resource

import com.google.gson.annotations.SerializedName

data class VIPResourceBean(
    @SerializedName("sendGiftBgUrl")
    val sendGiftBgUrl: String? = "",
    @SerializedName("worldMsgBgUrl")
    val worldMsgBgUrl: String? = "",
    @SerializedName("worldMsgBgUrlV2")
    val worldMsgBgUrlV2: String? = "",
    @SerializedName("worldMsgVipIcon")
    val worldMsgVipIcon: String? = "",
    @SerializedName("worldMsgVipIconV2")
    val worldMsgVipIconV2: String? = ""
)
