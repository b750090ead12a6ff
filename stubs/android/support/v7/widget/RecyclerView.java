// Stand-in for the support library's RecyclerView, which the served SmartRefreshLayout 2.1.0 (built on
// the pre-AndroidX support library) tests views against and flings: AndroidX's RecyclerView under the
// old name.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
