package player.log;

import app.log.LoggerUtil;

/**
 * The player's debug log, written through the app's logger.
 */
public final class PlayerLog {
    private PlayerLog() {
    }

    public static void d(String tag, String msg) {
        LoggerUtil.dispatch(android.util.Log.DEBUG, tag, msg, null);
    }
}
