package floatwindow

import android.app.Activity
import android.view.View
import floatmanager.FloatManager
import floatpattern.ShowPattern
import floatpattern.SidePattern
import overlay.RootViewListener
import overlay.ViewEventBuilder

/**
 * Float windows over an activity: show builds one, hide closes the one of a tag.
 */
object FloatWindow {

    @JvmStatic
    fun show(activity: Activity): Builder = Builder(activity)

    /**
     * Closes the tag's window, through its exit animation unless immediately is true.
     */
    @JvmStatic
    @JvmOverloads
    fun hide(tag: String?, immediately: Boolean = false) {
        FloatManager.dismiss(tag, immediately)
    }

    class Builder(private val activity: Activity) {

        val config = FloatConfig()

        /**
         * The layout of the window; onInflated gets the inflated layout, the listener the window's
         * root once it is shown.
         */
        fun inflate(layoutId: Int, onInflated: ((View?) -> Unit)? = null, listener: RootViewListener? = null): Builder {
            config.layoutId = layoutId
            config.onInflated = onInflated
            config.rootViewListener = listener
            return this
        }

        fun setSidePattern(sidePattern: SidePattern): Builder {
            config.sidePattern = sidePattern
            return this
        }

        fun setShowPattern(showPattern: ShowPattern): Builder {
            config.showPattern = showPattern
            return this
        }

        fun setTouchable(touchable: Boolean, draggable: Boolean): Builder {
            config.touchable = touchable
            config.draggable = draggable
            return this
        }

        /**
         * Offsets are from the gravity's corner: a negative offset from an end or bottom gravity
         * moves the window inward.
         */
        fun setPosition(gravity: Int, offsetX: Int, offsetY: Int): Builder {
            config.gravity = gravity
            config.offsetX = offsetX
            config.offsetY = offsetY
            return this
        }

        fun setTag(tag: String?): Builder {
            config.tag = tag
            return this
        }

        fun configure(builder: ViewEventBuilder.ViewEventCallbacks.() -> Unit): Builder {
            val events = ViewEventBuilder()
            events.configure(builder)
            config.events = events.builder
            return this
        }

        fun show() {
            FloatManager.show(activity, config)
        }
    }
}
