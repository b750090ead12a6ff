package listener

/**
 * Listener of the song rooms' rob (grab) views: a tap on the loot button, the end of the countdown,
 * a failed rob, and the end of the rob (null when the ring ran out, else the rob's result). Each
 * has nothing to do by default, so a page overrides only what it handles.
 */
interface OnRobListener {
    /** A tap on the loot button; the grab-song view reports it as onRobClick. */
    fun onRob() {
        onRobClick()
    }

    fun onRobClick() {
    }

    fun onCountDownFinish() {
    }

    fun onRobFailed(msg: Any?) {
    }

    fun onRobFinish(data: Any?) {
    }
}
