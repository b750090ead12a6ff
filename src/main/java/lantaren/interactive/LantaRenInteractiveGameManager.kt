/*
 * Routes room events to a fixed list of runtimes, picking the first whose matchesGame accepts the
 * type; play, prepare and readiness queries also require that runtime to be running. Queue updates
 * record the bean in InteractiveGameManager, and playback states reach every runtime, with
 * failures logged rather than propagated.
 */
package lantaren.interactive

import cn.lannenia.peanut.bean.InteractiveGameQueueBean
import roomgame.PlaybackState

/**
 * 维护当前语音房所有互动游戏 runtime，协调消息派发、静音、预加载与播放。
 */
class LantaRenInteractiveGameManager(
    private val runtimes: List<InteractiveGameRuntime>
) {

    fun destroyAll() {
        runtimes.forEach { it.destroy() }
    }

    fun detachRunning() {
        runtimes.filter { it.isRunning() }.forEach { it.detach() }
    }

    fun muteGame(gameType: String, enabled: Boolean) {
        runtimes.firstOrNull { it.matchesGame(gameType) }?.setMuted(enabled)
    }

    fun dispatchPlaybackState(state: PlaybackState) {
        // Each runtime is wrapped separately, so one failure does not stop delivery to the rest.
        runtimes.forEach { runtime ->
            runCatching { runtime.onPlaybackState(state) }
                .onFailure { error ->
                    LantaRenGameLogger.log { describeFailure(runtime, state, error) }
                }
        }
    }

    /**
     * New entries route by gameType. Terminal updates use cached room state so it
     * cannot stop a game owned by a different runtime.
     */
    fun dispatchQueueUpdate(queue: InteractiveGameQueueBean, force: Boolean = false) {
        val gameType = queue.gameType()
        val owner = runtimes.firstOrNull { it.matchesGame(gameType) }
        if (owner != null) {
            InteractiveGameManager.setQueueBean(queue)
            owner.onQueueUpdate(queue, force)
            return
        }
        // This is reached only when no runtime matches; an update for an unknown type is ignored
        // unless queue.on() is false.
        if (!queue.on()) {
            val currentGameType = InteractiveGameManager.gameType
            // Teardown happens only when the stopped type is the tracked game or no game is
            // tracked, so stopping "b" while "a" is tracked changes nothing.
            if (!gameType.isBlank() && (currentGameType == null || currentGameType == gameType)) {
                detachRunning()
                InteractiveGameManager.reset()
            }
        }
    }

    fun isAnyRunning(): Boolean = runtimes.any { it.isRunning() }

    fun isGamePrepared(gameType: String): Boolean {
        val runtime = runtimes.firstOrNull { it.matchesGame(gameType) && it.isRunning() }
        return runtime?.isPrepared() ?: false
    }

    fun prepareGame(gameType: String, onPrepared: (Boolean) -> Unit) {
        val runtime = runtimes.firstOrNull { it.matchesGame(gameType) && it.isRunning() }
        if (runtime == null) {
            // With no running runtime for this type, failure is reported at once so the caller is
            // never left waiting.
            onPrepared(false)
        } else {
            runtime.prepare(onPrepared)
        }
    }

    fun playGame(gameType: String) {
        runtimes.firstOrNull { it.matchesGame(gameType) && it.isRunning() }?.play()
    }

    /**
     * Only the first running runtime in list order is checked, even if others are running too.
     */
    fun isFirstRunningReady(): Boolean = runtimes.firstOrNull { it.isRunning() }?.isReady() ?: false

    companion object {
        private fun describeFailure(runtime: InteractiveGameRuntime, state: PlaybackState, error: Throwable): String {
            return "dispatch room playback audio failed, runtime:${runtime::class.java.simpleName}, " +
                "muted:${state.muted}, version:${state.version}, error:${error.message}"
        }
    }
}
