package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Reads a RecyclerView's vertical scroll position for a scroll bar drawn beside it, and tells the
 * bar each time the list scrolls.
 */
class RecyclerScrollListener(private val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {

    private var onScrollChanged: (() -> Unit)? = null

    /**
     * Replaces the previous callback; the list is listened to once however often this is called.
     */
    fun attach(callback: () -> Unit) {
        onScrollChanged = callback
        recyclerView.removeOnScrollListener(this)
        recyclerView.addOnScrollListener(this)
    }

    fun getScrollOffset(): Int = recyclerView.computeVerticalScrollOffset()

    fun getScrollRange(): Int = recyclerView.computeVerticalScrollRange()

    fun getScrollExtent(): Int = recyclerView.computeVerticalScrollExtent()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScrollChanged?.invoke()
    }
}
