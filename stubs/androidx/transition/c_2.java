// Stand-in for an obfuscated arithmetic helper (c_2) that the app's code calls from this package: a
// view's width divided by the given number, plus the given offset.
package androidx.transition;

import android.view.View;

public class c_2 {

    public static int a(View view, int divisor, int offset) {
        return view.getWidth() / divisor + offset;
    }
}
