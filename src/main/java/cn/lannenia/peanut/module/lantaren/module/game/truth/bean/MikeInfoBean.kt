/*
 * Nullable user id and mic state, both defaulting to zero; @Keep preserves the names.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.bean

import androidx.annotation.Keep

@Keep
class MikeInfoBean(
        val uid: Long? = 0L,      // 用户ID
        val up: Int? = 0    // 上下麦状态
)
