/*
 * Lets focus rest on the base view and later move back into one of its children. While focusOnBase
 * is set, each touch searches the base view for a child under the touch point and makes it the
 * target before the base class handles the event. onViewDetached moves focus from a detached
 * target to the next focusable view, or else back to the base.
 */
package app.refresh

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import focus.BaseFocusTracker

/*
* 控制查找层级的 Base View 获取焦点
* */
class ViewFocusTracker(view: View) : BaseFocusTracker(view) {

    private var focusOnBase = false

    override fun handleTouchEvent(e: MotionEvent) {
        val viewBase = baseView
        if ((focusOnBase) && viewBase != null) {
            // The target was changed elsewhere, so base mode ends.
            if (targetView != viewBase) {
                focusOnBase = false
            } else {
                PointF(e.x, e.y).run {
                    // Shifted by the base view's position before searching inside it.
                    offset(-viewBase.left.toFloat(), -viewBase.top.toFloat())
                    findTargetView(viewBase, this, targetView)?.run {
                        if (this != viewBase) {
                            targetView = this
                            focusOnBase = false
                        }
                    }
                }
            }
        }
        super.handleTouchEvent(e)
    }

    fun onViewDetached(detachedView: View) {
        val viewBase = baseView
        if (targetView == detachedView && viewBase != null) {
            val nextFocusView = findNextFocusView(viewBase, false)
            if (nextFocusView != detachedView && nextFocusView != viewBase) {
                targetView = nextFocusView
            } else {
                targetView = viewBase
                focusOnBase = true
            }
        }
    }
}
