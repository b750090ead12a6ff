package cn.lannenia.peanut.bean.qchat

/**
 * One choice of a star's notice setting: type 1 all messages, 2 @ and keyword messages, 4 none.
 */
data class QChatStarChannelNoticeBean(
    val starId: Long,
    val title: String,
    val type: Int,
    var isCheck: Boolean,
)
