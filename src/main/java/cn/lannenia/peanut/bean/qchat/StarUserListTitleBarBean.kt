package cn.lannenia.peanut.bean.qchat

/**
 * The tabs of a star's member list, one per identity group, and whether the viewer manages
 * members (member_admin 1).
 */
data class StarUserListTitleBarBean(
    val bar: List<BarBean>? = null,
    val member_admin: Int = 0,
)
