/*
 * Holds kill-mode state parsed by Gson and passed as a Parcelable, plus transient local fields for
 * countdown and message-version tracking. The status checks compare the string status with the
 * companion constants, reading null as empty so it matches none of them.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Kill mode info with status and countdown fields
 */
@Parcelize
data class KillInfoBean(
    @SerializedName("status")
    var status: String? = "",

    @SerializedName("stay_status")
    var stayStatus: Int? = 0,

    @SerializedName("countdown_seconds")
    var countdownSeconds: Int? = 0,  // Countdown duration (seconds)

    @SerializedName("kill_line")
    var killLine: Int? = 0,
    // Message version, used to detect outdated messages
    @Transient
    var version: Long? = 0L,

    @Transient
    var countdownEndTime: Long = 0L,

    @Transient
    var lastCountdownPhase: String = ""

) : Parcelable {

    companion object {
        const val STATUS_NOT_IN_KILL = "0"    // Not in kill mode
        const val STATUS_KILL_PREPARE = "1"   // Ready phase
        const val STATUS_KILL_PROCESS = "2"   // Execution phase
    }


    fun isInKillMode(): Boolean {
        val currentStatus = this.status ?: ""
        return currentStatus == STATUS_KILL_PREPARE || currentStatus == STATUS_KILL_PROCESS
    }


    fun hasCountdown(): Boolean {
        // Null, zero or negative seconds all mean there is no countdown.
        return (countdownSeconds ?: 0) > 0
    }


    fun isKillPrepare(): Boolean {
        return (this.status ?: "") == STATUS_KILL_PREPARE
    }


    fun isKillProcess(): Boolean {
        return (this.status ?: "") == STATUS_KILL_PROCESS
    }


    fun isStayStatus(): Boolean {
        // Only a stayStatus of 1 counts, and null is read as 0.
        return (this.stayStatus ?: 0) == 1
    }


    /**
     * Returns true when the stored version is at least the incoming one, so an equal version also
     * counts as outdated. For example, stored 5 with incoming 5 gives true, and incoming 6 gives
     * false. A null on either side is read as 0.
     */
    fun isOutdatedMessage(messageVersion: Long?): Boolean {
        val currentVersion = this.version ?: 0L
        val incomingVersion = messageVersion ?: 0L
        return currentVersion >= incomingVersion
    }
}
