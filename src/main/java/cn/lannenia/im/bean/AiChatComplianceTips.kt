package cn.lannenia.im.bean

import java.io.Serializable

/**
 * AI指聊合规信息
 */
data class AiChatComplianceTips(
    val msg: String? = "",
    val highlight: String? = "",
    val url: String? = ""
) : Serializable
