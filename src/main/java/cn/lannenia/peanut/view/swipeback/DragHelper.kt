package cn.lannenia.peanut.view.swipeback

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper

/**
 * Drags [SwipeBackLayout]'s content: AndroidX's ViewDragHelper, whose touch slop can also be set
 * (the helper is created again with the sensitivity that gives that slop).
 */
class DragHelper private constructor(private val parent: ViewGroup, private val callback: Callback) {

    private var helper: ViewDragHelper = ViewDragHelper.create(parent, callback)

    private var trackingEdges: Int = 0

    var touchSlop: Int
        get() = helper.touchSlop
        set(value) {
            val edgeSize = helper.edgeSize
            val defaultSlop = ViewConfiguration.get(parent.context).scaledTouchSlop
            helper = ViewDragHelper.create(parent, defaultSlop.toFloat() / Math.max(value, 1), callback)
            helper.edgeSize = edgeSize
            helper.setEdgeTrackingEnabled(trackingEdges)
        }

    var edgeSize: Int
        get() = helper.edgeSize
        set(value) {
            helper.edgeSize = value
        }

    fun setEdgeTrackingEnabled(edgeFlags: Int) {
        trackingEdges = edgeFlags
        helper.setEdgeTrackingEnabled(edgeFlags)
    }

    fun smoothSlideViewTo(child: View, finalLeft: Int, finalTop: Int): Boolean = helper.smoothSlideViewTo(child, finalLeft, finalTop)

    fun continueSettling(deferCallbacks: Boolean): Boolean = helper.continueSettling(deferCallbacks)

    fun shouldInterceptTouchEvent(ev: MotionEvent): Boolean = helper.shouldInterceptTouchEvent(ev)

    /** Always consumes the event, so that the rest of the gesture comes here. */
    fun processTouchEvent(ev: MotionEvent): Boolean {
        helper.processTouchEvent(ev)
        return true
    }

    abstract class Callback : ViewDragHelper.Callback()

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, callback: Callback): DragHelper = DragHelper(parent, callback)
    }
}
