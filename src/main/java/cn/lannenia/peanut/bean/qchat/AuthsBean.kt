package cn.lannenia.peanut.bean.qchat

/**
 * One permission of an identity group as it is saved: its type and its status.
 */
data class AuthsBean(
    val status: String?,
    val type: String?,
)
