package cn.lannenia.utils;

import android.app.Application;
import android.os.Build;

/**
 * The process that the app's code runs in.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /** The name of this process, such as the package name for the main one; null before Android 9. */
    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }
}
