package cn.lannenia.peanut.bean.qchat

/**
 * The request that edits a star: only the fields that are set change; privacys replaces the
 * star's privacy settings.
 */
class QChatStarUpdateBody {
    var server_id: Long = 0L
    var name: String? = null
    var icon: String? = null
    var cover: String? = null
    var introduction: String? = null
    var privacys: List<AuthsBean>? = null
}
