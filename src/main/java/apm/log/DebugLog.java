package apm.log;

import android.text.TextUtils;
import android.util.Log;

import apm.app.AppHolder;

/**
 * The monitoring's debug log: the parts are joined on one line, and only while its debug switch
 * is on.
 */
public class DebugLog {

    private static final String TAG = "APM";

    public static void log(String[] parts) {
        if (AppHolder.debug && parts != null) {
            Log.d(TAG, TextUtils.join(" ", parts));
        }
    }
}
