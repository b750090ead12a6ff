/*
 * Preloads images through the shared image loader, either as plain downloads of URLs or as sized
 * targets built from PreloadTask, and can report success counts to a LoadCallback. The preload
 * methods defer a batch to a one-shot idle handler on the main looper, while loadUrls and
 * loadTasks start at once and repost themselves when called off the main thread. Each batch with a
 * callback gets a LoadRequest that tallies results, and submitRequest keeps still-running targets
 * in activeTargets. release, which runs on owner destroy, cancels the waiting idle batch, silences
 * open requests and clears tracked targets.
 */
package cn.lannenia.common.image

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callback.ResultCallback
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import com.bumptech.glide.request.target.Target
import java.util.concurrent.atomic.AtomicBoolean
import cn.ralvitor.image.ImageLoader

/**
 * Image preloader for manual batch/idle preloading.
 *
 * Images are loaded through the shared image loader, either right away or
 * once the main thread becomes idle.
 */
class ImagePreloader @JvmOverloads constructor(
    context: Context,
    lifecycleOwner: LifecycleOwner? = null
) {
    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The flag is shared with the idle handler's closure, so cancelling still stops a handler that
     * was already dequeued.
     */
    private var idleCancelFlag: AtomicBoolean? = null
    /**
     * Holds targets whose callback has not fired yet; release clears each one through the image
     * loader.
     */
    private val activeTargets = ArrayList<Target<*>>()
    /**
     * Holds batches still awaiting results; release cancels them so their callbacks never fire.
     */
    private val pendingRequests = ArrayList<LoadRequest>()
    private var pendingIdleHandler: MessageQueue.IdleHandler? = null

    /**
     * Width and height must be positive or Target.SIZE_ORIGINAL, or loadTasks skips the task.
     */
    data class PreloadTask @JvmOverloads constructor(
        val url: String?,
        val width: Int,
        val height: Int,
        val options: ImageLoader.ImageOptions? = null,
        val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    ) {
        override fun toString(): String {
            return "ImagePreloadTask(url=$url, width=$width, height=$height, options=$options, scaleType=$scaleType)"
        }
    }

    /**
     * success counts entries reported ok, and total counts distinct valid entries submitted, so a
     * list of only empty URLs reports (0, 0).
     */
    fun interface LoadCallback {
        fun onResult(success: Int, total: Int)
    }

    /**
     * Without an owner, the caller has to call release itself.
     */
    init {
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                release()
            }
        })
    }

    /**
     * Preload a batch of PreloadTask when the main thread becomes idle.
     */
    fun preloadTasks(tasks: List<PreloadTask>?) {
        preloadTasksWithCallback(tasks, null)
    }

    /**
     * Preload a batch of tasks and report the number of successful completions.
     */
    fun preloadTasksWithCallback(tasks: List<PreloadTask>?, callback: LoadCallback?) {
        if (tasks.isNullOrEmpty()) {
            callback?.onResult(0, 0)
            return
        }
        // Only the latest deferred batch survives: scheduleIdle cancels a batch still waiting, and
        // that batch's callback is never called.
        scheduleIdle { loadTasks(tasks, callback) }
    }

    /**
     * Preload a batch of URLs when the main thread becomes idle.
     */
    fun preloadUrls(urls: List<String?>?) {
        preloadUrlsWithCallback(urls, null)
    }

    /**
     * Preload URLs with simple task callback.
     */
    fun preloadUrlsWithCallback(urls: List<String?>?, callback: LoadCallback?) {
        if (urls.isNullOrEmpty()) {
            callback?.onResult(0, 0)
            return
        }
        scheduleIdle { loadUrls(urls, callback) }
    }

    /**
     * Cancels pending work and clears all started targets; called automatically
     * when the lifecycle owner is destroyed.
     */
    fun release() {
        cancelPendingIdle()
        // Cancelling marks each request done, so late image callbacks are neither counted nor
        // reported.
        if (pendingRequests.isNotEmpty()) {
            for (request in pendingRequests.toList()) {
                request.cancel()
            }
            pendingRequests.clear()
        }
        if (activeTargets.isEmpty()) {
            return
        }
        val imageLoader = ImageLoaderProvider.get()
        for (target in activeTargets.toList()) {
            imageLoader.clearTarget(appContext, target)
        }
        activeTargets.clear()
    }

    /**
     * Always replaces any waiting batch before queuing the new one.
     */
    private fun scheduleIdle(block: Runnable) {
        cancelPendingIdle()
        val cancel = AtomicBoolean(false)
        idleCancelFlag = cancel
        pendingIdleHandler = MessageQueue.IdleHandler { runIdleTask(this, cancel, block) }
        Looper.getMainLooper().queue.addIdleHandler(pendingIdleHandler!!)
    }

    private fun cancelPendingIdle() {
        val cancel = idleCancelFlag
        if (cancel != null) {
            cancel.set(true)
            idleCancelFlag = null
        }
        val handler = pendingIdleHandler
        if (handler != null) {
            Looper.getMainLooper().queue.removeIdleHandler(handler)
            pendingIdleHandler = null
        }
    }

    /**
     * Tallies one batch, and the callback fires once, only after seal and once completed reaches
     * total. E.g. three URLs where one fails synchronously and two succeed later: total is 3,
     * completed goes 1, 2, 3, then onResult(2, 3) is called.
     */
    private inner class LoadRequest(private val callback: LoadCallback) {
        private var total = 0
        private var completed = 0
        private var success = 0
        /**
         * done blocks both a second report and any counting after cancel.
         */
        private var done = false
        private var allSubmitted = false

        fun cancel() {
            done = true
        }

        fun addRequest() {
            total++
        }

        fun onComplete(ok: Boolean) {
            if (done) {
                return
            }
            completed++
            if (ok) {
                success++
            }
            checkDone()
        }

        /**
         * Without sealing, an entry that completes synchronously would make completed equal total
         * at 1 and report before the rest were counted.
         */
        fun seal() {
            allSubmitted = true
            checkDone()
        }

        private fun checkDone() {
            if (done || !allSubmitted || completed < total) {
                return
            }
            done = true
            // Dropping the finished batch keeps release from cancelling it later.
            pendingRequests.remove(this)
            callback.onResult(success, total)
        }
    }

    @JvmOverloads
    fun loadUrls(urls: List<String?>?, callback: LoadCallback? = null) {
        if (urls.isNullOrEmpty()) {
            callback?.onResult(0, 0)
            return
        }
        // Reposting the whole call keeps the lists and counters on the main thread for this path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { loadUrls(urls, callback) }
            return
        }
        // Without a callback no LoadRequest exists, and results go uncounted.
        val request = callback?.let { LoadRequest(it) }
        request?.let { pendingRequests.add(it) }

        val seen = HashSet<String>(urls.size)
        val imageLoader = ImageLoaderProvider.get()
        for (url in urls) {
            if (url.isNullOrEmpty()) {
                continue
            }
            // Empty and repeated URLs are skipped before counting, so total can be below
            // urls.size.
            if (!seen.add(url)) {
                continue
            }
            submitRequest(request) { cb -> imageLoader.downloadFile(appContext, url, cb) }
        }
        request?.seal()
    }

    @JvmOverloads
    fun loadTasks(tasks: List<PreloadTask>?, callback: LoadCallback? = null) {
        if (tasks.isNullOrEmpty()) {
            callback?.onResult(0, 0)
            return
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { loadTasks(tasks, callback) }
            return
        }
        val request = callback?.let { LoadRequest(it) }
        request?.let { pendingRequests.add(it) }

        val seen = HashSet<String>(tasks.size)
        val imageLoader = ImageLoaderProvider.get()
        for (task in tasks) {
            val url = task.url
            if (TextUtils.isEmpty(url) || !isValidSize(task.width) || !isValidSize(task.height)) {
                continue
            }
            // The key leaves out options, so tasks that differ only in options load once; e.g.
            // "a.png|100|100|FIT_CENTER".
            val key = url + "|" + task.width + "|" + task.height + "|" + task.scaleType
            if (!seen.add(key)) {
                continue
            }
            submitRequest(request) { cb ->
                imageLoader.createTarget(appContext, url, task.width, task.height, task.options, task.scaleType, cb)
            }
        }
        request?.seal()
    }

    /**
     * The entry is counted before create runs, so a synchronous callback can never push completed
     * past total.
     */
    private fun submitRequest(request: LoadRequest?, create: (ResultCallback) -> Target<*>?) {
        request?.addRequest()

        // The callback may fire before create() returns, so the target may still be unknown there.
        var callbackCalled = false
        var target: Target<*>? = null
        // A callback that fires inside create still sees target as null, which is why
        // callbackCalled, not target, decides whether the target gets tracked.
        val created = create(ResultCallback { ok ->
            callbackCalled = true
            target?.let { activeTargets.remove(it) }
            request?.onComplete(ok)
        })
        target = created
        // A null target with no callback counts as one failure so the batch can still finish; if
        // the callback already ran, it was counted there.
        if (created == null) {
            if (!callbackCalled && request != null) {
                request.onComplete(false)
                return
            }
        } else if (!callbackCalled) {
            // Only targets whose load is still running are kept for release to clear.
            activeTargets.add(created)
        }
    }

    private fun isValidSize(value: Int): Boolean {
        // Target.SIZE_ORIGINAL asks for the image's own size, so it passes alongside positive
        // sizes.
        return value > 0 || value == UNSET_SIZE
    }

    companion object {
        private const val UNSET_SIZE = Target.SIZE_ORIGINAL

        /**
         * Create a preload task with default width/height and scale type.
         */
        @JvmStatic
        fun load(url: String?): PreloadTask {
            return loadWithOptions(url, null)
        }

        /**
         * Create a preload task with custom options.
         */
        @JvmStatic
        fun loadWithOptions(url: String?, options: ImageLoader.ImageOptions?): PreloadTask {
            // Shorthand tasks ask for the original size and FIT_CENTER.
            return PreloadTask(url, UNSET_SIZE, UNSET_SIZE, options, ImageView.ScaleType.FIT_CENTER)
        }

        @JvmStatic
        fun runIdleTask(preloader: ImagePreloader, cancel: AtomicBoolean, task: Runnable): Boolean {
            // Clearing the fields first leaves nothing for a later cancelPendingIdle to remove for
            // this handler, which has already run.
            preloader.pendingIdleHandler = null
            preloader.idleCancelFlag = null
            if (!cancel.get()) {
                task.run()
            }
            // Returning false tells the MessageQueue to drop this idle handler after a single
            // call.
            return false
        }
    }
}
