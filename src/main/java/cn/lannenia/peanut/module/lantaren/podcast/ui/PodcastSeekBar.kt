/*
 * Custom-drawn podcast seek bar: the stock progress drawable and thumb are removed, and onDraw
 * paints a rounded track, the played part and a circular thumb. During a touch the position is
 * kept in dragProgress, reported to listener through update() and drawn. progress itself changes
 * only on release, after which onPlayIndexChanged() receives the new value. Press and release
 * animate the thumb's scale through one AnimatorSet.
 */
package cn.lannenia.peanut.module.lantaren.podcast.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.podcast.PodcastPlayerListener

class PodcastSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackRect = RectF()
    private var centerY = 0f
    private var thumbX = 0f

    private var isDragging = false
    private var dragProgress = 0

    private var trackHeight = UiUtils.getDimen(R.dimen.dimen_4_dp).toFloat()
    private var thumbRadius = UiUtils.getDimen(R.dimen.dimen_5_dp).toFloat()
    /**
     * Thumb scale at rest; the thumb starts at this size and returns to it on release.
     */
    private val pressedScale = 0.4f

    private var thumbScale = 0.4f

    private val trackAnimator = ValueAnimator()
    private val thumbAnimator = ValueAnimator()
    private val animatorSet = AnimatorSet()

    private val playedColor = ContextCompat.getColor(context, R.color.white_60)
    private val trackColor = ContextCompat.getColor(context, R.color.white_20)
    private val thumbColor = ContextCompat.getColor(context, R.color.white)

    var listener: PodcastPlayerListener? = null

    init {
        min = 0
        // Progress runs from 0 to 1000, so a value is in thousandths of the track.
        max = 1000
        progressDrawable = null
        thumb = null
        setPadding(
            0, UiUtils.getDimen(R.dimen.dimen_6_dp),
            0, UiUtils.getDimen(R.dimen.dimen_5_dp)
        )
        setupAnimators()
    }

    /**
     * The track is inset by one thumb radius at each end, so the thumb stays inside the view at 0
     * and at max. Example: width 300, no side padding and radius 5 give a track from 5 to 295, 290
     * wide.
     */
    fun getTrackWidth(): Float {
        return width - paddingLeft - paddingRight - 2 * thumbRadius
    }

    fun getTrackStart(): Float {
        return paddingStart + thumbRadius
    }

    fun getTrackEnd(): Float {
        return width - paddingRight - thumbRadius
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerY = h / 2f
    }

    fun setupAnimators() {
        trackAnimator.duration = 100
        trackAnimator.addUpdateListener {
            trackHeight = it.animatedValue as Float
            invalidate()
        }

        thumbAnimator.duration = 100
        thumbAnimator.addUpdateListener {
            thumbScale = it.animatedValue as Float
            invalidate()
        }

        animatorSet.playTogether(trackAnimator, thumbAnimator)
    }

    /**
     * Cancelling first stops a running animation, so a quick press and release don't overlap. The
     * track animator gets the current height as both ends, keeping that height. The thumb scales
     * from 0.4 to 1 on press and from 1 to 0.4 on release.
     */
    fun animatePressed(isPressed: Boolean) {
        animatorSet.cancel()

        trackAnimator.setFloatValues(
            trackHeight,
            trackHeight
        )

        thumbAnimator.setFloatValues(
            if (isPressed)
                pressedScale else 1f,
            if (!isPressed)
                pressedScale else 1f
        )

        animatorSet.start()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false

        // super is never called, so the stock SeekBar touch handling is bypassed and every event
        // is consumed.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                animatePressed(true)
                // Keeps a scrolling parent from taking over the drag.
                parent.requestDisallowInterceptTouchEvent(true)
                listener?.onDismiss()
                // Touch drag mode: We calculate the progress based on the touch location instead of using progress
                updateProgressFromTouch(event)
            }

            MotionEvent.ACTION_MOVE -> {
                updateProgressFromTouch(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                animatePressed(false)
                parent.requestDisallowInterceptTouchEvent(false)
                // progress changes only here, so updates set from outside during a drag don't pull
                // the drawn thumb away from the finger.
                setProgress(dragProgress)
                listener?.onPlayIndexChanged(progress)
            }
        }
        return true
    }

    fun updateProgressFromTouch(event: MotionEvent) {
        val trackWidth = getTrackWidth()
        // Touches outside the track clamp to its ends. With the track above, x = 150 gives (150 -
        // 5) / 290 = 0.5 and a dragProgress of 500, and x = 0 gives 0.
        val clampedX = event.x.coerceIn(getTrackStart(), getTrackStart() + trackWidth)
        val normalized =
            (clampedX - getTrackStart()) / trackWidth
        dragProgress = (max * normalized).toInt()
        listener?.update(dragProgress)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // While dragging, the finger's value is drawn instead of progress.
        val progressRatio = if (isDragging)
            dragProgress.toFloat() / max else progress.toFloat() / max

        thumbX = getTrackStart() + getTrackWidth() * progressRatio

        paint.color = trackColor
        paint.style = Paint.Style.FILL
        trackRect.set(
            getTrackStart(), centerY - trackHeight / 2,
            getTrackEnd(), centerY + trackHeight / 2
        )
        // A corner radius of half the height makes the bars pill-shaped. The played bar is then
        // drawn over the full track up to thumbX.
        canvas.drawRoundRect(
            trackRect,
            trackHeight / 2, trackHeight / 2, paint
        )

        paint.color = playedColor
        trackRect.set(
            getTrackStart(), centerY - trackHeight / 2,
            thumbX, centerY + trackHeight / 2
        )
        canvas.drawRoundRect(
            trackRect,
            trackHeight / 2, trackHeight / 2, paint
        )

        paint.color = thumbColor
        paint.style = Paint.Style.FILL
        val currentRadius = thumbRadius * thumbScale
        // A scaled radius of zero or less skips the thumb.
        if (currentRadius > 0) {
            canvas.drawCircle(thumbX, centerY, currentRadius, paint)
        }
    }
}
