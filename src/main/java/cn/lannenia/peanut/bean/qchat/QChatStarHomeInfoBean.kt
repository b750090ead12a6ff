package cn.lannenia.peanut.bean.qchat

/**
 * What a star's home page knows of the visitor: user_scheme.visitor is 1 for one who has not
 * joined.
 */
data class QChatStarHomeInfoBean(
    val user_scheme: UserSchemeBean? = null,
)
