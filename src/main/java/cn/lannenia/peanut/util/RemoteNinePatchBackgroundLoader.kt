/*
 * Loads a remote nine-patch image as a file through Glide, decodes it and builds its chunk on one
 * background thread, then sets the result as the background of target views on the main thread.
 * load creates a Request and a GlideFileTarget. When Glide delivers the file, the target hands
 * decoding to the executor, and decodeAndPost posts applyBackground to the main handler. The
 * Request is shared across these threads: it records cancellation and completion, reports the
 * result to the listener once on the main thread, and holds the action that clears the Glide
 * target. Views are held weakly, and bitmaps are recycled whenever no view ends up using them.
 */
package cn.lannenia.peanut.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ninepatch.NinePatchHelper
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 加载远程 9-patch 背景并把 Drawable 解码放到后台线程。
 */
object RemoteNinePatchBackgroundLoader {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * With a single thread, decodes run one at a time, in the order the files arrive.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Images above one million pixels are rejected before the full decode; for example, 1000x1000
     * passes and 1001x1000 is refused.
     */
    private const val MAX_PIXEL_COUNT = 1_000_000L

    /**
     * This handle is returned to callers. The listener is cleared after cancel or completion, so
     * it is invoked at most once.
     */
    class Request internal constructor(private var listener: ((Boolean) -> Unit)?) {
        private val cancelled = AtomicBoolean(false)
        private val finished = AtomicBoolean(false)
        /**
         * Holds the action, registered by load, that clears the Glide target. It is guarded by the
         * Request's monitor and posted to the main thread by whichever of cancel or
         * flushPendingAction takes it first.
         */
        private var pendingAction: (() -> Unit)? = null

        fun cancel() {
            // compareAndSet turns repeated cancel calls into no-ops. Setting finished as well
            // means a later complete never notifies.
            if (cancelled.compareAndSet(false, true)) {
                finished.set(true)
                listener = null
                val action = synchronized(this) {
                    pendingAction.also { pendingAction = null }
                }
                if (action != null) {
                    mainHandler.post(action)
                }
            }
        }

        /**
         * If cancel already ran, it found no stored action, so this one is posted immediately.
         * Otherwise it waits for flushPendingAction or cancel.
         */
        internal fun onReady(action: () -> Unit) {
            var shouldRunOnMain = false
            synchronized(this) {
                if (cancelled.get()) {
                    shouldRunOnMain = true
                } else {
                    pendingAction = action
                }
            }
            if (shouldRunOnMain) {
                mainHandler.post(action)
            }
        }

        internal fun flushPendingAction() {
            val action = synchronized(this) {
                pendingAction.also { pendingAction = null }
            }
            if (action != null) {
                mainHandler.post(action)
            }
        }

        internal fun complete(success: Boolean) {
            // The first call wins through finished. The listener is read and cleared before
            // posting and is checked again for cancellation on the main thread, so a cancel
            // between posting and running suppresses the callback.
            if (finished.compareAndSet(false, true) && !cancelled.get()) {
                val currentListener = listener
                listener = null
                mainHandler.post {
                    notifyListenerIfActive(currentListener, success)
                }
            }
        }

        private fun notifyListenerIfActive(listener: ((Boolean) -> Unit)?, success: Boolean) {
            if (!cancelled.get()) {
                listener?.invoke(success)
            }
        }

        fun isCancelled(): Boolean {
            return cancelled.get()
        }
    }

    /**
     * Holds the decoded result produced off the main thread. toDrawable is called once per target
     * view, and every drawable shares the same bitmap.
     */
    class NinePatchData(
        private val resources: Resources,
        private val bitmap: Bitmap,
        private val chunk: ByteArray,
        private val padding: Rect,
        private val sourceName: String
    ) {
        fun toDrawable(): NinePatchDrawable {
            return NinePatchDrawable(
                resources,
                bitmap,
                chunk,
                Rect(padding),
                sourceName
            ).mutate() as NinePatchDrawable
        }

        fun recycleBitmap() {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    fun load(
        context: Context,
        ownerView: View,
        url: String,
        targetViews: List<View>,
        onReady: ((Boolean) -> Unit)? = null
    ): Request {
        val request = Request(onReady)
        val ownerRef = WeakReference(ownerView)
        // Weak references let the views be collected while the download and decode are pending.
        val targetRefs = targetViews.map { WeakReference(it) }
        val appContext = context.applicationContext
        val target = GlideFileTarget(
            request = request,
            appContext = appContext,
            url = url,
            ownerRef = ownerRef,
            targetRefs = targetRefs
        )
        // The clear is queued rather than run now. It is posted once the file is delivered,
        // loading fails or the request is cancelled.
        request.onReady {
            clearGlideTarget(appContext, target)
        }

        // 只拿 file，不直接解码 Drawable 到主线程。
        Glide.with(appContext)
            .asFile()
            .load(url)
            .into(target)

        return request
    }

    private class GlideFileTarget(
        private val request: Request,
        private val appContext: Context,
        private val url: String,
        private val ownerRef: WeakReference<View>,
        private val targetRefs: List<WeakReference<View>>
    ) : CustomTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            // A cancelled request skips decoding, because cancel has already posted the clear
            // action.
            if (request.isCancelled()) return
            executor.execute {
                decodeAndPost(
                    appContext = appContext,
                    file = resource,
                    sourceName = url,
                    request = request,
                    ownerRef = ownerRef,
                    targetRefs = targetRefs
                )
            }
            // The clear is posted after the decode is queued, so the target is released while
            // decoding proceeds on the executor.
            request.flushPendingAction()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // no-op
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            request.flushPendingAction()
            // The flush runs first, so the target is cleared even though the listener receives
            // false.
            request.complete(false)
        }
    }

    /**
     * 后台线程做 file decode + chunk build。
     * 主线程只做一小段 setBackground 挂载。
     */
    private fun decodeAndPost(
        appContext: Context,
        file: File,
        sourceName: String,
        request: Request,
        ownerRef: WeakReference<View>,
        targetRefs: List<WeakReference<View>>,
    ) {
        val ninePatchData = decodeNinePatch(
            appContext = appContext,
            file = file,
            sourceName = sourceName
        )
        // A failed decode reports false; complete does nothing if the request was cancelled
        // meanwhile.
        if (ninePatchData == null) {
            request.complete(false)
            return
        }

        // Checked again after decoding because cancel may arrive while the decode runs; the bitmap
        // is recycled since no view will hold it.
        if (request.isCancelled()) {
            ninePatchData.recycleBitmap()
            return
        }

        mainHandler.post {
            applyBackground(
                ownerRef = ownerRef,
                request = request,
                ninePatchData = ninePatchData,
                targetRefs = targetRefs,
            )
        }
    }

    /**
     * 主线程只在参照 View 仍然 attached 且请求未取消时挂背景。
     */
    private fun applyBackground(
        ownerRef: WeakReference<View>,
        request: Request,
        ninePatchData: NinePatchData,
        targetRefs: List<WeakReference<View>>,
    ) {
        val ownerView = ownerRef.get()
        // The owner view gates the whole update: if it is gone or detached, no target is touched,
        // even an attached one.
        if (request.isCancelled() || ownerView == null || !ownerView.isAttachedToWindow) {
            ninePatchData.recycleBitmap()
            return
        }

        var hasAppliedBackground = false
        targetRefs.forEach { targetRef ->
            val targetView = targetRef.get()?.takeIf { it.isAttachedToWindow } ?: return@forEach
            targetView.background = ninePatchData.toDrawable()
            hasAppliedBackground = true
        }

        // The bitmap is recycled only when no view uses it. If at least one background was
        // applied, it stays alive for those drawables.
        if (!hasAppliedBackground) {
            ninePatchData.recycleBitmap()
        }
        // Reports true when at least one target got the background; for example, one attached view
        // out of three gives true.
        request.complete(hasAppliedBackground)
    }

    private fun clearGlideTarget(context: Context, target: CustomTarget<File>) {
        Glide.with(context).clear(target)
    }

    /**
     * 在后台线程完成：
     * 1. bounds 检测
     * 2. 防 OOM 检查
     * 3. 完整像素解码
     * 4. NinePatch chunk 构建
     */
    private fun decodeNinePatch(
        appContext: Context,
        file: File,
        sourceName: String,
    ): NinePatchData? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        // This bounds-only pass allocates no pixels and fills only outWidth and outHeight. For an
        // unreadable file these stay non-positive, and the next check returns null.
        BitmapFactory.decodeFile(file.absolutePath, options)

        val imageWidth = options.outWidth
        val imageHeight = options.outHeight
        if (imageWidth <= 0 || imageHeight <= 0) return null
        // The multiplication is done in Long, so large dimensions cannot overflow Int before the
        // comparison.
        if (imageWidth.toLong() * imageHeight > MAX_PIXEL_COUNT) return null

        val rawBitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null

        return try {
            // Sets the display density on the bitmap before the chunk is built from it.
            rawBitmap.density = appContext.resources.displayMetrics.densityDpi
            val ninePatch = NinePatchHelper.of(rawBitmap)
            val chunk = ninePatch.buildChunk(rawBitmap)
            val decodedBitmap = ninePatch.applyChunk(
                appContext.resources,
                rawBitmap,
                chunk
            )
            // applyChunk may return a different bitmap. The raw one is recycled only when it is
            // not the bitmap being kept.
            if (decodedBitmap !== rawBitmap) {
                rawBitmap.recycle()
            }
            NinePatchData(
                resources = appContext.resources,
                bitmap = decodedBitmap!!,
                chunk = chunk.toBytes(),
                padding = Rect(chunk.padding),
                sourceName = sourceName
            )
        } catch (_: Exception) {
            // Any exception during chunk building frees the raw bitmap and yields null, which
            // decodeAndPost reports as failure.
            rawBitmap.recycle()
            null
        }
    }
}
