package account;

import app.util.SpUtils;

/**
 * The account's message do-not-disturb switch (settings page), kept in the app's preferences and
 * cleared on logout.
 */
public final class AiMusicHelper {

    private static final String KEY_NO_DISTURB = "key_no_disturb";

    private AiMusicHelper() {
    }

    public static boolean isNoDisturb() {
        return SpUtils.getBoolean(KEY_NO_DISTURB, false);
    }

    public static void setNoDisturb(boolean noDisturb) {
        SpUtils.putBoolean(KEY_NO_DISTURB, noDisturb);
    }

    /**
     * While do-not-disturb is on, pages skip their own pop-ups.
     */
    public static boolean isActive() {
        return isNoDisturb();
    }

    public static void clear() {
        SpUtils.remove(KEY_NO_DISTURB);
    }
}
