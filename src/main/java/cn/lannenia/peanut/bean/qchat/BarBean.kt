package cn.lannenia.peanut.bean.qchat

/**
 * One tab of the member list: an identity group by its role id, type and name.
 */
data class BarBean(
    val role_id: Long = 0L,
    val type: String? = null,
    val name: String = "",
)
