package cn.lannenia.im.bean.trend

/**
 * A picture of a post as the chat's messages and user card carry it.
 */
data class ImagesInfoBean(
    val height: Int = 0,
    var url: String? = "",
    val width: Int = 0,
)
