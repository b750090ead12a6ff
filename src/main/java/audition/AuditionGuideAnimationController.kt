/*
 * Runs a one-shot scripted scroll over the overlapping user list. A request disables user
 * scrolling and posts a delayed start. A linear ValueAnimator then drives a position value, and
 * each frame turns that value into a layout-manager scroll offset and a single highlighted adapter
 * row. The pending flag and the animator field together keep at most one run scheduled or playing,
 * and stopAnimation cancels either stage and gives scrolling back to the user.
 */
package audition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.module.lantaren.guide.audition.ui.layoutmanager.AuditionGuideOverlapLayoutManager

import adapter2.AuditionGuideUserAdapter

import kotlin.math.roundToInt

class AuditionGuideAnimationController(
    private val recyclerView: RecyclerView,
    private val layoutManager: AuditionGuideOverlapLayoutManager,
    private val adapter: AuditionGuideUserAdapter
) {
    /**
     * Non-null only while a run is playing, and cleared in onAnimationEnd or stopAnimation;
     * startAnimation refuses to begin while it is set.
     */
    private var animator: ValueAnimator? = null

    private val startRunnable = Runnable {
        startAnimation()
    }

    /**
     * True from clearSelection until the run ends, is skipped or is stopped, so repeated calls in
     * that window post nothing new.
     */
    private var pending = false

    fun reset() {
        stopAnimation(resetScrollOffset = false)
        adapter.clearSelection()
    }

    /**
     * Removing any queued runnable before posting keeps at most one delayed start in the queue,
     * and scrolling stays disabled until startAnimation finishes or bails out.
     */
    fun clearSelection() {
        if (pending) return
        pending = true
        layoutManager.setScrollEnabled(false)
        recyclerView.removeCallbacks(startRunnable)
        recyclerView.postDelayed(startRunnable, START_DELAY)
    }

    private fun startAnimation() {
        // A skipped run (already playing, view not laid out, or no users) must still re-enable
        // scrolling and clear pending, or every later clearSelection call would return early.
        if (animator != null || recyclerView.width <= 0 || adapter.users.isEmpty()) {
            layoutManager.setScrollEnabled(true)
            pending = false
            return
        }
        // Captured once, so later changes to the layout manager's maximum do not affect a run in
        // progress.
        val maxScroll = layoutManager.getMaxOffset().toFloat()
        // Applies the first frame at once, so offset 0 and row 0 show before the first animator
        // tick.
        updateScrollPosition(0f, maxScroll)
        // Distance and duration are equal, so with the linear interpolator the position advances
        // one unit per millisecond.
        animator = ValueAnimator.ofFloat(0f, ANIMATION_DISTANCE).apply {
            duration = ANIMATION_DURATION
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val position = animation.animatedValue as Float
                updateScrollPosition(position, maxScroll)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Ignores end callbacks from an animator that is no longer the current one.
                    if (animator != animation) return
                    // Forces the final frame: the offset is 0, and row index 30 is selected only
                    // if there are more than 30 users.
                    updateScrollPosition(ANIMATION_DISTANCE, maxScroll)
                    layoutManager.setScrollEnabled(true)
                    (animation as? ValueAnimator)?.removeAllUpdateListeners()
                    animation.removeAllListeners()
                    this@AuditionGuideAnimationController.animator = null
                    pending = false
                }
            })
        }
        animator?.start()
    }

    private fun updateScrollPosition(position: Float, maxScroll: Float) {
        val factor = computeScrollFactor(position, maxScroll)
        val offset = factor.roundToInt()
        layoutManager.setScrollOffset(offset)
        // Each ITEM_DISTANCE of travel highlights the next row. Position 250 gives index 2, which
        // is selected only when there are at least three users; otherwise nothing is selected.
        val visualPosition = (position / ITEM_DISTANCE).toInt().takeIf { pos ->
            pos >= 0 && pos < adapter.users.size
        }
        adapter.setSelectedPositions(visualPosition?.let { setOf(it) } ?: emptySet())
    }

    fun stopAnimation(resetScrollOffset: Boolean) {
        recyclerView.removeCallbacks(startRunnable)
        pending = false
        // Listeners are removed before cancel, so the cancel does not run onAnimationEnd's
        // cleanup.
        animator?.also {
            it.removeAllUpdateListeners()
            it.removeAllListeners()
            it.cancel()
        }

        animator = null
        adapter.setSelectedPositions(emptySet())
        if (!resetScrollOffset) {
            layoutManager.setScrollOffset(0)
        }
        layoutManager.setScrollEnabled(true)
    }

    // Offset ramps up to maxScroll, holds there, then ramps back down to zero
    private fun computeScrollFactor(position: Float, maxScroll: Float): Float {
        // With maxScroll 400, position 500 gives 0, 700 gives 400 * 100/201 ≈ 199, and 1000 gives
        // 400. Position 1700 gives 400 * (1 - 200/400) = 200, and 2000 onward gives 0.
        return when {
            position < SCROLL_START_DISTANCE -> 0f
            position < FULL_SCROLL_DISTANCE -> {
                val progress = (position - SCROLL_START_DISTANCE) / SCROLL_DISTANCE_INTERVAL
                maxScroll * progress
            }

            position < SCROLL_HOLD_DISTANCE -> maxScroll
            position < ANIMATION_END_DISTANCE -> {
                val progress = (position - SCROLL_HOLD_DISTANCE) / (ANIMATION_END_DISTANCE - SCROLL_HOLD_DISTANCE)
                maxScroll * (1f - progress)
            }

            else -> 0f
        }
    }
}

private const val START_DELAY = 500L
private const val ANIMATION_DURATION = 3003L
private const val ITEM_DISTANCE = 100f
private const val ANIMATION_DISTANCE = 3003f
private const val SCROLL_START_DISTANCE = 600f
private const val FULL_SCROLL_DISTANCE = 801f
private const val SCROLL_HOLD_DISTANCE = 1500f
private const val ANIMATION_END_DISTANCE = 1900f
private const val SCROLL_DISTANCE_INTERVAL = 201f
