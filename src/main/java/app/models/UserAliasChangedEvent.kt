package app.models

/**
 * 修改用户备注
 */
data class UserAliasChangedEvent(val targetUid: Long, val alias: String)
