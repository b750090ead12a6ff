package cn.ralvitor.media.view

import android.content.Context
import android.util.AttributeSet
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

    /** Seeks to [progress] (0 to 1); a view that refuses it stays where it is. */
    fun setProgressSafely(progress: Double) {
        try {
            setProgress(progress)
        } catch (e: Exception) {
        }
    }
}
