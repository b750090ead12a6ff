/*
 * Keeps decoded bitmaps under a byte limit. isOversized and isRecycledBitmap let callers test a
 * drawable, and downscaleDrawable shrinks a BitmapDrawable whose byteCount exceeds the limit.
 * scaleAsync runs that shrink on one shared background worker and posts the result to the main
 * looper. Because the executor is shared by every caller, at most one scale runs at a time and at
 * most two tasks wait.
 */
package cn.lannenia.peanut.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.sqrt

/**
 * 将过大的 [BitmapDrawable] 在后台缩小后再投递到主线程回调。
 *
 * 本类不负责合并或取消策略。
 */
object LargeBitmapDrawableScaler {

    /** 48MB，超过则触发缩放 */
    private const val MAX_BITMAP_BYTES = 48 * 1024 * 1024

    /** 等待队列容量；满时新任务被拒绝并回调 null（旧任务仍占队列直至执行完毕） */
    private const val QUEUE_CAPACITY = 2

    /**
     * Both the success path and the rejection path post through this handler, so onReady always
     * runs on the main thread.
     */
    private val MAIN_HANDLER = Handler(Looper.getMainLooper())

    /** 单线程执行器，工作线程为守护线程 */
    private val EXECUTOR = ThreadPoolExecutor(
        /* corePoolSize = */ 1,
        /* maximumPoolSize = */ 1,
        /* keepAliveTime = */ 0L,
        /* unit = */ TimeUnit.MILLISECONDS,
        /* workQueue = */ LinkedBlockingQueue(QUEUE_CAPACITY),
        ThreadFactory { r -> Thread(r, "LargeBitmapDrawableScaler").apply { isDaemon = true } }
    )

    /**
     * Null, non-bitmap and recycled drawables all return false, so only a live bitmap over the
     * limit counts as oversized.
     */
    @JvmStatic
    fun isOversized(drawable: Drawable?): Boolean {
        val bd = drawable as? BitmapDrawable ?: return false
        val bitmap = bd.bitmap ?: return false
        if (bitmap.isRecycled) return false
        return bitmap.byteCount > MAX_BITMAP_BYTES
    }

    /** 是否为 Bitmap 已回收的 [BitmapDrawable]。 */
    @JvmStatic
    fun isRecycledBitmap(drawable: Drawable?): Boolean {
        val bd = drawable as? BitmapDrawable ?: return false
        return bd.bitmap?.isRecycled == true
    }

    /**
     * 缩小 Bitmap；对非 [BitmapDrawable] 或不超过阈值的 Drawable 原样返回。
     * Bitmap 已回收或缩放失败（如 OOM）时返回 null，调用方应视为加载失败。
     */
    @JvmStatic
    fun downscaleDrawable(resources: Resources, drawable: Drawable?): Drawable? {
        if (drawable == null) return null
        val bd = drawable as? BitmapDrawable ?: return drawable
        val bitmap = bd.bitmap ?: return drawable
        if (bitmap.isRecycled) return null
        val byteCount = bitmap.byteCount
        if (byteCount <= MAX_BITMAP_BYTES) return drawable
        // Byte count grows with width times height, so each side shrinks by the square root of the
        // byte ratio. For example, a bitmap four times the limit gets a ratio of 0.5, and halving
        // both sides brings it back to about the limit.
        val ratio = sqrt(MAX_BITMAP_BYTES.toDouble() / byteCount)
        // The max(1, …) keeps a very thin side from truncating to zero, which createScaledBitmap
        // would reject.
        val dstW = max(1, (bitmap.width * ratio).toInt())
        val dstH = max(1, (bitmap.height * ratio).toInt())
        return try {
            val scaled = Bitmap.createScaledBitmap(bitmap, dstW, dstH, true)
            BitmapDrawable(resources, scaled)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 在后台处理 [source] 后回调主线程。
     * [onReady] 在主线程触发，传出处理后的 [Drawable]，失败时为 null。
     * 队列满或线程池关闭时主线程收到 null。
     */
    @JvmStatic
    fun scaleAsync(
        resources: Resources,
        source: Drawable,
        onReady: (Drawable?) -> Unit,
    ) {
        try {
            EXECUTOR.execute {
                // runCatching turns any exception from the scale into a null result for onReady.
                val out = runCatching { downscaleDrawable(resources, source) }.getOrNull()
                MAIN_HANDLER.post { onReady(out) }
            }
        } catch (e: RejectedExecutionException) {
            // Rejection happens when the worker is busy and two tasks already wait, or after
            // shutdown; the caller still receives one callback.
            MAIN_HANDLER.post { onReady(null) }
        }
    }
}
