/*
 * Writes the image loader's errors to logcat at error level under one fixed tag.
 */
package logging;

import android.util.Log;

/**
 * The image loader's log.
 */
public final class Logger {

    private static final String TAG = "ImageLoader";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
