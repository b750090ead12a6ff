// Stand-in for the NERtc SDK's log (com.netease.lava.api): lines go to the platform log.
package com.netease.lava.api;

import android.util.Log;

public final class Trace {

    private Trace() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
