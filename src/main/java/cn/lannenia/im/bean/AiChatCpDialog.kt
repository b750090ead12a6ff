package cn.lannenia.im.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * CP弹窗
 */
data class AiChatCpDialog(
    @SerializedName("bg_url")
    val bgUrl: String? = "",
    val text: String? = "",
    var seconds: Long? = 0L
) : Serializable
