package swipeback;

/**
 * Swipe listener callbacks for swipe action.
 */
public interface SwipeListener {

    void onEdgeTouch();

    void onScroll(float percent, int px);

    void onScrollToClose();
}
