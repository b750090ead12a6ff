// Stand-in for vivo push's log helper (com.vivo.push.util): to the platform log.
package com.vivo.push.util;

import android.util.Log;

public final class t_2 {

    private t_2() {
    }

    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }
}
