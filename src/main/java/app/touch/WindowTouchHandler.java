/*
 * Wraps a window's existing callback to collect touch analytics whenever TouchConfig is enabled.
 * Every touch event is passed to TouchTrackerManager. On ACTION_UP, a tap, or any gesture when
 * long-press collection is on, leads to a search of the decor view for the touched view, applies
 * touch feedback and reports a built TrackEvent. Back key presses record code 1, and attach and
 * detach of TYPE_APPLICATION windows record codes 4 and 5. Each handler returns false whether or
 * not tracking ran.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import analytics.TrackEvent;

import app.prism.window.WindowCallbackWrapper;

import app.touch2.TouchTargetFinder;
import app.touch2.TouchTracker;
import app.touch2.TouchTrackerManager;
import app.touch2.TouchViewHelper;
import app.touch2.TrackEventBuilder;

import touchconfig.TouchConfig;

/**
 * 窗口触摸事件处理器
 */
public class WindowTouchHandler extends WindowCallbackWrapper {

    /**
     * Its decor view is searched for touch targets, and its layout type decides whether attach and
     * detach are recorded.
     */
    public Window window;

    /**
     * Shared TouchConfig singleton: its isEnabled check gates every handler, and it receives both
     * the recorded codes and the reported events.
     */
    public TouchConfig tracker;

    public WindowTouchHandler(Window window) {
        super(window.getCallback());
        this.window = window;
        tracker = TouchConfig.getInstance();
    }

    @Override
    public boolean handleBackKey() {
        if (tracker.isEnabled()) {
            tracker.record(1);
        }
        return false;
    }

    /**
     * 监听窗口触摸事件
     */
    @Override
    public boolean handleTouch(MotionEvent event) {
        // Every event reaches TouchTrackerManager, not only ACTION_UP, so the tracker is fetched
        // below only after the up event itself has been dispatched.
        if (tracker.isEnabled()) {
            // 分发触摸事件
            TouchTrackerManager.getInstance().dispatchEvent(event);

            // 只处理抬起事件
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // 获取触摸跟踪数据
                TouchTracker touchTracker = TouchTrackerManager.getInstance().getTracker();
                // 既不是点击事件也未开启长按收集功能时跳过
                if (touchTracker != null && (touchTracker.isTap || tracker.isLongPressEnabled())) {
                    // 查找触摸的目标View
                    int[] touchPoint = !touchTracker.isTap ? null
                            : new int[]{(int) touchTracker.downX, (int) touchTracker.downY};
                    // touchPoint is the down point cut to int for a tap (downX 120.7 and downY
                    // 300.2 become {120, 300}) and null otherwise. Timing starts here so that cost
                    // covers the target search and the feedback.
                    long start = System.currentTimeMillis();
                    View target = TouchTargetFinder.findTouchTarget((ViewGroup) window.getDecorView(), touchPoint);

                    TouchViewHelper.applyTouchFeedback(target);

                    // cost is measured even when no target was found, but it is used only when one
                    // was.
                    long cost = System.currentTimeMillis() - start;
                    if (target != null) {
                        // A second timer measures only TrackEventBuilder.build.
                        start = System.currentTimeMillis();
                        TrackEvent trackEvent = TrackEventBuilder.build(window, target, touchTracker);
                        long cost2 = System.currentTimeMillis() - start;
                        if (trackEvent != null) {
                            // The event takes the float down coordinates, not the truncated search
                            // point. pressStartTime receives the search time and pressEndTime the
                            // build time.
                            trackEvent.downX = touchTracker.downX;
                            trackEvent.downY = touchTracker.downY;
                            trackEvent.pressStartTime = cost;
                            trackEvent.pressEndTime = cost2;
                            // 提交页面点击事件数据
                            tracker.report(trackEvent);
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        // The wrapped callback is notified first, and code 4 is recorded only for TYPE_APPLICATION
        // windows, so any other window type produces no record.
        super.onAttachedToWindow();
        if (tracker.isEnabled() && window.getAttributes().type == WindowManager.LayoutParams.TYPE_APPLICATION) {
            tracker.record(4);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Same gate as attach, recording code 5 after the wrapped callback runs.
        super.onDetachedFromWindow();
        if (tracker.isEnabled() && window.getAttributes().type == WindowManager.LayoutParams.TYPE_APPLICATION) {
            tracker.record(5);
        }
    }

}
