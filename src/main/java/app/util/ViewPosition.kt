package app.util

import android.view.View

/**
 * Where a view stands relative to another, in the window's pixels; used to place guides over
 * views of a list.
 */

/** The child's top edge, measured from the parent's top; the child's own top without a parent. */
fun relativeTop(parent: View?, child: View): Int {
    parent ?: return child.top
    return windowLocation(child)[1] - windowLocation(parent)[1]
}

/** The child's left edge, measured from the parent's left; the child's own left without a parent. */
fun relativeLeft(parent: View?, child: View): Int {
    parent ?: return child.left
    return windowLocation(child)[0] - windowLocation(parent)[0]
}

/** The view's right edge in the window; 0 while it has no width or there is no view. */
fun rightEdge(view: View?): Int {
    view ?: return 0
    if (view.width == 0) return 0
    return windowLocation(view)[0] + view.width
}

private fun windowLocation(view: View): IntArray {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    return location
}
