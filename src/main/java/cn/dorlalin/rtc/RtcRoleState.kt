/*
 * Snapshot of a broadcaster-role transition: current, previous and target flags, phase, optional
 * error code.
 */
package cn.dorlalin.rtc

import androidx.annotation.Keep

import app.timing.RoleTransition

@Keep
data class RtcRoleState(
    val sdkType: String,
    val currentBroadcaster: Boolean?,
    val previousBroadcaster: Boolean?,
    val targetBroadcaster: Boolean?,
    val phase: RoleTransition,
    val errorCode: Int? = null,
)
