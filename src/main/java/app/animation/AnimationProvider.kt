package app.animation

import android.animation.Animator
import android.view.View

/**
 * Makes the entrance animator of a view: each provider (fade, scale, slide in) builds one for the
 * view handed in.
 */
internal interface AnimationProvider {
    fun createAnimator(view: View): Animator
}
