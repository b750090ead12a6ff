/*
 * Plays an AnimatedImage as a Drawable by driving its frame index from a linear ValueAnimator
 * instead of the image's own playback. start() builds the animator from startFrame to the last
 * frame; each update sets the frame and invalidates through the drawable callback. The end event
 * applies the fill mode, which picks the resting frame. The running flag follows the animator's
 * start, cancel and end events, and recycleDrawable stops playback and releases the wrapped image.
 */
package cn.lannenia.common.span

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import kotlin.math.min
import app.player5.AnimatedImage

/**
 * 包装svga动画，由ValueAnimator逐帧驱动
 */
class SvgaDrawable @JvmOverloads constructor(private val drawable: AnimatedImage?, private val fillMode: SVGAImageView.FillMode = SVGAImageView.FillMode.Forward) :
    Drawable(), Animatable {
    private var running = false
    private var startFrame = 0
    private var endFrame = 0
    private var animator: ValueAnimator? = null
    private var loopCount = 1

    private val updateListener = AnimatorUpdateHandler()
    private val listener = AnimatorListenerImpl()

    /**
     * Copies the wrapped image's bounds onto this drawable at construction.
     */
    init {
        drawable?.run {
            videoEntity.b = true
            this@SvgaDrawable.bounds = bounds
        }
    }

    override fun setAlpha(alpha: Int) {
        drawable?.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Scales the canvas from its origin by the smaller of the width and height ratios between
     * these bounds and the canvas, keeping the aspect ratio; for example, bounds of 100x50 on a
     * 200x200 canvas give min(0.5, 0.25) = 0.25.
     */
    override fun draw(canvas: Canvas) {
        drawable?.run {
            val drawableW = canvas.width
            val drawableH = canvas.height
            val scaleX = this@SvgaDrawable.bounds.width().toFloat() / drawableW
            val scaleY = this@SvgaDrawable.bounds.height().toFloat() / drawableH
            val scale = min(scaleX, scaleY)
            canvas.scale(scale, scale, 0f, 0f)
            draw(canvas)
        }
    }

    /**
     * The loop count is saved before stop(), which zeroes it, and restored afterwards.
     */
    override fun start() {
        val loops = loopCount
        stop()
        loopCount = loops
        drawable?.run {
            setCleared(false)
            setScaleType(ImageView.ScaleType.MATRIX)
            // Frames run from startFrame, which is 0 unless changed, up to one less than
            // videoEntity.f, inclusive.
            endFrame = videoEntity.f - 1
            val arrays = int2IntFun(endFrame)
            animator = ValueAnimator.ofInt(*arrays)
            animator?.interpolator = LinearInterpolator()
            val frameCount = endFrame - startFrame + 1
            // Uses integer division: with videoEntity.e of 20 this gives 50 ms per frame, so 10
            // frames last 500 ms.
            val fps = 1000.toLong() / videoEntity.e
            animator?.duration = frameCount * fps
            // repeatCount counts extra passes, so a loopCount of 3 plays three times; zero or
            // below uses 99999 repeats.
            animator?.repeatCount = if (loopCount <= 0) 99999 else loopCount - 1
            animator?.addUpdateListener(updateListener)
            animator?.addListener(listener)
            animator?.start()
        }
    }

    private val int2IntFun: (endFrame: Int) -> IntArray = {
        intArrayOf(startFrame, it)
    }

    /**
     * Cancelling a started animator also delivers onAnimationEnd, so the fill mode is applied on
     * stop as well as on a natural end.
     */
    override fun stop() {
        animator?.cancel()
        loopCount = 0
        drawable?.stopAnimation()
    }

    override fun isRunning(): Boolean {
        return running
    }

    fun recycleDrawable() {
        stop()
        drawable?.release()
    }

    inner class AnimatorUpdateHandler : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            updateFrame(animation)
        }
    }

    inner class AnimatorListenerImpl : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            running = true
        }

        /**
         * Fired on a natural end and after a cancel; the frame left showing depends on fillMode.
         */
        override fun onAnimationEnd(animation: Animator) {
            applyFillMode()
        }

        override fun onAnimationCancel(animation: Animator) {
            running = false
        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    /**
     * 应用填充模式
     */
    private fun applyFillMode() {
        running = false
        stop()
        drawable?.run {
            when (fillMode) {
                // Backward rests on the first frame, Forward rests on the last, and Clear empties
                // the image.
                SVGAImageView.FillMode.Backward -> setFrame(startFrame)
                SVGAImageView.FillMode.Forward -> setFrame(endFrame)
                SVGAImageView.FillMode.Clear -> setCleared(true)
            }
        }
    }

    /**
     * 更新动画
     */
    private fun updateFrame(animation: ValueAnimator?) {
        drawable?.run {
            val value = animation?.animatedValue
            // The animator is built with ofInt, so the animated value is always an Int.
            setFrame(value as Int)
            this@SvgaDrawable.callback?.invalidateDrawable(this)
        }
    }

    /**
     * 设置循环次数
     *
     * @param loopCount 循环次数
     */
    fun setLoopCount(loopCount: Int) {
        this.loopCount = loopCount
    }

}
