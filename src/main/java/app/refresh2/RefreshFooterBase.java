/*
 * Abstract base for refresh footers that ignores refresh-state changes by default and passes 0 to
 * BaseRefreshHeader from both constructors.
 */
package app.refresh2;

import android.view.View;

import ui.refresh.BaseRefreshHeader;

public abstract class RefreshFooterBase extends BaseRefreshHeader {
    public RefreshFooterBase() {
        super(0);
    }

    @Override
    public void onRefreshStateChanged(View parent, boolean isRefreshing) {
    }

    public RefreshFooterBase(int i) {
        super(0);
    }
}
