package cn.lannenia.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.util.SystemUtils;

/**
 * Whether an activity may still show or load anything, and the activity on top of the app's stack.
 */
public final class ActivityUtils {

    /** Posts to the main thread. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ActivityUtils() {
    }

    /**
     * False for null and for an activity that is finishing or destroyed.
     */
    public static boolean isAlive(Activity activity) {
        return SystemUtils.isActivityAlive(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isAlive(activity);
    }

    /**
     * The top activity of the app's stack; null when no activity is open.
     */
    public static Activity getTopActivity() {
        return ActivityTracker.getTopActivity();
    }
}
