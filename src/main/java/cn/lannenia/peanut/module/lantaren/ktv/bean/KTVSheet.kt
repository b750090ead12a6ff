/*
 * Holds a single count; @Keep keeps the class through code shrinking.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import androidx.annotation.Keep

@Keep
class KTVSheet(val count: Int)
