/*
 * Read-only type, target uid and times, defaulting to empty or zero.
 */
package cn.lannenia.peanut.bean

data class ArgsBean(
    val type: String? = "",
    val target_uid: Long? = 0,
    val times: Int? = 0
)
