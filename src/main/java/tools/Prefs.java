package tools;

import app.util.SpUtils;

/**
 * The app's preferences, through SpUtils.
 */
public final class Prefs {

    private Prefs() {
    }

    public static void remove(String key) {
        SpUtils.remove(key);
    }
}
