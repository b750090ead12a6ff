/*
 * A ConstraintLayout whose DraggableView children can be dragged freely by touch. Both
 * interception and touch handling are delegated to one ViewDragHelper.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper

class ViewDragConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A sensitivity of 1.0f keeps the helper's normal touch slop.
     */
    private val dragHelper: ViewDragHelper =
        ViewDragHelper.create(this, 1.0f, ViewDragCallback())

    class ViewDragCallback : ViewDragHelper.Callback() {

        // Only draggable views can be captured
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Any child that is not a DraggableView is never captured, so its touches are not
            // taken as drags.
            return child is DraggableView
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Returning the proposed position unchanged applies no clamping, so a child can be
            // dragged past the layout's edges on either axis.
            return top
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the gesture's events arriving here so the helper can follow the
        // whole drag.
        return true
    }
}
