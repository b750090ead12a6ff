/*
 * Holds the current H5 game session as observable state: a GameEvent in a StateFlow, the current
 * GameInfo2, a play duration and a minimized flag, plus plain fields for timestamps and minimize
 * details. Each setter writes one fixed GameEvent value, so callers drive the session by choosing
 * which setter to call, and the query methods compare the current value against those same
 * constants. Game info and duration only hold values after setPlaying has run, and setIdle (or
 * reset) returns every field to its starting value. The state, game and minimized properties are
 * read-only views of the same flows the setters write.
 */
package cn.lannenia.peanut.module.lantaren.module.game.h5.api

import app.util.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 游戏状态管理器 - 统一管理所有游戏状态
 *
 * 优化说明：
 * - 所有状态变更通过此管理器
 * - 使用StateFlow提供响应式状态
 * - 类型安全的状态查询
 */
class H5GameState {

    companion object {
        const val TAG = "H5Game_State"
    }

    /**
     * Starts at Stopped, the same value setIdle writes and isNotIdle compares against, so a fresh
     * instance reads as idle.
     */
    private val mutableState = MutableStateFlow<H5GameContainer.GameEvent>(H5GameContainer.GameEvent.Stopped)
    private val mutableGame = MutableStateFlow<H5GameContainer.GameInfo2?>(null)
    /**
     * Changes only when setPlaying or updateDuration runs, or when setIdle zeroes it; nothing here
     * updates it on a timer.
     */
    private val mutableDuration = MutableStateFlow(0L)
    private val mutableMinimized = MutableStateFlow(false)

    /**
     * Zero means no session has started; setPlaying stamps it once, and updateDuration skips the
     * calculation while it is zero.
     */
    private var gameStartedAt = 0L
    /**
     * Zero means not minimized, and getMinimizedDuration returns 0 in that case.
     */
    private var minimizedAt = 0L
    private var stateBeforeMinimize: H5GameContainer.GameEvent? = null
    /**
     * Null until setMinimizedScaled records a choice; setMinimized leaves it untouched, and
     * clearMinimized and setIdle set it back to null.
     */
    private var scaleDownOnMinimize: Boolean? = null
    /**
     * Set by onExitFullscreen and left true until clearFullscreenExit or setIdle, so a caller can
     * detect the transition after it has happened.
     */
    private var exitedFullscreen = false

    /**
     * 获取当前状态
     */
    val state: StateFlow<H5GameContainer.GameEvent> = mutableState.asStateFlow()

    /**
     * 获取当前游戏信息
     */
    val game: StateFlow<H5GameContainer.GameInfo2?> = mutableGame.asStateFlow()

    /**
     * 是否最小化
     */
    val minimized: StateFlow<Boolean> = mutableMinimized.asStateFlow()

    /**
     * 转换为Idle状态（游戏退出）
     */
    fun setIdle() {
        Logger2.logVerbose(TAG, "设置游戏状态: 空闲")
        // Every flow and plain field is cleared together, so the next setPlaying stamps a fresh
        // start time instead of reusing the old one.
        mutableState.value = H5GameContainer.GameEvent.Stopped
        mutableGame.value = null
        mutableDuration.value = 0L
        mutableMinimized.value = false
        gameStartedAt = 0L
        minimizedAt = 0L
        stateBeforeMinimize = null
        scaleDownOnMinimize = null
        exitedFullscreen = false
    }

    /**
     * 转换为Loading状态（游戏加载中）
     */
    fun setLoading() {
        Logger2.logVerbose(TAG, "设置游戏状态: 加载中")
        mutableState.value = H5GameContainer.GameEvent.Finished
    }

    /**
     * 转换为Minimized状态（游戏最小化）
     */
    fun setMinimized() {
        Logger2.logVerbose(TAG, "设置游戏状态: 最小化")
        // The event in force at the moment of minimizing is saved before it is replaced with
        // Paused.
        stateBeforeMinimize = mutableState.value
        mutableState.value = H5GameContainer.GameEvent.Paused
        mutableMinimized.value = true
        minimizedAt = System.currentTimeMillis()
    }

    /**
     * 转换为Minimized状态，并记录缩放状态
     */
    fun setMinimizedScaled(scaleDown: Boolean) {
        Logger2.logVerbose(TAG, "设置游戏状态: 最小化 (缩放状态: ${if (scaleDown) "缩小" else "放大"})")
        stateBeforeMinimize = mutableState.value
        scaleDownOnMinimize = scaleDown
        mutableState.value = H5GameContainer.GameEvent.Paused
        mutableMinimized.value = true
        minimizedAt = System.currentTimeMillis()
    }

    /**
     * 转换为Paused状态（游戏暂停）
     */
    fun setPaused() {
        Logger2.logVerbose(TAG, "设置游戏状态: 暂停")
        mutableState.value = H5GameContainer.GameEvent.Suspended
    }

    /**
     * 转换为Playing状态（游戏进行中）
     */
    fun setPlaying(gameId: String, gameName: String, gameUrl: String) {
        Logger2.logVerbose(TAG, "设置游戏状态: 游戏中 - $gameName")
        // The start time is stamped only on the first call of a session. Later calls rebuild
        // GameInfo2 with the same start, so duration keeps counting from the original moment.
        if (gameStartedAt == 0L) {
            gameStartedAt = System.currentTimeMillis()
        }
        mutableGame.value = H5GameContainer.GameInfo2(
            gameId,
            gameName,
            gameUrl,
            gameStartedAt
        )
        mutableState.value = H5GameContainer.GameEvent.Running
        // Refreshes the duration immediately; on the first call of a session it is close to 0.
        updateDuration()
    }

    /**
     * 转换为准备就绪状态
     */
    fun setReady() {
        Logger2.logVerbose(TAG, "设置游戏状态: 准备就绪")
        mutableState.value = H5GameContainer.GameEvent.Idle
    }

    /**
     * 转换为放大状态
     */
    fun setZoomedIn() {
        Logger2.logVerbose(TAG, "设置游戏状态: 放大")
        mutableState.value = H5GameContainer.GameEvent.Resumed
    }

    /**
     * 转换为缩小状态
     */
    fun setZoomedOut() {
        Logger2.logVerbose(TAG, "设置游戏状态: 缩小")
        mutableState.value = H5GameContainer.GameEvent.Loading
    }

    /**
     * 更新游戏时长（从游戏开始到当前，毫秒）
     */
    fun updateDuration() {
        // Example: a start at 1 000 000 ms and a current time of 1 045 000 ms give 45 000 ms.
        if (gameStartedAt > 0) {
            val duration = System.currentTimeMillis() - gameStartedAt
            mutableDuration.value = duration
        }
    }

    /**
     * 游戏是否处于活动状态（就绪/游戏中/放大/缩小/全屏）
     *
     * @return 是否处于活动状态
     */
    fun isActive(): Boolean {
        // True for the five events written by setReady (Idle), setPlaying and onExitFullscreen
        // (Running), setZoomedIn (Resumed), setZoomedOut (Loading) and setFullscreen (Started).
        // Paused, Suspended, Finished, Stopped and error events count as inactive.
        val s = mutableState.value
        return s is H5GameContainer.GameEvent.Idle || s is H5GameContainer.GameEvent.Running ||
            s is H5GameContainer.GameEvent.Resumed || s is H5GameContainer.GameEvent.Loading ||
            s is H5GameContainer.GameEvent.Started
    }

    /**
     * 清除最小化相关状态
     */
    fun clearMinimized() {
        // Only the minimize bookkeeping is cleared; the GameEvent stays as it was, typically
        // Paused, until another setter runs.
        mutableMinimized.value = false
        minimizedAt = 0L
        stateBeforeMinimize = null
        scaleDownOnMinimize = null
    }

    /**
     * 退出全屏状态，恢复到Playing
     */
    fun onExitFullscreen() {
        Logger2.logVerbose(TAG, "退出全屏状态，恢复到Playing")
        exitedFullscreen = true
        mutableState.value = H5GameContainer.GameEvent.Running
    }

    /**
     * 获取当前游戏信息
     * @return 当前游戏，如果没有则返回null
     */
    fun getCurrentGame(): H5GameContainer.GameInfo2? = mutableGame.value

    /**
     * 获取游戏信息Flow（响应式）
     */
    fun getGameFlow(): StateFlow<H5GameContainer.GameInfo2?> = game

    /**
     * 获取游戏时长
     * @return 游戏时长（毫秒）
     */
    fun getDurationMs(): Long = mutableDuration.value

    /**
     * 错误状态时返回错误信息，否则返回null
     */
    fun getGameId(): String? {
        val state = mutableState.value
        return if (state is H5GameContainer.GameEvent.ErrorEvent) state.message else null
    }

    /**
     * 获取状态Flow（响应式）
     */
    fun getStateFlow(): StateFlow<H5GameContainer.GameEvent> = state

    /**
     * 获取最小化时长
     * @return 最小化时长（毫秒），未最小化则返回0
     */
    fun getMinimizedDuration(): Long {
        // Example: minimized at 1 000 000 ms with a current time of 1 090 000 ms gives 90 000 ms,
        // which isMinimizedTooLong treats as over its 60 000 ms limit.
        return if (minimizedAt > 0) {
            System.currentTimeMillis() - minimizedAt
        } else {
            0L
        }
    }

    /**
     * 获取最小化中的游戏
     * @return 最小化中的游戏，未最小化则返回null
     */
    fun getMinimizedGame(): H5GameContainer.GameInfo2? {
        // The game is returned only while the minimized flag is set, even though mutableGame still
        // holds it otherwise.
        return if (mutableMinimized.value) {
            mutableGame.value
        } else {
            null
        }
    }

    /**
     * 获取最小化时记录的缩放状态
     */
    fun getScaleDown(): Boolean? = scaleDownOnMinimize

    /**
     * 获取状态描述（调试用）
     * @return 状态描述
     */
    fun describe(): String {
        val state = mutableState.value
        val game = mutableGame.value
        val duration = mutableDuration.value
        val isMinimized = mutableMinimized.value

        // Seconds come from integer division, so 65 400 ms prints 65. The duration part is left
        // out while it is 0, for example before any start time has been recorded.
        return buildString {
            append("状态: $state")
            if (game != null) {
                append(", 游戏: ${game.gameName}")
            }
            if (duration > 0) {
                append(", 时长: ${duration / 1000}秒")
            }
            if (isMinimized) {
                append(", 最小化: ${getMinimizedDuration() / 1000}秒")
            }
        }
    }

    /**
     * 是否处于错误状态
     */
    fun isPlaying(): Boolean = mutableState.value is H5GameContainer.GameEvent.ErrorEvent

    /**
     * 是否在游戏会话中（就绪/游戏中/放大/缩小/全屏）
     *
     * @return 是否在游戏会话中
     */
    fun isInGameSession(): Boolean {
        val s = mutableState.value
        // Checks the same five events as isActive.
        return s is H5GameContainer.GameEvent.Idle ||
            s is H5GameContainer.GameEvent.Running ||
            s is H5GameContainer.GameEvent.Resumed ||
            s is H5GameContainer.GameEvent.Loading ||
            s is H5GameContainer.GameEvent.Started
    }

    /**
     * 是否不处于Idle状态
     */
    fun isNotIdle(): Boolean {
        // Compares against Stopped, the value that setIdle and the initial state use.
        return mutableState.value != H5GameContainer.GameEvent.Stopped
    }

    /**
     * 游戏是否在加载中
     *
     * @return 是否在加载中
     */
    fun isLoading(): Boolean {
        // Finished is the value setLoading writes, so this is true only after setLoading and
        // before the next setter runs.
        return mutableState.value == H5GameContainer.GameEvent.Finished
    }

    /**
     * 游戏是否最小化超过1分钟
     */
    fun isMinimizedTooLong(): Boolean {
        // The comparison is strictly greater than 60 000 ms, so exactly one minute still returns
        // false, and a game that is not minimized (duration 0) never qualifies.
        return getMinimizedDuration() > 60 * 1000
    }

    /**
     * 获取最小化状态Flow（响应式）
     */
    fun getMinimizedFlow(): StateFlow<Boolean> = minimized

    /**
     * 游戏是否已最小化 (Boolean 别名)
     */
    fun isMinimizedNow(): Boolean = mutableMinimized.value

    /**
     * 游戏是否处于暂停状态 (Boolean 别名)
     */
    fun isPausedState(): Boolean = mutableState.value == H5GameContainer.GameEvent.Suspended

    /**
     * 是否刚从全屏退出
     */
    fun isFullscreenExited(): Boolean = exitedFullscreen

    /**
     * 重置状态管理器
     */
    fun reset() {
        Logger2.logVerbose(TAG, "重置状态管理器")
        setIdle()
    }

    /**
     * 清除全屏退出标志
     */
    fun clearFullscreenExit() {
        exitedFullscreen = false
    }

    /**
     * 从最小化状态恢复
     */
    fun restoreFromMinimized() {
        Logger2.logVerbose(TAG, "从最小化恢复游戏")
        // The minimize fields are cleared first. The new state then depends only on whether game
        // info is present: Running with a game, Stopped without one, regardless of the event saved
        // when minimizing.
        clearMinimized()
        if (mutableGame.value != null) {
            mutableState.value = H5GameContainer.GameEvent.Running
            Logger2.logVerbose(TAG, "恢复到Playing状态")
        } else {
            mutableState.value = H5GameContainer.GameEvent.Stopped
            Logger2.logVerbose(TAG, "恢复到Idle状态")
        }
    }

    /**
     * 设置错误状态
     */
    fun setError(message: String) {
        Logger2.logVerbose(TAG, "设置游戏状态: 错误 - $message")
        // Each call creates a new ErrorEvent carrying the message, which getGameId and isPlaying
        // then read.
        mutableState.value = H5GameContainer.GameEvent.ErrorEvent(message)
    }

    /**
     * 设置全屏状态
     */
    fun setFullscreen() {
        Logger2.logVerbose(TAG, "设置游戏状态: 全屏")
        mutableState.value = H5GameContainer.GameEvent.Started
    }
}
