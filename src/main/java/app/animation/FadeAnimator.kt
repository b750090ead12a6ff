/*
 * Builds a fade-in for a view: each call returns a new animator that takes alpha from the start
 * value to fully opaque at a constant rate.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

internal class FadeAnimator @JvmOverloads constructor(
    private val duration: Long = 300L,
    private val startAlpha: Float = DEFAULT_START_ALPHA
) : AnimationProvider {
    private val interpolator = LinearInterpolator()

    override fun createAnimator(view: View): Animator {
        // A start alpha of 1 gives a run with no visible change.
        return ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            this.duration = this@FadeAnimator.duration
            this.interpolator = this@FadeAnimator.interpolator
        }
    }

    companion object {
        private const val DEFAULT_START_ALPHA = 0f
    }
}
