package cn.lannenia.peanut.bean.qchat

/**
 * The request that saves the order of a star's identity groups: their role ids, top first.
 */
data class QChatIdentifyBodyBean(
    val roles: List<Long>,
    val server_id: Long,
)
