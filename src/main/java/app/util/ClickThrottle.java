/*
 * Clicks are debounced statically: a click counts as repeated when it comes within the interval
 * after the last click that was let through. isRepeatWithin and its aliases share one time for all
 * clicks, while isRepeatFor keeps a separate time for each key in a SparseArray, and both methods
 * are synchronized.
 */
package app.util;

import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

/**
 * 防重复点击：距上一次被放行的点击不足给定间隔（毫秒）的点击算作重复。
 * 不带 key 的方法共用一个全局时间点；isRepeatFor 按 view id 各记各的。
 */
public final class ClickThrottle {

    /** 默认间隔 */
    public static final int DEFAULT_INTERVAL = 500;

    private static long lastClickTime;
    private static final SparseArray<Long> lastClickTimes = new SparseArray<>();

    private ClickThrottle() {
    }

    public static boolean isRepeatClick() {
        return isRepeatWithin(DEFAULT_INTERVAL);
    }

    public static boolean preventRepeatedClick() {
        return isRepeatClick();
    }

    public static boolean isRepeat(long interval) {
        return isRepeatWithin(interval);
    }

    public static boolean isFastClick(long interval) {
        return isRepeatWithin(interval);
    }

    public static synchronized boolean isRepeatWithin(long interval) {
        long now = SystemClock.elapsedRealtime();
        // A time of 0 means no click has been let through yet. A rejected click leaves the time
        // unchanged, so with 500ms, clicks at 1000, 1300 and 1600 pass, fail and pass, because the
        // third is measured from 1000.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** 按 key（通常是 view id）分别计时 */
    public static synchronized boolean isRepeatFor(int key, long interval, View view) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(key);
        if (last != null && now - last < interval) {
            return true;
        }
        lastClickTimes.put(key, now);
        return false;
    }

    /** 给 view 设置点击监听：interval 毫秒内只放行一次 */
    public static void setThrottledClickListener(View view, long interval, View.OnClickListener listener) {
        // This replaces any click listener that the view already had.
        view.setOnClickListener(new cn.lannenia.peanut.view.DebouncedClickListener(listener, interval));
    }
}
