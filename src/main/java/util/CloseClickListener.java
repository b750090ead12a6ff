package util;

import app.util.Logger3;

/**
 * Logs the errors of the MVP base screens.
 */
public final class CloseClickListener {

    private CloseClickListener() {
    }

    public static void log(String message) {
        Logger3.log(message);
    }
}
