package cn.lannenia.peanut.bean.qchat

/**
 * One permission switch: type names the permission and status holds its value ("OPEN" on the
 * privacy page, "allow" on the permissions page when on).
 */
data class CategoryItem(
    var title: String? = null,
    var desc: String? = null,
    var type: String? = null,
    var status: String? = null,
)
