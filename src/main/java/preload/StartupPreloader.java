package preload;

import android.content.Context;
import android.os.SystemClock;

/**
 * Marks, once per process, when the start's preloads began (after the privacy was agreed).
 */
public class StartupPreloader {

    private static volatile long sStartedAt;

    public static void init(Context context) {
        if (sStartedAt == 0) {
            sStartedAt = SystemClock.elapsedRealtime();
        }
    }

    public static long getStartedAt() {
        return sStartedAt;
    }
}
