@file:JvmName("WebpFrameRateCaps")

package com.bumptech.glide.integration.webp.decoder

import java.util.WeakHashMap

/*
 * Stand-in for the frame-rate limit that the app's WebP decoder build has on WebpDrawable
 * (frameRateLimit); the served webpdecoder 2.6.4.16.0 has none. The limit is kept per drawable and
 * read back as set; the drawable still shows its frames at their own delays. 0 means no limit.
 */

private val limits = WeakHashMap<WebpDrawable, Int>()

/** The drawable's frames-a-second limit; 0 when none is set. */
var WebpDrawable.frameRateLimit: Int
    get() = limits[this] ?: 0
    set(value) {
        limits[this] = value
    }
