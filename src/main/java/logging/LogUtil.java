/*
 * Writes one Android error log entry whose text joins tag and exception.
 */
package logging;

import android.util.Log;

public final class LogUtil {
    public static void logError(String tag, Exception e,String msg) {
        Log.e(msg, new StringBuilder(tag).append(e).toString());
    }

}
