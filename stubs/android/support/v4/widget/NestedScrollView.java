// Stand-in for the support library's NestedScrollView, which the served SmartRefreshLayout 2.1.0
// (built on the pre-AndroidX support library) tests views against and flings: AndroidX's
// NestedScrollView under the old name.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
