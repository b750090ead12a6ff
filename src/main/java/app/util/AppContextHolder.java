package app.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application's context for code that has none of its own; the application sets it in
 * attachBaseContext.
 */
public class AppContextHolder {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Application getApp() {
        if (context instanceof Application) {
            return (Application) context;
        }
        return context == null ? null : (Application) context.getApplicationContext();
    }
}
