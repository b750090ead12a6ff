// Stand-in for the obfuscated name (e_2) under which the app's code names SmartRefreshLayout's
// OnRefreshLoadMoreListener (served: io.github.scwang90:refresh-layout-kernel).
package mt0;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import it0.j_2;

public interface e_2 extends OnRefreshLoadMoreListener {
    /** onLoadMore */
    void i(@NonNull j_2 refreshLayout);

    /** onRefresh */
    void m(@NonNull j_2 refreshLayout);

    @Override
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        i((j_2) refreshLayout);
    }

    @Override
    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        m((j_2) refreshLayout);
    }
}
