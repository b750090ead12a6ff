/*
 * Keep-annotated data holder for a user's uid and name, both nullable.
 */
package cn.lannenia.peanut.module.lantaren.module.operator.bean

import androidx.annotation.Keep

@Keep
data class OperatorUserBean(
    val uid: Long? = 0L,
    val name: String? = "",
)
