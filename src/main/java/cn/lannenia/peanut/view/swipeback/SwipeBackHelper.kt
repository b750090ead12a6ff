/*
 * Clears the window and decor view backgrounds, inflates a SwipeBackLayout from layout_swipe_back,
 * and gives it an ActivityFinisher listener so that a completed swipe finishes the activity. When
 * wrapDecorChildIfMatch accepts the decor child, that child's first view moves into the layout as
 * its content. attachToActivity must run first: until it does, swipeBackLayout is null and every
 * method that uses the layout does nothing.
 */
package cn.lannenia.peanut.view.swipeback

import cn.lannenia.peanut.R
import t01.s0_2

/**
 * Wraps the content of [activity] in a [SwipeBackLayout] whose swipe finishes the activity.
 */
class SwipeBackHelper(private val activity: android.app.Activity) {

    /**
     * Null until attachToActivity runs, and each call to attachToActivity replaces it with a newly
     * inflated layout.
     */
    var swipeBackLayout: cn.lannenia.peanut.view.swipeback.SwipeBackLayout? = null
        private set

    private fun createLayout(): cn.lannenia.peanut.view.swipeback.SwipeBackLayout {
        // Inflated with no parent, so it stays detached until wrapDecorChildIfMatch adds it to the
        // decor child; the cast throws if the layout's root is not a SwipeBackLayout.
        return android.view.LayoutInflater.from(activity).inflate(R.layout.layout_swipe_back, null) as cn.lannenia.peanut.view.swipeback.SwipeBackLayout
    }

    /**
     * Returns null both before attachToActivity and when no view in the layout has the id.
     */
    fun <T : android.view.View> findLayoutView(id: Int): T? {
        val view = swipeBackLayout?.findViewById<T>(id)
        return if (null != view) view else null
    }

    fun attachToActivity() {
        // Color 0 is fully transparent, and both the window and the decor view get it.
        activity.window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(0))
        try {
            activity.window.decorView.background = android.graphics.drawable.ColorDrawable(0)
        } catch (e: java.util.ConcurrentModificationException) {
            e.printStackTrace()
        }

        swipeBackLayout = createLayout()
        swipeBackLayout?.apply {
            setSwipeBackListener(ActivityFinisher())
            // Only the left edge is tracked here, the same value initLayout already sets.
            setEdgeTrackingEnabled(cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_LEFT)
            // Multiplying by 1.0f and truncating leaves the system's scaled touch slop unchanged,
            // e.g. 24 stays 24.
            dragHelper?.touchSlop = (android.view.ViewConfiguration.get(this@SwipeBackHelper.activity).scaledTouchSlop * 1.0f).toInt()
        }
    }

    fun isSwipeBackEnabled(): Boolean = false

    /**
     * Hands the activity to the layout so its getActivity returns it; does nothing before
     * attachToActivity.
     */
    fun updateActivity() {
        swipeBackLayout?.run {
            setActivity(this@SwipeBackHelper.activity)
        }
    }

    /**
     * Same effect as calling updateActivity directly, which makes its own null check.
     */
    fun refreshActivity() {
        swipeBackLayout?.let {
            updateActivity()
        }
    }

    inner class ActivityFinisher : cn.lannenia.peanut.view.swipeback.SwipeBackLayout.SwipeBackListener {

        /**
         * The finish flag is ignored: the activity is finished whenever it is not already
         * finishing, so finish() is not called twice.
         */
        override fun onSwipeBackFinish(finish: Boolean) {
            if (activity != null && !activity.isFinishing) {
                activity.finish()
            }
        }

        override fun onSwipeBackStart() {
        }

        override fun onSwipeBackScroll(edge: Int, scrollPercent: Float) {
        }

        override fun onSwipeBackCancel() {
        }
    }

    /**
     * Wraps the content of the activity if the class name of the decor view's child matches the given text
     * @param layoutName text compared with the class name of the decor view's child
     */
    fun wrapDecorChildIfMatch(layoutName: String) {
        if (swipeBackLayout != null && activity != null) {
            val decorChild = (activity.window.decorView as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
            // The decor child must also hold at least one view, because its first child is moved
            // below.
            if (s0_2.f3(layoutName, decorChild.javaClass.simpleName, false, 2, null) && decorChild.getChildCount() > 0) {
                swipeBackLayout?.setActivity(activity)
                // Reads the theme's windowBackground resource id, 0 if unset, so the moved content
                // gets the background that attachToActivity cleared from the window.
                val typedArray = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
                val background = typedArray.getResourceId(0, 0)
                typedArray.recycle()
                val oldContent = decorChild.getChildAt(0) as android.view.ViewGroup
                oldContent.setBackgroundResource(background)
                // The content must leave decorChild before addView, since a view can have only one
                // parent; the layout is then appended as decorChild's last child.
                decorChild.removeView(oldContent)
                swipeBackLayout?.addView(oldContent)
                // contentView is the only view DragCallback captures and the view onLayout places
                // at the drag offset.
                swipeBackLayout?.contentView = oldContent
                decorChild.addView(swipeBackLayout)
            } else {
                // Without a match, the theme's windowBackground goes back onto the window and the
                // activity reference is set.
                val typedArray = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
                activity.window.setBackgroundDrawable(typedArray.getDrawable(0))
                typedArray.recycle()
                updateActivity()
            }
        }
    }

    fun setGestureEnabled(enabled: Boolean) {
        // When false, the layout's touch handling falls back to FrameLayout's, so no drag can
        // start.
        swipeBackLayout?.isEnableGesture = enabled
    }

}
