/*
 * Both animators ignore the layout params, window manager and side pattern and change only the
 * view's alpha over DURATION. The exit fades from the current alpha, so a window hidden in mid
 * fade-in does not jump to full opacity first.
 */
package floatanim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.WindowManager
import floatpattern.SidePattern
import overlay.WindowAnimator

/**
 * The float windows' default animation: the window fades in when shown and fades out when hidden.
 */
class FloatAnimator : WindowAnimator {

    override fun createEnterAnimator(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern,
    ): Animator? = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(DURATION)

    override fun createExitAnimator(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern,
    ): Animator? = ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).setDuration(DURATION)

    companion object {
        // In milliseconds, as setDuration takes it.
        const val DURATION = 300L
    }
}
