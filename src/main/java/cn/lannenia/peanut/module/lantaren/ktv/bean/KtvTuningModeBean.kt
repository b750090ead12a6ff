package cn.lannenia.peanut.module.lantaren.ktv.bean

import androidx.annotation.Keep

/**
 * 调音模式: one sound mode of the KTV tuning panel, its icon and name, and whether it is the one
 * chosen.
 */
@Keep
data class KtvTuningModeBean(
    val icon: String? = null,
    val name: String? = null,
    var isSelect: Boolean = false
)
