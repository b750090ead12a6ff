/*
 * Holds a single nullable need_confirm flag, which is false unless set.
 */
package cn.lannenia.peanut.module.user.contract.bean

import androidx.annotation.Keep

@Keep
class CheckCPResultBean(
    val need_confirm: Boolean? = false
)
