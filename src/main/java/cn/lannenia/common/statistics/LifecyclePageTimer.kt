/*
 * Measures how long a lifecycle owner stays started and reports the total through onReport.
 * Registering in init lets the lifecycle drive it. onStart starts a one-second interval whose
 * main-thread handler increments elapsedSeconds, calls onTick and periodically posts an
 * intermediate report. onStop and onDestroy call flushReport first, then pause or release. Every
 * onReport call is posted to a dedicated HandlerThread.
 */
package cn.lannenia.common.statistics

import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.Logger2
import disposable.DisposableBag
import mainthread.DrawableViewTarget
import observable.ApiObservable
import schedulers.BackgroundSchedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 基于生命周期的页面在线时长统计器
 *
 * 使用示例：
 * ```
 * class MyActivity : AppCompatActivity(R.layout.activity_my) {
 *
 *     private val pageTimer by lazy {
 *         LifecyclePageTimer(
 *             lifecycleOwner = this,
 *             reportIntervalMinutes = 1,
 *             onTick = { seconds -> Log.d("PageTimer", "tick: $seconds") },
 *             onReport = { isFinal, elapsed ->
 *                 // 上报给服务器 or 本地存储
 *                 Log.d("PageTimer", "report: $isFinal $elapsed")
 *             }
 *         )
 *     }
 * }
 * ```
 *
 * @param lifecycleOwner  页面传入 this
 * @param reportIntervalMinutes 中间上报间隔（分钟）；<= 0 表示关闭中间上报
 * @param onTick   每秒回调（可为 null，适合做 UI 刷新）
 * @param onReport 上报回调，参数：isFinal=true 表示 onStop/onDestroy 时的上报，否则为中间上报；第二参数 seconds 为累计秒数
 */
class LifecyclePageTimer(
    private val lifecycleOwner: LifecycleOwner,
    private val reportIntervalMinutes: Long = 1L,
    private val onTick: ((seconds: Long) -> Unit)? = null,
    private val onReport: (isFinal: Boolean, seconds: Long) -> Unit
) : DefaultLifecycleObserver {

    // 总计 onStart 期间 seconds
    private var elapsedSeconds: Long = 0L
    /**
     * Limits flushReport to one final report per start/stop cycle. onStart clears it, so the flush
     * in onDestroy after onStop posts nothing unless the page started again.
     */
    private var reported = false

    private var running = false      // 是否在运行（onStart 后才为 true）
    private val disposables = DisposableBag(0)
    private val reportThread = HandlerThread("PageTimer-Report-Thread").apply { start() }
    private val reportHandler = Handler(reportThread.looper)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        reported = false
        startTicking()
        Logger2.verbose(TAG, "onStart...")
    }

    override fun onStop(owner: LifecycleOwner) {
        flushReport()
        pause()
        Logger2.verbose(TAG, "onStop...")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        flushReport()
        release()
        Logger2.verbose(TAG, "onDestroy...")
    }

    // 销毁资源
    private fun release() {
        running = false
        disposables.clear()
        lifecycleOwner.lifecycle.removeObserver(this)
        // quitSafely still delivers messages that are already due, so the final report that
        // onDestroy posted just before runs before the thread stops.
        reportThread.quitSafely()
    }


    /** 暂停时：停止前台计时，保留 total */
    private fun pause() {
        running = false
        disposables.clear()
    }

    /* --------------------------- 内部实现 --------------------------- */

    private fun startTicking() {
        // Stops a second interval subscription from being created if onStart arrives while the
        // timer is already ticking.
        if (running) return
        running = true
        val d = ApiObservable.interval(1, TimeUnit.SECONDS).subscribeOn(
            BackgroundSchedulers.background()
        ).observeOn(DrawableViewTarget.mainThread())
            .subscribe {
                // The total is never reset, so it keeps growing across stop/start cycles, and both
                // kinds of report carry this running total.
                val seconds = ++elapsedSeconds

                // 主线程回调 onTick
                onTick?.invoke(seconds)

                Logger2.verbose(TAG, "timer: $seconds")

                // 达到上报间隔则上报一次
                if (reportIntervalMinutes > 0L) {
                    // With the default of 1 minute the threshold is 60 seconds. Intermediate
                    // reports then fire when the cumulative count reaches 60, 120, 180 and so on,
                    // including counts reached after a pause.
                    val thresholdSeconds = reportIntervalMinutes * 60
                    if (seconds % thresholdSeconds == 0L) {
                        reportHandler.post {
                            onReport(false, elapsedSeconds)
                        }
                    }
                }
            }
        disposables.add(d)
    }

    public fun flushReport() {
        // Nothing is posted if no second has elapsed yet or if this cycle's final report was
        // already posted.
        if (!reported && elapsedSeconds > 0L) {
            reportHandler.post {
                onReport(true, elapsedSeconds)
            }
            reported = true
        }
    }

    private companion object {
        private const val TAG = "lifecycle_page_timer_tag"
    }
}
