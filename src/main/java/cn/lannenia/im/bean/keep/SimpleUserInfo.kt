package cn.lannenia.im.bean.keep

/**
 * The other side of a one-to-one chat as its user card shows it.
 */
data class SimpleUserInfo(
    val sex: Int = 0,
    val common: List<String>? = null,
    val accompany_tags: List<ChatAccompanyTagInfo>? = null,
    val avatar: String? = null,
    val constellation: String? = null,
    val signature: String? = null,
    val age: Int = 0,
    val sound_ray_icon: String? = null,
)
