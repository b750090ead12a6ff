/*
 * Kept from shrinking. Both fields default to 0 but may still arrive null.
 */
package cn.lannenia.peanut.module.lantaren.altavan.bean

import androidx.annotation.Keep

@Keep
data class BehaviorBeanConfigBean(
    val type: Int? = 0,
    val delay: Int? = 0
)
