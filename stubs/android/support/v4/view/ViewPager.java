// Stand-in for the support library's ViewPager, which the served SmartRefreshLayout 2.1.0 (built on
// the pre-AndroidX support library) only tests views against: AndroidX's ViewPager under the old name.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
