package cn.lannenia.peanut.module.lantaren.module.pk.discopk.bean

/**
 * One row of the 3D PK's trick list: the avatar of the user on that seat (empty for an empty
 * seat), and whether the host has chosen the row.
 */
data class RoomTrickyBean(
    val avatar: String? = null,
    var isChoose: Boolean = false
)
