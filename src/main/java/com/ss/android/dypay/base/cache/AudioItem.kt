package com.ss.android.dypay.base.cache

/**
 * Runs on the work handler once [DrawableLoadTask]'s download is stored under the url's hash:
 * decodes it from the disk cache and hands the drawable, or null, to the task's callback on the
 * main handler.
 */
class AudioItem(private val task: DrawableLoadTask) : Runnable {
    override fun run() {
        val drawable = AnimationUrls.imageCache.loadDrawable(task.url)
        AnimationUrls.mainHandler.post { task.callback?.invoke(drawable) }
    }
}
