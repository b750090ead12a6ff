package cn.lannenia.peanut.bean.qchat

/**
 * An identity group of a star as the server returns it after creating one.
 */
data class QChatIdentifyInfoBean(
    var name: String = "",
    var role_id: Long = 0L,
    var type: String = "",
)
