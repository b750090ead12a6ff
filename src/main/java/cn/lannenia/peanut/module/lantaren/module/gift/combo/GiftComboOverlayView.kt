/*
 * Shows a tilted combo-gift button with a countdown ring, a seconds label, a combo count and arrow
 * and update animations, all inflated into this frame. Callers push state through updateComboFull
 * or the single-value setters. These clamp the input and return early when nothing changed, then
 * refresh the texts and start the matching pulse. Taps go through the interactionEnabled gate,
 * replay the button, arrow and seconds animations, and only then reach the listener. On measure,
 * the square container is sized from the measure spec minus the stored margins. On layout, the
 * animated parts are rotated around the anchor's center. Detaching stops every running animation.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import com.opensource.svgaplayer.e_2
import databinding.GiftComboOverlayBinding
import kotlin.jvm.JvmOverloads
import callback.SvgaLoadListener
import svga.loadVoiceRoomSvga
import app.player5.d_2

class GiftComboOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = GiftComboOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    private val enabledAlpha = resources.getFraction(R.fraction.gift_combo_button_enabled_alpha, 1, 1)

    private val disabledAlpha = resources.getFraction(R.fraction.gift_combo_button_disabled_alpha, 1, 1)

    private val pivotViews =
        arrayOf(
            binding.countDownAnimation,
            binding.comboArrows,
            binding.comboButtonAnimation,
            binding.comboSeconds
        )

    private val tiltAngle =
        resources.getInteger(R.integer.angle_gift_combo_left_tilt).toFloat()

    private var marginBottom: Int = 0

    private var marginLeft: Int = 0

    private var marginRight: Int = 0
    private var marginTop: Int = 0
    /**
     * Starts at 1 so that it agrees with the countdown animation's progress of 0 set in init,
     * because the ring shows 1 minus this value.
     */
    private var remainingProgress: Float = 1f
    private var remainingSeconds: Int = 0

    /**
     * Holds only 0 or 1, because setSeriesCritStatus maps every other input to 0.
     */
    private var seriesCritStatus: Int = 0
    private var seriesNum: Long = 0

    /**
     * The control points are symmetric about (0.5, 0.5), so an input of 0.5 eases to exactly 0.5.
     * The pulse examples below rely on this.
     */
    private val interpolator = PathInterpolator(0.34f, 0f, 0.66f, 1f)
    private var interactionEnabled = true
    private var scaleAnimator: AnimatorSet? = null
    private var comboClickListener: OnComboClickListener? = null
    private var secondsAnimator: ValueAnimator? = null

    init {
        clipChildren = false
        clipToPadding = false
        // The frame itself takes no taps or focus, so touches outside the button pass through to
        // the views underneath.
        isClickable = false
        isFocusable = false

        binding.comboButton.setOnClickListener { onComboClick(it) }
        // Swallows taps on the button animation
        binding.comboButtonAnimation.setOnClickListener { }

        binding.countDownAnimation.progress = 0f
        binding.comboButtonAnimation.progress = 0f
        binding.comboArrows.apply {
            repeatCount = 0
            progress = 0f
            visibility = INVISIBLE
            // The adapter sets the arrows back to INVISIBLE on both cancel and end, so they are
            // visible only while a run is playing.
            k(object : AnimatorListenerAdapter() {

                override fun onAnimationCancel(animation: Animator) {
                    visibility = INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    visibility = INVISIBLE
                }
            })
        }
        // Decides up front between GONE in landscape and INVISIBLE otherwise, before any arrow run
        // has started.
        updateArrowVisibility(resources.configuration)

        binding.updateAnimation.apply {
            // Plays once and clears after stopping. The callback below hides the view again, so
            // the update effect leaves nothing behind on screen.
            loops = 1
            clearsAfterStop = true
            visibility = INVISIBLE
            callback = object : d_2 {
                override fun a() {
                    visibility = INVISIBLE
                }

                override fun b(frameIndex: Int, percentage: Double) {
                }

                override fun c() {
                }

                override fun onPause() {
                }

                override fun onStart() {
                }
            }
        }

        // Fills the labels from the zero defaults. The count stays hidden until seriesNum is
        // greater than 0.
        updateTexts()
        setInteractionEnabled(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateArrowVisibility(resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateArrowVisibility(newConfig)
    }

    override fun onDetachedFromWindow() {
        // Everything animated is stopped before super, so no animator keeps updating a detached
        // view. The scale of the label and count is reset to 1 by the two cancel helpers.
        binding.comboArrows.q()
        binding.comboButtonAnimation.q()
        binding.countDownAnimation.q()
        cancelSecondsAnimation()
        cancelScaleAnimation()
        binding.updateAnimation.A(true)
        binding.updateAnimation.visibility = INVISIBLE
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val anchor = binding.anchorView
        // The anchor's left and top are relative to its parent. The subtraction below converts its
        // center into each view's own coordinates, assuming the anchor and the pivot views share
        // that parent. For example, an anchor with left 100 and width 60 has a center of 130, so a
        // view with left 80 gets pivotX 50.
        val anchorCenterX = anchor.left + anchor.width / 2f
        val anchorCenterY = anchor.top + anchor.height / 2f

        // Tilt the overlay parts around the anchor's center
        pivotViews.forEach { view ->
            view.pivotX = anchorCenterX - view.left
            view.pivotY = anchorCenterY - view.top
            view.rotation = tiltAngle
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs before super.onMeasure, so the square child is measured with the updated params in
        // this same pass. getSize is used whatever the mode, so an UNSPECIFIED spec may report 0
        // and give a square of 0.
        updateSquareLayout(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // Dips to PULSE_MIN_SCALE in the first half and returns to 1 in the second
    private fun applyPulseFrame(target: TypeFontTextView, animator: ValueAnimator) {
        // Worked values with PULSE_MIN_SCALE 0.9 and amplitude 0.1: fraction 0.25 gives phase
        // 0.25, eased 0.5, scale 0.95. Fraction 0.5 gives eased 1, scale 0.9. Fraction 0.75 gives
        // 0.95 again. Fraction 1 returns to scale 1.0.
        val value = animator.animatedFraction.coerceIn(0f, 1f)
        val phase = if (value <= 0.5f) value else value - 0.5f
        val phaseEased = interpolator.getInterpolation(phase * 2f)
        val scale =
            if (value <= 0.5f) {
                1f - phaseEased * PULSE_AMPLITUDE
            } else {
                PULSE_MIN_SCALE + phaseEased * PULSE_AMPLITUDE
            }
        target.scaleX = scale
        target.scaleY = scale
    }

    private fun onComboClick(view: View) {
        // performClick can still reach this method, so the gate is checked here too. When
        // disabled, neither the animations nor the listener run.
        if (!interactionEnabled) {
            return
        }
        playComboAnimations()
        comboClickListener?.onClick(this)
    }

    private fun setRemainingProgressInternal(progress: Float) {
        // NaN becomes 0 and out-of-range values are clamped. Float.compare skips redundant writes:
        // 1.3 clamps to 1, and if the stored value is already 1, nothing changes.
        val clamped = (if (progress.isNaN()) 0f else progress).coerceIn(0f, 1f)
        if (java.lang.Float.compare(remainingProgress, clamped) == 0) {
            return
        }

        remainingProgress = clamped
        // The ring runs opposite to the remaining time. Remaining 0.25 sets the animation progress
        // to 0.75.
        binding.countDownAnimation.progress = 1f - clamped
    }

    fun updateSquareLayout(widthSize: Int, heightSize: Int) {
        val horizontalInset = marginLeft + marginRight
        val verticalInset = marginTop + marginBottom
        val availableWidth = Math.max(0, widthSize - horizontalInset)
        val availableHeight = Math.max(0, heightSize - verticalInset)
        // Example: a 1080 by 800 spec with margins left 20, right 20, top 40 and bottom 0 leaves
        // 1040 by 760, so the square is 760. Insets larger than the spec clamp to 0 instead of
        // going negative.
        val squareSize = minOf(availableWidth, availableHeight)
        val lp = binding.squareLayout.layoutParams as LayoutParams

        val needsUpdate =
            lp.width != squareSize ||
                    lp.height != squareSize ||
                    lp.leftMargin != marginLeft ||
                    lp.topMargin != marginTop ||
                    lp.rightMargin != marginRight ||
                    lp.bottomMargin != marginBottom

        // Assigning layoutParams requests another layout. Returning early when nothing differs
        // keeps onMeasure from requesting layout on every pass.
        if (!needsUpdate) {
            return
        }

        lp.width = squareSize
        lp.height = squareSize
        lp.leftMargin = marginLeft
        lp.topMargin = marginTop
        lp.rightMargin = marginRight
        lp.bottomMargin = marginBottom
        binding.squareLayout.layoutParams = lp
    }

    fun updateTexts() {
        binding.comboSeconds.text =
            resources.getString(R.string.gift_combo_seconds_format, remainingSeconds)
        // The text is still formatted when the count is 0; it is just hidden.
        binding.comboCount.isVisible = seriesNum > 0
        binding.comboCount.text =
            resources.getString(R.string.gift_combo_count_format, seriesNum)
        // The accessibility text carries both the seconds and the combo count, so it is refreshed
        // together with the visible labels.
        binding.comboButton.contentDescription =
            resources.getString(R.string.gift_combo_accessibility_format, remainingSeconds, seriesNum)
    }

    fun getRemainingProgress(): Float {
        return remainingProgress
    }

    fun getRemainingSeconds(): Int {
        return remainingSeconds
    }

    fun getSeriesCritStatus(): Int {
        return seriesCritStatus
    }

    fun getSeriesNum(): Long {
        return seriesNum
    }

    @Px
    fun getSquareSize(): Int {
        // This is the laid-out width, so it reads 0 until the first layout has finished.
        return binding.squareLayout.width
    }

    @MainThread
    fun clearMargins() {
        setMargins(0, 0, 0, 0)
    }

    fun isInteractionEnabled(): Boolean {
        return interactionEnabled
    }

    @MainThread
    fun performComboClick(): Boolean {
        // When disabled, this returns false without clicking. Otherwise the click runs
        // onComboClick, which checks the gate again.
        return interactionEnabled && binding.comboButton.performClick()
    }

    @MainThread
    fun playComboAnimations() {
        // This is public as well as called from the click path, so it checks the gate itself.
        if (!interactionEnabled) {
            return
        }

        binding.comboButtonAnimation.q()
        binding.comboButtonAnimation.progress = 0f
        binding.comboButtonAnimation.I()
        showArrows()
        startSecondsAnimation()
    }

    fun showArrows() {
        // Matches updateArrowVisibility, which keeps the arrows GONE in landscape, so taps never
        // reveal them there.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }

        binding.comboArrows.apply {
            q()
            repeatCount = 0
            progress = 0f
            visibility = VISIBLE
            I()
        }
    }

    fun startScaleAnimation() {
        cancelScaleAnimation()
        val target = binding.comboCount

        // The keyframes 1, 1.25, 1.5, 1 split the 360 ms evenly, so each linear segment lasts 120
        // ms.
        val scaleX =
            ObjectAnimator.ofFloat(
                target,
                View.SCALE_X,
                1f, 1.25f, 1.5f, 1f
            ).apply {
                interpolator = LinearInterpolator()
            }

        val scaleY =
            ObjectAnimator.ofFloat(
                target,
                View.SCALE_Y,
                1f, 1.25f, 1.5f, 1f
            ).apply {
                interpolator = LinearInterpolator()
            }

        val set =
            AnimatorSet().apply {
                playTogether(scaleX, scaleY)
                duration = SCALE_DURATION_MS
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The identity check ignores end events from a set that has already been
                        // replaced, so a stale callback cannot clear the field or reset the scale
                        // while a newer set is running.
                        if (scaleAnimator !== animation) {
                            return
                        }

                        scaleAnimator = null
                        target.scaleX = 1f
                        target.scaleY = 1f
                    }
                })
            }
        scaleAnimator = set
        set.start()
    }

    fun startSecondsAnimation() {
        // Cancelling first restarts the pulse from full size when taps come quickly, instead of
        // stacking animators on the same label.
        cancelSecondsAnimation()
        val target = binding.comboSeconds

        val animator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = PULSE_DURATION_MS
                interpolator = LinearInterpolator()
                addUpdateListener { animator ->
                    applyPulseFrame(target, animator)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Same guard as the scale animation: only the current animator may clear
                        // the field and restore scale 1.
                        if (secondsAnimator !== animation) {
                            return
                        }

                        secondsAnimator = null
                        target.scaleX = 1f
                        target.scaleY = 1f
                    }
                })
            }
        secondsAnimator = animator
        animator.start()
    }

    fun loadSvgaUpdate() {
        try {
            binding.updateAnimation.apply {
                // The view is made visible before loading starts, so a successful load can show at
                // once. Only the failure listener and the catch below hide it.
                A(true)
                visibility = View.VISIBLE
            }
            loadVoiceRoomSvga(
                ImageLoader.getInstance(),
                context,
                binding.updateAnimation,
                SVG_UPDATE_URL,
                null,
                object : SvgaLoadListener<e_2>() {
                    override fun onLoadReady(entity: e_2?) {
                    }

                    override fun onLoadFailed() {
                        // Posted so that the visibility change runs on the UI thread, whichever
                        // thread reports the failure.
                        binding.updateAnimation.post {
                            binding.updateAnimation.visibility = View.INVISIBLE
                        }
                    }
                }
            )
        } catch (e: Exception) {
            // A failure while starting the load hides the view at once, so no blank visible area
            // is left behind.
            binding.updateAnimation.visibility = View.INVISIBLE
        }
    }

    @MainThread
    fun setInteractionEnabled(enabled: Boolean) {
        interactionEnabled = enabled
        binding.comboButton.isEnabled = enabled
        binding.comboButton.isClickable = enabled
        binding.comboButton.isFocusable = enabled
        // Both alphas come from fraction resources read with base 1, so each is used as a direct
        // alpha value.
        binding.comboButton.alpha = if (enabled) enabledAlpha else disabledAlpha
    }

    @MainThread
    fun setOnComboClickListener(listener: OnComboClickListener?) {
        comboClickListener = listener
    }

    @MainThread
    fun setRemainingProgress(progress: Float) {
        setRemainingProgressInternal(progress)
    }

    @MainThread
    fun setRemainingSeconds(seconds: Int) {
        // Negative seconds are shown as 0, and an unchanged value skips the text refresh.
        val nextValue = Math.max(0, seconds)
        if (remainingSeconds == nextValue) {
            return
        }

        remainingSeconds = nextValue
        updateTexts()
    }

    @MainThread
    fun setSeriesCritStatus(status: Int) {
        val isCrit = status == 1
        // Any status other than 1 counts as normal
        val nextStatus = if (isCrit) 1 else 0
        // Only a real change swaps the visuals. The fields start at 0, so the first call with 0
        // does nothing.
        if (seriesCritStatus == nextStatus) {
            return
        }

        seriesCritStatus = nextStatus
        binding.backgroundImage.setImageResource(
            if (isCrit) {
                UPDATE_BG_RES
            } else {
                NORMAL_BG_RES
            }
        )
        binding.comboCount.setStroke(
            ContextCompat.getColor(
                context,
                if (isCrit) {
                    R.color.gift_combo_count_critical_stroke
                } else {
                    R.color.gift_combo_count_stroke
                }
            ),
            resources.getDimension(R.dimen.dimen_2_dp)
        )

        // The arrow and button animations are reset to progress 0 with their new files, so the
        // next tap plays the new style from its first frame.
        binding.comboArrows.q()
        binding.comboArrows.setAnimation(
            if (isCrit) {
                UPDATE_ARROW_ANIM_FILE
            } else {
                ARROW_ANIM_FILE
            }
        )
        binding.comboArrows.repeatCount = 0
        binding.comboArrows.progress = 0f
        updateArrowVisibility(resources.configuration)

        binding.comboButtonAnimation.q()
        binding.comboButtonAnimation.setAnimation(
            if (isCrit) {
                BUTTON_UPDATE_ANIM_FILE
            } else {
                BUTTON_NORMAL_ANIM_FILE
            }
        )
        binding.comboButtonAnimation.repeatCount = 0
        binding.comboButtonAnimation.progress = 0f

        // A status change also stops the seconds pulse and starts the update SVGA once for each
        // change.
        cancelSecondsAnimation()
        loadSvgaUpdate()
    }

    @MainThread
    fun setSeriesNum(num: Long) {
        // Negative counts clamp to 0. A positive change pulses the count, and a drop to 0 cancels
        // any pulse in progress.
        val nextValue = Math.max(0L, num)
        if (seriesNum == nextValue) {
            return
        }

        seriesNum = nextValue
        updateTexts()
        if (nextValue > 0) {
            startScaleAnimation()
        } else {
            cancelScaleAnimation()
        }
    }

    @MainThread
    fun refreshLayout() {
        updateArrowVisibility(resources.configuration)
        // requestLayout leads to onMeasure, which recomputes the square with the current margins.
        requestLayout()
    }

    @MainThread
    fun updateCombo(remainingSeconds: Int, seriesNum: Long, remainingProgress: Float) {
        // Passes the stored status back in, so this overload never changes the crit style.
        updateComboFull(remainingSeconds, seriesNum, remainingProgress, seriesCritStatus)
    }

    @MainThread
    fun updateComboFull(
        remainingSeconds: Int,
        seriesNum: Long,
        remainingProgress: Float,
        seriesCritStatus: Int
    ) {
        // Runs first, so a style change resets the animations before the new numbers are shown.
        setSeriesCritStatus(seriesCritStatus)

        val nextSeconds = Math.max(0, remainingSeconds)
        val nextSeries = Math.max(0L, seriesNum)
        // Both changes are computed before either field is written, so updateTexts runs at most
        // once here. Calling the two setters instead would refresh the texts twice. Example:
        // seconds 5 to 5 with series 3 to 4 gives one text refresh plus a scale pulse. Unlike a
        // tap, this path never starts the seconds pulse.
        val secondsChanged = this.remainingSeconds != nextSeconds
        val seriesChanged = this.seriesNum != nextSeries

        this.remainingSeconds = nextSeconds
        this.seriesNum = nextSeries
        setRemainingProgressInternal(remainingProgress)

        if (secondsChanged || seriesChanged) {
            updateTexts()
        }
        if (seriesChanged) {
            if (nextSeries > 0) {
                startScaleAnimation()
            } else {
                cancelScaleAnimation()
            }
        }
    }

    fun cancelScaleAnimation() {
        // The set's own end listener may already clear the field during cancel. Clearing it again
        // here also covers the case where no set was running.
        scaleAnimator?.cancel()
        scaleAnimator = null
        binding.comboCount.scaleX = 1f
        binding.comboCount.scaleY = 1f
    }

    fun cancelSecondsAnimation() {
        secondsAnimator?.cancel()
        secondsAnimator = null
        binding.comboSeconds.scaleX = 1f
        binding.comboSeconds.scaleY = 1f
    }

    @MainThread
    fun setMargins(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int) {
        // Negative margins clamp to 0. Layout is requested only when at least one margin actually
        // changed.
        val nextLeft = Math.max(0, left)
        val nextTop = Math.max(0, top)
        val nextRight = Math.max(0, right)
        val nextBottom = Math.max(0, bottom)
        if (marginLeft == nextLeft &&
            marginTop == nextTop &&
            marginRight == nextRight &&
            marginBottom == nextBottom
        ) {
            return
        }

        marginLeft = nextLeft
        marginTop = nextTop
        marginRight = nextRight
        marginBottom = nextBottom
        refreshLayout()
    }

    fun updateArrowVisibility(configuration: Configuration) {
        val animation = binding.comboArrows
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            animation.q()
            animation.progress = 0f
            animation.visibility = GONE
            return
        }

        // Outside landscape, the arrows are set INVISIBLE unless D() returns true, so a visible
        // arrow run is not hidden in the middle of playing.
        if (!animation.D()) {
            animation.visibility = INVISIBLE
        }
    }

    companion object {
        private const val ARROW_ANIM_FILE = "gift_combo_arrow.json"
        private const val BUTTON_NORMAL_ANIM_FILE = "gift_combo_button_normal.json"
        private const val BUTTON_UPDATE_ANIM_FILE = "gift_combo_button_update.json"
        /**
         * Works out to 0.1, the depth of the dip in the seconds pulse.
         */
        private const val PULSE_AMPLITUDE = 1f - PULSE_MIN_SCALE
        private const val PULSE_DURATION_MS = 375L
        private const val PULSE_MIN_SCALE = 0.9f
        private const val SCALE_DURATION_MS = 360L

        private const val SVG_UPDATE_URL = "file:///android_asset/combo_update.svga"
        private const val UPDATE_ARROW_ANIM_FILE = "gift_combo_update_arrow.json"

        /**
         * Exposed as a plain static field, so Java callers can read it without going through the
         * companion.
         */
        @JvmField
        val NORMAL_BG_RES = R.drawable.gift_combo_normal_bg

        @JvmField
        val UPDATE_BG_RES = R.drawable.gift_combo_update_bg
    }

    interface OnComboClickListener {

        /**
         * Called after the tap animations have started, and only while interaction is enabled.
         */
        fun onClick(view: GiftComboOverlayView)
    }
}
