package cn.lannenia.im.bean.keep

/**
 * A companion tag shown on a one-to-one chat's user card.
 */
data class ChatAccompanyTagInfo(
    val id: Long? = null,
    val tag_name: String? = null,
    val sex: Int? = null,
    val personality: String? = null,
    val first_tab: String? = null,
    val order: Int? = null,
)
