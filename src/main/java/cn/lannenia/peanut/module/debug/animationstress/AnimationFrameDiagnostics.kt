/*
 * Acts as an SVGAView's FPS provider, keeping one frame-change sample per view while reporting is
 * enabled. The view queries shouldReportFrames and getFps, which delegates to the targetFps
 * lambda, and reports each drawn frame to onFrameDrawn. onPlaybackStart rechecks eligibility,
 * while onPlaybackEvent and endAll drop samples. A sample is replaced whenever the view's playback
 * generation or cap changes, so each covers one segment at one cap.
 */
package cn.lannenia.peanut.module.debug.animationstress

import android.os.SystemClock
import com.lannenia.work.bean.SVGADialogBean
import com.lannenia.work.view.SVGAView
import org.json.JSONObject
import java.util.WeakHashMap

internal class AnimationFrameDiagnostics(
    private val canCollect: () -> Boolean,
    private val state: () -> JSONObject,
    private val targetFps: (String) -> Int
) : SVGAView.AnimationFpsProvider {
    private class FrameSample(
        val playbackGeneration: Int,
        val capFps: Int,
        val metadata: JSONObject,
        val startNanos: Long,
        var lastChangeNanos: Long,
        var frameIndex: Int,
        var changeCount: Long = 1L
    )

    /**
     * Weak keys let a discarded view's sample vanish without an explicit endTracking call.
     */
    private val frames = WeakHashMap<SVGAView, FrameSample>()
    private var enabled = false
    private var sampleCount = 0L

    fun checkEligibility() {
        // Collection is not available in this build, so tracking is always ended
        val eligible = false
        enabled = eligible
        if (!eligible) endAll("ineligible")
    }

    fun disable(reason: String) {
        enabled = false
        endAll(reason)
    }

    override fun shouldReportFrames(): Boolean = enabled

    override fun getFps(format: String): Int = targetFps(format)

    override fun onFrameDrawn(
        view: SVGAView,
        bean: SVGADialogBean,
        sourceFps: Int,
        capFps: Int,
        frameIndex: Int
    ) {
        if (!enabled) return
        val segment = view.getPlaybackGeneration()
        val existing = frames[view]
        // A generation or cap change removes the old sample and falls through to build a new one;
        // e.g. a sample for segment 2 at cap 30 that sees segment 3 is rebuilt for segment 3.
        if (existing != null &&
            (existing.playbackGeneration != segment || existing.capFps != capFps)
        ) {
            endTracking(view, "playback_or_cap_change")
            null
        } else {
            existing
        }?.also { sample ->
            if (sample.frameIndex != frameIndex) {
                sample.frameIndex = frameIndex
                sample.lastChangeNanos = SystemClock.elapsedRealtimeNanos()
                sample.changeCount++
            }
            return
        }

        val now = SystemClock.elapsedRealtimeNanos()
        // sampleCount is pre-incremented, so the first sample is numbered 1.
        val metadata = state()
            .put("event", "frame_summary")
            .put("format", "svga")
            .put("gift_id", bean.diagnosticGiftId)
            .put("gift_name", bean.diagnosticGiftName)
            .put("sample", ++sampleCount)
            .put("segment", segment)
            .put("source_fps", sourceFps)
            .put("cap_fps", capFps)
            .put("exempt", bean.animationFpsExempt)
            .put("basis", "post_sampler_frame_update_not_display_fps")
        frames[view] = FrameSample(segment, capFps, metadata, now, now, frameIndex)
    }

    override fun onPlaybackStart() {
        checkEligibility()
    }

    override fun onPlaybackEvent(view: SVGAView, bean: SVGADialogBean, format: String, reason: String) {
        endTracking(view, reason)
    }

    fun endTracking(view: SVGAView, reason: String) {
        frames.remove(view) ?: return
    }

    fun endAll(reason: String) {
        // Keys are copied first because endTracking removes entries from the map being iterated.
        frames.keys.toList().forEach { endTracking(it, reason) }
        frames.clear()
    }

    private companion object {
        const val TRACE_TAG = "LantaRenAnimFPS"
        const val NANOS_PER_SECOND = 1_000_000_000L
    }
}
