/*
 * Describes one dialog user, mapped from snake_case JSON keys; uid reads 0 when its key is absent.
 */
package cn.lannenia.peanut.bean.cp

import com.google.gson.annotations.SerializedName

data class IMCpSendGiftUser(
        @SerializedName("uid")
        var uid: Long? = 0L,
        @SerializedName("nick_name")
        var nickName: String? = null,
        @SerializedName("avatar")
        var avatar: String? = null
)
