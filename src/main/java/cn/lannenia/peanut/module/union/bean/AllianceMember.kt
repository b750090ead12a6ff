package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

/**
 * @des 公会成员bean
 */
@Keep
data class AllianceMember(
    val avatar: String? = "",
    val member_type: String? = "",
    val nick_name: String? = "",
    val uid: Long? = 0L
)
