/*
 * Fades a track view and a thumb view together through ViewPropertyAnimator. One checked flag
 * makes a repeated call in the same direction return at once. hide and show flip the flag in
 * opposite ways and animate both views' alpha with the matching duration and interpolator. The
 * visibility checks read alpha directly, so a view counts as visible whenever its alpha is above
 * zero, even partway through a fade.
 */
package ui.switchanim

import android.view.View
import android.view.animation.Interpolator

import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import scrollbar.VisibilityManager

/**
 * 轨道与滑块显隐动画
 */
class TrackThumbAnimator(
    private val showDurationMs: Long = DEFAULT_SHOW_DURATION_MS,
    private val hideDurationMs: Long = DEFAULT_HIDE_DURATION_MS
) : VisibilityManager {

    /**
     * Starts true, so the first hide call returns at once and the first show call runs.
     */
    private var checked = true

    /**
     * Runs only while checked is false; it sets checked true and animates both views to alpha 1
     * over showDurationMs with SHOW_INTERPOLATOR.
     */
    override fun hide(trackView: View, thumbView: View, animate: Boolean) {
        if (checked) return
        checked = true
        trackView.animate()
            .alpha(1f)
            .setDuration(showDurationMs)
            .setInterpolator(SHOW_INTERPOLATOR)
            .start()
        thumbView.animate()
            .alpha(1f)
            .setDuration(showDurationMs)
            .setInterpolator(SHOW_INTERPOLATOR)
            .start()
    }

    /**
     * Runs only while checked is true; it sets checked false and animates both views to alpha 0
     * over hideDurationMs with HIDE_INTERPOLATOR.
     */
    override fun show(trackView: View, thumbView: View, animate: Boolean) {
        if (!checked) return
        checked = false
        trackView.animate()
            .alpha(0f)
            .setDuration(hideDurationMs)
            .setInterpolator(HIDE_INTERPOLATOR)
            .start()
        thumbView.animate()
            .alpha(0f)
            .setDuration(hideDurationMs)
            .setInterpolator(HIDE_INTERPOLATOR)
            .start()
    }

    override fun isTrackVisible(trackView: View): Boolean {
        return trackView.alpha > 0f
    }

    override fun isThumbVisible(thumbView: View): Boolean {
        return thumbView.alpha > 0f
    }

    companion object {
        const val DEFAULT_SHOW_DURATION_MS = 150L
        const val DEFAULT_HIDE_DURATION_MS = 200L

        @JvmField
        val SHOW_INTERPOLATOR: Interpolator = LinearOutSlowInInterpolator()

        @JvmField
        val HIDE_INTERPOLATOR: Interpolator = FastOutLinearInInterpolator()
    }
}
