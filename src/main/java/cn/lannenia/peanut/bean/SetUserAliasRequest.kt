package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

/**
 * 修改用户别名（会话模块）
 * @param targetUid 要修改别名的用户uid
 * @param targetAlias 要修改的别名
 */
data class SetUserAliasRequest(
    @SerializedName("target_uid")
    val targetUid: Long,
    @SerializedName("target_alias")
    val targetAlias: String
)
