/*
 * Lets an activity be closed by swiping from the edge by moving the window's content view into a
 * SwipeBackLayout. initLayout must run first, because it creates the layout and the edge listener
 * that almost every other method dereferences. updateLayout decides between turning the gesture
 * off and attaching the layout, based on the enabled and forceDisabled flags. The registered
 * SwipeListener objects are wrapped in bridges kept in a map, so the same bridge can later be
 * removed. Most setters return this for chaining, and several are plain aliases of others.
 */
package swipeback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import cn.lannenia.peanut.view.swipeback.SwipeBackLayout;

public class SwipeBackHelper {

    /**
     * Set to null by SwipeBackManager.unregister; onPostResume checks it before finishing.
     */
    public Activity activity;
    /**
     * Null until initLayout runs. Calling initLayout again replaces it with a new layout.
     */
    public SwipeBackLayout swipeLayout;
    public boolean enabled = true;
    /**
     * Set by setScrollEnabled. When true, updateLayout keeps the gesture attached even if enabled
     * is false.
     */
    public boolean forceDisabled = false;
    public SwipeScrollListener edgeListener;
    /**
     * Keys are the caller's listeners and values are their bridges. This keeps adds idempotent and
     * lets removeListener find the exact bridge it registered.
     */
    private final Map<SwipeListener, SwipeBackLayout.SwipeBackListener> bridges = new HashMap<>();

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * A listener that is already present is not wrapped or registered a second time.
     */
    public SwipeBackHelper addListener(SwipeListener listener) {
        if (!bridges.containsKey(listener)) {
            SwipeBackLayout.SwipeBackListener bridge = new ListenerBridge(listener);
            bridges.put(listener, bridge);
            swipeLayout.addSwipeBackListener(bridge);
        }
        return this;
    }

    public SwipeBackLayout getSwipeLayout() {
        return this.swipeLayout;
    }

    /**
     * The gesture is turned off only when both flags are false. In every other combination the
     * layout is attached and the gesture is turned on.
     */
    public final void updateLayout() {
        if (!enabled && !forceDisabled) {
            this.swipeLayout.setEnableGesture(false);
        } else {
            attachToActivity();
        }
    }

    /**
     * Making the window and decor backgrounds transparent lets the activity underneath show
     * through while this one is dragged.
     */
    public void initLayout() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        this.swipeLayout = new SwipeBackLayout(activity);
        this.swipeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        edgeListener = new SwipeScrollListener(this);
    }

    public void refresh() {
        updateLayout();
    }

    public SwipeBackHelper removeListener(SwipeListener listener) {
        swipeLayout.removeSwipeBackListener(bridges.remove(listener));
        return this;
    }

    public void onPostResume() {
        // Slides the content off to the right; the layout finishes the activity when it is gone.
        View content = swipeLayout.getContentView();
        if (content != null && swipeLayout.getDragHelper() != null
                && swipeLayout.getDragHelper().smoothSlideViewTo(content, content.getWidth(), 0)) {
            // Invalidating keeps the running slide animation drawing.
            swipeLayout.invalidate();
        } else if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public SwipeBackHelper setScrollThreshold(float threshold) {
        swipeLayout.setScrollThreshold(threshold);
        return this;
    }

    public SwipeBackHelper setDisallowInterceptTouchEvent(boolean isDisallow) {
        swipeLayout.requestDisallowInterceptTouchEvent(isDisallow);
        return this;
    }

    public SwipeBackHelper setScrimColor(int color) {
        swipeLayout.setShadow(new ColorDrawable(color), SwipeBackLayout.EDGE_LEFT);
        return this;
    }

    /**
     * updateLayout runs after the direct setEnableGesture call and can override it. For example,
     * setEnableGesture(false) with forceDisabled true ends with the gesture enabled again by
     * attachToActivity.
     */
    public SwipeBackHelper setEnableGesture(boolean enableGesture) {
        this.enabled = enableGesture;
		swipeLayout.setEnableGesture(enableGesture);
        updateLayout();
        return this;
    }

    public SwipeBackHelper setEdgeSize(int px) {
        swipeLayout.getDragHelper().setEdgeSize(px);
        return this;
    }

    public SwipeBackHelper setEdgeSizePercent(float percent) {
        // The edge is a fraction of the screen width. For example, 1080 px × 0.1 gives a 108 px
        // edge.
        swipeLayout.getDragHelper().setEdgeSize((int) (activity.getResources().getDisplayMetrics().widthPixels * percent));
        return this;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SwipeBackHelper setScrollEnabled(boolean enableScroll) {
        // The same flag drives both the forceDisabled override in updateLayout and whether the
        // edge listener receives scroll events.
        this.forceDisabled = enableScroll;
        edgeListener.setEnabled(enableScroll);
        return this;
    }

    public SwipeBackHelper setScrollRange(int scrollRange) {
        edgeListener.setScrollRange(scrollRange);
        return this;
    }

    public SwipeBackHelper setScrollPercent(float percent) {
        swipeLayout.setScrollThreshold(percent);
        return this;
    }

    public SwipeBackHelper setOffset(float offset) {
        // Same as setScrollThreshold, as is setScrollPercent.
        return setScrollThreshold(offset);
    }

    public SwipeBackHelper setEnableFlingBack(boolean enable) {
        return setScrollEnabled(enable);
    }

    public SwipeBackHelper setEnableSwipeOnly(boolean enable) {
        return setEnableGesture(enable);
    }

    public SwipeBackHelper setSwipeEnabled(boolean enable) {
        return setEnableGesture(enable);
    }

    public SwipeBackHelper setSwipeBackEnabled(boolean enable) {
        return setEnableGesture(enable);
    }

    public SwipeBackHelper setEdgeTrack(boolean enable) {
        // Only the left edge or no edge can be chosen here.
        swipeLayout.setEdgeTrackingEnabled(enable ? SwipeBackLayout.EDGE_LEFT : 0);
        return this;
    }

    /**
     * Switches the helper to another activity and re-applies the gesture state to it.
     */
    public SwipeBackHelper attachTo(Activity activity) {
        this.activity = activity;
        updateLayout();
        return this;
    }

    /**
     * Moves the window's content into the swipe layout, once.
     */
    private void attachToActivity() {
        // The parent check keeps the content from being reparented twice. After the first call the
        // layout sits in the decor view, so later calls only update the activity and the gesture.
        if (swipeLayout.getParent() == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // The decor's first child is the window's root content. It is detached before adding
            // it to the layout, because a view can have only one parent.
            View content = decor.getChildAt(0);
            decor.removeView(content);
            swipeLayout.addView(content);
            swipeLayout.setContentView(content);
            decor.addView(swipeLayout);
        }
        swipeLayout.setActivity(activity);
        swipeLayout.setEnableGesture(true);
    }

    /**
     * Tells a SwipeListener what the layout reports.
     */
    private static final class ListenerBridge implements SwipeBackLayout.SwipeBackListener {
        private final SwipeListener listener;

        ListenerBridge(SwipeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSwipeBackStart() {
            listener.onEdgeTouch();
        }

        @Override
        public void onSwipeBackScroll(int edge, float scrollPercent) {
            listener.onScroll(scrollPercent, edge);
        }

        @Override
        public void onSwipeBackFinish(boolean finish) {
            listener.onScrollToClose();
        }

        @Override
        public void onSwipeBackCancel() {
        }
    }
}
