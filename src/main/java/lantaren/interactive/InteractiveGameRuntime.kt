/*
 * Contract for one game runtime driven by the room manager; optional hooks default to no-ops and
 * readiness checks default to false.
 */
package lantaren.interactive

import cn.lannenia.peanut.bean.InteractiveGame
import roomgame.PlaybackState

interface InteractiveGameRuntime {
    fun matchesGame(gameType: String): Boolean

    fun onQueueUpdate(queue: InteractiveGame, force: Boolean = false)

    fun onPlaybackState(state: PlaybackState) {
    }

    fun setMuted(enabled: Boolean) {
    }

    fun isRunning(): Boolean

    fun play()

    fun isReady(): Boolean = false

    /**
     * By default this calls back at once with isPrepared, which is false unless overridden.
     */
    fun prepare(onPrepared: (Boolean) -> Unit) {
        onPrepared(isPrepared())
    }

    fun isPrepared(): Boolean = false

    fun detach() {
    }

    fun destroy()
}
