package floatmanager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import floatwindow.FloatConfig

/**
 * The float windows that are shown, by tag. Each is a window of the activity it was shown from and
 * closes with it.
 */
object FloatManager {

    private class FloatHandle(
        val root: FrameLayout,
        val windowManager: WindowManager,
        val params: WindowManager.LayoutParams,
        val config: FloatConfig,
        val lifecycle: Lifecycle?,
        val observer: LifecycleEventObserver
    )

    private val windows = LinkedHashMap<String, FloatHandle>()

    /**
     * A window of the same tag is closed first. The listener is told of the root once the window
     * is added, so it may already hide it.
     */
    fun show(activity: Activity, config: FloatConfig) {
        val tag = config.tag ?: activity.javaClass.name
        dismiss(tag, true)
        val root = FrameLayout(activity)
        LayoutInflater.from(activity).inflate(config.layoutId, root, true)
        config.onInflated?.invoke(root.getChildAt(0))
        val gravity = Gravity.getAbsoluteGravity(config.gravity, root.layoutDirection)
        val params = WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            format = PixelFormat.TRANSLUCENT
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            if (!config.touchable) flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            if (config.cancelable) flags = flags or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            this.gravity = gravity
            // The window manager counts x from the right edge and y from the bottom edge for those
            // gravities, inward; the offsets given count outward from the corner.
            x = if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.RIGHT) -config.offsetX else config.offsetX
            y = if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) -config.offsetY else config.offsetY
        }
        if (config.cancelable) {
            root.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_OUTSIDE) dismiss(tag)
                false
            }
        }
        val windowManager = activity.windowManager
        windowManager.addView(root, params)
        val lifecycle = (activity as? LifecycleOwner)?.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && windows[tag]?.root === root) dismiss(tag, true)
        }
        windows[tag] = FloatHandle(root, windowManager, params, config, lifecycle, observer)
        lifecycle?.addObserver(observer)
        config.rootViewListener?.onViewAttached(root)
        if (windows[tag]?.root === root) {
            config.animator?.createEnterAnimator(root, params, windowManager, config.sidePattern)?.start()
        }
    }

    /**
     * The root of the tag's window, or null when none is shown.
     */
    @JvmStatic
    fun findView(tag: String?): View? = tag?.let { windows[it]?.root }

    /**
     * Hides or shows the tag's window again; a hidden window stays until it is dismissed.
     */
    @JvmStatic
    fun setHidden(tag: String?, hidden: Boolean) {
        val handle = tag?.let { windows[it] } ?: return
        handle.root.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * Removes the tag's window, after its exit animation unless immediately is true, and tells its
     * dismiss listener.
     */
    @JvmStatic
    @JvmOverloads
    fun dismiss(tag: String?, immediately: Boolean = false) {
        val handle = tag?.let { windows.remove(it) } ?: return
        handle.lifecycle?.removeObserver(handle.observer)
        val exit = if (immediately) null else handle.config.animator?.createExitAnimator(
            handle.root, handle.params, handle.windowManager, handle.config.sidePattern
        )
        if (exit == null) {
            remove(handle)
            return
        }
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                remove(handle)
            }
        })
        exit.start()
    }

    private fun remove(handle: FloatHandle) {
        try {
            handle.windowManager.removeViewImmediate(handle.root)
        } catch (e: IllegalArgumentException) {
            // The window was already removed with its activity.
        }
        handle.config.events?.onDismissListener?.invoke()
    }
}
