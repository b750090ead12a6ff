/*
 * Non-data class holding a BehaviorBeanConfigBean list, which is null by default, and
 * current_end_time.
 */
package cn.lannenia.peanut.module.lantaren.altavan.bean

import androidx.annotation.Keep

@Keep
class RareNordaNixConfigBean(
    val configs: ArrayList<BehaviorBeanConfigBean>? = null,
    val current_end_time: Long? = 0
)
