/*
 * Samples process CPU and memory at fixed points of accumulated foreground time and forwards them
 * to RoomEventReporter. start launches a one-time coroutine that, after the initial delay, runs
 * awaitReportNodes whenever the process lifecycle is at least STARTED. awaitReportNodes waits out
 * each hour in reportHours using the shared totalElapsedMs and hourIndex, then calls report.
 * report samples CPU via sampleProcessCpuPercent and reads memory on the IO dispatcher.
 * Cancellation on backgrounding keeps both counters, so the next foreground run resumes where it
 * stopped.
 */
package apm

import android.app.Application
import android.content.Context
import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import cn.lannenia.common.utils.DeviceRuntimeInfo
import app.util.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds

/**
 * 设备性能数据上报器。
 *
 * 在应用启动后启动一条生命周期绑定的定时采集链路，只有应用前台时才会推进
 * 统计时点并进行数据采集：
 * - 启动 10 秒后开始计时；
 * - 仅在应用前台时，连续时间累计到 4/8/12/16/20 小时整点时上报一次；
 * - 切入后台时当前轮次立即取消，下次回到前台会从当前累计时长继续往后推进。
 */
object DevicePerformanceReporter {

    private const val TAG = "DevicePerformanceReporter"

    /** CPU 采样窗口。 */
    private const val SAMPLE_DELAY_MS = 3_000L

    /** 首次启动后的等待时长。 */
    private val initialDelay = 10.seconds

    /** 允许上报的整点候选值。 */
    val reportHours = intArrayOf(4, 8, 12, 16, 20)

    /**
     * Converts entries of reportHours to milliseconds; 4 becomes 14,400,000.
     */
    private val hourUnit = TimeUnit.HOURS

    /** 已累计的前台连续运行时长。 */
    private var totalElapsedMs = 0L

    /** 下一个待命中的整点候选索引。 */
    private var hourIndex = 0

    /** [start] 最终真正初始化的幂等保护标记。 */
    private val started = AtomicBoolean(false)

    /**
     * 依次等待各整点节点并上报。
     *
     * 只在前台时执行；切入后台时当前等待会被取消，已等待的时长计入累计时长。
     */
    private suspend fun awaitReportNodes(context: Context) {
        // After the fifth node hourIndex equals the array size, so later foreground runs return at
        // once.
        while (hourIndex < reportHours.size) {
            val reportHour = reportHours[hourIndex]
            // Example: with 1 hour already accumulated, the 4-hour node needs 14,400,000 −
            // 3,600,000 = 10,800,000 ms more.
            val remainingDelayMs = hourUnit.toMillis(reportHour.toLong()) - totalElapsedMs
            val waitStartedAt = SystemClock.elapsedRealtime()

            try {
                // A negative remainder becomes zero, so an already reached node is reported
                // without waiting.
                delay(if (remainingDelayMs > 0) remainingDelayMs else 0)
            } catch (throwable: Throwable) {
                // Adds the partial wait before rethrowing, so cancellation from going to the
                // background still propagates while the time spent stays counted.
                totalElapsedMs += (SystemClock.elapsedRealtime() - waitStartedAt).coerceAtLeast(0)
                throw throwable
            }

            totalElapsedMs += (SystemClock.elapsedRealtime() - waitStartedAt).coerceAtLeast(0)
            // Time spent in report, including the 3-second CPU sample, is not added to
            // totalElapsedMs. If report is cancelled, hourIndex stays unchanged and the same node
            // is reported right away on the next foreground run.
            report(context, reportHour)
            hourIndex += 1
        }
    }

    /**
     * 负责当前命中节点的实际采集、采集上下文标记与上报。
     */
    private suspend fun report(context: Context, reportHour: Int) {
        // Read before sampling, so it reflects the state at the start of the report.
        val isForeground = ProcessLifecycleOwner.get().lifecycle.currentState
            .isAtLeast(Lifecycle.State.STARTED)
        val cpuPercent = sampleProcessCpuPercent()
        withContext(Dispatchers.IO) {
            runCatching {
                val deviceMemory = DeviceRuntimeInfo.getMemoryInfo(context)
                val appMemory = DeviceRuntimeInfo.getAppMemoryInfo(context)
                val usedMemoryMb = deviceMemory.usedMemoryMB.toInt().coerceAtLeast(0)
                val processMemoryMb = appMemory.totalPssMB.roundToInt().coerceAtLeast(0)
                // A missing sample is sent as 0; hasCpuData tells it apart from real zero usage.
                val cpuUsagePercent = cpuPercent?.roundToInt()?.coerceAtLeast(0) ?: 0
                Logger2.logVerbose(TAG, "report time=$reportHour cpu=$cpuUsagePercent memory=$usedMemoryMb pss=$processMemoryMb foreground=$isForeground")
                RoomEventReporter.reportDevicePerformance(
                    cpuUsagePercent = cpuUsagePercent,
                    usedMemoryMb = usedMemoryMb,
                    processMemoryMb = processMemoryMb,
                    hour = reportHour,
                    hasCpuData = cpuPercent != null,
                    isForeground = isForeground
                )
            }.onFailure { throwable ->
                Logger2.logVerboseWithError(TAG, "report device performance failed, time=$reportHour", throwable)
            }
        }
    }

    /**
     * 在短时间窗口内采样当前进程 CPU 占用百分比。
     */
    private suspend fun sampleProcessCpuPercent(): Float? {
        return try {
            val startCpuMs = Process.getElapsedCpuTime()
            val startElapsedMs = SystemClock.elapsedRealtime()
            delay(SAMPLE_DELAY_MS)
            val deltaCpuMs = Process.getElapsedCpuTime() - startCpuMs
            val deltaElapsedMs = SystemClock.elapsedRealtime() - startElapsedMs

            // A negative CPU delta or a non-positive elapsed window yields null instead of a
            // percentage.
            if (deltaCpuMs < 0 || deltaElapsedMs <= 0) {
                null
            } else {
                val availableCoreCount = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
                // Normalized across cores: 600 ms of CPU over 3,000 ms on 4 cores gives
                // 600/3000/4×100 = 5%.
                val rawUsage = deltaCpuMs.toFloat() / deltaElapsedMs.toFloat() / availableCoreCount * 100f
                rawUsage.coerceIn(0f, 100f)
            }
        } catch (throwable: Throwable) {
            // Rethrown so cancellation stops the sample instead of being logged as a failure.
            if (throwable is CancellationException) throw throwable
            Logger2.logVerboseWithError(TAG, "sample process cpu failed", throwable)
            null
        }
    }

    /**
     * 启动设备性能采集任务，确保整个进程只初始化一次。
     */
    fun start(application: Application) {
        // Only the first caller flips the flag; later calls return without launching anything.
        if (!started.compareAndSet(false, true)) return
        val context = application.applicationContext

        CoroutineScope(Dispatchers.Default).launch {
            delay(initialDelay)
            withContext(Dispatchers.Main.immediate) {
                val lifecycleOwner = ProcessLifecycleOwner.get()
                // The block is started on each entry to STARTED and cancelled when the lifecycle
                // falls below it.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    awaitReportNodes(context)
                }
            }
        }
    }
}
