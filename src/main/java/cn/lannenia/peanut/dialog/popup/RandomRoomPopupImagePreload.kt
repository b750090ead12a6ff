/*
 * Merges and time-limits image preloads on the main thread. preload() hops to the main looper,
 * then either joins a pending request for the same url or registers a new PendingRequest. A new
 * request posts its 3000 ms timeout and starts the lazily created ImagePreloader. Whichever of the
 * loader result and the timeout comes first calls complete(), which delivers the result to every
 * queued callback.
 */
package cn.lannenia.peanut.dialog.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.lannenia.common.image.ImagePreloader
import kotlin.jvm.JvmStatic

/**
 * 随机房间弹窗图片预加载。
 *
 * - 同一 url 并发请求合并为一个加载任务
 * - 回调与超时均在主线程处理
 * - 3s 超时后按失败回调，避免一直等待
 */
object RandomRoomPopupImagePreload {
    /** 单次预加载最大等待时长（毫秒）。 */
    const val timeoutMs = 3000L

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pendingRequests = HashMap<String, PendingRequest>()
    private var preloader: ImagePreloader? = null

    /**
     * 同一 url 已有未完成的请求时合并回调，不重复发起加载。
     */
    @JvmStatic
    fun preload(
        context: Context,
        url: String?,
        callback: PreloadCallback
    ) {
        // Running everything on the main thread keeps the unsynchronized map and callback lists on
        // one thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { preload(context, url, callback) }
            return
        }
        if (url.isNullOrBlank()) {
            callback.onResult(false)
            return
        }
        val existing = pendingRequests[url]
        if (existing != null) {
            existing.callbacks.add(callback)
            return
        }
        val pending = PendingRequest().apply {
            callbacks.add(callback)
        }
        pendingRequests[url] = pending
        pending.timeoutTask = Runnable { complete(url, pending, false) }
        mainHandler.postDelayed(pending.timeoutTask, timeoutMs)
        getPreloader(context).loadUrls(listOf(url)) { success, _ ->
            complete(url, pending, success > 0)
        }
    }

    private fun complete(url: String, pending: PendingRequest, success: Boolean) {
        // The identity check turns the later of result and timeout into a no-op, so each callback
        // runs once.
        if (pendingRequests[url] !== pending) return
        pendingRequests.remove(url)
        mainHandler.removeCallbacks(pending.timeoutTask)
        // The map entry is already gone and the list is copied, then cleared, so a callback that
        // preloads the same url starts a fresh request.
        val finished = pending.callbacks.toList()
        pending.callbacks.clear()
        finished.forEach { it.onResult(success) }
    }

    private fun getPreloader(context: Context): ImagePreloader {
        val existing = preloader
        if (existing != null) return existing
        val created = ImagePreloader(context.applicationContext)
        preloader = created
        return created
    }

    private class PendingRequest {
        val callbacks = mutableListOf<PreloadCallback>()
        lateinit var timeoutTask: Runnable
    }

    fun interface PreloadCallback {
        fun onResult(success: Boolean)
    }
}
