package swipelistener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told of the top card of a swipe-card stack while it is dragged, once it is swiped away, and
 * when the last card has gone.
 */
public interface CardSwipeListener<T> {

    /**
     * @param direction {@link androidx.recyclerview.widget.ItemTouchHelper#LEFT} or
     *                  {@link androidx.recyclerview.widget.ItemTouchHelper#RIGHT}
     */
    boolean onSwiping(RecyclerView.ViewHolder viewHolder, float dx, float dy, int direction);

    void onSwipedClear();

    /**
     * @param t the item that was swiped away, already taken out of the stack's data
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);
}
