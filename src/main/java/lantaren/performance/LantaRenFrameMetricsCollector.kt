/*
 * Records per-frame durations from a window's frame metrics listener into a fixed-size ring buffer
 * on a background handler thread, and computes windowed jank statistics from them. start creates
 * the thread and registers the listener, whose frames reach addFrameSample through dispatchFrame
 * under a shared lock. getSnapshot never blocks: it queues one computation on that thread and
 * returns the last cached result if it still matches the request, or an empty invalid snapshot.
 * The worker stores its result in the cache and can hand it to a listener on the main thread.
 * Registration and generation counters let every stage drop frames and results that belong to an
 * older listener or statistics window.
 */
package lantaren.performance

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.view.FrameMetrics
import android.view.Window
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

internal class LantaRenFrameMetricsCollector(
    private val window: Window,
    private val refreshRateProvider: () -> Float,
) {
    private val lock = Any()
    /**
     * Parallel arrays sharing one slot per frame: head is the oldest slot and count the number of
     * live slots, so offset i maps to slot (head + i) % MAX_SAMPLES; they are read and written
     * only while holding lock.
     */
    private val timestamps = LongArray(MAX_SAMPLES)
    private val durationsMs = DoubleArray(MAX_SAMPLES)
    private val overBudget = BooleanArray(MAX_SAMPLES)
    private val skipCounts = IntArray(MAX_SAMPLES)
    private var head = 0
    private var count = 0
    /**
     * Generation that the buffer contents belong to; starting at -1 makes the first resetForKey
     * call clear the buffer.
     */
    private var windowKey = -1L
    /**
     * Counts samples pushed out of a full buffer since the last reset; lastEvictedTimeMs keeps the
     * newest evicted timestamp so a snapshot stays invalid while that eviction is inside its
     * window.
     */
    private var overwrittenCount = 0L
    private var lastEvictedTimeMs: Long? = null

    @Volatile
    private var collecting = false

    private var metricsThread: HandlerThread? = null
    private var handler: Handler? = null
    private var frameListener: Window.OnFrameMetricsAvailableListener? = null

    /**
     * A frame counts as over budget when its duration reaches (1e9 / refreshRate) * jankMultiplier
     * nanoseconds, e.g. 60 Hz with 2.0 gives 33,333,333 ns.
     */
    @Volatile private var jankMultiplier = 2.0

    @Volatile private var refreshRate = 60f

    /**
     * A snapshot cannot be valid until a full window has elapsed since this moment.
     */
    @Volatile private var startedAtMs = 0L

    /**
     * Set once by stop; afterwards start and stop return at once.
     */
    @Volatile private var released = false

    // 每次注册或注销监听器时递增。
    // 工作线程使用这些字段忽略旧监听器的帧，避免旧回调写入新窗口的统计结果。
    @Volatile private var registration = 0L

    // 每次 invalidateCache 时递增。
    // 旧生成号的样本和计算结果不能再进入新的统计窗口。
    @Volatile private var generation = 0L

    // 工作线程最近一次计算出的快照，getSnapshot 在条件一致时直接返回。
    @Volatile private var cachedEntry: CachedEntry? = null

    /**
     * Keeps at most one computation queued; set by compare-and-set in getSnapshot and cleared when
     * the post fails or when computeAndDeliver finishes.
     */
    private val postPending = AtomicBoolean(false)

    /**
     * Updates the multiplier and refresh rate on every call, even when already collecting; a
     * provider that throws or returns a non-finite or non-positive rate leaves the previous rate
     * in place.
     */
    fun start(longFrameMultiplier: Double) {
        if (released) return
        jankMultiplier = longFrameMultiplier
        refreshRate =
            runCatching(refreshRateProvider)
                .getOrNull()
                ?.takeIf { rate -> rate.isFinite() && rate > 0 } ?: refreshRate
        if (collecting) return
        // Bumping the registration makes frames from any earlier listener fail the check in
        // addFrameSample.
        val currentRegistration = ++registration
        // The listener reaches the collector only through a weak reference, so a listener left on
        // the window does not keep the collector reachable.
        val collectorRef = WeakReference(this)
        val listener =
            Window.OnFrameMetricsAvailableListener { _, frameMetrics, dropCount ->
                dispatchFrame(collectorRef, currentRegistration, frameMetrics, dropCount)
            }
        runCatching {
            val measuredHandler =
                handler ?: HandlerThread("voice-room-frame-metrics").let {
                    it.start()
                    metricsThread = it
                    Handler(it.looper).also { created -> handler = created }
                }
            startedAtMs = SystemClock.elapsedRealtime()
            // collecting is set before the listener is added so the first callbacks pass the check
            // in addFrameSample.
            collecting = true
            frameListener = listener
            window.addOnFrameMetricsAvailableListener(listener, measuredHandler)
        }.onFailure {
            // Resets collecting and bumps registration when the failure happened after collecting
            // was set; before that point unregister returns at once.
            unregister()
        }
    }

    /**
     * Permanent shutdown: after this, handler is null, so getSnapshot posts nothing and only reads
     * the cache.
     */
    fun stop() {
        if (released) return
        released = true
        unregister()
        metricsThread?.quitSafely()
        metricsThread = null
        handler = null
    }

    /**
     * The new generation makes the next sample or computation clear the buffer through resetForKey
     * and makes in-flight computations and deliveries drop their results.
     */
    fun invalidateCache() {
        generation++
        cachedEntry = null
    }

    /**
     * Returns a result computed earlier, so the first call after start or invalidation yields the
     * empty snapshot while the new computation runs.
     */
    fun getSnapshot(
        windowMs: Long,
        minimumFrameSamples: Int,
        minimumLongFrameRatio: Double,
        includePercentiles: Boolean = false,
        listener: ((PerformanceSnapshot) -> Unit)? = null,
    ): PerformanceSnapshot {
        val delivery = if (listener != null) Handler(Looper.getMainLooper()) else null
        // Counters are captured now so the worker can tell whether start, unregister or
        // invalidateCache ran before it did.
        val currentGeneration = generation
        val currentRegistration = registration
        val collectorRef = WeakReference(this)
        val measuredHandler = handler
        // When a computation is already pending this call only reads the cache, and its listener
        // is not called.
        if (collecting && measuredHandler != null && postPending.compareAndSet(false, true)) {
            val posted =
                runCatching {
                    measuredHandler.post {
                        computeAndDeliver(
                            collectorRef = collectorRef,
                            scheduledGeneration = currentGeneration,
                            scheduledRegistration = currentRegistration,
                            windowMs = windowMs,
                            minimumFrameSamples = minimumFrameSamples,
                            minimumLongFrameRatio = minimumLongFrameRatio,
                            includePercentiles = includePercentiles,
                            listener = listener,
                            deliveryHandler = delivery,
                        )
                    }
                }.getOrDefault(false)
            // Handler.post returns false when the looper is quitting; clearing the flag lets a
            // later call queue again.
            if (!posted) postPending.set(false)
        }

        val entry = cachedEntry
        val cacheIsFresh =
            entry != null &&
                collecting &&
                entry.generation == generation &&
                entry.registration == registration &&
                entry.windowMs == windowMs &&
                entry.minimum == minimumFrameSamples &&
                entry.dropRatio == minimumLongFrameRatio &&
                entry.snapshot.measuredAtMs?.let { measuredAt ->
                    val age = SystemClock.elapsedRealtime() - measuredAt
                    // The cache is stale once its newest sample is older than windowMs, e.g.
                    // window 5000 with a sample 6000 ms old; percentiles must be present when
                    // requested.
                    age in 0..windowMs && (!includePercentiles || entry.percentiles)
                } == true
        return if (cacheIsFresh) entry!!.snapshot else emptySnapshot()
    }

    /**
     * Runs on the handler thread through computeAndDeliver.
     */
    private fun computeSnapshot(
        scheduledGeneration: Long,
        windowMs: Long,
        minimumFrameSamples: Int,
        minimumLongFrameRatio: Double,
        includePercentiles: Boolean = false,
    ): PerformanceSnapshot {
        val now = SystemClock.elapsedRealtime()
        synchronized(lock) {
            resetForKey(scheduledGeneration)
            // Trimming drops expired samples from the buffer for good, so a later call with a
            // wider window cannot see them again.
            while (count > 0 && now - timestamps[head] > windowMs) {
                head = (head + 1) % MAX_SAMPLES
                count--
            }
            var longFrames = 0
            var totalSkipped = 0L
            var maxDurationMs = 0.0
            val windowDurations = if (includePercentiles) DoubleArray(count) else null
            repeat(count) { offset ->
                val index = (head + offset) % MAX_SAMPLES
                totalSkipped += skipCounts[index]
                if (overBudget[index]) longFrames++
                maxDurationMs = kotlin.math.max(maxDurationMs, durationsMs[index])
                windowDurations?.let { it[offset] = durationsMs[index] }
            }
            // Skip counts from the listener are added to recorded frames: 90 recorded and 10
            // skipped give a skipped ratio of 0.1, while the long-frame ratio divides only by
            // recorded frames.
            val totalFrames = count + totalSkipped
            val skippedRatio =
                if (totalFrames > 0) {
                    totalSkipped.toDouble() / totalFrames
                } else {
                    0.0
                }
            val longFrameRatio = if (count > 0) longFrames.toDouble() / count else 0.0
            windowDurations?.apply { sort() }
            // Valid only when a full window has passed since start, enough samples exist, the
            // skipped ratio stays within the minimumLongFrameRatio argument and no sample was
            // evicted within the last windowMs.
            val confirmed =
                now - startedAtMs >=
                    windowMs &&
                    count >= minimumFrameSamples &&
                    skippedRatio <= minimumLongFrameRatio &&
                    lastEvictedTimeMs?.takeIf { evictedAt -> now - evictedAt <= windowMs } == null
            return PerformanceSnapshot(
                valid = confirmed,
                jankRatio = longFrameRatio,
                validFrameCount = count,
                listenerDropRatio = skippedRatio,
                maxFrameDurationMs = maxDurationMs.toLong(),
                p50FrameDurationMs = windowDurations?.percentile(0.50),
                p95FrameDurationMs = windowDurations?.percentile(0.95),
                evictedFrameCount = overwrittenCount,
                measuredAtMs = count.takeIf { it > 0 }?.let { latest -> timestamps[(head + latest - 1) % MAX_SAMPLES] },
            )
        }
    }

    /**
     * Clears the buffer when the generation changes; old slots are not zeroed but become
     * unreachable once count is 0.
     */
    private fun resetForKey(scheduledGeneration: Long) {
        if (windowKey == scheduledGeneration) return
        head = 0
        count = 0
        overwrittenCount = 0
        lastEvictedTimeMs = null
        windowKey = scheduledGeneration
    }

    /**
     * Invoked on the handler thread, since the listener was registered with that handler.
     */
    private fun addFrameSample(
        frameMetrics: FrameMetrics,
        skippedFrames: Int,
        callbackRegistration: Long,
    ) {
        // A cheap check before reading metrics; it is repeated under the lock because unregister
        // or invalidateCache can run on another thread in between.
        if (!collecting || callbackRegistration != registration) return
        val callbackGeneration = generation
        val isFirstDrawFrame = frameMetrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME) == 1L
        val durationNanos = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION)
        // First-draw frames and non-positive durations are not recorded.
        if (isFirstDrawFrame || durationNanos <= 0) return

        val frameBudgetNanos = ((1_000_000_000.0 / refreshRate) * jankMultiplier).toLong()
        val now = SystemClock.elapsedRealtime()
        synchronized(lock) {
            if (!collecting || callbackRegistration != registration || callbackGeneration != generation) return
            resetForKey(callbackGeneration)
            // A full buffer evicts its oldest sample, recording when and how many.
            if (count == MAX_SAMPLES) {
                lastEvictedTimeMs = timestamps[head]
                head = (head + 1) % MAX_SAMPLES
                count--
                overwrittenCount++
            }
            val tail = (head + count) % MAX_SAMPLES
            timestamps[tail] = now
            durationsMs[tail] = durationNanos / 1_000_000.0
            overBudget[tail] = durationNanos >= frameBudgetNanos
            skipCounts[tail] = skippedFrames.coerceAtLeast(0)
            count++
        }
    }

    /**
     * Also undoes a failed start; it bumps registration and the generation so queued callbacks,
     * computations and deliveries drop out, but keeps the thread so a later start can reuse it.
     */
    fun unregister() {
        if (!collecting) return
        collecting = false
        registration++
        val listener = frameListener
        frameListener = null
        listener?.let { runCatching { window.removeOnFrameMetricsAvailableListener(it) } }
        invalidateCache()
    }

    private fun emptySnapshot() = PerformanceSnapshot(
        valid = false,
        jankRatio = 0.0,
        validFrameCount = 0,
        listenerDropRatio = 0.0,
        maxFrameDurationMs = 0,
    )

    private companion object {
        // At 120 Hz this holds about 68 seconds of frames.
        const val MAX_SAMPLES = 8_192

        fun dispatchFrame(
            collectorRef: WeakReference<LantaRenFrameMetricsCollector>,
            callbackRegistration: Long,
            frameMetrics: FrameMetrics,
            skippedFrames: Int,
        ) {
            val collector = collectorRef.get() ?: return
            collector.addFrameSample(
                frameMetrics = frameMetrics,
                skippedFrames = skippedFrames,
                callbackRegistration = callbackRegistration,
            )
        }

        // Checks the counters before and after computing because stop or invalidateCache can run
        // meanwhile; the finally block clears postPending even after an early return or a
        // swallowed exception.
        private fun computeAndDeliver(
            collectorRef: WeakReference<LantaRenFrameMetricsCollector>,
            scheduledGeneration: Long,
            scheduledRegistration: Long,
            windowMs: Long,
            minimumFrameSamples: Int,
            minimumLongFrameRatio: Double,
            includePercentiles: Boolean,
            listener: ((PerformanceSnapshot) -> Unit)?,
            deliveryHandler: Handler?,
        ) {
            val collector = collectorRef.get() ?: return
            try {
                if (
                    !collector.collecting ||
                    collector.generation != scheduledGeneration ||
                    collector.registration != scheduledRegistration
                ) {
                    return
                }
                val snapshot =
                    collector.computeSnapshot(
                        scheduledGeneration = scheduledGeneration,
                        windowMs = windowMs,
                        minimumFrameSamples = minimumFrameSamples,
                        minimumLongFrameRatio = minimumLongFrameRatio,
                        includePercentiles = includePercentiles,
                    )
                if (
                    !collector.collecting ||
                    collector.generation != scheduledGeneration ||
                    collector.registration != scheduledRegistration
                ) {
                    return
                }
                val entry =
                    CachedEntry(
                        generation = scheduledGeneration,
                        registration = scheduledRegistration,
                        windowMs = windowMs,
                        minimum = minimumFrameSamples,
                        dropRatio = minimumLongFrameRatio,
                        percentiles = includePercentiles,
                        snapshot = snapshot,
                    )
                collector.cachedEntry = entry
                if (listener != null && deliveryHandler != null) {
                    // The snapshot is handed to the main thread, where deliverSnapshot checks the
                    // counters once more.
                    deliveryHandler.post {
                        deliverSnapshot(collectorRef, scheduledGeneration, scheduledRegistration, listener, snapshot)
                    }
                }
            } catch (_: Exception) {
            } finally {
                collector.postPending.set(false)
            }
        }

        // Calls the listener only if nothing changed since scheduling, so no result reaches it
        // after unregister or invalidation.
        private fun deliverSnapshot(
            collectorRef: WeakReference<LantaRenFrameMetricsCollector>,
            scheduledGeneration: Long,
            scheduledRegistration: Long,
            listener: (PerformanceSnapshot) -> Unit,
            snapshot: PerformanceSnapshot,
        ) {
            val collector = collectorRef.get() ?: return
            if (
                collector.collecting &&
                collector.generation == scheduledGeneration &&
                collector.registration == scheduledRegistration
            ) {
                listener(snapshot)
            }
        }
    }

    /**
     * Key fields that getSnapshot compares against the current request and counters.
     */
    private data class CachedEntry(
        val generation: Long,
        val registration: Long,
        val windowMs: Long,
        val minimum: Int,
        val dropRatio: Double,
        val percentiles: Boolean,
        val snapshot: PerformanceSnapshot,
    )
}

/**
 * Nearest-rank percentile on an array already sorted: 20 values give index ceil(19) - 1 = 18 for
 * p95, and a single value gives index 0.
 */
private fun DoubleArray.percentile(percentile: Double): Double? =
    takeIf { it.isNotEmpty() }?.let { values ->
        val rank = kotlin.math.ceil(values.size * percentile).toInt() - 1
        values[rank.coerceAtLeast(0)]
    }
