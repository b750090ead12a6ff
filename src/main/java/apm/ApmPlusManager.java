package apm;

import android.content.Context;

/**
 * The APM report's switch: set up with the application at create, started once the privacy is
 * agreed. The APM service itself is not reached: nothing is collected or sent.
 */
public class ApmPlusManager {

    private static Context sContext;
    private static volatile boolean sStarted;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void start(Context context) {
        if (sContext == null) {
            init(context);
        }
        sStarted = true;
    }

    public static boolean isStarted() {
        return sStarted;
    }
}
