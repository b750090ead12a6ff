package cn.ralvitor.media.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import org.libpag.PAGImageView

/**
 * The app's PAG image view: a PAGImageView with a frame-rate cap and stops that tell their caller
 * how they ended. A stop is posted to the main thread; a play started before it runs cancels it.
 */
open class RendaLorImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PAGImageView(context, attrs) {

    /** How a requested stop ended. */
    enum class PauseResult {
        /** Stopped as asked. */
        COMPLETED,

        /** A play came first, so the view was left playing. */
        CANCELLED,

        /** The stop threw. */
        FAILED,
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Counts the plays, so that a stop can tell a play that came after it was asked. */
    private var playGeneration = 0

    private var frameRateCap = 0f

    /** A cap asked for while a run plays; it holds from the run's end. */
    private var pendingFrameRate = 0f

    /** Whether a new frame-rate cap waits for the current run to end. */
    var isFrameRateUpdatePending = false
        private set

    override fun play() {
        playGeneration++
        super.play()
    }

    /** The frame-rate cap; 0 means none. */
    val maxFrameRate: Float
        get() = frameRateCap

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

    /**
     * Pauses, once the main thread comes to it, and with [clear], lets go of the composition; [callback] hears how
     * it ended.
     */
    @JvmOverloads
    fun stopAnimation(clear: Boolean, callback: ((PauseResult) -> Unit)? = null) {
        val generation = playGeneration
        val stop = Runnable {
            val result = if (generation != playGeneration) {
                PauseResult.CANCELLED
            } else {
                try {
                    pause()
                    if (clear) composition = null
                    PauseResult.COMPLETED
                } catch (e: Exception) {
                    PauseResult.FAILED
                }
            }
            callback?.invoke(result)
        }
        mainHandler.post(stop)
    }

    fun pauseWithCallback(clear: Boolean, callback: (PauseResult) -> Unit) = stopAnimation(clear, callback)

    fun stopAnimWith(callback: (PauseResult) -> Unit) = stopAnimation(true, callback)

    @JvmOverloads
    fun stopAnim(clear: Boolean, callback: ((PauseResult) -> Unit)? = null) = stopAnimation(clear, callback)

    fun stop() = stopAnimation(true)

    /** Stops and lets go of the composition, and of the stops still waiting. */
    fun release() {
        mainHandler.removeCallbacksAndMessages(null)
        pause()
        composition = null
    }

    companion object
}
