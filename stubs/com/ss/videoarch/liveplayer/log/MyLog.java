// Part of the stand-in for the live stream player (com.ss.videoarch.liveplayer): its log, written
// to the platform's log.
package com.ss.videoarch.liveplayer.log;

import android.util.Log;

public final class MyLog {

    private MyLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
