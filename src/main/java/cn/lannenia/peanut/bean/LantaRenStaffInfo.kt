package cn.lannenia.peanut.bean

/**
 * A host on a voice room's mic, as the turtle soup game lists them for the host to pick an MVP:
 * the user, the avatar, the mic seat order, and whether the row is picked.
 */
data class LantaRenStaffInfo(
    val uid: Long = 0L,
    val avatar: String = "",
    val microphoneOrder: Int = 0,
    var isSelect: Boolean = false
)
