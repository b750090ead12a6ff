/*
 * Carries one union application record, with every field nullable and defaulting to an empty
 * string or zero.
 */
package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

/**
 * Only apply_status is declared var, so it can change after construction.
 */
@Keep
data class UnionApplyRecordBean(
    val avatar: String? = "",
    val name: String? = "",
    val apply_id: Long? = 0L,//申请 ID
    var apply_status: String? = "",//申请状态
    val alliance_id: Long? = 0L,
    val member_cnt: Int? = 0,
    val level_icon: String? = "",
    val announcement: String? = "",
    val create_time: Long? = 0L
)
