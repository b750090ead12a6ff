/*
 * Gson-mapped reply holding a gift id, a receiver uid and an optional scheme URL, read only
 * through getters over private fields.
 */
package app.announcement2

import com.google.gson.annotations.SerializedName

data class AnnouncementInviteResponse(
    @SerializedName("gift_id")
    private val giftId: Long = 0,
    @SerializedName("scheme_url")
    private val schemeUrl: String? = null,
    @SerializedName("receiver_uid")
    private val receiverUid: Long = 0,
) {
    fun getGiftId(): Long = giftId
    fun getReceiverUid(): Long = receiverUid
    fun getSchemeUrl(): String? = schemeUrl
}
