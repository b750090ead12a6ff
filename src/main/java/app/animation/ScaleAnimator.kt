/*
 * Builds a grow-in: each call returns a set that scales a view's width and height together from
 * the start factor up to full size, easing out.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

internal class ScaleAnimator @JvmOverloads constructor(
    private val duration: Long = 300L,
    private val startScale: Float = DEFAULT_START_SCALE
) : AnimationProvider {
    private val interpolator = DecelerateInterpolator()

    override fun createAnimator(view: View): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f)

        return AnimatorSet().apply {
            duration = this@ScaleAnimator.duration
            interpolator = this@ScaleAnimator.interpolator
            // with() runs both scales at once, and the set's duration and interpolator apply to
            // each, which keeps the axes in step.
            play(scaleX).with(scaleY)
        }
    }

    companion object {
        private const val DEFAULT_START_SCALE = 0.5f
    }
}
