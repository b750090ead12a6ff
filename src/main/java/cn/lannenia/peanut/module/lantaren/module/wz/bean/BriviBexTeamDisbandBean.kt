/*
 * Gson-mapped notice that a team was disbanded, carrying the leader uid and a reason text.
 */
package cn.lannenia.peanut.module.lantaren.module.wz.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BriviBexTeamDisbandBean(
    @SerializedName("disbanded") val disbanded: Int = 0,
    @SerializedName("leader_uid") val leaderUid: Long = 0,
    @SerializedName("reason") val reason: String? = null
) {
    fun isDisbanded(): Boolean = disbanded == 1

    /**
     * Returns leaderUid when it is positive, otherwise fallback, so leaderUid 0 with fallback 42
     * yields 42.
     */
    fun resolveOperatorUid(fallback: Long): Long {
        return leaderUid.takeIf { it > 0 } ?: fallback
    }
}
