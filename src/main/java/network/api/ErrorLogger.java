/*
 * Appends the exception message to sb, then logs sb as an error under tag.
 */
package network.api;

import android.util.Log;

public final class ErrorLogger {
    public static void log(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        Log.e(tag, sb.toString());
    }
}
