/*
 * Request body that names the alliance to join by its id.
 */
package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

@Keep
data class UnionApplyJoinBody(
        val alliance_id: Long? = 0
)
