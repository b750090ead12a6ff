/*
 * A fun interface, so a Kotlin lambda can stand in as the listener.
 */
package uj0

/**
 * 播放器状态变化的回调。
 */
fun interface PlayerStateListener {
    fun onStateChanged(state: PlayerState)
}
