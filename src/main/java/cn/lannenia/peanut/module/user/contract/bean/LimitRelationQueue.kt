/*
 * Ranking slot with two indices and a hide flag; isHide is true only for hide == 1, so null counts
 * as shown.
 */
package cn.lannenia.peanut.module.user.contract.bean

import androidx.annotation.Keep

/**
 * 关系排位
 */
@Keep
class LimitRelationQueue(
    val idx: Int? = 0,
    val idx2: Int? = 0,
    val line_icon: String? = "",//兄弟关系图标
    val hide: Int? = 0,//是否隐藏 (0否1是)
) {
    fun isHide(): Boolean = this.hide == 1
}
