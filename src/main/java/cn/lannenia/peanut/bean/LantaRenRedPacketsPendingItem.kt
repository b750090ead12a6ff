/*
 * Holds one pending red packet; Gson reads switchSource from the JSON key switch_source and the
 * other fields by their own names.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class LantaRenRedPacketsPendingItem(
    val open_time_ms: Long? = 0,
    val red_packet_id: Long? = 0,
    val voice_room_id: Long? = 0,
    @SerializedName("switch_source") var switchSource: String? = ""
)
