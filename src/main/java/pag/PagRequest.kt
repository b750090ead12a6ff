/*
 * Loads one PAG animation and plays it in a view. The builder methods set the source, owner,
 * repeats and callbacks, and into() fetches the file on a shared thread pool, then calls play() on
 * the main thread. Until play ends, the request stays registered with PagLoader, whose
 * clear(owner) finds it through isBoundTo and calls cancel(). The attached map keeps one request
 * per view, so a newer request on a view releases the older one.
 */
package pag

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cache.CacheStrategy
import okhttp3.OkHttpClient
import okhttp3.Request
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGView
import java.io.File
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.Executors

/**
 * 一次 PAG 动画加载：来源可以是 assets（file:///android_asset/）、本地文件或网络地址，
 * 加载完交给 PAGView / PAGImageView 播放，并把结果和播放结束告诉调用方
 */
class PagRequest internal constructor() {

    private var url: String? = null
    /**
     * Both references are weak, so a request never keeps its page or view alive; isBoundTo
     * compares each referent by identity.
     */
    private var owner: WeakReference<Any>? = null
    private var target: WeakReference<View>? = null
    private var autoPlay = true
    private var cacheStrategy = CacheStrategy.LRU
    private var resultCallback: ((Boolean) -> Unit)? = null
    private var finishCallback: (() -> Unit)? = null
    private val listener = PagAnimationCallbacks()

    /**
     * Set by cancel() from whatever thread calls PagLoader.clear, and read by play() and
     * finished().
     */
    @Volatile
    private var cancelled = false

    private var detachListener: (() -> Unit)? = null

    /** 0 or less plays until cancelled. */
    var repeatCount: Int = 1

    /**
     * Setting true makes repeatCount 0 and false makes it 1, so loop(false) after repeatCount = 3
     * leaves a single play.
     */
    var loop: Boolean
        get() = repeatCount <= 0
        set(value) {
            repeatCount = if (value) 0 else 1
        }

    /**
     * Any strategy other than NONE counts as cached, and setting true always picks LRU.
     */
    var useCache: Boolean
        get() = cacheStrategy != CacheStrategy.NONE
        set(value) {
            cacheStrategy = if (value) CacheStrategy.LRU else CacheStrategy.NONE
        }

    fun load(url: String?): PagRequest = apply { this.url = url }

    fun path(url: String?): PagRequest = load(url)

    fun context(context: Context): PagRequest = attach(context)

    fun with(owner: Any): PagRequest = attach(owner)

    fun bindView(view: View): PagRequest = attach(view)

    fun bindLifecycle(owner: LifecycleOwner): PagRequest = attach(owner)

    /**
     * Binds the request to a page, view or context: PagLoader.clear(owner) ends it, and so does
     * the owner's destruction when it has a lifecycle.
     */
    fun attach(owner: Any): PagRequest = apply {
        this.owner = WeakReference(owner)
        // Lifecycle observers must be added on the main thread, hence runOnMain; ON_DESTROY then
        // cancels the request.
        if (owner is LifecycleOwner) {
            runOnMain {
                owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) cancel()
                })
            }
        }
    }

    fun loop(loop: Boolean): PagRequest = apply { this.loop = loop }

    fun setLoop(loop: Boolean): PagRequest = loop(loop)

    fun repeat(repeat: Boolean): PagRequest = loop(repeat)

    fun autoPlay(autoPlay: Boolean): PagRequest = apply { this.autoPlay = autoPlay }

    fun setAutoPlay(autoPlay: Boolean): PagRequest = autoPlay(autoPlay)

    fun cacheStrategy(strategy: CacheStrategy): PagRequest = apply { cacheStrategy = strategy }

    fun diskCache(strategy: CacheStrategy): PagRequest = cacheStrategy(strategy)

    /** Told whether the file loaded and started. */
    fun onResult(callback: (Boolean) -> Unit): PagRequest = apply { resultCallback = callback }

    /** Told when the animation has played its repeats. */
    fun onFinish(callback: () -> Unit): PagRequest = apply { finishCallback = callback }

    fun animationListener(block: PagAnimationCallbacks.() -> Unit): PagRequest = apply { listener.block() }

    /**
     * Loads the file off the main thread and plays it in the view, a PAGView or PAGImageView.
     */
    fun into(view: View) {
        target = WeakReference(view)
        // Without attach(), the view itself is the owner, so PagLoader.clear(view) ends the
        // request.
        if (owner == null) owner = WeakReference(view)
        PagLoader.register(this)
        val source = url
        val context = view.context.applicationContext ?: view.context
        loader.execute {
            // A null or empty url skips the fetch, and runCatching turns any load error into null,
            // so both end with play() reporting false.
            val file = if (source.isNullOrEmpty()) null else runCatching { fetch(context, source) }.getOrNull()
            runOnMain { play(view, file) }
        }
    }

    internal fun isBoundTo(owner: Any): Boolean =
        this.owner?.get() === owner || target?.get() === owner

    internal fun cancel() {
        cancelled = true
        PagLoader.unregister(this)
        when (val view = target?.get()) {
            is PAGView -> runOnMain { view.stop() }
            is PAGImageView -> runOnMain { view.pause() }
        }
        runOnMain { release() }
    }

    private fun release() {
        detachListener?.invoke()
        detachListener = null
        // The map entry is removed only if it still points to this request, so a newer request on
        // the same view keeps its entry.
        target?.get()?.let { if (attached[it]?.get() === this) attached.remove(it) }
        PagLoader.unregister(this)
    }

    private fun play(view: View, file: PAGFile?) {
        // A request that was cancelled while its file loaded gets no result callback at all.
        if (cancelled) return
        if (file == null || (view !is PAGView && view !is PAGImageView)) {
            PagLoader.unregister(this)
            resultCallback?.invoke(false)
            return
        }
        // Repeat counts of 0 or less are passed on as 0, which plays until stopped; a count of 3
        // stays 3.
        val repeat = if (repeatCount <= 0) 0 else repeatCount
        // put returns the view's previous request; if that is a different request it is released,
        // which takes its listener off this view.
        attached.put(view, WeakReference(this))?.get()?.takeIf { it !== this }?.release()
        detachListener?.invoke()
        when (view) {
            is PAGView -> {
                view.composition = file
                view.setRepeatCount(repeat)
                view.addListener(object : PAGView.PAGViewListener {
                    // The init block runs before addListener, so detachListener can already remove
                    // this listener when cancel() or a newer request releases it.
                    init { detachListener = { view.removeListener(this) } }
                    override fun onAnimationStart(view: PAGView) {}
                    // Inside the lambda, this is the listener object, which finished() detaches
                    // before it reports.
                    override fun onAnimationEnd(view: PAGView) = finished(this@PagRequest) { view.removeListener(this) }
                    override fun onAnimationCancel(view: PAGView) {}
                    override fun onAnimationRepeat(view: PAGView) {}
                    override fun onAnimationUpdate(view: PAGView) {}
                })
                if (autoPlay) view.play()
            }
            is PAGImageView -> {
                view.composition = file
                view.setRepeatCount(repeat)
                view.addListener(object : PAGImageView.PAGImageViewListener {
                    init { detachListener = { view.removeListener(this) } }
                    override fun onAnimationStart(view: PAGImageView) {}
                    override fun onAnimationEnd(view: PAGImageView) = finished(this@PagRequest) { view.removeListener(this) }
                    override fun onAnimationCancel(view: PAGImageView) {}
                    override fun onAnimationRepeat(view: PAGImageView) {}
                    override fun onAnimationUpdate(view: PAGImageView) {}
                })
                if (autoPlay) view.play()
            }
        }
        resultCallback?.invoke(true)
    }

    private fun finished(request: PagRequest, detach: () -> Unit) {
        detach()
        PagLoader.unregister(request)
        if (cancelled) return
        finishCallback?.invoke()
        listener.onComplete?.invoke()
    }

    private fun fetch(context: Context, source: String): PAGFile? {
        if (source.startsWith(ASSET_PREFIX)) {
            val bytes = context.assets.open(source.removePrefix(ASSET_PREFIX)).use { it.readBytes() }
            return PAGFile.Load(bytes)
        }
        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            return PAGFile.Load(source.removePrefix("file://"))
        }
        // The cache file is named after the url's hash as unsigned hex, so a hash of -1 gives
        // ffffffff.pag under cacheDir/pag.
        val cached = File(File(context.cacheDir, "pag"), source.hashCode().toUInt().toString(16) + ".pag")
        if (cacheStrategy != CacheStrategy.NONE && cached.isFile) {
            PAGFile.Load(cached.path)?.let { return it }
            // A cached file that no longer loads is deleted and fetched again.
            cached.delete()
        }
        val bytes = client.newCall(Request.Builder().url(source).build()).execute().use { response ->
            if (!response.isSuccessful) return null
            response.body?.bytes() ?: return null
        }
        if (cacheStrategy != CacheStrategy.NONE) {
            cached.parentFile?.mkdirs()
            // Each thread writes its own temp file and renames it into place, so no reader loads a
            // half-written cache file; a failed rename deletes the temp file.
            val part = File(cached.path + "." + Thread.currentThread().id + ".tmp")
            part.writeBytes(bytes)
            if (!part.renameTo(cached)) part.delete()
        }
        return PAGFile.Load(bytes)
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /** What the animationListener block sets. */
    class PagAnimationCallbacks {
        var onComplete: (() -> Unit)? = null
    }

    private companion object {
        const val ASSET_PREFIX = "file:///android_asset/"
        val mainHandler = Handler(Looper.getMainLooper())
        val loader = Executors.newCachedThreadPool()
        val client = OkHttpClient()
        val attached = WeakHashMap<View, WeakReference<PagRequest>>()
    }
}
