/*
 * Tracks play time for one H5 game through a GameTimeTracker and sends the resulting
 * H5GameTimeReport values one at a time through the onReport callback. Session calls (start,
 * pause, resume, stop, reportOnExit, reportManually) and the lifecycle callbacks registered in
 * init change the tracker, and any reports the tracker returns pass through enqueueReports into a
 * FIFO queue. A one-second interval calls tick(), which can also yield reports, and then passes
 * the elapsed seconds to onTick. Most members share the instance monitor, including the interval
 * handler, so tracker state, the queue and the reporting flag change under one lock. After
 * onDestroy, queued reports still drain before the callback is released.
 */
package cn.lannenia.peanut.module.lantaren.module.game.h5.api

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.Logger2
import app.h5game.GameTimeTracker
import app.h5game.H5GameTimeReport
import hz0.w0_2
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import io.reactivex.Observable
import io.reactivex.disposables.SerialDisposable

/**
 * 游戏计时器 - 专注游戏时长统计和上报
 *
 * 优化说明：
 * - 委托 GameTimeTracker 管理所有时间计算逻辑
 * - 上报按队列依次执行，带超时控制
 */
class H5GameTimer(
    lifecycleOwner: LifecycleOwner,
    private var onTick: (((Long) -> Unit))? = null,
    onReport: (H5GameTimeReport) -> io.reactivex.Completable
) : DefaultLifecycleObserver {

    // ========================
    // 成员变量
    // ========================
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Reports wait here in order. The head report stays in the queue while it is being sent and is
     * removed only in onReportComplete.
     */
    private val pendingReports = ArrayDeque<H5GameTimeReport>()
    private val timerState = GameTimeTracker()

    private var reportCallback: ((H5GameTimeReport) -> io.reactivex.Completable)? = onReport
    /**
     * Holds the disposable of the report in flight; it is replaced for each report and set to null
     * when that report finishes.
     */
    private val timerSubscription = SerialDisposable()

    /**
     * Remembers across onStop and onStart whether the tracker was running, so onStart restarts
     * only a timer that was running.
     */
    private var wasRunningOnStop = false
    private var destroyed = false
    /**
     * Guards startNextReport so only one callback runs at a time; onReportComplete ignores calls
     * while it is false.
     */
    private var reporting = false            // 当前是否有上报在进行中

    companion object {
        const val TAG = "H5Game_Timer"
        const val REPORT_TIMEOUT_SECONDS = 30L
    }

    init {
        // Registering here makes onStart, onStop and onDestroy arrive from the owner's lifecycle
        // without extra wiring.
        lifecycleOwner.lifecycle.addObserver(this)
        Logger2.logVerbose(TAG, "游戏计时器初始化")
    }

    // ========================================
    // 私有方法
    // ========================================
    private fun startTicking() {
        // Disposables is non-empty only while an interval subscription exists, so this check keeps
        // at most one ticking subscription. clearSubscriptions empties it so that the next call
        // can start a new one.
        if (disposables.size() <= 0 && !destroyed) {
            if (timerState.isRunning()) {
                val subscription = Observable.interval(1L, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({
                        // Inside this lambda, this refers to the H5GameTimer, so each tick takes
                        // the same monitor as the @Synchronized methods and cannot interleave with
                        // pause, stop or onDestroy.
                        synchronized(this) {
                            // A tick that was already scheduled when pause or onDestroy ran still
                            // arrives; this check discards it.
                            if (destroyed || !timerState.isRunning()) {
                                return@subscribe
                            }
                            val reports = timerState.tick()
                            enqueueReports(reports)
                            onTick?.invoke(timerState.getElapsedSeconds())
                        }
                    }, {
                        // On an error the subscription is dropped from disposables, so a later
                        // resume or start can create a new interval.
                        Logger2.logVerboseWithError(TAG, "游戏计时异常", it)
                        synchronized(this) {
                            disposables.clear()
                        }
                    })
                disposables.add(subscription)
            }
        }
    }

    /**
     * 暂停计时
     */
    @Synchronized
    fun pause() {
        Logger2.logVerbose(TAG, "暂停游戏计时: ${timerState.getSessionIds().c}")
        // Only the tracker and the ticking are stopped; unlike stop, no reports are collected or
        // queued.
        timerState.stopRunning()
        clearSubscriptions()
    }

    // ========================================
    // 公开API方法
    // ========================================

    /**
     * 重置计时器
     */
    @Synchronized
    fun reset() {
        val gameName = timerState.getSessionIds().c
        // The tracker session is reset without queuing any reports or cancelling the interval
        // subscription.
        timerState.resetSession()
        Logger2.logVerbose(TAG, "重置计时器: $gameName")
    }

    /**
     * 恢复计时
     */
    @Synchronized
    fun resume() {
        if (destroyed) {
            Logger2.logVerbose(TAG, "GameTimer已销毁，无法恢复计时")
            return
        }

        // startTicking checks isRunning itself, so ticking begins only if the tracker reports
        // running after startRunning.
        timerState.startRunning()
        Logger2.logVerbose(TAG, "恢复游戏计时: ${timerState.getSessionIds().c}")
        startTicking()
    }

    /**
     * 开始新游戏计时
     */
    @Synchronized
    fun start(gameId: String, gameName: String) {
        if (destroyed) {
            Logger2.logVerbose(TAG, "GameTimer已销毁，无法开始计时")
            return
        }
        // Any reports the tracker returns when the session begins are queued before ticking
        // starts.
        val first = timerState.startSession(gameId, gameName)
        enqueueReports(first)
        Logger2.logVerbose(TAG, "开始游戏计时: $gameName (ID: $gameId)")
        startTicking()
    }

    /**
     * 停止计时（触发全部上报）
     */
    @Synchronized
    fun stop() {
        Logger2.logVerbose(TAG, "停止游戏计时: ${timerState.getSessionIds().c}")
        // Ending the session yields the final reports, and they are queued before the interval is
        // cancelled.
        enqueueReports(timerState.endSession())
        clearSubscriptions()
    }

    // ========================================
    // 最终数据上报 - 核心业务
    // ========================================

    /**
     * 退出上报
     */
    @Synchronized
    fun reportOnExit() {
        if (destroyed) {
            Logger2.logVerbose(TAG, "GameTimer已销毁，无法触发退出上报")
            return
        }
        enqueueReports(timerState.endSession())
        clearSubscriptions()
    }

    /**
     * 手动上报（不退出游戏的情况）
     */
    @Synchronized
    fun reportManually() {
        if (destroyed) {
            Logger2.logVerbose(TAG, "GameTimer已销毁，无法触发上报")
            return
        }

        // The running state is captured first so that startRunning follows pauseAndCollect only
        // when the timer was running, and a paused timer stays paused. The interval is left in
        // place, and because this method holds the monitor, no tick can run between the two calls.
        val wasRunning = timerState.isRunning()
        val reports = timerState.pauseAndCollect()
        enqueueReports(reports)

        // 如果之前在运行，恢复计时
        if (wasRunning) {
            timerState.startRunning()
        }

        if (reports.isEmpty()) {
            Logger2.logVerbose(TAG, "无法手动上报：没有待上报时长")
        }
    }

    /**
     * 启动下一个上报任务（带超时）
     */
    @Synchronized
    fun startNextReport() {
        // Only one report is sent at a time; later reports wait until onReportComplete clears the
        // flag.
        if (reporting) return
        val report = pendingReports.peekFirst() ?: return
        val callback = reportCallback
        // Without a callback, which is set to null once a destroyed timer drains its queue,
        // nothing can be sent, so the waiting reports are dropped.
        if (callback == null) {
            pendingReports.clear()
            return
        }

        reporting = true
        // Deferring means the callback runs only when the chain is subscribed, not when it is
        // built. Success and failure both go to onReportComplete, with the error passed in the
        // failure case.
        io.reactivex.Completable.defer { callback(report) }
            .O0(REPORT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .M(
                { d -> timerSubscription.set(d) },
                io.reactivex.internal.functions.Functions.emptyConsumer(),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION
            )
            .H0(
                { onReportComplete(report) },
                { t -> onReportComplete(report, t) }
            )
    }

    @Synchronized
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger2.logVerbose(TAG, "GameTimerOptimized onDestroy")
        // Final reports are enqueued before destroyed is set. Queued reports are still sent, and
        // the report resources are released once the queue has drained.
        enqueueReports(timerState.endSession())
        wasRunningOnStop = false
        destroyed = true
        // Dropping onTick stops further tick callbacks, even though queued reports may still be
        // sent.
        onTick = null
        clearSubscriptions()

        // If reports are still queued, the callback and timerSubscription stay alive here, and
        // onReportComplete releases them once the last report finishes.
        if (pendingReports.isEmpty()) {
            timerSubscription.dispose()
            reporting = false
            pendingReports.clear()
            reportCallback = null
        }
        owner.lifecycle.removeObserver(this)

        Logger2.logVerbose(TAG, "游戏计时器销毁")
    }

    // ========================================
    // 生命周期管理
    // ========================================

    /**
     * 如果停止前在计时，则恢复计时
     */
    @Synchronized
    override fun onStart(owner: LifecycleOwner) {
        // A destroyed timer never restarts, even if it was running when it was stopped.
        if (destroyed) return
        if (wasRunningOnStop) {
            wasRunningOnStop = false
            timerState.startRunning()
            startTicking()
            Logger2.logVerbose(TAG, "onStart...")
        }
    }

    /**
     * 记录运行状态，暂停并收集未上报时长
     */
    @Synchronized
    override fun onStop(owner: LifecycleOwner) {
        // Captured before pauseAndCollect so that onStart can tell whether to restart.
        wasRunningOnStop = timerState.isRunning()
        val reports = timerState.pauseAndCollect()
        enqueueReports(reports)
        clearSubscriptions()
        Logger2.logVerbose(TAG, "onStop...")
    }

    /**
     * 上报任务入队，并尝试启动下一个上报
     */
    fun enqueueReports(list: List<H5GameTimeReport>) {
        // An empty list returns early without trying to start a report. Callers in this class
        // invoke this method while holding the monitor, either from @Synchronized methods or
        // inside the tick's synchronized block.
        if (list.isEmpty()) return
        list.forEach {
            pendingReports.addLast(it)
            Logger2.logVerbose(TAG, "上报入队: ${it.gameName} - ${it.durationSeconds}秒 - ${it.type}")
        }
        startNextReport()
    }

    /**
     * 查询当前游戏信息
     */
    @Synchronized
    fun getGameInfo(): w0_2<String?, String?> = timerState.getSessionIds()

    /**
     * 获取已游玩分钟数
     */
    @Synchronized
    fun getElapsedMinutes(): Long = timerState.getElapsedSeconds() / 60

    /**
     * 获取已游玩时长（秒）
     */
    @Synchronized
    fun getElapsedSeconds(): Long = timerState.getElapsedSeconds()

    /**
     * 获取格式化的时长文本 (00:00:00)
     */
    @SuppressLint("DefaultLocale")
    @Synchronized
    fun getElapsedText(): String {
        val totalSeconds = timerState.getElapsedSeconds()
        // Example: 3 725 s gives 1 h, 2 min and 5 s and prints 01:02:05; 125 s has no hours and
        // prints 02:05.
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * 检查是否正在运行
     */
    @Synchronized
    fun isRunning(): Boolean = timerState.isRunning()

    /**
     * 上报任务结束（成功或失败）时出队，并继续下一个上报
     */
    @Synchronized
    fun onReportComplete(report: H5GameTimeReport, error: Throwable? = null) {
        // Late calls that arrive while no report is in flight are ignored.
        if (!reporting) return
        // The identity comparison removes only the head report that was actually sent; a call for
        // any other report leaves the queue and the flag unchanged.
        if (pendingReports.peekFirst() === report) {
            pendingReports.pollFirst()
            timerSubscription.set(null)
            reporting = false

            if (error == null) {
                Logger2.logVerbose(TAG, "上报完成: ${report.gameName} - ${report.durationSeconds}秒 - ${report.type}")
            } else {
                // A TimeoutException is logged as a timeout and any other error as a failure;
                // either way the report is removed and not retried.
                val message = if (error is TimeoutException) {
                    "上报超时: ${report.gameName} - ${report.durationSeconds}秒 - ${report.type}"
                } else {
                    "上报失败: ${report.gameName} - ${report.durationSeconds}秒 - ${report.type}"
                }
                Logger2.logVerboseWithError(TAG, message, error)
            }

            // Once a destroyed timer sends its last report, the callback and subscription are
            // released; otherwise the next queued report is started.
            if (destroyed && pendingReports.isEmpty()) {
                timerSubscription.dispose()
                reportCallback = null
                return
            }
            startNextReport()
        }
    }

    private fun clearSubscriptions() {
        disposables.clear()
    }
}
