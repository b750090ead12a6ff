/*
 * Estimates server time as a pinned server timestamp plus the elapsedRealtime that has passed
 * since it was pinned. Until updateAnchor accepts a response, a lazily built seed from
 * UiUtils.getServerTime, or the device clock if that throws, stands in; each accepted update
 * replaces the anchor and bumps generation. A first sync, or a drift of 5 s or more, calls
 * UaSignUtil.resetCache and posts one main-thread flush to the weakly held listeners.
 */
package app.webview

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import cn.lannenia.peanut.util.UiUtils
import java.lang.ref.WeakReference
import kotlin.math.abs

object ServerClock {
    /**
     * requestMillis is checked against elapsedRealtime, so callers must pass a value from that
     * clock.
     */
    data class Anchor(
        val serverMillis: Long,
        val elapsedMillis: Long,
        val requestMillis: Long
    )

    data class Snapshot(
        val utcMillis: Long,
        val generation: Long
    )

    @Volatile
    private var anchor: Anchor? = null
    private val listeners = ArrayList<WeakReference<Runnable>>()

    /**
     * One shared task lets removeCallbacks drop a pending flush, so a burst of updates gives one
     * notification.
     */
    private val dispatchTask = Runnable { flushListeners() }
    private val anchorLazy = lazy {
        createAnchor()
    }
    private val handlerLazy = lazy {
        mainHandler()
    }

    @Volatile
    private var generation = 0L

    @Volatile
    private var synced = false


    private const val SYNC_THRESHOLD_MILLIS = 5_000L
    private const val WINDOW_MILLIS = 10_000L

    @JvmStatic
    fun currentUtcMillis(): Long = snapshot().utcMillis

    @JvmStatic
    fun createAnchor(): Anchor {
        val serverMillis = runCatching { UiUtils.getServerTime() }
            .getOrElse { System.currentTimeMillis() }
        val elapsedMillis = SystemClock.elapsedRealtime()
        return Anchor(
            serverMillis = serverMillis,
            elapsedMillis = elapsedMillis,
            requestMillis = Long.MIN_VALUE
        )
    }

    @JvmStatic
    fun snapshot(): Snapshot {
        val currentAnchor: Anchor
        val now: Long
        val currentGeneration: Long
        synchronized(this) {
            currentAnchor = anchor ?: anchorLazy.value
            now = SystemClock.elapsedRealtime()
            currentGeneration = generation
        }
        // Example: an anchor of 1_000_000 pinned at elapsed 50_000 and read at 53_000 gives
        // 1_003_000.
        return Snapshot(
            utcMillis = currentAnchor.serverMillis + (now - currentAnchor.elapsedMillis),
            generation = currentGeneration
        )
    }

    @JvmStatic
    fun isSynced(): Boolean = synced

    fun projectedServerMillis(serverMillis: Long, elapsedMillis: Long, nowElapsed: Long): Long =
        nowElapsed - elapsedMillis + serverMillis

    /**
     * 仅接受请求发出后 10 秒内返回、且比当前锚点更新的服务器时间。
     * 与本地推算时间偏差较大或首次同步时，通知监听者。
     */
    fun updateAnchor(serverMillis: Long, requestMillis: Long): Boolean {
        var baseline = anchorLazy.value
        val now = SystemClock.elapsedRealtime()
        if (serverMillis <= 0L) {
            return false
        }
        // This also rejects a requestMillis in the future. For a request at 100_000, a reply at
        // 108_000 passes and one at 112_000 is refused.
        if (now - requestMillis !in 0L..WINDOW_MILLIS) {
            return false
        }
        var resetCache: Boolean
        synchronized(this) {
            val current = anchor
            // Only strictly newer requests win, so late or duplicate replies cannot roll the
            // anchor back.
            if (current != null && requestMillis <= current.requestMillis) {
                return false
            }
            if (current != null) {
                baseline = current
            }
            // Example: an anchor of 1_000_000 at 50_000, read at 60_000, projects 1_010_000. A
            // reply of 1_016_000 differs by 6_000 and notifies; 1_013_000 replaces the anchor
            // silently.
            resetCache = if (current != null) {
                abs(serverMillis - projectedServerMillis(baseline.serverMillis, baseline.elapsedMillis, now)) >= SYNC_THRESHOLD_MILLIS
            } else {
                true
            }
            // The new anchor pins the server time to this moment, not to the request time.
            anchor = Anchor(serverMillis, now, requestMillis)
            generation += 1L
            synced = true
        }
        if (resetCache) {
            UaSignUtil.resetCache()
            handlerLazy.value.removeCallbacks(dispatchTask)
            handlerLazy.value.post(dispatchTask)
        }
        return true
    }

    @JvmStatic
    fun addListener(listener: Runnable) {
        synchronized(listeners) {
            // Removing the same listener first prevents duplicates. Only a weak reference is kept,
            // so callers must hold the Runnable or it is dropped.
            listeners.removeAll { it.get() == null || it.get() == listener }
            listeners.add(WeakReference(listener))
        }
    }

    @JvmStatic
    fun removeListener(listener: Runnable) {
        synchronized(listeners) {
            listeners.removeAll { it.get() == null || it.get() == listener }
        }
    }

    @JvmStatic
    fun mainHandler(): Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun isCleared(ref: WeakReference<Runnable>): Boolean = ref.get() == null

    @JvmStatic
    fun flushListeners() {
        val candidates = ArrayList<Runnable>()
        // Strong references are copied under the lock and run outside it, so a listener may add or
        // remove listeners, and one that throws does not stop the rest.
        synchronized(listeners) {
            listeners.removeAll { isCleared(it) }
            listeners.forEach { ref -> ref.get()?.let { candidates.add(it) } }
        }
        candidates.forEach {
            runCatching { it.run() }
        }
    }
}
