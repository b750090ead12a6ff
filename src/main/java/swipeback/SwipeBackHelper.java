package swipeback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ViewGroup;

import cn.lannenia.peanut.view.swipeback.SwipeBackLayout;

public class SwipeBackHelper {

    public Activity activity;
    public SwipeBackLayout swipeLayout;
    public boolean enabled = true;
    public boolean forceDisabled = false;
    public SwipeScrollListener edgeListener;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackHelper addListener(SwipeListener listener) {
        swipeLayout.addSwipeListener(listener);
        return this;
    }

    public SwipeBackLayout getSwipeLayout() {
        return this.swipeLayout;
    }

    public final void updateLayout() {
        if (!enabled && !forceDisabled) {
            this.swipeLayout.removeFromActivity(activity);
        } else {
            this.swipeLayout.attachToActivity(activity);
        }
    }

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
        swipeLayout.removeSwipeListener(listener);
        return this;
    }

    public void onPostResume() {
        swipeLayout.scrollToFinishActivity();
    }

    public SwipeBackHelper setScrollThreshold(float threshold) {
        swipeLayout.setScrollThreshold(threshold);
        return this;
    }

    public SwipeBackHelper setDisallowInterceptTouchEvent(boolean isDisallow) {
        swipeLayout.setDisallowInterceptTouchEvent(isDisallow);
        return this;
    }

    public SwipeBackHelper setScrimColor(int color) {
        swipeLayout.setScrimColor(color);
        return this;
    }

    public SwipeBackHelper setEnableGesture(boolean enableGesture) {
        this.enabled = enableGesture;
		swipeLayout.setEnableGesture(enableGesture);
        updateLayout();
        return this;
    }

    public SwipeBackHelper setEdgeSize(int px) {
        swipeLayout.setEdgeSize(px);
        return this;
    }

    public SwipeBackHelper setEdgeSizePercent(float percent) {
        swipeLayout.setEdgeSizePercent(percent);
        return this;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SwipeBackHelper setScrollEnabled(boolean enableScroll) {
        this.forceDisabled = enableScroll;
        edgeListener.setEnabled(enableScroll);
        return this;
    }

    public SwipeBackHelper setScrollRange(int scrollRange) {
        edgeListener.setScrollRange(scrollRange);
        return this;
    }

    public SwipeBackHelper setScrollPercent(float percent) {
        swipeLayout.setScrollPercent(activity, percent);
        return this;
    }
}
