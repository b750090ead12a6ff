package cn.lannenia.peanut.bean.qchat

/**
 * The request with which a member leaves a star.
 */
class LeaveQChatStarBody {
    var server_id: Long = 0L
    var uid: Long = 0L
}
