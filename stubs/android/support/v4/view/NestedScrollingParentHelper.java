// Stand-in for the support library's NestedScrollingParentHelper, which the served SmartRefreshLayout
// 2.1.0 (built on the pre-AndroidX support library) uses: AndroidX's helper under the old name.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
