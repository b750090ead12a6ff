// Stand-in for an obfuscated logging helper (b_2) that the app's code calls from this package: logs the
// message and its detail as an error under the tag.
package androidx.constraintlayout.motion.widget;

import android.util.Log;

public class b_2 {

    public static void a(String message, String detail, String tag) {
        Log.e(tag, message + detail);
    }
}
