package cn.lannenia.peanut.bean.qchat

/**
 * The request that renames an identity group and sets its permissions.
 */
class QChatIdentifyUpdateBody {
    var name: String? = null
    var auths: List<AuthsBean>? = null
    var server_id: Long = 0L
    var role_id: Long = 0L
    var uid: Long = 0L
}
