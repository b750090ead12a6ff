package cn.lannenia.peanut.view.swipecard.overlap;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cardswipe.CardSwipeConfig;
import touchhelper.CardItemTouchHelper;

/**
 * Lays out the first cards of a swipe-card stack on top of one another, centred: position 0 on
 * top, each card under it smaller and lower by the config's gaps. The touch helper swipes the top
 * card.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private final CardItemTouchHelper touchHelper;
    private final CardSwipeConfig config;

    public CardLayoutManager(CardItemTouchHelper touchHelper, CardSwipeConfig config) {
        this.touchHelper = touchHelper;
        this.config = config;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int shown = Math.min(getItemCount(), config.getShowCount());
        // Added from the bottom card up, so the top card is drawn last.
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            float scale = 1 - position * config.getScaleGap();
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(position * config.getTranslateGap());
            view.setRotation(0f);
        }
    }
}
