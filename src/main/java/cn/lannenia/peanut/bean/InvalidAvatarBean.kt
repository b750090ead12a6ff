package cn.lannenia.peanut.bean

/**
 * The data of a 501 answer to an avatar upload: the rejected avatar's url, and the title and text
 * of the reason shown beside it.
 */
data class InvalidAvatarBean(
    var url: String? = null,
    var title: String? = null,
    var desc: String? = null,
)
