package cn.lannenia.peanut.bean.qchat

/**
 * The request that creates an identity group in a star; type is "CUSTOM" for the groups that
 * members make.
 */
class QChatIdentifyBody {
    var name: String? = null
    var type: String? = null
    var server_id: Long = 0L
    var uid: Long = 0L
}
