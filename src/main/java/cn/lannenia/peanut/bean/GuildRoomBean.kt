/*
 * Holds a room's avatar, id and name, each nullable and defaulting to empty or zero.
 */
package cn.lannenia.peanut.bean

data class GuildRoomBean(
    val avatar: String? = "",
    val id: Long? = 0,
    val name: String? = ""
)
