package cn.lannenia.peanut.bean.qchat

/**
 * One identity group (role) of a star in the identity groups list. type is "CUSTOM" for the
 * groups that the owner made, which can be edited, moved and deleted; isEdit is the list's edit
 * mode.
 */
data class IdentifyItemBean(
    var name: String = "",
    var role_id: Long = 0L,
    var type: String = "",
    var isEdit: Boolean = false,
)
