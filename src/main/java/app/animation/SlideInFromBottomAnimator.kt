/*
 * Builds a slide-in that moves a view up from one own height below its place, easing out.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

internal class SlideInFromBottomAnimator @JvmOverloads constructor(
    private val duration: Long = 400L
) : AnimationProvider {
    private val interpolator = DecelerateInterpolator(1.3f)

    override fun createAnimator(view: View): Animator {
        // measuredHeight is read when the animator is built, so an unmeasured view gives 0 and
        // does not move.
        return ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
            duration = this@SlideInFromBottomAnimator.duration
            interpolator = this@SlideInFromBottomAnimator.interpolator
        }
    }
}
