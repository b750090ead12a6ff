/*
 * Gson-mapped row for a user in a team invite list, where the helper methods turn the integer
 * online and invite-status flags into booleans.
 */
package cn.lannenia.peanut.module.lantaren.module.wz.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BriviBexTeamInviteUserItemBean(
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("but_text") val inviteButtonText: String? = null,
    @SerializedName("invite_status") val inviteStatus: Int = 0,
    @SerializedName("is_online") val isOnline: Int = 0,
    @SerializedName("nick") val nick: String? = null,
    @SerializedName("relation_tag") val relationTag: Int = 0,
    @SerializedName("relation_tag_name") val relationTagName: String? = null,
    @SerializedName("uid") val uid: Long = 0
) {
    fun isUserOnline(): Boolean = isOnline == 1

    /**
     * Only STATUS_JOINED (0) counts as joined, and 0 is also the default value.
     */
    fun isJoinedTeam(): Boolean = inviteStatus == 0

    /**
     * Statuses 1 and 2 make both this and isJoinedTeam false.
     */
    fun isCanInvite(): Boolean = inviteStatus == 3

    companion object {
        const val STATUS_JOINED = 0
        const val STATUS_UNBOUND = 1
        const val STATUS_OFFLINE = 2
        const val STATUS_CAN_INVITE = 3
    }
}
