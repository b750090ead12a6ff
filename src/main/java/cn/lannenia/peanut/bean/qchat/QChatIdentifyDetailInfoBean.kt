package cn.lannenia.peanut.bean.qchat

/**
 * An identity group with its member count and its permissions by category.
 */
data class QChatIdentifyDetailInfoBean(
    val name: String = "",
    val role_id: Long = 0L,
    val type: String? = null,
    val member_number: Long = 0L,
    val categorys: MutableList<Category> = mutableListOf(),
)
