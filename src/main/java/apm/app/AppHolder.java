package apm.app;

import android.content.Context;

import app.util.AppContextHolder;

/**
 * The monitoring's application context and its debug switch. The context is the application's,
 * which the application holds from its attachBaseContext on.
 */
public class AppHolder {

    public static Context context = AppContextHolder.getContext();

    public static boolean debug;

    public static void setDebug(boolean value) {
        debug = value;
    }
}
