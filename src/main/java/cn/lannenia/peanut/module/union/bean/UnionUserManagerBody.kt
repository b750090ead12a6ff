package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

/**
 * 公会管理中操作角色身份
 */
@Keep
data class UnionUserManagerBody(
    val alliance_id: Long? = 0L,
    val member_uid: Long? = 0L,
    var member_type: String? = ""
)
