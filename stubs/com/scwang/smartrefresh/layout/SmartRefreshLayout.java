// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served) under the
// obfuscated member names that the app's code calls: the served 2.x layout
// (io.github.scwang90:refresh-layout-kernel), each name handing on to the real member.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

import focus.BaseFocusTracker;
import it0.f_2;
import it0.g_2;
import it0.i_2;
import it0.j_2;
import mt0.e_2;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements j_2 {

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKernel = new Kernel();
    }

    /** The kernel that the headers are handed, under its obfuscated name. */
    public class Kernel extends RefreshKernelImpl implements i_2 {
    }

    /** setHeaderMaxDragRate */
    public j_2 E(float rate) {
        setHeaderMaxDragRate(rate);
        return this;
    }

    /** setFooterMaxDragRate */
    public j_2 d0(float rate) {
        setFooterMaxDragRate(rate);
        return this;
    }

    /** finishLoadMore */
    public j_2 p(int delayed) {
        finishLoadMore(delayed);
        return this;
    }

    /** finishRefresh */
    public j_2 F() {
        finishRefresh();
        return this;
    }

    /** setRefreshHeader */
    public j_2 e(g_2 header, int width, int height) {
        setRefreshHeader(header, width, height);
        return this;
    }

    /** setRefreshFooter */
    public j_2 U(f_2 footer, int width, int height) {
        setRefreshFooter(footer, width, height);
        return this;
    }

    /** setEnableLoadMore */
    public j_2 a0(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    /** setEnableOverScrollBounce */
    public j_2 b(boolean enabled) {
        setEnableOverScrollBounce(enabled);
        return this;
    }

    /** setEnableNestedScroll */
    public j_2 S(boolean enabled) {
        setEnableNestedScroll(enabled);
        return this;
    }

    /** setNoMoreData */
    public j_2 z(boolean noMoreData) {
        setNoMoreData(noMoreData);
        return this;
    }

    /** setOnRefreshLoadMoreListener */
    public j_2 y(e_2 listener) {
        setOnRefreshLoadMoreListener(listener);
        return this;
    }

    /** The refresh header. */
    public RefreshComponent getX0() {
        return mRefreshHeader;
    }

    /** The refresh footer. */
    public RefreshComponent getY0() {
        return mRefreshFooter;
    }

    /** The content wrapper, when it is the app's. */
    public BaseFocusTracker getZ0() {
        return mRefreshContent instanceof BaseFocusTracker ? (BaseFocusTracker) mRefreshContent : null;
    }

    public void setZ0(BaseFocusTracker content) {
        mRefreshContent = content;
    }
}
