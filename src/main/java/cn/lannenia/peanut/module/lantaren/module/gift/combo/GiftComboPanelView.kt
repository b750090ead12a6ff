/*
 * Shows a gift-combo panel over an anchor view picked by anchorProvider. A pre-draw listener calls
 * refreshAnchor before every frame, which centres the content on the anchor, clips it to the
 * nearest RecyclerView ancestor and hides the anchor while the panel covers it. updateCombo sets
 * the count, the deadline and whether taps work, and starts a per-frame loop that shrinks the
 * countdown ring until the deadline. Taps and first exposure go to countCallback as (true, count)
 * and (false, count). Detaching or release makes a hidden anchor visible again.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.R

import app.ui.binding.GiftComboPanelBinding

import java.util.function.BiConsumer
import java.util.function.Supplier

import kotlin.math.max

internal class GiftComboPanelView(
    context: Context,
    private val showCount: Boolean,
    private var anchorProvider: Supplier<View?>?,
    private var tapCallback: Runnable?,
    private var countCallback: BiConsumer<Boolean, Long>?
) : FrameLayout(context) {

    private val binding = GiftComboPanelBinding.inflateInto(LayoutInflater.from(context), this)

    /**
     * Anchor bounds in this view's coordinates, filled by computeRectInParent.
     */
    private val anchorRect = RectF()
    /**
     * Reused by refreshAnchor for several global-rect queries; it ends as the clip area in local
     * coordinates, which reportExposure also checks against.
     */
    private val visibleRect = Rect()
    /**
     * Global offset of this view, written during refreshAnchor and used to turn global rects into
     * local ones.
     */
    private val offset = Point()
    private val buttonRect = Rect()

    private var anchorView: View? = null
    /**
     * Set once and never cleared, so each instance reports exposure at most once.
     */
    private var exposureReported = false
    private var endTimeMillis = 0L
    /**
     * Starts at 1 and is kept at 1 or more, because updateRingProgress divides by it.
     */
    private var ringDurationMs = 1L
    /**
     * Stays null until the first updateCombo, and reportExposure does nothing while it is null.
     */
    private var count: Long? = null
    private var tapEnabled = false
    private var buttonAnimator: ValueAnimator? = null
    private var badgeAnimator: ValueAnimator? = null
    private var countAnimator: ValueAnimator? = null

    private val interpolator = PathInterpolator(0.34f, 0f, 0.66f, 1f)

    /**
     * Returning true lets the frame draw; the anchor is re-tracked before each frame while
     * attached.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        refreshAnchor()
        true
    }

    /**
     * Redraws the ring once per animation frame and reposts itself only while the deadline lies
     * ahead, so the loop ends on its own one frame after expiry.
     */
    private val frameUpdater = object : Runnable {
        override fun run() {
            if (!isAttachedToWindow) return
            updateRingProgress()
            if (endTimeMillis > SystemClock.elapsedRealtime()) {
                postOnAnimation(this)
            }
        }
    }

    init {
        clipChildren = false
        clipToPadding = false
        isClickable = false
        // Hidden until refreshAnchor finds a usable anchor.
        binding.contentLayout.visibility = View.INVISIBLE
        binding.giftComboPanelButton.apply {
            isClickable = true
            // Stays disabled until updateCombo enables it.
            isEnabled = false
            setOnClickListener {
                // Taps are ignored once the deadline has passed, even if the button is still
                // enabled. The count is reported before the animation and tapCallback run.
                if (!tapEnabled || endTimeMillis <= SystemClock.elapsedRealtime()) return@setOnClickListener
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                countCallback?.accept(true, count ?: 0L)
                startButtonAnimation()
                tapCallback?.run()
            }
        }
        binding.labelText.apply {
            paint.textSkewX = TEXT_SKEW_X
            // Pivot at the top makes the vertical squash keep the top edge fixed.
            pivotY = 0f
            scaleY = TEXT_SCALE_Y
            setShadowLayer(
                resources.getDimension(R.dimen.gift_combo_panel_label_shadow_radius),
                0f,
                0f,
                ContextCompat.getColor(context, R.color.black_10)
            )
        }
        binding.giftComboPanelCount.apply {
            visibility = if (showCount) View.VISIBLE else View.GONE
            foreground = GradientBorderDrawable2(resources)
        }
        binding.giftComboPanelRing.n { updateRingProgress() }
    }

    /**
     * Maps remaining fraction to a frame: 1 gives 0 degrees, so animation progress 0; 0 gives the
     * full 235 degrees divided by range. The result is clamped to 0..1, and nothing happens before
     * a composition is loaded or when range is not positive.
     */
    private fun setRingProgress(progress: Float) {
        val animation = binding.giftComboPanelRing
        val composition = animation.composition ?: return
        val range = composition.f() - composition.r()
        if (range <= 0f) return
        val degrees = RING_SWEEP_DEGREES * (1f - progress)
        animation.progress = (degrees / range).coerceIn(0f, 1f)
    }

    /**
     * Remaining time over the period, clamped to 0..1. Example: 1500 ms left of a 3000 ms period
     * gives 0.5, so 117.5 degrees.
     */
    private fun updateRingProgress() {
        val now = SystemClock.elapsedRealtime()
        val remaining = endTimeMillis - now
        setRingProgress((max(0L, remaining).toFloat() / ringDurationMs).coerceIn(0f, 1f))
    }

    /**
     * A press that starts outside clipBounds returns false, so it falls through to views beneath;
     * later events in a gesture are not checked.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            clipBounds?.let {
                if (!it.contains(event.x.toInt(), event.y.toInt())) return false
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Walks up from descendant to this view's parent, applying each view's matrix and position and
     * subtracting each ancestor's scroll, then subtracts this view's own position. Returns false
     * if this view has no parent or if the chain ends before reaching that parent.
     */
    private fun computeRectInParent(descendant: View): Boolean {
        val targetParent = parent ?: return false
        anchorRect.set(0f, 0f, descendant.width.toFloat(), descendant.height.toFloat())
        var view = descendant
        while (true) {
            view.matrix.mapRect(anchorRect)
            anchorRect.offset(view.left.toFloat(), view.top.toFloat())
            val currentParent = view.parent
            if (currentParent === targetParent) break
            if (currentParent !is View) return false
            view = currentParent
            anchorRect.offset(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        }
        anchorRect.offset(-left.toFloat(), -top.toFloat())
        return true
    }

    /**
     * The scale goes from 1 down to 0.9 over the first half and back to 1 over the second, with
     * each half eased separately. The ripple badge restarts with it.
     */
    private fun startButtonAnimation() {
        startBadgeAnimation()
        buttonAnimator?.cancel()
        val button = binding.giftComboPanelButton
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = BUTTON_DURATION_MS
            interpolator = LinearInterpolator()
            addUpdateListener { value ->
                val progress = value.animatedFraction
                // Folds both halves onto 0..0.5 so that each one runs the curve in full; at
                // fraction 0.25 the curve input is 0.5, which gives 0.5 on this symmetric curve
                // and a scale of 0.95.
                val oneSideProgress = if (progress > 0.5f) progress - 0.5f else progress
                val easedProgress = this@GiftComboPanelView.interpolator.getInterpolation(oneSideProgress * 2f)
                val scale = if (progress <= 0.5f) {
                    1f - easedProgress * BUTTON_SCALE_DELTA
                } else {
                    0.9f + easedProgress * BUTTON_SCALE_DELTA
                }
                button.scaleX = scale
                button.scaleY = scale
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    button.scaleX = 1f
                    button.scaleY = 1f
                }
            })
        }
        buttonAnimator = animator
        animator.start()
    }

    private fun startCountAnimation() {
        countAnimator?.cancel()
        val countText = binding.giftComboPanelCount
        // Keyframes are evenly spaced, so over 360 ms the label grows to 1.25 at 120 ms and 1.5 at
        // 240 ms, then snaps back toward 1.
        val animator = ValueAnimator.ofFloat(1f, 1.25f, 1.5f, 1f).apply {
            duration = COUNT_DURATION_MS
            interpolator = LinearInterpolator()
            addUpdateListener { value ->
                countText.scaleX = value.animatedValue as Float
                countText.scaleY = value.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    countText.scaleX = 1f
                    countText.scaleY = 1f
                }
            })
        }
        countAnimator = animator
        animator.start()
    }

    /**
     * Resets the ripple first so that a restart during a running pulse begins from its initial
     * state.
     */
    private fun startBadgeAnimation() {
        badgeAnimator?.cancel()
        binding.rippleView.run {
            alpha = 0f
            scaleX = INITIAL_SCALE
            scaleY = INITIAL_SCALE
        }
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = BADGE_DURATION_MS
            interpolator = LinearInterpolator()
            addUpdateListener { value ->
                val progress = value.animatedFraction
                // Example: at progress 0.25 the scale is 0.75 and the alpha is 0.5.
                val scale = INITIAL_SCALE + (PEAK_SCALE - INITIAL_SCALE) * progress
                binding.rippleView.run {
                    scaleX = scale
                    scaleY = scale
                    // Fade in over the first half, fade out over the second
                    alpha = if (progress <= 0.5f) progress * 2f else (1f - progress) * 2f
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetBadgeView()
                }
            })
        }
        badgeAnimator = animator
        animator.start()
    }

    /**
     * Removing the callback before posting keeps a second frame loop from running after a
     * reattach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        removeCallbacks(frameUpdater)
        postOnAnimation(frameUpdater)
    }

    override fun onDetachedFromWindow() {
        // Restores the anchor so it is not left invisible once the panel stops covering it.
        restoreAnchorVisibility()
        removeCallbacks(frameUpdater)
        buttonAnimator?.cancel()
        badgeAnimator?.cancel()
        badgeAnimator = null
        countAnimator?.cancel()
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Makes the panel inert: the anchor is restored, the content hidden and the callbacks dropped,
     * so later pre-draw passes have no anchor to track.
     */
    fun release() {
        restoreAnchorVisibility()
        binding.contentLayout.visibility = View.INVISIBLE
        anchorProvider = null
        tapCallback = null
        countCallback = null
        removeCallbacks(frameUpdater)
        buttonAnimator?.cancel()
        badgeAnimator?.cancel()
        countAnimator?.cancel()
        buttonAnimator = null
        badgeAnimator = null
        countAnimator = null
        binding.giftComboPanelRing.q()
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
    }

    /**
     * endTime is compared with SystemClock.elapsedRealtime, so it must be on that clock. A new
     * deadline refills the ring and restarts the frame loop; the same deadline only redraws the
     * ring.
     */
    fun updateCombo(countValue: Long, endTime: Long, periodMs: Long, enable: Boolean) {
        val endTimeChanged = endTimeMillis != endTime
        endTimeMillis = endTime
        ringDurationMs = max(1L, periodMs)
        tapEnabled = enable
        binding.giftComboPanelButton.run {
            isEnabled = enable
            isFocusable = enable
            contentDescription = if (showCount) {
                resources.getString(R.string.gift_combo_panel_accessibility, countValue)
            } else {
                resources.getString(R.string.gift_combo_label)
            }
        }
        // The count text is updated and bounced only when the value changes, so repeated updates
        // with the same count do not animate.
        if (count != countValue) {
            count = countValue
            if (showCount) {
                binding.giftComboPanelCount.text = resources.getString(R.string.gift_combo_panel_count, countValue)
                startCountAnimation()
            }
        }
        if (endTimeChanged) {
            setRingProgress(1f)
            removeCallbacks(frameUpdater)
            postOnAnimation(frameUpdater)
        } else {
            updateRingProgress()
        }
    }

    /**
     * Reports only while the panel is shown, the combo is still running and the button's on-screen
     * rect overlaps the clip area.
     */
    fun reportExposure() {
        if (exposureReported || !isShown || windowVisibility != View.VISIBLE) return
        if (endTimeMillis <= SystemClock.elapsedRealtime()) return
        val currentCount = count ?: return
        val button = binding.giftComboPanelButton
        if (!button.getGlobalVisibleRect(buttonRect)) return
        // Moves the button rect into the same local coordinates as visibleRect.
        buttonRect.offset(-offset.x - scrollX, -offset.y - scrollY)
        if (!Rect.intersects(buttonRect, visibleRect)) return
        exposureReported = true
        countCallback?.accept(false, currentCount)
    }

    private fun resetBadgeView() {
        binding.rippleView.run {
            alpha = 0f
            scaleX = INITIAL_SCALE
            scaleY = INITIAL_SCALE
        }
    }

    /**
     * The anchor is restored only if it is still INVISIBLE, so a visibility set elsewhere in the
     * meantime (for example GONE) is kept.
     */
    private fun restoreAnchorVisibility() {
        val anchor = anchorView
        anchorView = null
        if (anchor != null && anchor.visibility == View.INVISIBLE) {
            anchor.visibility = View.VISIBLE
        }
    }

    /**
     * When the anchor changes, the old one is restored before anything else is checked.
     */
    private fun refreshAnchor() {
        val nextAnchor = anchorProvider?.get()
        if (anchorView !== nextAnchor) {
            restoreAnchorVisibility()
        }
        // Nearest RecyclerView among the anchor's ancestors
        val scrollView = generateSequence(nextAnchor?.parent) { it.parent }
            .filterIsInstance<RecyclerView>()
            .firstOrNull()
        // An anchor this view already hid counts as shown; otherwise the panel would lose it on
        // the next frame.
        val anchorShown = nextAnchor != null && (
            nextAnchor.visibility == View.VISIBLE ||
                nextAnchor === anchorView && nextAnchor.visibility == View.INVISIBLE
            )
        // Any failure hides the panel and restores the anchor. The later getGlobalVisibleRect
        // calls overwrite visibleRect, so it ends as the RecyclerView's global visible rect, and
        // offset holds this view's global position.
        if (nextAnchor == null ||
            !anchorShown ||
            !nextAnchor.isAttachedToWindow ||
            nextAnchor.parent !is View ||
            !(nextAnchor.parent as View).isShown ||
            !nextAnchor.getGlobalVisibleRect(visibleRect) ||
            scrollView == null ||
            !computeRectInParent(nextAnchor) ||
            !getGlobalVisibleRect(visibleRect, offset) ||
            !scrollView.getGlobalVisibleRect(visibleRect)
        ) {
            restoreAnchorVisibility()
            binding.contentLayout.visibility = View.INVISIBLE
            return
        }

        val panel = binding.giftComboPanelBody
        val panelCenterY = panel.top + panel.height / 2f
        val content = binding.contentLayout
        // Centres the panel body on the anchor. Example: anchor centre x 200, body left 50 and
        // width 100 give a translationX of 100.
        content.translationX = anchorRect.centerX() - (panel.left + panel.width / 2f)
        content.translationY = anchorRect.centerY() - panelCenterY
        content.visibility = View.VISIBLE

        // Turns the RecyclerView's visible rect into local coordinates, so the panel is clipped
        // where the list clips its items.
        visibleRect.offset(-offset.x - scrollX, -offset.y - scrollY)
        val countText = binding.giftComboPanelCount
        val countTop = countText.top + countText.translationY + countText.pivotY * -0.5f
        // Let the clip extend upwards so the count label above the panel is not cut off
        val overflow = if (showCount) {
            (panelCenterY - anchorRect.height() / 2f - countTop).takeIf { it >= 0f } ?: 0f
        } else {
            0f
        }
        // The clip top is raised by the overflow but never goes below 0.
        visibleRect.top = (visibleRect.top - overflow).toInt().takeIf { it >= 0 } ?: 0
        clipBounds = visibleRect
        anchorView = nextAnchor
        // Hidden after the checks pass, because the panel draws in the anchor's place.
        nextAnchor.visibility = View.INVISIBLE
        reportExposure()
    }

    private companion object {
        private const val BUTTON_DURATION_MS = 375L
        private const val BUTTON_SCALE_DELTA = 0.1f
        /**
         * The ring's sweep when the full period remains.
         */
        private const val RING_SWEEP_DEGREES = 235f
        private const val TEXT_SCALE_Y = 0.9761871f
        private const val TEXT_SKEW_X = -0.21693046f

        private const val COUNT_DURATION_MS = 360L
        private const val COUNT_PEAK_SCALE = 1.5f

        private const val PEAK_SCALE = 1.5f
        private const val INITIAL_SCALE = 0.5f
        private const val BADGE_DURATION_MS = 700L
    }
}
