package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

/**
 * 创建或编辑公会：编辑时带 alliance_id；auto_verify 1 为自动通过入会申请，只在创建时给
 */
@Keep
data class UnionCreateBody(
    val alliance_id: Long?,
    val avatar: String?,
    val name: String?,
    val announcement: String?,
    val auto_verify: Int? = null
)
