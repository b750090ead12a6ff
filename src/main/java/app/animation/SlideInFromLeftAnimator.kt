/*
 * Builds a slide-in that brings a view from one root-view width to the left back to its place,
 * easing out strongly.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

internal class SlideInFromLeftAnimator @JvmOverloads constructor(
    private val duration: Long = 400L
) : AnimationProvider {
    private val interpolator = DecelerateInterpolator(1.8f)

    override fun createAnimator(view: View): Animator {
        // The root width is read now, so a value of 0 before layout means no movement.
        return ObjectAnimator.ofFloat(view, "translationX", -view.rootView.width.toFloat(), 0f).apply {
            duration = this@SlideInFromLeftAnimator.duration
            interpolator = this@SlideInFromLeftAnimator.interpolator
        }
    }
}
