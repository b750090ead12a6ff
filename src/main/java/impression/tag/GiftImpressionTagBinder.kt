/*
 * Renders a gift impression tag, a nine-patch background scaled to a fixed height with a centred
 * and ellipsized name, into a bitmap and hands it to a listener on the main thread. bindFull
 * stores a BindRequest as the view's tag and answers from the LRU cache when it can. Otherwise it
 * loads a remote background through ImageLoader, falling back to a default drawable resource, and
 * submits a LoadTask to a single worker thread. The task renders, caches complete results and
 * posts delivery back through the main handler. There, deliverBitmap calls back only if the view's
 * tag is still the same request, so unbind or a newer bindFull makes older work drop silently.
 */
package impression.tag

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.NinePatchDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap

import cn.lannenia.im.R

import app.animation4.ImageLoader

import java.lang.ref.WeakReference
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.math.ceil

import ninepatch.NinePatchHelper

object GiftImpressionTagBinder {
    /**
     * Once this many tasks are waiting, the rejection handler below drops the oldest to make room.
     */
    private const val QUEUE_CAPACITY = 16
    // LruCache 容量单位：KB
    private const val CACHE_SIZE_KB = 512

    // 总像素超过该值的远程位图不做复制，直接放弃
    private const val MAX_BITMAP_PIXELS = 65_536L * 2
    /**
     * Used only before layout. For example, a 1080 px wide screen gives a maximum tag width of 648
     * px.
     */
    private const val WIDTH_FRACTION = 0.6f

    private val MAIN_HANDLER = Handler(Looper.getMainLooper())
    /**
     * With one core and one maximum thread, renders run one at a time in queue order, so two tasks
     * never draw concurrently.
     */
    private val EXECUTOR = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        ArrayBlockingQueue(QUEUE_CAPACITY),
        java.util.concurrent.ThreadFactory { r -> Thread(r, "gift-impression-tag") },
        // 队列已满：丢弃最旧的任务并释放其资源；新任务仍无法入队时同样释放
        RejectedExecutionHandler { runnable, executor ->
            (executor.queue.poll() as? LoadTask)?.discard()
            // After the oldest task is removed, the new one is offered. If the slot is already
            // taken again, the new task is discarded too. Discarding recycles the task's source
            // bitmap and clears the view's binding if it is still current.
            if (!executor.queue.offer(runnable)) {
                (runnable as? LoadTask)?.discard()
            }
        }
    )
    /**
     * The capacity is counted in KB through sizeOf. For example, a 200x45 ARGB_8888 bitmap is
     * 36,000 bytes, which counts as 35 KB.
     */
    private val BITMAP_CACHE = object : LruCache<TagCacheKey, Bitmap>(CACHE_SIZE_KB) {
        override fun sizeOf(key: TagCacheKey, value: Bitmap): Int {
            // 以 KB 为单位，最小计为 1
            val kb = value.byteCount / 1024
            // Integer division rounds small bitmaps down to 0, so they are counted as 1 to keep
            // each entry weighted.
            return if (kb < 1) 1 else kb
        }
    }

    /**
     * These are written by updateDensity on the main thread and read or filled by the worker in
     * getTextPaint and loadDrawable. Only the most recently used paint is kept.
     */
    @Volatile private var cachedTextPaint: TextPaint? = null
    @Volatile private var cachedBackground: NinePatchDrawable? = null
    @Volatile private var cachedDensity: Int = 0

    /** 标签位图就绪回调，在主线程调用。 */
    fun interface OnTagReadyListener {
        fun onReady(bitmap: Bitmap)
    }

    /**
     * One is created per bindFull call. The view's tag holds it, and delivery compares that tag by
     * identity to decide whether a result is still wanted.
     */
    private class BindRequest(
        val cacheKey: TagCacheKey,
        val sourceName: String,
        val view: View,
        val onReady: OnTagReadyListener
    ) {
        /**
         * Set by unbind on the main thread and read by the worker before it renders.
         */
        @Volatile
        var cancelled: Boolean = false
    }

    /**
     * Holds every input that changes the rendered pixels except the width limit, which
     * getCachedBitmap checks separately.
     */
    private data class TagCacheKey(
        val url: String,
        val name: String,
        val heightPx: Int,
        val textSizePx: Float,
        val isBold: Boolean,
        @param:DrawableRes val defaultBackgroundRes: Int
    )

    /**
     * Holds the request weakly so queued work does not keep the view reachable. The source bitmap
     * is a private copy owned by the task and recycled on every exit path.
     */
    private class LoadTask(
        val appContext: Context,
        val requestRef: WeakReference<BindRequest>,
        val cacheKey: TagCacheKey,
        val sourceName: String,
        val sizePx: Int,
        val sourceBitmap: Bitmap?
    ) : Runnable {
        /** 任务被丢弃时释放源位图，并在主线程解除仍有效的绑定 */
        fun discard() {
            releaseTaskOnMain(this)
        }

        /**
         * If anything escapes rendering, the source bitmap is still released and no callback
         * happens.
         */
        override fun run() {
            try {
                loadAndDeliver(this)
            } catch (e: Exception) {
                recycleSourceBitmap()
            } catch (e: OutOfMemoryError) {
                recycleSourceBitmap()
            }
        }
    }

    /**
     * cacheable is false when the name was ellipsized or the background was wider than the limit.
     * Such a clipped bitmap could otherwise be served to a wider view, because the cache lookup
     * only rejects bitmaps that are too wide.
     */
    private class RenderResult(
        val bitmap: Bitmap,
        val cacheable: Boolean
    )

    /**
     * 绑定礼物印象标签位图；先查 LruCache，未命中则异步渲染后在主线程回调。
     * 需在主线程调用；url 为空时使用默认背景，否则先加载远程背景。
     * height/textSizePx 单位 px。
     */
    @JvmStatic
    @JvmOverloads
    @MainThread
    fun bindFull(
        context: Context,
        view: View,
        name: String,
        url: String?,
        height: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_15_dp),
        textSizePx: Float = context.resources.getDimension(R.dimen.dimen_10_dp),
        isBold: Boolean = false,
        @DrawableRes defaultBackgroundRes: Int = R.drawable.default_gift_impression_tag_bg,
        onReady: OnTagReadyListener
    ) {
        /**
         * The earlier request for this view is cancelled first so its result cannot arrive after
         * this one. An empty name leaves the view unbound and no callback is made.
         */
        unbind(view)
        if (name.isEmpty()) return
        /**
         * A null and a blank url both become empty, which selects the default background. The
         * trimmed url is also part of the cache key.
         */
        val sourceName = (url ?: "").trimSafe()
        /**
         * This must run before the cache lookup, because a density change evicts bitmaps sized for
         * the old density.
         */
        updateDensity(context.resources.displayMetrics.densityDpi)
        val maxWidth = measureTargetWidth(context, view)
        val cacheKey = TagCacheKey(sourceName, name, height, textSizePx, isBold, defaultBackgroundRes)
        val request = BindRequest(cacheKey, sourceName, view, onReady)
        /**
         * The tag must be in place before any delivery, since deliverBitmap checks it. A cache hit
         * calls the listener synchronously inside this call.
         */
        view.setTag(R.id.gift_impression_bind_token, request)
        getCachedBitmap(cacheKey, maxWidth)?.let {
            deliverBitmap(request, it)
            return
        }
        val appContext = context.applicationContext
        if (sourceName.isEmpty()) {
            submitLoad(appContext, request, maxWidth, null)
            return
        }
        /**
         * The caller's context goes to ImageLoader, while rendering uses only the application
         * context.
         */
        loadRemote(context, appContext, sourceName, request, maxWidth)
    }

    /**
     * 解除标签位图与该 View 的绑定关联，进行中的请求将不再回调。
     */
    @JvmStatic
    fun unbind(view: View) {
        (view.getTag(R.id.gift_impression_bind_token) as? BindRequest)?.cancelled = true
        // Clearing the tag also makes any delivery already posted for the old request fail its
        // identity check.
        view.setTag(R.id.gift_impression_bind_token, null)
    }

    /**
     * 递归遍历给定 View 树：
     * - 若为 ImageView 且 id 命中，则解除绑定并清空 drawable
     * - 若为 ViewGroup，继续遍历子 View
     * 需在主线程调用。
     */
    @JvmStatic
    @MainThread
    fun clearImagesById(rootView: View, @IdRes viewId: Int) {
        // The view is unbound before its drawable is cleared, so a render still pending for it is
        // not delivered afterwards.
        if (rootView is ImageView && rootView.id == viewId) {
            unbind(rootView)
            rootView.setImageDrawable(null)
        }
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val child = rootView.getChildAt(i)
                clearImagesById(child, viewId)
            }
        }
    }

    /**
     * 当 densityDpi 变化时清空 TextPaint/NinePatchDrawable 缓存与 Bitmap 缓存。
     */
    private fun updateDensity(densityDpi: Int) {
        // For example, moving from 440 to 480 dpi drops the paint, the default background and
        // every cached bitmap, since their pixel sizes came from the old density.
        if (densityDpi == cachedDensity) return
        cachedDensity = densityDpi
        cachedTextPaint = null
        cachedBackground = null
        BITMAP_CACHE.evictAll()
    }

    /**
     * 加载远程背景位图：成功时复制后提交渲染，失败或异常时退回默认背景。
     * 请求以弱引用持有，已取消的请求不再处理。
     */
    private fun loadRemote(
        context: Context,
        appContext: Context,
        sourceName: String,
        request: BindRequest,
        maxWidth: Int
    ) {
        // If the request is collected while the image loads, both callbacks below do nothing.
        val requestRef = WeakReference(request)
        try {
            ImageLoader.loadBitmapDefault(context, sourceName, object : ImageLoader.EmptyImageCallback<Bitmap>(0) {
                override fun onSuccess(bitmap: Bitmap?, view: View?) {
                    try {
                        // The loader's bitmap is copied because the task recycles its source. When
                        // the image is over the pixel limit or the copy fails, sourceCopy is null
                        // and the default background is rendered instead.
                        val r = requestRef.get()?.takeIf { !it.cancelled }
                        if (r != null) {
                            val sourceCopy = copyIfSmall(bitmap)
                            submitLoad(appContext, r, maxWidth, sourceCopy)
                        }
                    } catch (e: Exception) {
                    } catch (e: OutOfMemoryError) {
                    }
                }

                override fun onFail() {
                    try {
                        // fallbackLoad checks cancellation again before submitting.
                        fallbackLoad(appContext, requestRef, maxWidth)
                    } catch (e: Exception) {
                    } catch (e: OutOfMemoryError) {
                    }
                }
            })
        } catch (e: Exception) {
            // If the loader call itself throws, the same default-background path is taken.
            fallbackLoad(appContext, requestRef, maxWidth)
        } catch (e: OutOfMemoryError) {
            fallbackLoad(appContext, requestRef, maxWidth)
        }
    }

    private fun fallbackLoad(
        appContext: Context,
        requestRef: WeakReference<BindRequest>,
        maxWidth: Int
    ) {
        val r = requestRef.get()?.takeIf { !it.cancelled } ?: return
        submitLoad(appContext, r, maxWidth, null)
    }

    /**
     * 在后台线程执行 NinePatch 渲染与绘制；结果在主线程交付。
     */
    private fun loadAndDeliver(task: LoadTask) {
        // When the request is gone or cancelled, nothing is rendered, but the source copy is still
        // recycled.
        task.requestRef.get()?.takeIf { !it.cancelled } ?: run {
            task.recycleSourceBitmap()
            return
        }
        // Another task with the same key may have filled the cache after this one was queued. The
        // reused bitmap is still delivered through the main handler.
        getCachedBitmap(task.cacheKey, task.sizePx)?.let { cached ->
            task.recycleSourceBitmap()
            MAIN_HANDLER.post { deliverFromTask(task, cached) }
            return
        }
        var rendered: RenderResult? = null
        try {
            rendered = createRenderResult(
                appContext = task.appContext,
                sourceName = task.sourceName,
                cacheKey = task.cacheKey,
                sizePx = task.sizePx,
                sourceBitmap = task.sourceBitmap
            )
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
        } finally {
            // Runs after drawing has finished or failed, so the source copy is never needed
            // afterwards.
            task.recycleSourceBitmap()
        }
        // A failed render gives no callback, and the request stays as the view's tag until the
        // next bind or unbind.
        rendered?.takeIf { !it.bitmap.isRecycled }?.also { result ->
            if (result.cacheable) {
                // The bitmap is cached on the worker before the post, so binds issued meanwhile
                // can already hit it.
                BITMAP_CACHE.put(task.cacheKey, result.bitmap)
            }
            MAIN_HANDLER.post { deliverRendered(result, task) }
        }
    }

    private fun deliverRendered(result: RenderResult, task: LoadTask) {
        // Checked again on the main thread, because the bitmap may have been recycled between
        // posting and running.
        if (result.bitmap.isRecycled) return
        task.requestRef.get()?.let { deliverBitmap(it, result.bitmap) }
    }

    // ---------------- 后台渲染实现 ----------------

    private fun createRenderResult(
        appContext: Context,
        sourceName: String,
        cacheKey: TagCacheKey,
        sizePx: Int,
        sourceBitmap: Bitmap?
    ): RenderResult? {
        // A remote nine-patch is preferred. A plain image or a failed conversion uses the default
        // resource, and having no background at all yields null.
        val background = (sourceBitmap?.toNinePatch(appContext, sourceName) ?: loadDrawable(appContext, cacheKey.defaultBackgroundRes))
            ?: return null
        return drawTagBitmap(appContext, background, cacheKey, sizePx)
    }

    /**
     * For example, a cached 300 px tag is not served to a view allowing 250 px. The resulting
     * re-render replaces the entry under the same key.
     */
    private fun getCachedBitmap(cacheKey: TagCacheKey, maxWidth: Int): Bitmap? =
        BITMAP_CACHE.get(cacheKey)?.takeUnless { it.isRecycled }?.takeIf { it.width <= maxWidth }

    /**
     * Before layout the width is 0, so the screen fraction is used. The result is always at least
     * 1.
     */
    private fun measureTargetWidth(context: Context, view: View): Int {
        val measured = view.width
        if (measured > 0) {
            return (measured - view.paddingLeft - view.paddingRight).coerceAtLeast(1)
        }
        return (context.resources.displayMetrics.widthPixels * WIDTH_FRACTION).toInt().coerceAtLeast(1)
    }

    /**
     * 把远程位图转换为 NinePatchDrawable；普通图片或转换失败时返回 null。
     */
    private fun Bitmap.toNinePatch(context: Context, sourceName: String): NinePatchDrawable? {
        // The bitmap's density sets how its intrinsic size is scaled against the resources'
        // density when the drawable is built.
        setDensity(DisplayMetrics.DENSITY_XHIGH)
        return if (NinePatchHelper.detectType(this) != NinePatchHelper.PlainImage) {
            try {
                NinePatchHelper.createDrawable(context.resources, this, sourceName)
            } catch (e: Exception) {
                null
            } catch (e: OutOfMemoryError) {
                null
            }
        } else null
    }

    /**
     * 把 NinePatch 背景与标签文字绘制进位图。
     */
    private fun drawTagBitmap(
        context: Context,
        background: NinePatchDrawable,
        cacheKey: TagCacheKey,
        maxWidth: Int
    ): RenderResult? {
        val resources = context.resources
        val targetHeight = cacheKey.heightPx
        val name = cacheKey.name
        val intrinsicHeight = background.intrinsicHeight
        if (maxWidth <= 0 || targetHeight <= 0 || intrinsicHeight <= 0) return null
        // The background is drawn at its natural height and the canvas scaled down. For example,
        // intrinsic 60 and target 45 give scale 0.75. With intrinsic 30 and target 45,
        // contentHeight is 45 and the scale is 1, so the background stretches.
        val contentHeight = intrinsicHeight.coerceAtLeast(targetHeight)
        val scale = targetHeight.toFloat() / contentHeight
        val textPaint = getTextPaint(resources, cacheKey.textSizePx, cacheKey.isBold)
        val padding = Rect().also(background::getPadding)
        // A side with zero padding in the drawable uses the 8 dp dimension instead.
        val padLeft = padding.left.takeIf { it > 0 } ?: resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
        val padRight = padding.right.takeIf { it > 0 } ?: resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
        val availableTextWidth = maxWidth - padLeft - padRight
        if (availableTextWidth <= 0) return null
        val displayedName = TextUtils
            .ellipsize(name, textPaint, availableTextWidth.toFloat(), TextUtils.TruncateAt.END)
            .toString()
        val textWidth = textPaint.measureText(displayedName)
        val scaledNinePatchWidth = (background.intrinsicWidth * scale).toInt()
        // The width is text plus padding, capped at maxWidth, then raised to the scaled nine-patch
        // width, also capped. For example, text 50.3 gives 51 + 16 = 67, a limit of 300 keeps 67,
        // and a scaled background of 80 raises it to 80.
        val bitmapWidth = (ceil(textWidth.toDouble()).toInt() + padLeft + padRight)
            .let { minOf(it, maxWidth) }
            .let { maxOf(it, minOf(scaledNinePatchWidth, maxWidth)) }
            .coerceAtLeast(1)
        // True only when the full name fits and the whole scaled background fits within the limit.
        val isComplete = displayedName == name && scaledNinePatchWidth <= maxWidth
        return try {
            val bitmap = createBitmap(bitmapWidth, targetHeight)
            bitmap.density = resources.displayMetrics.densityDpi
            val canvas = Canvas(bitmap)
            background.apply {
                setFilterBitmap(true)
                // Bounds are in unscaled units, so the width is divided by scale. For example, 80
                // / 0.75 = 106.67, which rounds up to 107 and fills the bitmap after canvas.scale.
                bounds = Rect(0, 0, (bitmapWidth / scale).let(::ceil).toInt(), contentHeight)
            }
            val save = canvas.save()
            canvas.scale(scale, scale)
            background.draw(canvas)
            canvas.restoreToCount(save)
            val fontMetrics = textPaint.fontMetrics
            // x centres the text within the padded area. y places the midpoint of ascent and
            // descent at half the height.
            canvas.drawText(
                displayedName,
                (bitmapWidth - padLeft - padRight - textWidth) / 2f + padLeft,
                targetHeight / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f,
                textPaint
            )
            RenderResult(bitmap, isComplete)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    /**
     * The last paint is reused only when both size and typeface match. Alternating sizes create
     * and cache a new paint each time.
     */
    private fun getTextPaint(resources: Resources, textSizePx: Float, isBold: Boolean): TextPaint {
        val typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        return cachedTextPaint?.takeIf { it.textSize == textSizePx && it.typeface == typeface }
            ?: TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                this.textSize = textSizePx
                this.typeface = typeface
                this.color = resources.getColor(R.color.white)
            }.also { cachedTextPaint = it }
    }

    /**
     * 复制远程图：总像素超过 [MAX_BITMAP_PIXELS] 时不复制。
     * 位图为空、已回收或复制失败时返回 null。
     */
    private fun copyIfSmall(source: Bitmap?): Bitmap? {
        // The width is multiplied as Long so large dimensions cannot overflow the product.
        val bitmap = source?.takeUnless { it.isRecycled } ?: return null
        val totalPixels = bitmap.width.toLong() * bitmap.height.toLong()
        if (totalPixels > MAX_BITMAP_PIXELS) return null
        return try {
            // Makes an immutable ARGB_8888 copy owned by the task.
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        } catch (e: Exception) {
            null
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    /**
     * 无远程图或解码失败时 fallback：加载默认标签 nine-patch Drawable。
     */
    private fun loadDrawable(context: Context, @DrawableRes defaultBackgroundRes: Int): NinePatchDrawable? {
        // Only the default resource is cached. Other resource ids are loaded on every render.
        if (defaultBackgroundRes == R.drawable.default_gift_impression_tag_bg) {
            cachedBackground?.let { return it }
        }
        return (ResourcesCompat.getDrawable(context.resources, defaultBackgroundRes, context.theme) as? NinePatchDrawable)
            ?.also {
                if (defaultBackgroundRes == R.drawable.default_gift_impression_tag_bg) {
                    cachedBackground = it
                }
            }
    }

    /** 仅在请求未取消且仍绑定在 View 上时回调 onReady；回调抛出的异常被忽略 */
    private fun deliverBitmap(request: BindRequest, bitmap: Bitmap) {
        // The tag is cleared before the listener runs, so the view counts as unbound afterwards
        // and a later unbind changes nothing.
        val view = request.view
        if (request.cancelled) return
        if (view.getTag(R.id.gift_impression_bind_token) !== request) return
        view.setTag(R.id.gift_impression_bind_token, null)
        try {
            request.onReady.onReady(bitmap)
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
        }
    }

    /**
     * If the request has been collected, nothing is delivered.
     */
    private fun deliverFromTask(task: LoadTask, bitmap: Bitmap) {
        task.requestRef.get()?.let { deliverBitmap(it, bitmap) }
    }

    /** 回收任务持有的源位图 */
    private fun LoadTask.recycleSourceBitmap() {
        // The isRecycled check covers the several paths that call this, including run,
        // loadAndDeliver and discard.
        sourceBitmap?.takeUnless { it.isRecycled }?.recycle()
    }

    /**
     * Recycling happens on the submitting thread where the rejection handler runs. The view's tag
     * is only touched on the main thread.
     */
    private fun releaseTaskOnMain(task: LoadTask) {
        task.recycleSourceBitmap()
        MAIN_HANDLER.post { task.unbindIfCurrent() }
    }

    private fun LoadTask.unbindIfCurrent() {
        // Unbinds only if the view's tag is still this request, so a newer bind on the same view
        // is left alone.
        requestRef.get()?.takeIf { it.view.getTag(R.id.gift_impression_bind_token) === it }?.let { unbind(it.view) }
    }

    private fun submitLoad(
        appContext: Context,
        request: BindRequest,
        maxWidth: Int,
        sourceBitmap: Bitmap?
    ) {
        // When the queue is full, execute runs the rejection handler synchronously on this thread.
        EXECUTOR.execute(
            LoadTask(
                appContext = appContext,
                requestRef = WeakReference(request),
                cacheKey = request.cacheKey,
                sourceName = request.sourceName,
                sizePx = maxWidth,
                sourceBitmap = sourceBitmap
            )
        )
    }

    private fun String.trimSafe(): String = trim()
}
