package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：把未读数告诉桌面。The count goes out in the badge broadcast that launchers listen
 * for, with the package and the launcher activity's class; a launcher that does not listen shows
 * nothing.
 */
public final class MediaController {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private static final MediaController INSTANCE = new MediaController();

    private int badgeCount;

    private MediaController() {
    }

    public static MediaController getInstance() {
        return INSTANCE;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    /**
     * A negative count is shown as 0. Nothing is sent again while the count is unchanged.
     */
    public void setBadgeCount(Context context, int count, String launcherClassName) {
        int value = Math.max(count, 0);
        if (context == null || value == badgeCount) {
            return;
        }
        badgeCount = value;
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", value);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }
}
