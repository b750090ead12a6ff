/*
 * Hit-tests a point against a child view by converting the child's bounds into the parent's
 * visible coordinates and testing each axis. Spans shorter than thumbLength are widened so small
 * targets remain hittable.
 */
package scrollbar

import android.view.View

internal object ScrollHitTester {

    // A span shorter than thumbLength is widened around its center, clamped to the parent bounds.
    fun isCoordinateInSpan(
        position: Float,
        start: Int,
        end: Int,
        parentStart: Int,
        parentEnd: Int,
        thumbLength: Int
    ): Boolean {
        val size = end - start
        if (size >= thumbLength) {
            // The start edge is inclusive and the end edge is exclusive.
            return position >= start && position < end
        }

        // For example, start 100, end 110 and thumbLength 30 give 90..120. If parentEnd is 115,
        // the span shifts to 85..115.
        var newStart = start - (thumbLength - size) / 2
        if (newStart < parentStart) {
            newStart = parentStart
        }

        var newEnd = newStart + thumbLength
        if (newEnd > parentEnd) {
            newEnd = parentEnd
            newStart = newEnd - thumbLength
            // If the parent is shorter than thumbLength, the span shrinks to
            // parentStart..parentEnd.
            if (newStart < parentStart) {
                newStart = parentStart
            }
        }

        return position >= newStart && position < newEnd
    }

    fun isPointInView(
        parentView: View,
        view: View,
        x: Float,
        y: Float,
        thumbLength: Int
    ): Boolean {
        // Subtracting the parent's scroll offset moves the child's bounds into the same space as
        // the touch point.
        val scrollX = parentView.scrollX
        val scrollY = parentView.scrollY
        return isCoordinateInSpan(
            x,
            view.left - scrollX,
            view.right - scrollX,
            0,
            parentView.width,
            thumbLength
        ) && isCoordinateInSpan(
            y,
            view.top - scrollY,
            view.bottom - scrollY,
            0,
            parentView.height,
            thumbLength
        )
    }
}
