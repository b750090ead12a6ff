/*
 * Holds a chat-limit check result parsed from JSON by Gson. interact_play is kept as a raw
 * JsonObject through NullableJsonObjectAdapter, and the two methods turn the limit fields into a
 * yes/no and a toast text.
 */
package cn.lannenia.im.bean

import cn.lannenia.common.gson.NullableJsonObjectAdapter
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class MessageCheck(
    @SerializedName("chat_limit")
    val chatLimit: Int? = 0,
    @SerializedName("chat_limit_toast")
    val chatLimitToast: String? = "",
    @SerializedName("chat_limit_tip")
    val chatLimitTip: ChatLimitTipBean? = null,
    @SerializedName("msg_ticket")
    val msgTicket: String? = "",
    @SerializedName("interact_play")
    @JsonAdapter(NullableJsonObjectAdapter::class)
    val interactPlay: JsonObject? = null,
) {
    fun enableChat(): Boolean {
        // Only a chatLimit of exactly 1 blocks chat. 0, null or any other value allows it.
        return chatLimit != 1
    }

    fun chatToast(): String {
        // Gives an empty string in place of a null toast.
        return chatLimitToast ?: ""
    }
}
