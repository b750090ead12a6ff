/*
 * Carries one lucky_gift value, zero when none is passed.
 */
package cn.lannenia.peanut.bean

import androidx.annotation.Keep

@Keep
class LevelLimitBean(
    val lucky_gift: Int? = 0
)
