package floatwindow

import android.view.Gravity
import android.view.View
import floatpattern.ShowPattern
import floatpattern.SidePattern
import overlay.RootViewListener
import overlay.ViewEventBuilder
import overlay.WindowAnimator

/**
 * What a float window is built from, as FloatWindow.Builder sets it.
 */
class FloatConfig {
    var layoutId: Int = 0
    var onInflated: ((View?) -> Unit)? = null
    var rootViewListener: RootViewListener? = null
    var tag: String? = null
    var sidePattern: SidePattern = SidePattern.DEFAULT
    var showPattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY
    var gravity: Int = Gravity.TOP or Gravity.START
    var offsetX: Int = 0
    var offsetY: Int = 0
    var touchable: Boolean = true

    /** Kept for the window's drag; the window is not dragged, it stays where it was placed. */
    var draggable: Boolean = true

    /** A cancelable window closes when the user touches outside it. */
    var cancelable: Boolean = true
    var animator: WindowAnimator? = null
    var events: ViewEventBuilder.ViewEventCallbacks? = null
}
