package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * Device settings that screens check or open: notifications, background restriction and the
 * status bar.
 */
public class DeviceUtils {

    public static boolean areNotificationsEnabled(Context context) {
        return PermissionUtils.areNotificationsEnabled2(context);
    }

    public static boolean isNotificationGranted(Context context) {
        return areNotificationsEnabled(context);
    }

    public static void openNotificationSettings(Context context) {
        if (context != null) {
            PermissionUtils.openNotificationSettings(context);
        }
    }

    /**
     * Whether the user has restricted the app's background work, which stops audio playing on
     * in the background.
     */
    public static boolean isBackgroundAudioRestricted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isBackgroundRestricted();
    }

    public static int getStatusBarHeight(Context context) {
        return SystemUtils.getStatusBarHeight(context);
    }
}
