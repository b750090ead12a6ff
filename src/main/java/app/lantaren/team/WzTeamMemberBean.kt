/*
 * Immutable team member record whose fields all have default values.
 */
package app.lantaren.team

data class WzTeamMemberBean(
    val uid: Long = 0L,
    val nickName: String? = null,
    val avatar: String? = null,
    val inviteSlot: Boolean = false
)
