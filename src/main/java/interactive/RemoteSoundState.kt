package interactive

/**
 * The room's sound control as the game last reported it: whether it is on, and when it was
 * reported (a later state replaces an earlier one).
 */
data class RemoteSoundState(val enabled: Boolean, val timestamp: Long)
