package cn.lannenia.peanut.bean.qchat

/**
 * The request that creates a star; type is how others join it ("OPEN").
 */
data class QChatStarCreateBody(
    val cover: String,
    val introduction: String,
    val icon: String,
    val name: String,
    val type: String,
)
