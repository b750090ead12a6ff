/*
 * Attaching removes the scroll listener from the previous RecyclerView and adds it to the new one.
 * When scrolling goes idle, the listener asks the pager snap logic for the view it settled on. It
 * then compares that view's adapter position with the last position reported.
 */
package snap

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps one card at a time and tells [onPositionChanged] the adapter position of the card it
 * settles on, once per change.
 */
class PositionSnapHelper : PagerSnapHelper() {

    var onPositionChanged: ((Int) -> Unit)? = null

    private var recyclerView: RecyclerView? = null
    /**
     * This is reset to NO_POSITION on every attach, so the first settled card after an attach is
     * reported even if it was reported before.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the idle state is handled, so a fling across several cards reports once, after
            // it stops.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val manager = recyclerView.layoutManager ?: return
            val snapView = findSnapView(manager) ?: return
            val position = manager.getPosition(snapView)
            if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                lastPosition = position
                onPositionChanged?.invoke(position)
            }
        }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        lastPosition = RecyclerView.NO_POSITION
        recyclerView?.addOnScrollListener(scrollListener)
    }
}
