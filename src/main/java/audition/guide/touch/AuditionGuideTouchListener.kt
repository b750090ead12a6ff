/*
 * Turns single taps on AuditionGuideUserItemLayout rows of a RecyclerView into callbacks that
 * carry the adapter position. Every event reaches gestureDetector through onInterceptTouchEvent.
 * On single-tap-up, handleTap finds the row under the finger. It then calls onActionClick if the
 * tap landed on the row's action text view, and onItemClick otherwise.
 */
package audition.guide.touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.module.lantaren.guide.audition.ui.view.AuditionGuideUserItemLayout
import cn.lannenia.sweet.R

class AuditionGuideTouchListener(
    private val recyclerView: RecyclerView,
    private val onItemClick: ((Int) -> Unit),
    private val onActionClick: ((Int) -> Unit)
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(
        recyclerView.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = handleTap(e)
        }
    )

    /**
     * Returning false never claims the gesture, so scrolling and child views still get their
     * events. onTouchEvent is therefore never fed by this listener.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    private fun handleTap(event: MotionEvent): Boolean {
        val touchedItem = findTouchedItem(event.x, event.y) ?: return false
        // NO_POSITION can occur for a row that is being removed or before layout completes. The
        // tap is then dropped.
        val position = recyclerView.getChildAdapterPosition(touchedItem)
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        // The action area is checked first, so one tap gives exactly one callback.
        if (isActionHit(touchedItem, event.x, event.y)) {
            onActionClick(position)
        } else {
            onItemClick(position)
        }
        return true
    }

    /**
     * The coordinates are the event's x and y, relative to the RecyclerView. Children of other
     * types are skipped.
     */
    private fun findTouchedItem(rawX: Float, rawY: Float): View? {
        for (index in recyclerView.childCount - 1 downTo 0) {
            // Walk from the last child so overlapping views keep following the upper-most item.
            val child = recyclerView.getChildAt(index) as? AuditionGuideUserItemLayout ?: continue
            // The bounds are inclusive on all edges. A point on the border shared by two rows
            // matches the later child first.
            if (rawX < child.left || rawX > child.right || rawY < child.top || rawY > child.bottom) {
                continue
            }
            // isTouchInside gets row-local coordinates. A tap on the action view still counts even
            // if that check rejects it.
            if (child.isTouchInside(rawX - child.left, rawY - child.top) ||
                isActionHit(child, rawX, rawY)
            ) {
                return child
            }
        }
        return null
    }

    private fun isActionHit(view: View, rawX: Float, rawY: Float): Boolean {
        // Rows without this view, or with it hidden or zero-sized, never report an action hit.
        val actionView = view.findViewById<View?>(R.id.auditionGuideActionTxt) ?: return false
        if (actionView.visibility != View.VISIBLE || actionView.width <= 0 || actionView.height <= 0) {
            return false
        }
        // left and top are relative to the action view's parent. Subtracting both offsets gives
        // action-local coordinates when the row is that parent. For example, a row at top 200 and
        // an action at left 300, top 20, with a tap at (350, 240), gives (50, 20).
        val actionLeft = rawX - view.left - actionView.left
        val actionTop = rawY - view.top - actionView.top
        // The left and top edges are inclusive, and the right and bottom edges are exclusive.
        return actionLeft >= 0f &&
            actionTop >= 0f &&
            actionLeft < actionView.width &&
            actionTop < actionView.height
    }
}
