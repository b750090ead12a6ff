/*
 * Loads SVGA animations through ImageLoader and, when the host activity wants the view's animation
 * throttled, limits its frame rate. A BatchCounter per view numbers each load. The limit is
 * resolved with resolveLimit once when the load starts and again when it ends. When resolveLimit
 * yields null, the frame rate is not set and the caller's listener is not called.
 */
package lantaren.performance

import android.content.Context
import android.widget.ImageView
import cn.lannenia.common.utils.loadSequential
import com.bumptech.glide.Priority
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import cn.ralvitor.image.ImageLoader
import callback.SvgaLoadListener
import java.util.WeakHashMap

/**
 * Weak keys let an entry be dropped once its view is no longer strongly referenced elsewhere.
 */
private val fpsTrackers = WeakHashMap<ImageView, BatchCounter>()

fun ImageLoader.loadLantaRenSvga(
    context: Context?,
    imageView: ImageView?,
    url: String?,
    options: ImageLoader.ImageOptions?,
    listener: SvgaLoadListener?
) {
    if (context == null || imageView == null) return
    val hostActivity = context.findLantaRenActivity()
    if (hostActivity == null || !hostActivity.shouldThrottleAnimation(imageView)) {
        loadWithAllCallbacks(context, imageView, url, options, listener)
        return
    }

    // Width, height, scale type and priority are copied, but the flags are not; they are set
    // below. With no options, -1 by -1 is passed.
    val loadOptions = if (options == null) {
        ImageLoader.ImageOptions(-1, -1)
    } else {
        ImageLoader.ImageOptions(options.width, options.height, options.scaleType).also {
            it.priority = options.priority
        }
    }
    val originFlags = options?.flags ?: 0

    val tracker = fpsTrackers.getOrPut(imageView) { BatchCounter() }
    val batch = tracker.nextSequence(originFlags)
    if (imageView is SVGAImageView) {
        rememberSvgaFrameRate(imageView, originFlags)
    }
    // The activity is looked up again, and a view that is not throttled counts as 0.
    val initialFps = context.findLantaRenActivity()?.let {
        if (it.shouldThrottleAnimation(imageView)) context.findFrameRate("svga") else 0
    } ?: 0
    val appliedFps = tracker.resolveLimit(batch, initialFps)
    // A resolved limit reaches the loader through the flags. Without one, the caller's own flags
    // are kept.
    loadOptions.flags = appliedFps ?: originFlags

    loadWithAllCallbacks(context, imageView, url, loadOptions, object : SvgaLoadListener() {
        override fun onLoadReady(svgaVideoEntity: SVGAVideoEntity?) {
            // The throttle decision is read again on completion, since it can differ from the one
            // made at start.
            val currentFps = context.findLantaRenActivity()?.let {
                if (it.shouldThrottleAnimation(imageView)) context.findFrameRate("svga") else 0
            } ?: 0
            val resolvedFps = tracker.resolveLimit(batch, currentFps)
            if (resolvedFps != null) {
                if (imageView is SVGAImageView) {
                    rememberSvgaFrameRate(imageView, originFlags)
                    imageView.setTargetFps(resolvedFps)
                }
                listener?.onLoadReady(svgaVideoEntity)
            }
        }

        // A failure resolves the batch with 0. The caller hears of the failure only when that
        // resolution is non-null.
        override fun onLoadFailed() {
            val doneResult = tracker.resolveLimit(batch, 0)
            if (doneResult != null) {
                listener?.onLoadFailed()
            }
        }
    })
}

/**
 * Follows the same throttled path for sequential loads, but without caller options. The original
 * flags are taken as 0, and the limit is applied only after the load, in applyFpsAfterLoad.
 */
fun ImageLoader.loadSvgaSequential(
    context: Context,
    target: SVGAImageView,
    url: String?,
    priority: Priority = Priority.NORMAL,
) {
    val hostActivity = context.findLantaRenActivity()
    if (hostActivity == null || !hostActivity.shouldThrottleAnimation(target)) {
        loadSequential(context, target, url, null, priority)
        return
    }
    val tracker = fpsTrackers.getOrPut(target) { BatchCounter() }
    val batch = tracker.nextSequence(0)
    rememberSvgaFrameRate(target, 0)
    loadSequential(context, target, url, null, priority) { ready ->
        applyFpsAfterLoad(tracker, batch, context, target, ready)
    }
}

private fun applyFpsAfterLoad(tracker: BatchCounter, batch: Long, context: Context, target: SVGAImageView, ready: Boolean) {
    // A load that did not end ready leaves the frame rate untouched and is never resolved with the
    // tracker.
    if (!ready) return
    val currentFps = context.findLantaRenActivity()?.let {
        if (it.shouldThrottleAnimation(target)) context.findFrameRate("svga") else 0
    } ?: 0
    val resolvedFps = tracker.resolveLimit(batch, currentFps)
    if (resolvedFps != null) {
        rememberSvgaFrameRate(target, 0)
        target.setTargetFps(resolvedFps)
    }
}
