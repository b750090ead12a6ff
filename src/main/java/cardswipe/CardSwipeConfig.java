package cardswipe;

import swipelistener.CardSwipeListener;

/**
 * How a swipe-card stack looks and whom it tells: the cards shown at once, how much smaller and
 * lower each card under the top one sits, and how far the top card must go to be swiped away.
 */
public class CardSwipeConfig {

    private int showCount = 3;
    private float scaleGap = 0.1f;
    private int translateGap = 30;
    private float swipeThreshold = 0.3f;
    private CardSwipeListener<?> swipeListener;

    public int getShowCount() {
        return showCount;
    }

    public CardSwipeConfig setShowCount(int showCount) {
        this.showCount = showCount;
        return this;
    }

    public float getScaleGap() {
        return scaleGap;
    }

    public int getTranslateGap() {
        return translateGap;
    }

    public float getSwipeThreshold() {
        return swipeThreshold;
    }

    public CardSwipeListener<?> getSwipeListener() {
        return swipeListener;
    }

    public CardSwipeConfig setSwipeListener(CardSwipeListener<?> swipeListener) {
        this.swipeListener = swipeListener;
        return this;
    }
}
