package cn.lannenia.peanut.bean

import cn.lannenia.im.bean.ChatLimitTipBean
import com.google.gson.annotations.SerializedName as c_2

class MessageCheck(
    @c_2("chat_limit")
    val chatLimit: Int? = 0,

    @c_2("chat_limit_toast")
    val chatLimitToast: String? = "",

    @c_2("chat_limit_tip")
    val chatLimitTip: ChatLimitTipBean? = null
) {

    /**是否可以聊天*/
    fun enableChat(): Boolean {
        // Only a value of exactly 1 blocks chat; null or 0 allows it.
        return chatLimit != 1
    }

    fun chatToast(): String {
        return chatLimitToast ?: ""
    }

}
