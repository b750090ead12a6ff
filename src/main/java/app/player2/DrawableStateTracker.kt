/*
 * Keeps a four-slot history of packed integer states, with the newest entry in the last slot, and
 * answers questions about the most recent entries. pushState shifts older entries left and appends
 * the new one. matchesStates compares the tail of the history against a candidate, and the
 * remaining checks are built on these two.
 */
package app.player2

import androidx.annotation.Size

class DrawableStateTracker {

    private val states = intArrayOf(1, 1, 1, 1)

    val topState: Int
        get() = states[3]

    fun reset() {
        for (index in states.indices) {
            states[index] = 1
        }
    }

    /**
     * Pushing the current top again is ignored, so the history records only changes. For example,
     * starting from reset, pushState(true, 3) then pushState(false, 3) gives [1, 1,
     * 3|ENABLED_FLAG, 3].
     */
    fun pushState(enabled: Boolean, state: Int) {
        val packedState = composeState(enabled, state)
        if (states[3] == packedState) {
            return
        }

        states[0] = states[1]
        states[1] = states[2]
        states[2] = states[3]
        states[3] = packedState
    }

    fun isDefaultState(): Boolean {
        return states[3] == 3 && states[2] == composeState(true, 3)
    }

    fun matchesKnownState(): Boolean {
        return matchesStates(intArrayOf(SENTINEL_STATE, 2, 3), true) ||
            matchesStates(intArrayOf(2, SENTINEL_STATE, 3), true) ||
            matchesStates(intArrayOf(SENTINEL_STATE, 3, 2, 3), true)
    }

    fun hasEnabledFlag(): Boolean {
        return states[3] and ENABLED_FLAG != 0
    }

    fun composeState(enabled: Boolean, state: Int): Int {
        return if (enabled) state or ENABLED_FLAG else state
    }

    fun matchesStates(@Size(min = 1, max = 4) candidate: IntArray, ignoreEnabledFlag: Boolean): Boolean {
        // Strips the enabled flag bits from both sides when they should not take part in the comparison
        val mask = if (ignoreEnabledFlag) 0x0FFFFFFF else -1
        var matches = true
        // The candidate is aligned with the newest entries, and an empty candidate matches. More
        // than four entries would index below zero, hence the @Size limit.
        val start = states.size - candidate.size
        for (index in start until states.size) {
            matches = matches and ((states[index] and mask) == (candidate[index - start] and mask))
        }
        return matches
    }

    private companion object {
        const val SENTINEL_STATE = 100
        const val ENABLED_FLAG = -0x10000000
    }
}
