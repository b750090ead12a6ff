/*
 * Lets a window added through WindowManager supply enter and exit animators. Both default to null,
 * so an implementer overrides only the ones it needs.
 */
package overlay

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import floatpattern.SidePattern

/**
 *创建动画
 */
interface WindowAnimator {
    fun createEnterAnimator(
            view: View,
            params: WindowManager.LayoutParams,
            windowManager: WindowManager,
            sidePattern: SidePattern,
    ): Animator? = null

    fun createExitAnimator(
            view: View,
            params: WindowManager.LayoutParams,
            windowManager: WindowManager,
            sidePattern: SidePattern,
    ): Animator? =
            null
}
