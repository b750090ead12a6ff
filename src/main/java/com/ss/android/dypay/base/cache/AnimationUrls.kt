package com.ss.android.dypay.base.cache

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * The SDK image loader's threads and disk cache: [handler] runs the load tasks, [workHandler] the
 * disk reads and writes after a download, [mainHandler] hands results to the callers.
 */
object AnimationUrls {

    private val loadThread = HandlerThread("DyPayImageLoad").apply { start() }

    private val workThread = HandlerThread("DyPayImageWork").apply { start() }

    @JvmField
    val handler = Handler(loadThread.looper)

    @JvmField
    val workHandler = Handler(workThread.looper)

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** Made on first use, so the cache folder comes from the context DyPay set at start. */
    val imageCache: ImageDiskCache by lazy { ImageDiskCache() }
}
