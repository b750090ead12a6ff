/*
 * Moves the previous activity's swipe layout while the current one is swiped, giving a parallax
 * effect, and snaps it back to x = 0 when the swipe closes. setEnabled registers or removes this
 * listener on its own helper, and SwipeBackManager supplies the helper beneath it.
 */
package swipeback;

import android.view.View;

public class SwipeScrollListener implements SwipeListener {

    /**
     * Added to the offset before clamping, so the previous layout reaches 0 before the swipe
     * completes.
     */
    public static final int EDGE_OFFSET = 40;

    public SwipeBackHelper helper;
    public int scrollRange = 500;

    public SwipeScrollListener(SwipeBackHelper helper) {
        this.helper = helper;
    }

    /**
     * Adding twice is harmless because addListener ignores a duplicate.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            helper.addListener(this);
        } else {
            helper.removeListener(this);
        }
    }

    public void setScrollRange(int scrollRange) {
        this.scrollRange = scrollRange;
    }

    @Override
    public void onEdgeTouch() {

    }

    @Override
    public void onScroll(float percent, int px) {
        SwipeBackHelper previousHelper = SwipeBackManager.getPreviousHelper(helper);
        if (previousHelper != null) {
            View view = previousHelper.getSwipeLayout();
            // With scrollRange 500: percent 0.5 gives 40 − 250 = −210, percent 0.95 gives 40 − 25
            // = 15, which is clamped to 0, and percent 1 or above also gives 0.
            view.setX(Math.min(EDGE_OFFSET + -scrollRange * Math.max(1 - percent, 0), 0));
            // At percent 0 the formula gives −460, so the layout is reset to 0 explicitly.
            if (percent == 0) {
                previousHelper.getSwipeLayout().setX(0);
            }
        }
    }

    @Override
    public void onScrollToClose() {
        SwipeBackHelper previousHelper = SwipeBackManager.getPreviousHelper(helper);
        if (previousHelper != null) {
            previousHelper.getSwipeLayout().setX(0);
        }
    }
}
