package cn.lannenia.peanut.module.lantaren.module.operator.bean

import androidx.annotation.Keep

/**
 * 管理员记录管理
 */
@Keep
data class RoomBrareVexBean(
    val duration: String? = null,
    val time: Long? = 0L,
    val user: OperatorUserBean? = null,
    val target_user: OperatorUserBean? = null
)
