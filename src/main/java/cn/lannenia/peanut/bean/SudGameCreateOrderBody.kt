/*
 * Order-creation request fields; each is nullable, defaulting to empty or zero.
 */
package cn.lannenia.peanut.bean

class SudGameCreateOrderBody(
    val game_type: String? = "",
    val from_uid: String? = "",
    val to_uid: String? = "",
    val value: Long? = 0L,
    val cmd: String? = "",
    val payload: String? = ""
)
