package cn.lannenia.peanut.util;

import android.content.Context;

/**
 * The platform the app runs on, worked out once at start: the application context and whether
 * this is a debug build.
 */
public class PlatformUtils {

    private static Context sContext;
    private static boolean sDebug;

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sDebug = debug;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
