/*
 * Tracks a 60 second timeout for a minimized H5 game, using a Handler on the main looper. The two
 * start methods mark the state as minimized, post a timeout task that invokes the supplied
 * callback, and start a ticker that logs the remaining seconds once per second. cancelMinimize and
 * restoreMinimize remove both tasks and then either clear the state or restore it from minimized.
 * The state object supplies the elapsed minimized duration that the remaining time is derived
 * from. A destroyed flag, set by release or by the owner's onDestroy, turns every later entry
 * point into a no-op.
 */
package cn.lannenia.peanut.module.lantaren.module.game.h5.api

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.max
import app.util.Logger2

/**
 * H5游戏最小化管理器
 *
 * 职责：
 * 1. 管理最小化超时检测（60s）。
 * 2. 每秒刷新并记录剩余最小化时间。
 * 3. 提供开始、取消、恢复最小化入口。
 *
 * @param h5GameStateManager 状态管理器（必填），通过构造器传入。
 */
class H5GameMinimizeManager  constructor(
    lifecycleOwner: LifecycleOwner,
    h5GameStateManager: H5GameState,
    onMinimizeTimeout: () -> Unit,
) : DefaultLifecycleObserver {
    companion object {
        // ===== 日志标签 =====
        const val TAG = "MinimizeManager_tag"

        // ===== 时间常量 =====
        const val MINIMIZE_TIMEOUT_MS = 60 * 1000L   // 最小化超时时间
        const val TICK_INTERVAL_MS = 1000L           // 剩余时间刷新间隔
    }

    // ===== 依赖项（通过构造器传入） =====
    private val stateManager = h5GameStateManager

    // ===== 外部回调 =====
    private val onTimeout: () -> Unit = onMinimizeTimeout

    // ===== 定时器管理 =====
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each task field keeps the exact Runnable that was posted, so removeCallbacks can remove that
     * instance.
     */
    private var timeoutTask: Runnable? = null              // 超时关闭任务
    private var progressTask: Runnable? = null          // 每秒刷新任务

    // ===== 生命周期管理 =====
    private var destroyed = false                        // 销毁标志

    // ===== 核心方法 =====

    init {
        /**
         * 绑定生命周期，销毁时自动调用 [release]。
         */
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * 开始最小化（不包含缩放状态）
     */
    fun startMinimize() {
        if (destroyed) {
            Logger2.logVerbose(TAG, "MinimizeManager已销毁，忽略开始最小化操作")
            return
        }

        Logger2.logVerbose(TAG, "开始最小化")
        // 使用状态管理器设置最小化状态
        stateManager.setMinimized()
        scheduleTimeout()
        startProgressTicker()
    }

    /**
     * 开始最小化并传入缩放状态
     *
     * @param scaleDown 是否需要缩小
     */
    fun startMinimizeWithScale(scaleDown: Boolean) {
        if (destroyed) {
            Logger2.logVerbose(TAG, "MinimizeManager已销毁，忽略开始最小化操作")
            return
        }

        Logger2.logVerbose(TAG, "开始最小化 (缩放状态: ${if (scaleDown) "缩小" else "放大"})")
        // 使用状态管理器设置最小化状态
        stateManager.setMinimizedScaled(scaleDown)
        scheduleTimeout()
        startProgressTicker()
    }

    /**
     * 取消最小化
     */
    fun cancelMinimize() {
        if (destroyed) {
            Logger2.logVerbose(TAG, "MinimizeManager已销毁，忽略取消最小化操作")
            return
        }

        Logger2.logVerbose(TAG, "取消最小化")
        cancelTimeout()
        cancelProgressTicker()
        stateManager.clearMinimized()
    }

    /**
     * 恢复最小化状态，取消最小化
     */
    fun restoreMinimize() {
        if (destroyed) {
            Logger2.logVerbose(TAG, "MinimizeManager已销毁，忽略恢复最小化操作")
            return
        }

        Logger2.logVerbose(TAG, "恢复最小化")
        cancelTimeout()
        cancelProgressTicker()
        stateManager.restoreFromMinimized()
    }

    /**
     * 获取剩余最小化秒数（未最小化或已销毁时为 0）。
     */
    fun getRemainingSeconds(): Int {
        if (destroyed) return 0
        val remaining = stateManager.getMinimizedDuration()
        // Subtracts the elapsed minimized time from the timeout and rounds down. For example,
        // 15500 ms gives (60000 - 15500) / 1000 = 44. A duration of 60000 or more clamps to 0, as
        // does a duration of 0 or less.
        return if (remaining <= 0) 0 else max(0L, (MINIMIZE_TIMEOUT_MS - remaining) / 1000L).toInt()
    }

    /**
     * 销毁管理器，取消所有定时任务并清理资源。
     */
    fun release() {
        if (destroyed) return

        Logger2.logVerbose(TAG, "销毁MinimizeManager")
        destroyed = true
        cancelTimeout()
        cancelProgressTicker()
        // Also drops any posts on this handler that the task fields no longer reference.
        handler.removeCallbacksAndMessages(null)
    }

    fun scheduleTimeout() {
        // Removing the earlier timeout first means a repeated start restarts the 60 s window
        // instead of queuing a second callback.
        cancelTimeout()
        timeoutTask = Runnable { handleTimeout() }.also {
            handler.postDelayed(it, MINIMIZE_TIMEOUT_MS)
        }
    }

    private fun handleTimeout() {
        if (destroyed) return
        Logger2.logVerbose(TAG, "最小化超时")
        onTimeout()
    }

    fun cancelTimeout() {
        timeoutTask?.let {
            handler.removeCallbacks(it)
        }
        timeoutTask = null
    }

    fun startProgressTicker() {
        cancelProgressTicker()
        progressTask = object : Runnable {
            override fun run() {
                // The ticker ends on its own once the manager is destroyed or the state is no
                // longer minimized, without a call to cancelProgressTicker.
                if (destroyed || !stateManager.isMinimizedNow()) {
                    return
                }

                val remaining = getRemainingSeconds()
                Logger2.logVerbose(TAG, "最小化剩余时间: ${remaining}秒")

                // Reschedules only while time remains, so the run that logs 0 is the last one. The
                // first run is posted right away, not after a delay.
                if (remaining > 0) {
                    handler.postDelayed(this, TICK_INTERVAL_MS)
                }
            }
        }
        handler.post(progressTask!!)
    }

    fun cancelProgressTicker() {
        progressTask?.let {
            handler.removeCallbacks(it)
        }
        progressTask = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger2.logVerbose(TAG, "MinimizeManagerOptimized onDestroy")
        release()
        // release runs first, and then the observer detaches from the owner that is being
        // destroyed.
        owner.lifecycle.removeObserver(this)
    }
}
