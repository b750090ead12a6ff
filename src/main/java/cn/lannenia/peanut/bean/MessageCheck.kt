/*
 * Gson fills this chat-permission reply from snake_case JSON keys.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.im.bean.ChatLimitTipBean
import com.google.gson.annotations.SerializedName

class MessageCheck(
    @SerializedName("chat_limit")
    val chatLimit: Int? = 0,

    @SerializedName("chat_limit_toast")
    val chatLimitToast: String? = "",

    @SerializedName("chat_limit_tip")
    val chatLimitTip: ChatLimitTipBean? = null
) {

    /**是否可以聊天*/
    fun enableChat(): Boolean {
        // Only exactly 1 blocks chat; null or any other value allows it.
        return chatLimit != 1
    }

    fun chatToast(): String {
        return chatLimitToast ?: ""
    }

}
