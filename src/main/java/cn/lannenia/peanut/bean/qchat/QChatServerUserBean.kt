package cn.lannenia.peanut.bean.qchat

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType

/**
 * A member of a star's server in the add-members list. isCheck is 0 when not chosen, 1 when
 * chosen and 2 when the member holds the role already and can't be chosen.
 */
data class QChatServerUserBean(
    val serverId: Long,
    val accid: String,
    val nick: String,
    val avatar: String,
    val custom: String,
    val type: QChatMemberType,
    val joinTime: Long,
    val inviter: String,
    val isValid: Boolean,
    val createTime: Long,
    val updateTime: Long,
    var isCheck: Int = 0,
)
