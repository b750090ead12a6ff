package cn.lannenia.peanut.bean.qchat

/**
 * A channel as the server gives it back after an edit; password_md is empty for a channel
 * without a password.
 */
data class QChatChannelInfoBean(
    val server_id: Long = 0L,
    val channel_id: Long = 0L,
    val category_id: Long = 0L,
    val name: String? = null,
    val password_md: String? = null,
)
