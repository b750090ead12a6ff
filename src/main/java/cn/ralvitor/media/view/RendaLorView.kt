package cn.ralvitor.media.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * The app's PAG view: a PAGView, the texture-backed counterpart of [RendaLorImageView].
 */
open class RendaLorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PAGView(context, attrs) {

    private var frameRateCap = 0f

    /** A cap asked for while a run plays; it holds from the run's end. */
    private var pendingFrameRate = 0f

    /** Whether a new frame-rate cap waits for the current run to end. */
    var isFrameRateUpdatePending = false
        private set

    /** The frame-rate cap; 0 means none. */
    fun maxFrameRate(): Float = frameRateCap

    fun setMaxFrameRate(maxFrameRate: Float) {
        frameRateCap = maxFrameRate
    }

    /**
     * Caps the frame rate at [fps]: at once while nothing plays, else from the end of the current
     * run. A cap of 0 or less is refused.
     */
    fun applyMaxFrameRate(fps: Float): Boolean {
        if (fps <= 0f) return false
        if (isPlaying) {
            pendingFrameRate = fps
            isFrameRateUpdatePending = true
        } else {
            frameRateCap = fps
            isFrameRateUpdatePending = false
        }
        return true
    }

    /** A run ended or was cancelled: a cap that waited for it holds now. */
    fun handleAnimationFinished() {
        if (isFrameRateUpdatePending) {
            frameRateCap = pendingFrameRate
            isFrameRateUpdatePending = false
        }
    }

    /** Sets the repeat count; a view that refuses it keeps the one it has. */
    fun setRepeatCountSafely(repeatCount: Int) {
        try {
            setRepeatCount(repeatCount)
        } catch (e: Exception) {
        }
    }

    /** A new load is coming; this view keeps nothing waiting, so nothing is dropped. */
    fun prepareForLoad() {
    }

    /**
     * Shows [pagFile] at [progress] with its repeat count and frame-rate cap (0 for none),
     * without playing it; a load that is no longer current is dropped.
     */
    fun loadPagFile(
        pagFile: PAGFile,
        repeatCount: Int,
        maxFrameRate: Int,
        progress: Double,
        flush: Boolean = false,
        beforeAutoPlay: (() -> Unit)? = null,
        isRequestCurrent: () -> Boolean = { true },
    ) {
        if (!isRequestCurrent()) return
        composition = pagFile
        setRepeatCountSafely(repeatCount)
        if (maxFrameRate > 0) applyMaxFrameRate(maxFrameRate.toFloat())
        setProgressSafely(progress)
    }

    /**
     * Sets [localPAGFile] with [position] as its repeat count and plays it from [duration] (0 to 1),
     * after [block]; a request that is no longer current is dropped, and with
     * [doNotReplayAfterPlaying] a file already playing is left to play on.
     */
    fun setPAGFileSafely(
        localPAGFile: PAGFile?,
        position: Int,
        maxFrameRate: Int?,
        duration: Double,
        doNotReplayAfterPlaying: Boolean,
        block: ((View) -> Unit)?,
        isRequestCurrent: () -> Boolean,
    ) {
        if (!isRequestCurrent()) return
        if (doNotReplayAfterPlaying && isPlaying && composition === localPAGFile) return
        try {
            if (localPAGFile != null && composition !== localPAGFile) composition = localPAGFile
            setRepeatCount(position)
            if (maxFrameRate != null && maxFrameRate > 0) applyMaxFrameRate(maxFrameRate.toFloat())
            setProgress(duration)
            block?.invoke(this)
            play()
        } catch (e: Exception) {
        }
    }

    /** Stops and lets go of the composition. */
    fun clearPag() {
        stop()
        composition = null
    }

    /** Seeks to [progress] (0 to 1); a view that refuses it stays where it is. */
    fun setProgressSafely(progress: Double) {
        try {
            setProgress(progress)
        } catch (e: Exception) {
        }
    }
}
