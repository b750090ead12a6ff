package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

/**
 * 公会召集检测：今天还能召集几次
 */
@Keep
data class UnionCallCheckBean(
    val alliance_id: Long = 0,
    val alliance_name: String? = null,
    val assemble_times: Int = 0,
    val left_assemble_times: Int = 0
)
