package app.anim4

import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.view.cardstackview.CardStackLayoutManager

/**
 * Keeps the card stack's top position on the same card when the adapter's data changes: cards
 * removed before it move it back, and a shorter list never leaves it past the end.
 */
class CardStackAdapterObserver(private val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {

    private val manager: CardStackLayoutManager?
        get() = recyclerView.layoutManager as? CardStackLayoutManager

    override fun onChanged() {
        clamp()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        val manager = manager ?: return
        val top = manager.state.topPosition
        if (positionStart < top) {
            manager.state.topPosition = top - minOf(itemCount, top - positionStart)
        }
        clamp()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val manager = manager ?: return
        // Cards inserted before the top one would otherwise push it down the stack.
        if (positionStart < manager.state.topPosition && manager.state.topPosition > 0) {
            manager.state.topPosition += itemCount
        }
    }

    private fun clamp() {
        val manager = manager ?: return
        val count = recyclerView.adapter?.itemCount ?: 0
        if (manager.state.topPosition > count) {
            manager.state.topPosition = count
        }
    }
}
