package app.mivalix

/**
 * A listener of the call's timers in CallUiOperationsManager: each tick hands it the seconds elapsed.
 */
interface CallSession {
    fun onTick(elapsed: Long)
}
