package logging;

import android.util.Log;

/**
 * Debug log: the last part is the tag, the parts before it are joined into the message.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String... parts) {
        if (!LogConfig.enabled || parts == null || parts.length == 0) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < parts.length - 1; i++) {
            message.append(parts[i]);
        }
        Log.d(String.valueOf(parts[parts.length - 1]), message.toString());
    }
}
