// Stand-in for the support design library's CoordinatorLayout, which the served SmartRefreshLayout
// 2.1.0 (built on the pre-AndroidX support library) tests its content against: AndroidX's
// CoordinatorLayout under the old name.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
