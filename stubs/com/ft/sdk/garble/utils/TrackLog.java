// Part of the stand-in for the FT (Guance) RUM SDK (com.ft.sdk): its log, written to the
// platform's log.
package com.ft.sdk.garble.utils;

import android.util.Log;

public final class TrackLog {

    private TrackLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
