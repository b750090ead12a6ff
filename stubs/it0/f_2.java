// Stand-in for the obfuscated name (f_2) under which the app's code names SmartRefreshLayout's
// RefreshFooter (served: io.github.scwang90:refresh-layout-kernel).
package it0;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public interface f_2 extends RefreshFooter, h_2 {
    /** setNoMoreData */
    boolean a(boolean noMoreData);

    @Override
    default boolean setNoMoreData(boolean noMoreData) {
        return a(noMoreData);
    }
}
