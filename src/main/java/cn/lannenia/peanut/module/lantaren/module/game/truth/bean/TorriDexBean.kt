/*
 * Holds a single nullable rule string, which defaults to empty, kept by @Keep.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.bean

import androidx.annotation.Keep

@Keep
class TorriDexBean(
        val rule: String? = "",     // 规则
)
