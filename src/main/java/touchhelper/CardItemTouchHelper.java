package touchhelper;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The touch helper of the swipe-card stack: RecyclerView's own ItemTouchHelper, driven by the
 * stack's callback ({@link cardswipe.CardSwipeHelper}).
 */
public class CardItemTouchHelper extends ItemTouchHelper {

    public CardItemTouchHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
