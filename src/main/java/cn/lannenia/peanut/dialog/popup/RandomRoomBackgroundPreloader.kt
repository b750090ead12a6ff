/*
 * Preloads PAG animation files by url and keeps the most recent ones in memory. Requests for a url
 * already loading are joined to that load, so only the first caller starts the network work. Every
 * waiting callback later gets one shared result on the main thread. The result is true once the
 * file is loaded, and false on an empty url, a failure, a non-PAG resource or a 3000 ms timeout.
 * All access to cache and pending goes through lock.
 */
package cn.lannenia.peanut.dialog.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import animation.listener.LoadCallback
import media.glide.WeMediaLoader
import org.libpag.PAGFile

object RandomRoomBackgroundPreloader {
    private const val TIMEOUT_MS = 3000L
    private const val CACHE_SIZE = 2
    private val mainHandler = Handler(Looper.getMainLooper())
    private val lock = Any()
    /**
     * LruCache counts entries by default, so at most two files stay cached and a third url evicts
     * the least recently used one.
     */
    private val cache = LruCache<String, PAGFile>(CACHE_SIZE)
    /**
     * Maps each url to its in-flight load, and an entry is removed as soon as that load finishes.
     */
    private val pending = hashMapOf<String, PendingLoad>()

    private class PendingLoad {
        val callbacks = mutableListOf<(Boolean) -> Unit>()
        lateinit var timeoutTask: Runnable
    }

    fun preload(context: Context, url: String?, callback: (Boolean) -> Unit) {
        if (url.isNullOrBlank()) {
            dispatchCallback(callback, false)
            return
        }
        var cached = false
        var load: PendingLoad? = null
        synchronized(lock) {
            if (cache.get(url) != null) {
                cached = true
            } else {
                val existing = pending[url]
                if (existing != null) {
                    existing.callbacks.add(callback)
                } else {
                    val next = PendingLoad()
                    next.callbacks.add(callback)
                    pending[url] = next
                    load = next
                }
            }
        }
        if (cached) {
            dispatchCallback(callback, true)
            return
        }
        // Only the first request for a url starts the actual load
        val current = load ?: return
        // The timeout, onLoadFailed and onLoaded all end in finishLoading, and only the first of
        // them delivers a result. For example, if two callers wait on a url and the file loads in
        // 1 s, both receive true and the timeout is cancelled.
        current.timeoutTask = Runnable { finishLoading(url, current, false) }
        mainHandler.postDelayed(current.timeoutTask, TIMEOUT_MS)
        WeMediaLoader.withContext(context.applicationContext).apply {
            loadUrl(url)
            progressListener = object : LoadCallback {
                override fun onLoadFailed(errMsg: String) {
                    finishLoading(url, current, false)
                }

                override fun onLoadStarted() = Unit

                override fun onLoaded(resource: Any) {
                    val pag = resource as? PAGFile
                    if (pag != null) {
                        synchronized(lock) {
                            cache.put(url, pag)
                        }
                    }
                    finishLoading(url, current, pag != null)
                }
            }
            start()
        }
    }

    private fun finishLoading(url: String, load: PendingLoad, success: Boolean) {
        val callbacks: List<(Boolean) -> Unit>
        synchronized(lock) {
            // This identity check means a PendingLoad completes only once. After a timeout, a late
            // onLoaded still caches the file but notifies no one, and it leaves alone any newer
            // PendingLoad for the same url.
            if (pending[url] !== load) return
            pending.remove(url)
            callbacks = load.callbacks.toList()
            load.callbacks.clear()
        }
        // Removing the timeout outside the lock is harmless, because a timeout that has already
        // fired is stopped by the identity check above.
        mainHandler.removeCallbacks(load.timeoutTask)
        callbacks.forEach { callback -> dispatchCallback(callback, success) }
    }

    private fun dispatchCallback(onFinished: (Boolean) -> Unit, success: Boolean) {
        // Runs the callback inline on the main thread and posts it there from any other thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onFinished(success)
            return
        }
        mainHandler.post { onFinished(success) }
    }
}
