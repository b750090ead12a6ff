/*
 * A question id and its content; select is mutable and non-null, so the selection can be toggled
 * in place.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.bean

import androidx.annotation.Keep

@Keep
class QuestionInfoBean(
        val id: Long? = 0L,     // 题目id
        val content: String? = "",      // 内容
        var select: Boolean = false, // 是否已选中
)
