// Stand-in for the support library's ContextCompat, as far as the served SmartRefreshLayout 2.1.0
// (built on the pre-AndroidX support library) calls it: hands on to AndroidX's ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
