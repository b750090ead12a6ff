/*
 * Models a team's state parsed by Gson and passed as a Parcelable, with Int flags read as true
 * only when equal to 1. Mode lookups prefer the embedded map mode's key over the plain mode
 * string, and leader lookup falls back through members, leaderUid and self.
 */
package cn.lannenia.peanut.module.lantaren.module.wz.bean

import android.os.Parcelable

import androidx.annotation.Keep

import app.lantaren.team.WzMatchContacts

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BriviBexTeamBean(
    @SerializedName("can_create")
    val canCreate: Int = 0,
    @SerializedName("can_start")
    val canStart: Int = 0,
    @SerializedName("has_team")
    val hasTeam: Int = 0,
    @SerializedName("leader_uid")
    val leaderUid: Long = 0,
    @SerializedName("map_modes")
    val mapModes: List<BriviBexMapModeBean>? = null,
    @SerializedName("map_mode")
    val mapMode: BriviBexMapModeBean? = null,
    @SerializedName("members")
    val members: List<BriviBexTeamMemberBean>? = null,
    @SerializedName("mode")
    val mode: String? = null,
    @SerializedName("self")
    val self: BriviBexTeamMemberBean? = null,
    @SerializedName("self_is_leader")
    val selfIsLeader: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("team_id")
    val teamId: Long = 0
) : Parcelable {

    fun isCanCreate(): Boolean {
        return canCreate == 1
    }

    fun isCanStart(): Boolean {
        return canStart == 1
    }

    fun isHasTeam(): Boolean {
        return hasTeam == 1
    }

    fun isMemberCountMatchedForBattle(): Boolean {
        // The map mode's key takes priority over mode; if both are null, or members is null, no
        // count can match and false is returned.
        val resolvedMode = mapMode?.mapModeBizKey ?: mode ?: return false
        val participatingCount = members?.size ?: return false
        if (!WzMatchContacts.isSupportedMode(resolvedMode)) {
            return false
        }
        // Members must number exactly one more than the resolved team size, so a size of 4 needs 5
        // members.
        return participatingCount == WzMatchContacts.resolveTeamSize(resolvedMode, mapModes, mapMode) + 1
    }

    fun isOnlyLeader(): Boolean {
        return isSelfLeader() && members?.size == 1
    }

    fun isSelfLeader(): Boolean {
        return selfIsLeader == 1
    }

    fun isValidTeam(): Boolean {
        return teamId > 0
    }

    fun resolveCurrentMapMode(): BriviBexMapModeBean? {
        if (mapMode?.hasValidBizKey() == true) {
            return mapMode
        }
        // Otherwise searches mapModes for the entry keyed by the resolved mode, giving null if
        // mapModes is null or nothing matches.
        val resolvedMode = resolveMode("")
        return mapModes?.firstOrNull { it.mapModeBizKey == resolvedMode }
    }

    fun resolveLeader(): BriviBexTeamMemberBean? {
        // Checks a member flagged as leader first, then a member matching a positive leaderUid,
        // then self under either test.
        members?.firstOrNull { it.isTeamLeader() }?.let { return it }
        leaderUid.takeIf { it > 0 }?.let { resolvedLeaderUid ->
            members?.firstOrNull { it.uid == resolvedLeaderUid }?.let { return it }
        }
        return self?.takeIf { it.isTeamLeader() || (leaderUid > 0 && it.uid == leaderUid) }
    }

    fun resolveMode(defaultMode: String): String {
        return WzMatchContacts.getModeOrDefault(mapMode?.mapModeBizKey ?: mode, defaultMode)
    }

    fun resolveNonLeaderMembers(): List<BriviBexTeamMemberBean> {
        val currentMembers = members ?: return emptyList()
        // Without a resolvable leader only flagged members are dropped; with one, every member
        // sharing the leader's uid is also excluded.
        val leader = resolveLeader() ?: return currentMembers.filterNot { it.isTeamLeader() }
        return currentMembers.filter { it.uid != leader.uid && !it.isTeamLeader() }
    }
}
