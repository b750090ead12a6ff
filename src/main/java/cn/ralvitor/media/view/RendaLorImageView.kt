package cn.ralvitor.media.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import org.libpag.PAGFile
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

    /** A new load is coming: the stops still waiting are dropped. */
    fun prepareForLoad() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Shows [pagFile] at [currentFrame] with its repeat count and frame-rate cap (0 for none),
     * without playing it; a load that is no longer current is dropped.
     */
    fun loadPagFile(
        pagFile: PAGFile,
        repeatCount: Int,
        maxFrameRate: Int,
        currentFrame: Int,
        flush: Boolean = false,
        beforeAutoPlay: (() -> Unit)? = null,
        isRequestCurrent: () -> Boolean = { true },
    ) {
        if (!isRequestCurrent()) return
        composition = pagFile
        setRepeatCountSafely(repeatCount)
        if (maxFrameRate > 0) applyMaxFrameRate(maxFrameRate.toFloat())
        setCurrentFrameSafely(currentFrame)
    }

    /**
     * Sets [localPAGFile] with [position] as its repeat count and plays it, after [block]; a
     * request that is no longer current is dropped, and with [doNotReplayAfterPlaying] a file
     * already playing is left to play on.
     */
    fun setPAGFileSafely(
        localPAGFile: PAGFile?,
        position: Int,
        maxFrameRate: Int?,
        frameRate: Int,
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
            block?.invoke(this)
            play()
        } catch (e: Exception) {
        }
    }

    /** Shows [frame]; a view that refuses it stays where it is. */
    fun setCurrentFrameSafely(frame: Int) {
        try {
            setCurrentFrame(frame)
        } catch (e: Exception) {
        }
    }

    /** Pauses and lets go of the composition. */
    fun clearPag() {
        pause()
        composition = null
    }

    /** Stops and lets go of the composition, and of the stops still waiting. */
    fun release() {
        mainHandler.removeCallbacksAndMessages(null)
        pause()
        composition = null
    }

    /**
     * The view is handed back for reuse: the stops still waiting and a cap that waits for the run
     * to end are dropped, and the composition is let go.
     */
    fun resetReusable() {
        pendingFrameRate = 0f
        isFrameRateUpdatePending = false
        release()
    }

    companion object
}
