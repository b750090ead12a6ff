package cn.lannenia.peanut.bean.qchat

/**
 * A role of a star's server, with isCheck set when the user holds it.
 */
data class ServerRoleBean(
    val roleId: Long,
    val serverId: Long,
    val name: String?,
    val icon: String?,
    val extension: String?,
    val resourceAuths: Map<String, Int>?,
    val type: Int,
    val memberCount: Long,
    val priority: Long,
    val createTime: Long,
    val updateTime: Long,
    var isCheck: Boolean = false,
)
