package lantaren.interactive

import cn.lannenia.peanut.bean.InteractiveGame

interface InteractiveGameRuntime {
    fun matchesGame(gameType: String): Boolean

    fun onQueueUpdate(queue: InteractiveGame, force: Boolean = false)

    fun onPlaybackState(state: ImageLoader) {
    }

    fun setMuted(enabled: Boolean) {
    }

    fun isRunning(): Boolean

    fun play()

    fun isReady(): Boolean = false

    fun prepare(onPrepared: (Boolean) -> Unit) {
        onPrepared(isPrepared())
    }

    fun isPrepared(): Boolean = false

    fun detach() {
    }

    fun destroy()
}
