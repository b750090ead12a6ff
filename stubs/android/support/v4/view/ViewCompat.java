// Stand-in for the support library's ViewCompat, as far as the served SmartRefreshLayout 2.1.0 (built
// on the pre-AndroidX support library) calls it: hands on to AndroidX's ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
