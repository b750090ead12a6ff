/*
 * Wraps a BaseRefreshHeader so it can serve through these callback methods: getView comes from the
 * handler, and four callbacks forward pull states, moves, refresh start and finish to it. Each
 * forwarded call passes the stored PullRefreshLayout, not the RefreshLayout argument. Sizes and
 * flags that the handler does not take are dropped. The remaining callbacks have empty bodies or
 * fixed returns.
 */
package app.refresh;

import android.view.View;

import androidx.annotation.NonNull;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;

import it0.f_2;
import it0.g_2;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import ui.refresh.BaseRefreshHeader;

public class PullRefreshHeader implements g_2, f_2 {
    @NonNull
    public BaseRefreshHeader refreshHandler;

    /**
     * Only ever handed to the handler as an argument; no layout calls are made on it here.
     */
    public PullRefreshLayout pullRefreshLayout;

    public PullRefreshHeader(PullRefreshLayout pullRefreshLayout, @NonNull BaseRefreshHeader refreshHandler) {
        this.refreshHandler = refreshHandler;
        this.pullRefreshLayout = pullRefreshLayout;
    }


    @NonNull
    @Override
    public View getView() {
        return refreshHandler.getView();
    }

    @NonNull
    @Override
    public jt0.c_2 getSpinnerStyle() {
        return jt0.c_2.d;
    }

    @Override
    public void k(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {
    }

    @Override
    public void s(@NonNull RefreshLayout refreshLayout, int moveY, int height) {
    }

    @Override
    public boolean a(boolean noMoreData) {
        return false;
    }

    @Override
    public void e(@NonNull RefreshLayout layout, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState previousState, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        // Only these two states are forwarded: pulling down reports false and release-to-refresh
        // reports true. Any other new state is ignored, and previousState is never read.
        if (newState == com.scwang.smart.refresh.layout.constant.RefreshState.PullDownToRefresh) {
            refreshHandler.onRefreshStateChanged(pullRefreshLayout, false);
        } else if (newState == com.scwang.smart.refresh.layout.constant.RefreshState.ReleaseToRefresh) {
            refreshHandler.onRefreshStateChanged(pullRefreshLayout, true);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public void f(float percent, int moveY, int height) {
    }

    @Override
    public void b(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Starts the handler's refresh; height and maxDragHeight are not passed on.
        refreshHandler.onStartRefresh(pullRefreshLayout);
    }

    @Override
    public int n(@NonNull RefreshLayout refreshLayout, boolean success) {
        refreshHandler.onFinish(pullRefreshLayout);
        // The success flag is not forwarded, and 0 is returned whether or not the refresh
        // succeeded.
        return 0;
    }

    @Override
    public void r(boolean isDragging, float percent, int moveY, int height, int maxDragHeight) {
        // Passes only percent and moveY; isDragging, height and maxDragHeight are dropped.
        refreshHandler.onMove(pullRefreshLayout, percent, moveY);
    }
}
