/*
 * Tracks an RTC user's role through join, role switch and leave, and reports each distinct
 * RtcRoleState to the listener. The post methods queue work on the main looper, so state changes
 * run in call order on one thread; the direct methods change the same fields. Roles are booleans:
 * currentRole is the one asked for, lastRole the one confirmed, and previousRole the confirmed
 * role before it. Optimistic switches wait in a first-in, first-out queue until onChangeResult
 * confirms or fails them.
 */
package app.rtc

import android.os.Handler
import android.os.Looper
import app.timing.RoleTransition
import cn.dorlalin.rtc.RtcRoleState

internal class RtcRoleReporter(
    private val sdkType: String,
    private val listener: RtcEventListener
) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Gates every handler except beginJoin, so events that arrive outside a join/leave window are
     * dropped.
     */
    private var inRoom = false
    private var hasJoined = false
    /**
     * Cleared by a failure before the join completes, so that onRoleJoined then won't assume the
     * initial role was granted.
     */
    private var canAutoSet = true
    private var initialRole = false
    private var lastRole: Boolean? = null
    private var previousRole: Boolean? = null
    private var currentRole: Boolean? = null
    private val pendingChanges = mutableListOf<Boolean>()
    /**
     * Set when the queue holds both values, because the confirmed role after a result then can't
     * be read from the queue alone.
     */
    private var hasPendingChange = false
    private var lastState: RtcRoleState? = null

    private fun postAction(block: () -> Unit) {
        handler.post { block() }
    }

    fun postJoin(initialAudience: Boolean) {
        postAction { beginJoin(initialAudience) }
    }

    fun postJoined() {
        postAction { onRoleJoined() }
    }

    fun postRoleChange(value: Boolean, optimistic: Boolean = false) {
        postAction { applyRoleChange(value, optimistic) }
    }

    fun postRoleResult(value: Boolean, code: Int = 0) {
        postAction { applyRoleResult(value, code) }
    }

    fun postChangeResult(code: Int) {
        postAction { onChangeResult(code) }
    }

    fun postFailure(code: Int) {
        postAction { onRoleFailed(code) }
    }

    fun postLeft() {
        postAction { onRoleLeft() }
    }

    fun beginJoin(initialAudience: Boolean) {
        inRoom = true
        hasJoined = false
        canAutoSet = true
        initialRole = initialAudience
        lastRole = null
        previousRole = null
        currentRole = initialAudience
        pendingChanges.clear()
        hasPendingChange = false
        lastState = null
        notifyRoleState(RoleTransition.JOINING)
    }

    fun onRoleJoined() {
        if (!inRoom) return
        hasJoined = true
        // Example: beginJoin(true) followed by onRoleJoined gives lastRole true. If
        // applyRoleChange(false) ran in between, currentRole is false and lastRole stays null
        // until a result arrives.
        if (lastRole == null && canAutoSet && currentRole == initialRole) {
            lastRole = initialRole
        }
        notifyRoleState(RoleTransition.JOINED)
    }

    fun onRoleFailed(code: Int) {
        if (!inRoom) return
        if (!hasJoined) canAutoSet = false
        notifyRoleState(RoleTransition.FAILED, code)
    }

    fun onRoleLeft() {
        if (!inRoom) return
        inRoom = false
        hasJoined = false
        lastRole = null
        previousRole = null
        currentRole = null
        pendingChanges.clear()
        hasPendingChange = false
        notifyRoleState(RoleTransition.LEFT)
    }

    internal fun applyRoleChange(value: Boolean, optimistic: Boolean) {
        if (!inRoom) return
        var changed = false
        if (currentRole != value) {
            currentRole = value
            changed = true
        }
        if (optimistic) {
            // Example: a queue of [true] plus false marks a conflict and becomes [true, false];
            // adding another true marks no conflict.
            val hasOtherValue = pendingChanges.any { it != value }
            if (hasOtherValue) {
                hasPendingChange = true
            }
            pendingChanges.add(value)
        }
        // A change that is already confirmed and already requested sends nothing. Otherwise it
        // reports SWITCHING after the join and JOINING before it.
        if (lastRole != value || changed) {
            notifyRoleState(if (hasJoined) RoleTransition.SWITCHING else RoleTransition.JOINING)
        }
    }

    internal fun applyRoleResult(value: Boolean, code: Int) {
        if (!inRoom) return
        // The reported value is taken as confirmed even when code is non-zero.
        updateRole(value)
        val transition = when {
            code != 0 -> RoleTransition.FAILED
            hasJoined -> RoleTransition.CHANGED
            else -> RoleTransition.JOINING
        }
        notifyRoleState(transition, if (code == 0) null else code)
    }

    internal fun onChangeResult(code: Int) {
        if (!inRoom || pendingChanges.isEmpty()) return
        // Results are matched oldest first, but the confirmed role is taken as the newest queued
        // value. With conflicting values the role is unknown, so it is null. Example: a queue of
        // [true, false] with the conflict flag set gives null on both results, and the flag clears
        // once the queue is empty. A failed result only pops the queue.
        val expected = if (hasPendingChange) null else pendingChanges.lastOrNull()
        pendingChanges.removeAt(0)
        if (code == 0) {
            updateRole(expected)
        }
        if (pendingChanges.isEmpty()) {
            hasPendingChange = false
        }
        val transition = if (code == 0) RoleTransition.CHANGED else RoleTransition.FAILED
        notifyRoleState(transition, if (code == 0) null else code)
    }

    private fun updateRole(newRole: Boolean?) {
        if (newRole == null) {
            previousRole = null
        } else if (lastRole != null && lastRole != newRole) {
            previousRole = lastRole
        }
        lastRole = newRole
    }

    private fun notifyRoleState(transition: RoleTransition, errCode: Int? = null) {
        val state = RtcRoleState(
            sdkType,
            lastRole,
            previousRole,
            currentRole,
            transition,
            errCode
        )
        // Equal consecutive states are sent once. lastState is reset by beginJoin, so each new
        // join reports JOINING.
        if (state == lastState) return
        lastState = state
        listener.onRoleStateChanged(state)
    }
}
