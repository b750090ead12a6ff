package cn.lannenia.peanut.module.lantaren.module.wz.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * A rival team on the match-choice page; can_challenge is 1 when it may be challenged.
 */
@Keep
data class BriviBexTeamRivalItemBean(
    @SerializedName("can_challenge")
    val canChallenge: Int = 0,
    @SerializedName("leader_avatar")
    val leaderAvatar: String? = null,
    @SerializedName("leader_nick")
    val leaderNick: String? = null,
    @SerializedName("leader_uid")
    val leaderUid: Long = 0,
    @SerializedName("online_count")
    val onlineCount: Int = 0,
    @SerializedName("team_id")
    val teamId: Long = 0,
    @SerializedName("team_size")
    val teamSize: Int = 0
)
