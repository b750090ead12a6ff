package cn.lannenia.im.bean

import java.io.Serializable

/**
 * AI指聊头像
 */
data class AiChatAvatar(
    val avatar: String? = ""
) : Serializable
