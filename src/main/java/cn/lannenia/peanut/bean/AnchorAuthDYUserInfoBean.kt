/*
 * Holds a user profile response with avatars, nickname, client key, ids, role and error code, all
 * nullable.
 */
package cn.lannenia.peanut.bean

data class AnchorAuthDYUserInfoBean(
    val avatar: String?,
    val avatar_larger: String?,
    val client_key: String?,
    val e_account_role: String?,
    val error_code: Long?,
    val log_id: String?,
    val nickname: String?,
    val open_id: String?,
    val union_id: String?
)
