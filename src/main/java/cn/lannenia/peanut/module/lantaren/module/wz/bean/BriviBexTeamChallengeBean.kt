/*
 * Gson-mapped response for a team challenge, with the challenge id, confirmed and needed member
 * counts, timing fields and an entry URL.
 */
package cn.lannenia.peanut.module.lantaren.module.wz.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BriviBexTeamChallengeBean(
    @SerializedName("battle_uids") val battleUids: List<Long>? = null,
    @SerializedName("challenge_id") val challengeId: Long = 0,
    @SerializedName("confirmed_count") val confirmedCount: Int = 0,
    @SerializedName("countdown") val countdown: Int = 0,
    @SerializedName("enter_url") val enterUrl: String? = null,
    @SerializedName("expire_time") val expireTime: Long = 0,
    @SerializedName("need_count") val needCount: Int = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("toast") val toast: String? = null
) {
    /**
     * Either condition suffices: status 0 with challengeId 5 returns true, while the defaults,
     * status 0 and challengeId 0, return false.
     */
    fun isSuccess(): Boolean = status == 1 || challengeId > 0
}
