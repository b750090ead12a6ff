/*
 * Member data where every field is nullable yet defaults to an empty string or zero.
 */
package cn.lannenia.peanut.bean

data class MemberBean(
    val avatar: String?  = "",
    val create_time: Long? = 0L,
    val id: Long? = 0,
    val nick_name: String? = "",
    val peanut_id: String? = "",
    val role: Int? = 0,
)
