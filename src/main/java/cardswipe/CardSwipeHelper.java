/*
 * Drives a RecyclerView card stack through ItemTouchHelper. getMovementFlags lets only the card at
 * layout position 0 swipe. onSwiped removes that card from the list given to setDataList and
 * refreshes the whole adapter. While a swipe is under way, onChildDraw tilts the top card and
 * rescales the cards below it. The config supplies the threshold and gaps and holds the listener,
 * which hears every swiping frame, each removed item and, once the list is empty, the clear. Only
 * the list passed to setDataList is shortened before the adapter is told to refresh.
 */
package cardswipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import swipelistener.CardSwipeListener;

/**
 * The touch callback of a swipe-card stack: only the top card (position 0) swipes, left or right.
 * A swiped card leaves the data list; while the top card moves, the cards under it grow toward
 * their next place and the top card tilts.
 */
public class CardSwipeHelper<T> extends ItemTouchHelper.Callback {

    private final RecyclerView recyclerView;
    private final CardSwipeConfig config;
    private List<T> dataList;

    public CardSwipeHelper(RecyclerView recyclerView, CardSwipeConfig config) {
        this.recyclerView = recyclerView;
        this.config = config;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    @SuppressWarnings("unchecked")
    private CardSwipeListener<T> listener() {
        // The config keeps the listener untyped, so this cast assumes the listener was made for T.
        return (CardSwipeListener<T>) config.getSwipeListener();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags are always 0, so cards never reorder; cards below the top one get no swipe
        // flags either.
        int swipeFlags = viewHolder.getLayoutPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // The same fraction of the view's width is reused in onChildDraw as the distance that
        // gives full tilt.
        return config.getSwipeThreshold();
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        T removed = null;
        // The position is checked against the list, so with no list or a shorter one, removed
        // stays null and the listener receives null.
        if (dataList != null && position >= 0 && position < dataList.size()) {
            removed = dataList.remove(position);
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // After a full rebind the next card takes layout position 0, which makes it the only
            // swipeable one.
            adapter.notifyDataSetChanged();
        }
        CardSwipeListener<T> listener = listener();
        if (listener != null) {
            listener.onSwiped(viewHolder, removed, direction);
            // onSwipedClear follows onSwiped, and it also fires when no list was ever set.
            if (dataList == null || dataList.isEmpty()) {
                listener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        float limit = recyclerView.getWidth() * config.getSwipeThreshold();
        // For example, a width of 1000 and a threshold of 0.3 give a limit of 300. A dX of -150
        // gives a ratio of -0.5 and a rotation of -7.5 degrees. Anything past 300 clamps at ±15
        // degrees, and a zero width gives no tilt.
        float ratio = limit > 0 ? Math.max(-1f, Math.min(1f, dX / limit)) : 0f;
        itemView.setRotation(ratio * 15f);
        // The layout manager adds the top card last: the child at index i lies childCount - 1 - i
        // levels under it.
        int childCount = recyclerView.getChildCount();
        // The loop stops before the last child, so the top card keeps its own scale.
        for (int i = 0; i < childCount - 1; i++) {
            View child = recyclerView.getChildAt(i);
            int level = childCount - 1 - i;
            // Take three children, a scaleGap of 0.1 and a translateGap of 30. The child at index
            // 0 is level 2: at rest it has scale 0.8 and a translation of 60. At ratio 1 it has
            // scale 0.9 and a translation of 30, exactly the resting place of level 1.
            float scale = 1 - level * config.getScaleGap() + Math.abs(ratio) * config.getScaleGap();
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY((level - Math.abs(ratio)) * config.getTranslateGap());
        }
        CardSwipeListener<T> listener = listener();
        if (listener != null) {
            // A dX of exactly 0 is reported as RIGHT.
            listener.onSwiping(viewHolder, dX, dY, dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The default clearView resets translation but not rotation, so the tilt from onChildDraw
        // is undone here before the view is reused.
        viewHolder.itemView.setRotation(0f);
    }
}
