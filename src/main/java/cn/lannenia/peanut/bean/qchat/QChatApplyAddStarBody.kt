package cn.lannenia.peanut.bean.qchat

/**
 * The request to join a star: the star, the applicant and the message sent with it.
 */
class QChatApplyAddStarBody {
    var server_id: Long = 0L
    var msg: String? = null
    var uid: Long = 0L
}
