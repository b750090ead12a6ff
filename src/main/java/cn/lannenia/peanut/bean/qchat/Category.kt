package cn.lannenia.peanut.bean.qchat

/**
 * A titled group of permission switches on the permissions and privacy pages.
 */
data class Category(
    val title: String? = null,
    val items: MutableList<CategoryItem> = mutableListOf(),
)
