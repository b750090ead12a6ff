package cn.lannenia.peanut.bean.qchat

/**
 * The request that edits a channel: its name, or its password ("" clears it).
 */
class QChatChannelUpdateBody {
    var channel_id: Long = 0L
    var category_id: Long = 0L
    var name: String? = null
    var password: String? = null
}
