/*
 * Static holder whose getters only read the public Application and initialized fields; nothing
 * here sets them, so they default to null and false.
 */
package app.core;

import android.app.Application;

public class AppGlobals {
    public static boolean initialized;
    public static Application application;

    public AppGlobals() {
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public AppGlobals(int unused) {
    }
}
