/*
 * Fetches the server's current time while ServerClock reports it is unsynced and records how far
 * it is from the device clock. requestSync posts performSync to the main looper. performSync
 * returns early if a request is already in flight; otherwise it bumps a generation, arms a
 * 5-second timeout that disposes the request, and subscribes a TimeSyncSubscriber. The subscriber
 * passes the reply and a pre-request elapsed-realtime anchor to ServerClock, then posts
 * applyServerTime to store the offset. The lock guards scheduled, pendingSubscription and the
 * generations, and releaseIfCurrent lets only the current generation clear them.
 */
package app.webview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.net.ApiUrls
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.util.SpUtils
import cn.lannenia.im.IMManager
import cn.lannenia.peanut.bean.SystemCurrentMilliBean
import com.lannenia.base.mvp.model.BaseModel
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import io.reactivex.disposables.Disposable

internal object UaTimeSyncManager {

    private const val TIMEOUT_MS = 5000L

    private val lock = Any()
    /**
     * True while one request is in flight, which makes further performSync calls return early.
     */
    private var scheduled: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    private var pendingSubscription: Disposable? = null
    /**
     * syncGeneration counts started syncs; activeGeneration marks the one whose callbacks may
     * still clear state.
     */
    private var syncGeneration: Long = 0L
    private var activeGeneration: Long = 0L

    /**
     * Fires TIMEOUT_MS after a sync starts, disposing the request and clearing scheduled so that a
     * later requestSync can try again.
     */
    private val timeoutRunnable = Runnable {
        cancelPending()
    }

    @JvmStatic
    fun requestSync(context: Context) {
        // Only the application context reaches the posted lambda, and any failure to obtain it or
        // to post drops the request silently.
        runCatching { context.applicationContext }.onSuccess { appContext ->
            runCatching {
                handler.post {
                    performSync(appContext)
                }
            }
        }
    }

    fun cancel() {
        cancelPending()
    }

    private fun performSync(context: Context) {
        if (ServerClock.isSynced()) return
        val generation: Long = synchronized(lock) {
            // Check-and-set under the lock lets only one caller proceed; this return exits
            // performSync itself.
            if (scheduled) return
            scheduled = true
            val next = syncGeneration + 1L
            syncGeneration = next
            activeGeneration = next
            next
        }
        // Removing before re-posting leaves at most one timeout pending.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, TIMEOUT_MS)
        // Taken before the request is sent, so ServerClock pairs the server time with the device's
        // elapsed time at send.
        val anchorElapsedRealtime = SystemClock.elapsedRealtime()

        runCatching {
            val model = BaseModel(context)
            val observable = HttpClient.getInstance().request(
                ApiUrls.SYSTEM_CURRENT_MILLI,
                SignParams.Builder().build(context),
                GenericType<SystemCurrentMilliBean>(SystemCurrentMilliBean::class.java)
            )
            // The callback or the timeout may already have run when subscribe returns, so the
            // disposable is kept only while this generation is still scheduled and is disposed
            // otherwise.
            val disposable = model.subscribe(observable, TimeSyncSubscriber(generation, anchorElapsedRealtime))
            synchronized(lock) {
                if (scheduled && generation == activeGeneration) {
                    pendingSubscription = disposable
                } else {
                    runCatching { disposable.dispose() }
                }
            }
        }.onFailure {
            // If building or subscribing throws, state is released and the timeout removed so that
            // a later call can retry.
            releaseIfCurrent(generation)
        }
    }

    private fun cancelPending() {
        val subscription: Disposable?
        synchronized(lock) {
            // Nothing is in flight, so a timeout that fires after a release does nothing.
            if (!scheduled) return
            scheduled = false
            subscription = pendingSubscription
            pendingSubscription = null
        }
        runCatching { subscription?.dispose() }
    }

    private fun releaseIfCurrent(generation: Long) {
        synchronized(lock) {
            // Example: generation 3's reply arriving after its timeout, when generation 4 has
            // started, leaves generation 4's state untouched.
            if (!scheduled || generation != activeGeneration) return
            scheduled = false
            pendingSubscription = null
        }
        handler.removeCallbacks(timeoutRunnable)
    }

    private class TimeSyncSubscriber(
        private val generation: Long,
        private val anchorElapsedRealtime: Long,
    ) : NetErrorSubscriber<SystemCurrentMilliBean>() {
        override fun onNext(instance: SystemCurrentMilliBean?) {
            // Errors from ServerClock are swallowed, but releaseIfCurrent below still runs.
            runCatching {
                if (instance != null &&
                    ServerClock.updateAnchor(instance.currentMilli, anchorElapsedRealtime)
                ) {
                    postServerTimeApply(ServerClock.snapshot())
                }
            }
            releaseIfCurrent(generation)
        }

        override fun onError(exception: ApiException?) {
            // super.onError is guarded so that a throw there cannot skip the release.
            runCatching { super.onError(exception) }
            releaseIfCurrent(generation)
        }
    }

    // post 到主线程应用服务器时间，generation 失效时静默丢弃旧结果
    private fun postServerTimeApply(snapshot: ServerClock.Snapshot) {
        handler.post { applyServerTime(snapshot) }
    }

    // 仅当当前 generation 仍匹配时写入偏移
    private fun applyServerTime(snapshot: ServerClock.Snapshot) {
        runCatching {
            // 主线程再次校验 generation
            val current = ServerClock.snapshot()
            // If ServerClock's generation changed between the post and this run, the older result
            // is dropped.
            if (current.generation != snapshot.generation) return

            val nowUtc = System.currentTimeMillis()
            // Example: a server time of 1_000_500 ms and a device time of 1_000_000 ms give 500,
            // which is positive when the device clock is behind.
            val diff = current.utcMillis - nowUtc
            SpUtils.putLong("LEY_SYSTEM_CURRENT_MILLI_DIFF", diff)
            IMManager.serverTimeDiff = diff
        }
    }
}
