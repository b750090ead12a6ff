/*
 * Request body sent through Gson for posting a danmu message, with lantaRenId written under the
 * JSON key voice_room_id and parent_barrage_id required.
 */
package cn.lannenia.peanut.module.lantaren.danmu.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DanMuMessageBody(
    val backpack_id: String? = "",
    val content: String,
    val type: String = "",
    val parent_barrage_id: Long,
    @SerializedName("voice_room_id") val lantaRenId: Long = 0
)
