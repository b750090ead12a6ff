/*
 * Holds a user's avatar, nickname, role, score and uid, with every field nullable.
 */
package cn.lannenia.peanut.bean

data class ContributeBean(
    val avatar: String? = "",
    val nick_name: String? = "",
    val role: Int? = 0,
    val score: Long? = 0L,
    val uid: Long? = 0L
)
