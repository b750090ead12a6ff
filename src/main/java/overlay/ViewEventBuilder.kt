/*
 * Collects optional touch, tap, click, long-click, result and dismiss handlers for a view through
 * a Kotlin builder block. configure makes a fresh ViewEventCallbacks, runs the block on it and
 * stores it in builder, so each call drops all earlier handlers. Code that reads builder has to
 * run after configure, because the lateinit property throws until then.
 */
package overlay

import android.view.MotionEvent
import android.view.View

class ViewEventBuilder {
    lateinit var builder: ViewEventCallbacks

    /**
     * An inner class, so each instance belongs to the ViewEventBuilder that created it.
     */
    inner class ViewEventCallbacks {
        var onResultListener: ((dismissOnTouchOutside: Boolean, id: String, target: View) -> Unit)? =
            null
        var onDismissListener: (() -> Unit)? = null
        var onTouchDown: ((view: View, event: MotionEvent) -> Unit)? = null
        var onTouchUp: ((view: View, event: MotionEvent) -> Unit)? = null
        var onViewTap: ((view: View) -> Unit)? = null
        var onViewClick: ((view: View) -> Unit)? = null

        var onViewLongClick: ((view: View) -> Unit)? = null

        /**
         * Each setter keeps one handler, so a second call for the same event replaces the first.
         */
        fun onResult(action: (dismissOnTouchOutside: Boolean, id: String, target: View) -> Unit) {
            onResultListener = action
        }

        fun onDismiss(action: () -> Unit) {
            onDismissListener = action
        }

        fun onTouchDown(action: (view: View, event: MotionEvent) -> Unit) {
            onTouchDown = action
        }

        fun onTouchUp(action: (view: View, event: MotionEvent) -> Unit) {
            onTouchUp = action
        }

        fun onViewTap(action: (view: View) -> Unit) {
            onViewTap = action
        }

        fun onViewClick(action: (view: View) -> Unit) {
            onViewClick = action
        }

        fun onViewLongClick(action: (view: View) -> Unit) {
            onViewLongClick = action
        }
    }

    fun configure(
        builder: (ViewEventCallbacks.() -> Unit)
    ) {
        this.builder = ViewEventCallbacks().apply(builder)
    }
}
