package sdkinit;

import android.content.Context;

/**
 * The process-wide set-up of the bundled SDKs: the application context they share and whether
 * they run in debug mode.
 */
public class SdkSetup {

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
