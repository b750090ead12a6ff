package app.util;

import android.app.Activity;

/**
 * Whether an activity can still be used: it exists and is neither finishing nor destroyed.
 */
public class ActivityLifeUtil {

    public static boolean isActivityAlived(Activity activity) {
        return SystemUtils.isActivityAlive(activity);
    }
}
