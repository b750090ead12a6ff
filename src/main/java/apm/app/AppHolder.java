package apm.app;

import android.content.Context;

/**
 * The monitoring's application context, set when the monitoring is set up, and its debug switch.
 */
public class AppHolder {

    public static Context context;

    public static boolean debug;

    public static void setDebug(boolean value) {
        debug = value;
    }
}
