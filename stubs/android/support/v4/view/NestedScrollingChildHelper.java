// Stand-in for the support library's NestedScrollingChildHelper, which the served SmartRefreshLayout
// 2.1.0 (built on the pre-AndroidX support library) uses: AndroidX's helper under the old name.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
