package lantaren.performance

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.animation4.FrameRateHelper
import cn.ralvitor.media.view.RendaLorImageView
import cn.ralvitor.media.view.RendaLorView
import cn.lannenia.peanut.module.lantaren.performance.LantaRenImageLoaderHolder
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.sweet.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.f0
import com.airbnb.lottie.getMaxFrameRate
import com.airbnb.lottie.setMaxFrameRate
import com.airbnb.lottie.t
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.frameRateLimit
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.video.VideoGiftView
import com.lannenia.work.view.SVGAView
import kotlin.math.min
import app.log.LoggerUtil
import app.util.Logger2 as VerboseLogger
import pl.droidsonroids.gif.GifDrawable as FrameGifDrawable
import app.player5.AnimatedImage
import java.util.WeakHashMap

/**
 * Original rates saved before the first cap, keyed weakly so views and drawables that are gone
 * drop out without an explicit clear.
 */
private val pagViewFrameRates = WeakHashMap<RendaLorView, Float>()
private val pagImageViewFrameRates = WeakHashMap<RendaLorImageView, Float>()
private val svgaFrameRates = WeakHashMap<SVGAImageView, Int>()
private val lottieFrameRates = WeakHashMap<LottieAnimationView, Float>()
private val gifFrameRates = WeakHashMap<FrameGifDrawable, Int>()

internal fun summarize(
    root: View,
    format: String,
    quality: PerformanceParams,
    targetFps: Int,
    enabledFormats: Set<String>,
): AnimationApplyResult {
    // Capping happens only in REDUCED quality with a positive target and an enabled format; every
    // other call takes the restore paths below.
    val reduced = quality == PerformanceParams.REDUCED && targetFps > 0 && format in enabledFormats
    val entries = mutableListOf<AnimationInstanceResult>()
    var applied = 0
    var restored = 0
    var deferred = 0
    var failed = 0
    // PAG rates are read before applyCap so the log shows the value from before any change; a
    // failed walk gives no log lines and does not stop the apply.
    val diagnostics = if (format == "pag" && LoggerUtil.isLevelEnabled(2)) runCatching {
        collectPagViews(root)
    }.getOrDefault(emptyList()) else emptyList()
    applyCap(format, entries, reduced, targetFps, { applied += it }, { restored += it }, { deferred += it }, { failed += it }, root)
    // Each log line is guarded on its own, so a failing description cannot change the returned
    // counts.
    diagnostics.forEach { (view, rate) ->
        runCatching {
            VerboseLogger.logVerboseLazy("LantaRenAnimationFps") {
                describe(view, quality, enabledFormats, format, reduced, targetFps, rate)
            }
        }
    }
    val uniqueEntries = dedupeEntries(entries)
    // Counter increments from applyCap count only in reduced mode; restores still show up in
    // restored.
    val finalApplied = (if (reduced) applied else 0) + uniqueEntries.count { it.status == CapStatus.APPLIED }
    // PENDING entries are reported as deferred.
    val finalDeferred = deferred + uniqueEntries.count { it.status == CapStatus.DEFERRED || it.status == CapStatus.PENDING }
    val unsupported = uniqueEntries.count { it.status == CapStatus.UNSUPPORTED }
    val totalFailed = failed + uniqueEntries.count { it.status == CapStatus.FAILED }
    return AnimationApplyResult(format, finalApplied, finalDeferred, unsupported, totalFailed, instances = uniqueEntries, restoredCount = restored)
}

private fun describe(
    view: View,
    quality: PerformanceParams,
    enabledFormats: Set<String>,
    format: String,
    reduced: Boolean,
    targetFps: Int,
    before: Float?,
): String {
    val after = currentFrameRate(view)
    val pending = if (view is RendaLorImageView) runCatching {
        FrameRateHelper.isPagFrameRateUpdatePending(view)
    }.getOrNull() else false
    val hash = System.identityHashCode(view)
    val type = view.javaClass.simpleName
    val enabled = format in enabledFormats
    val requested = if (reduced) targetFps else 0
    val visible = view.isShown
    val attached = view.isAttachedToWindow
    val loaded = (view as? RendaLorImageView)?.let { runCatching { it.numFrames() > 0 }.getOrNull() }
    return buildString {
        append("format=pag instance=").append(hash).append(" type=").append(type)
        append(" quality=").append(quality)
        append(" enabled=").append(enabled)
        append(" requestedCap=").append(requested)
        append(" beforeCap=").append(before).append(" afterCap=").append(after)
        append(" pending=").append(pending).append(" visible=").append(visible)
        append(" attached=").append(attached).append(" loaded=").append(loaded)
        append(" capIsMeasuredFps=false")
    }
}

private fun applyCap(
    format: String,
    entries: MutableList<AnimationInstanceResult>,
    reduced: Boolean,
    targetFps: Int,
    onApplied: (Int) -> Unit,
    onRestored: (Int) -> Unit,
    onDeferred: (Int) -> Unit,
    onFailed: (Int) -> Unit,
    view: View,
) {
    // The branches are tried in order and each returns, so a view is reported by one path only. A
    // RuntimeException from any of them counts as one failure instead of propagating.
    try {
        if (view is SVGAView && view.refreshFpsFor(format)) {
            val entry = toEntry(view)
            if (entry.format == format) entries.add(entry)
            return
        }
        // Playback is started first, then an entry is added only if a visible view of this format
        // exists in the subtree. A hidden ancestor hides its whole subtree.
        if (view is CommonNetImageView && view.hasMaxFpsProvider()) {
            view.tryStartPlayback(format)
            var visible = false
            markVisibleFormat(format, { visible = true }, view)
            if (visible) {
                val status = parseStatus(view.getPlaybackState(format)).let {
                    // A provider that says "applied" while no cap is requested is reported as not
                    // applicable.
                    if (!reduced && it == CapStatus.APPLIED) CapStatus.NOT_APPLICABLE else it
                }
                entries.add(AnimationInstanceResult(format, status, "image-${System.identityHashCode(view)}"))
            }
            return
        }
        (view.getTag(R.id.lantaRenScopedAnimationLoader) as? LantaRenImageLoaderHolder)?.instanceFor(format)?.let {
            entries.add(it)
            return
        }
        when (format) {
            "webp" -> {
                if (view is ImageView && view.drawable is WebpDrawable) entries.add(
                    AnimationInstanceResult(
                        format, if (reduced) CapStatus.UNSUPPORTED else CapStatus.NOT_APPLICABLE,
                        "webp-${System.identityHashCode(view)}", visible = view.isShown && view.isAttachedToWindow,
                        loaded = true, renderCap = FrameRateHelper.getWebpFrameRateLimit(view.drawable as WebpDrawable).toFloat(),
                        diagnostic = "unmanaged_webp_no_session_ownership",
                    )
                )
            }
            "svga" -> if (view is SVGAImageView) {
                if (reduced) {
                    // The original is stored only once, so repeated reductions never save an
                    // already capped rate. Example: original 30, target 20 gives 20 on every call.
                    if (!svgaFrameRates.containsKey(view)) svgaFrameRates[view] = view.getTargetFps()
                    val cap = svgaFrameRates[view] ?: view.getTargetFps()
                    // A non-positive original means no limit, so the target is used as is.
                    view.setTargetFps(if (cap > 0) min(cap, targetFps) else targetFps)
                    onApplied(1)
                } else svgaFrameRates.remove(view)?.let { fps ->
                    view.setTargetFps(fps)
                    onApplied(1)
                    // Restored is counted only when the readback matches the saved rate; the saved
                    // entry is gone either way.
                    if (view.getTargetFps() == fps) onRestored(1)
                }
            }
            "pag" -> when {
                view is RendaLorView -> if (reduced) {
                    if (!pagViewFrameRates.containsKey(view)) pagViewFrameRates[view] = view.maxFrameRate()
                    val cap = pagViewFrameRates[view] ?: view.maxFrameRate()
                    view.setMaxFrameRate(if (cap > 0f) min(cap, targetFps.toFloat()) else targetFps.toFloat())
                    onApplied(1)
                } else pagViewFrameRates.remove(view)?.let { fps ->
                    view.setMaxFrameRate(fps); onApplied(1)
                    if (view.maxFrameRate() == fps) onRestored(1)
                }
                // Image views are handled only when reducing or when a rate is still remembered; a
                // target of 0 asks applyPagImageCap to restore.
                view is RendaLorImageView && (reduced || pagImageViewFrameRates.containsKey(view)) -> if (applyPagImageCap(view, if (reduced) targetFps else 0)) {
                    onApplied(1)
                    if (!reduced) onRestored(1)
                } else onDeferred(1)
            }
            "lottie" -> if (view is LottieAnimationView) {
                // A remembered rate wins over the current one, so a second reduction still caps
                // from the original.
                val previous = lottieFrameRates[view] ?: FrameRateHelper.getLottieMaxFrameRate(view)
                if (reduced) {
                    lottieFrameRates[view] = previous; view.setMaxFrameRate(if (previous > 0f) min(previous, targetFps.toFloat()) else targetFps.toFloat()); onApplied(1)
                } else if (lottieFrameRates.containsKey(view)) {
                    // A non-positive, infinite or NaN original means the view had no limit. That
                    // restore counts as exact only if the readback is positive infinity.
                    if (previous.isInfinite() || previous.isNaN() || previous <= 0f) view.t() else view.setMaxFrameRate(previous)
                    val exact = if (previous.isInfinite() || previous.isNaN() || previous <= 0f) {
                        FrameRateHelper.getLottieMaxFrameRate(view) == Float.POSITIVE_INFINITY
                    } else FrameRateHelper.getLottieMaxFrameRate(view) == previous
                    // On an inexact restore the saved rate is kept, so a later call retries and
                    // the view is counted as deferred.
                    if (exact) {
                        lottieFrameRates.remove(view); onApplied(1); onRestored(1)
                    } else onDeferred(1)
                }
            }
            "gif" -> if (view is ImageView) when (val drawable = view.drawable) {
                is FrameGifDrawable -> {
                    if (reduced) {
                        // Keyed by drawable, not view: a newly set drawable starts with no saved
                        // rate.
                        if (!gifFrameRates.containsKey(drawable)) gifFrameRates[drawable] = drawable.t()
                        // With no saved rate, the cap is the target.
                        val cap = gifFrameRates[drawable] ?: 0
                        drawable.K(if (cap > 0) min(cap, targetFps) else targetFps); onApplied(1)
                    } else gifFrameRates.remove(drawable)?.let { fps ->
                        drawable.K(fps); onApplied(1)
                        if (drawable.t() == fps) onRestored(1)
                    }
                }
                is GifDrawable -> entries.add(
                    AnimationInstanceResult(
                        format, if (reduced) CapStatus.UNSUPPORTED else CapStatus.NOT_APPLICABLE,
                        "gif-${System.identityHashCode(view)}", visible = view.isShown && view.isAttachedToWindow,
                        loaded = true, diagnostic = "glide_gif_no_dynamic_limit",
                    )
                )
            }
            "alpha_player" -> if (view is VideoGiftView && view.visibility == View.VISIBLE) entries.add(
                AnimationInstanceResult(format, CapStatus.UNSUPPORTED, "alpha-${System.identityHashCode(view)}")
            )
        }
    } catch (e: RuntimeException) {
        onFailed(1)
    }
}

private fun markVisibleFormat(format: String, markVisible: () -> Unit, view: View) {
    // An invisible view stops the walk, so nothing under it is marked.
    if (view.visibility != View.VISIBLE) return
    if (format == "svga" && view is SVGAImageView && view.drawable != null) markVisible()
    if (format == "pag" && view is RendaLorImageView) markVisible()
    if (format == "webp" && view is ImageView && view.drawable is WebpDrawable) markVisible()
    if (format == "gif" && view is ImageView && view.drawable is FrameGifDrawable) markVisible()
    if (view is ViewGroup) for (i in 0 until view.childCount) markVisibleFormat(format, markVisible, view.getChildAt(i))
}

internal fun dedupeEntries(results: Iterable<AnimationInstanceResult>): List<AnimationInstanceResult> {
    val seen = HashSet<String>()
    // Entries without an identity key are always kept; otherwise the first entry per key and
    // segment wins.
    return results.filter { entry ->
        entry.identityKey == null || seen.add("${entry.identityKey}#${entry.segment}")
    }
}

private fun currentFrameRate(view: View): Float? = runCatching {
    when (view) {
        is RendaLorView -> view.maxFrameRate()
        is RendaLorImageView -> FrameRateHelper.getPagMaxFrameRate(view)
        else -> null
    }
}.getOrNull()

internal fun rememberPagFrameRate(view: RendaLorView, fps: Float) {
    pagViewFrameRates[view] = fps
}

internal fun rememberGifFrameRate(drawable: FrameGifDrawable, fps: Int) {
    gifFrameRates[drawable] = fps
}

internal fun rememberPagImageFrameRate(view: RendaLorImageView, fps: Float) {
    // The old entry is dropped first, so a non-positive rate clears any remembered value.
    pagImageViewFrameRates.remove(view)
    // Only a positive rate is kept as the one to restore.
    if (fps > 0f) pagImageViewFrameRates[view] = fps
}

internal fun rememberSvgaFrameRate(view: SVGAImageView, fps: Int) {
    svgaFrameRates[view] = fps
}

private fun collectPagViews(view: View): List<Pair<View, Float?>> = buildList {
    collectPagViewsInto(this, view)
}

private fun collectPagViewsInto(out: MutableList<Pair<View, Float?>>, view: View) {
    if (view is RendaLorView || view is RendaLorImageView) out.add(view to currentFrameRate(view))
    if (view is ViewGroup) for (i in 0 until view.childCount) collectPagViewsInto(out, view.getChildAt(i))
}

internal fun collectEntries(root: View, targetFps: (String) -> Int): List<AnimationInstanceResult> = buildList {
    runCatching { collectEntriesInto(this, targetFps, root) }
}

private fun collectEntriesInto(
    out: MutableList<AnimationInstanceResult>,
    targetFps: (String) -> Int,
    view: View,
    inherited: CommonNetImageView? = null,
) {
    // Gift views are reported read-only and their children are not walked.
    if (view is SVGAView) {
        val entry = toEntry(view)
        if (entry.format.isNotEmpty()) {
            val loaded = when (entry.status) {
                CapStatus.APPLIED, CapStatus.NOT_APPLICABLE, CapStatus.DEFERRED, CapStatus.PENDING -> true
                CapStatus.NOT_LOADED -> false
                else -> null
            }
            out.add(entry.copy(
                visible = view.isShown && view.isAttachedToWindow,
                loaded = loaded,
                renderCap = if (loaded == true) findFrameRate(entry, view) else null,
                diagnostic = "gift_segment_read_only",
            ))
        }
        return
    }
    // A provider-backed image view passes itself down, so descendants take their status from its
    // playback state.
    val source = (view as? CommonNetImageView)?.takeIf(CommonNetImageView::hasMaxFpsProvider) ?: inherited
    val drawable = (view as? ImageView)?.drawable
    var loaded: Boolean? = null
    var unmanaged = false
    var isPending = false
    var rawRate: Float? = null
    val format = when {
        view is RendaLorImageView -> "pag".also {
            rawRate = view.maxFrameRate
            loaded = view.numFrames() > 0
            isPending = view.isFrameRateUpdatePending
        }
        view is RendaLorView -> "pag".also { rawRate = view.maxFrameRate() }
        view is SVGAImageView -> "svga".also { rawRate = view.getTargetFps().toFloat(); loaded = drawable is AnimatedImage }
        view is LottieAnimationView -> "lottie".also { rawRate = view.getMaxFrameRate(); loaded = view.composition != null }
        drawable is LottieDrawable -> "lottie".also { rawRate = drawable.f0(); loaded = drawable.composition != null }
        drawable is FrameGifDrawable -> {
            if (!drawable.w() && drawable.p() <= 1) return
            rawRate = drawable.t().toFloat(); loaded = !drawable.w()
            "gif"
        }
        drawable is GifDrawable -> {
            unmanaged = true
            loaded = true
            "gif"
        }
        drawable is WebpDrawable -> {
            rawRate = drawable.frameRateLimit.toFloat()
            loaded = true
            // WebP counts as unmanaged unless a provider ancestor exists or the loader holder
            // claims session ownership; a view with no holder tag is unmanaged.
            unmanaged = source == null && view.getTag(R.id.lantaRenScopedAnimationLoader)
                ?.let { (it as? LantaRenImageLoaderHolder)?.hasSessionOwnership() != true } ?: true
            "webp"
        }
        view is VideoGiftView -> "alpha_player".also { unmanaged = true }
        else -> {
            // Each child is guarded on its own, so one failing subtree does not drop its siblings.
            if (view is ViewGroup) for (i in 0 until view.childCount) runCatching { collectEntriesInto(out, targetFps, view.getChildAt(i), source) }
            return
        }
    }
    val target = targetFps(format)
    // The order matters: not-loaded beats unsupported, a provider's state beats local checks, and
    // a zero target makes everything not applicable.
    val status = when {
        loaded == false -> CapStatus.NOT_LOADED
        unmanaged -> CapStatus.UNSUPPORTED
        source != null -> parseStatus(source.getPlaybackState(format)).let {
            if (target == 0 && it == CapStatus.APPLIED) CapStatus.NOT_APPLICABLE else it
        }
        target == 0 -> CapStatus.NOT_APPLICABLE
        isPending -> CapStatus.DEFERRED
        loaded == null -> CapStatus.PENDING
        // Only a positive rate at or below the target counts as applied. Example: target 24, rate
        // 20 is applied; rate 30 is deferred.
        rawRate != null && rawRate > 0f && rawRate <= target -> CapStatus.APPLIED
        else -> CapStatus.DEFERRED
    }
    out.add(AnimationInstanceResult(
        format = format,
        status = status,
        identityKey = "qa-${System.identityHashCode(view)}",
        visible = view.isShown && view.isAttachedToWindow,
        loaded = loaded,
        renderCap = rawRate,
        diagnostic = "read_only_cap_output_fps_unmeasured",
    ))
}

/**
 * Depth-first search; the first visible match wins, and invisible subtrees are skipped.
 */
private fun findFrameRate(entry: AnimationInstanceResult, view: View): Float? {
    if (view.visibility != View.VISIBLE) return null
    if (entry.format == "pag" && view is RendaLorImageView) return view.maxFrameRate
    if (entry.format == "svga" && view is SVGAImageView) return view.getTargetFps().toFloat()
    if (entry.format == "lottie" && view is LottieAnimationView) return view.getMaxFrameRate()
    if (view is ViewGroup) for (i in 0 until view.childCount) findFrameRate(entry, view.getChildAt(i))?.let { return it }
    return null
}

/**
 * Any unrecognised status string maps to NOT_APPLICABLE.
 */
internal fun parseStatus(status: String): CapStatus = when (status) {
    "applied" -> CapStatus.APPLIED
    "pending" -> CapStatus.PENDING
    "deferred" -> CapStatus.DEFERRED
    "not_loaded" -> CapStatus.NOT_LOADED
    "unsupported" -> CapStatus.UNSUPPORTED
    "failed" -> CapStatus.FAILED
    "exempt" -> CapStatus.EXEMPT
    else -> CapStatus.NOT_APPLICABLE
}

internal fun toEntry(view: SVGAView): AnimationInstanceResult {
    // MP4 playback is reported under the alpha_player format.
    val resultionFormat = if (view.currentPlaybackFormat == "mp4") "alpha_player" else view.currentPlaybackFormat
    return AnimationInstanceResult(
        resultionFormat,
        parseStatus(view.playbackStatus),
        "gift-${System.identityHashCode(view)}",
        view.playbackGeneration.toLong(),
    )
}

internal fun applyPagImageCap(view: RendaLorImageView, targetFps: Int): Boolean {
    // The remembered rate wins. Otherwise the current positive rate becomes the one to restore;
    // with neither there is nothing to cap from, and false is returned.
    val previous = pagImageViewFrameRates[view]
        ?: FrameRateHelper.getPagMaxFrameRate(view).takeIf { it > 0f }
        ?: return false
    pagImageViewFrameRates[view] = previous
    // A target of 0 or below restores the saved rate. Example: saved 60, target 24 gives 24;
    // target 0 gives 60.
    val capped = if (targetFps > 0) min(previous, targetFps.toFloat()) else previous
    // Success needs all three: the set accepted, no update pending, and the readback equal to the
    // requested value.
    val applied = view.applyMaxFrameRate(capped) &&
        !FrameRateHelper.isPagFrameRateUpdatePending(view) &&
        FrameRateHelper.getPagMaxFrameRate(view) == capped
    if (!applied) return false
    // The saved rate is forgotten only after a confirmed restore, so a failed one can be retried.
    if (targetFps <= 0) pagImageViewFrameRates.remove(view)
    return true
}
