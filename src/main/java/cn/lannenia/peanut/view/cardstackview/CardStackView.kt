/*
 * A RecyclerView that takes only a CardStackLayoutManager or none, creates one on the first
 * setAdapter if none is set, and attaches a CardStackSnapHelper while it is being built. Both
 * touch paths look up the nearest ViewPager ancestor on every event. They ask the direct parent
 * and that pager's parent not to intercept from down until up or cancel, and they share the
 * downX/downY fields. setAdapter moves one data observer from the old adapter to the new one.
 */
package cn.lannenia.peanut.view.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.anim4.CardStackAdapterObserver
import app.anim4.CardStackSnapHelper
import kotlin.math.abs

/**
 * A RecyclerView that supports a "card stack" style layout.
 */
class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Built with this view and kept registered only on the current adapter; setAdapter moves it.
     */
    private val dataObserver = CardStackAdapterObserver(this)

    // Touch event tracking
    private var downX = 0f
    private var downY = 0f
    /**
     * The platform slop distance in pixels that horizontal movement must pass in the ACTION_MOVE
     * checks.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    init {
        setupSnapHelper()
    }

    private fun setupSnapHelper() {
        val snapHelper = CardStackSnapHelper(0)
        snapHelper.attachToRecyclerView(this)
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Finds the parent ViewPager if it exists.
     */
    fun findParentViewPager(): ViewPager? {
        // Walks up from the direct parent and returns the nearest ViewPager ancestor, or null once
        // the chain ends without one.
        var viewParent = parent

        while (viewParent != null) {
            if (viewParent is ViewPager) {
                return viewParent
            }
            viewParent = viewParent.parent
        }

        return null
    }

    /**
     * Scrolls to the previous card in the stack.
     */
    fun scrollToPrevious() {
        val manager = layoutManager as? CardStackLayoutManager ?: return
        // Targets the card one before the current top, so a top of 3 scrolls to 2; nothing happens
        // when no CardStackLayoutManager is set.
        smoothScrollToPosition(manager.state.topPosition - 1)
    }

    /**
     * Scrolls to the next card in the stack.
     */
    fun scrollToNext(){
        val manager = layoutManager as? CardStackLayoutManager ?: return
        // One after the top card, so a top of 3 scrolls to 4.
        smoothScrollToPosition(manager.state.topPosition + 1)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val viewPager = findParentViewPager()

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Record initial touch position
                downX = e.x
                downY = e.y

                // Inform layout manager about initial touch position
                (layoutManager as? CardStackLayoutManager)?.updateTouchPoint(e.x, e.y)

                // Prevent parent from intercepting touch events
                parent?.requestDisallowInterceptTouchEvent(true)
                viewPager?.parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Check if horizontal movement exceeds the touch slop and the vertical movement
                val diffX = abs(e.x - downX)
                val diffY = abs(e.y - downY)

                // With a down at x 100 and a move to x 130, y +10, diffX is 30 and diffY is 10, so
                // the request is sent again when the slop is below 30. A move that fails the test
                // changes nothing, and the request from ACTION_DOWN stays in force.
                if (diffX > touchSlop && diffX > diffY) {
                    // Allow RecyclerView to scroll horizontally
                    parent?.requestDisallowInterceptTouchEvent(true)
                    viewPager?.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Re-enable parent intercepting touch events
                parent?.requestDisallowInterceptTouchEvent(false)
                viewPager?.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }

        // The tracking above never changes the result; the intercept decision is left to
        // RecyclerView.
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Repeats the intercept path's tracking for events delivered here, without updating the
        // layout manager's touch point.
        val viewPager = findParentViewPager()

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y

                parent?.requestDisallowInterceptTouchEvent(true)
                viewPager?.parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = abs(e.x - downX)
                val diffY = abs(e.y - downY)

                if (diffX > touchSlop && diffX > diffY) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    viewPager?.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                viewPager?.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }

        return super.onTouchEvent(e)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The default manager goes through the setLayoutManager override below.
        if (layoutManager == null) {
            layoutManager = CardStackLayoutManager(context)
        }

        // The observer leaves the old adapter before it joins the new one, so setting the same
        // adapter again does not register it twice, which the platform observable would reject.
        getAdapter()?.apply {
            unregisterAdapterDataObserver(dataObserver)
            onDetachedFromRecyclerView(this@CardStackView)
        }

        adapter?.registerAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
    }

    /**
     * Accepts only null or a CardStackLayoutManager and throws IllegalArgumentException for any
     * other type.
     */
    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        if (layout == null) {
            super.setLayoutManager(null)
        } else if (layout is CardStackLayoutManager) {
            super.setLayoutManager(layout)
        } else {
            throw IllegalArgumentException("CardStackView must be set CardStackLayoutManager.")
        }
    }
}
