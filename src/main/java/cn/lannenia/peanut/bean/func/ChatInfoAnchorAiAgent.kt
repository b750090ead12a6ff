/*
 * Holds chat flags and a conversation id that Gson maps from snake_case JSON keys; only
 * forbiddenToast is nullable.
 */
package cn.lannenia.peanut.bean.func

import com.google.gson.annotations.SerializedName

data class ChatInfoAnchorAiAgent(
    @SerializedName("chat_msg_red_point")
    var chatMsgRedPoint: Int,
    @SerializedName("msg_remind_pop")
    var msgRemindPop: Int,
    @SerializedName("forbidden_toast")
    var forbiddenToast: String? = null,
    @SerializedName("conversation_id")
    val conversationId: Long
)
