package scroll

/**
 * What a key press scrolls: how far, and which view.
 */
interface ScrollTarget {
    /** The distance to scroll for [keyCode]. */
    fun getScrollDistance(keyCode: Int): Int

    /** The id of the view to scroll. */
    fun getScrollViewId(): Int
}
