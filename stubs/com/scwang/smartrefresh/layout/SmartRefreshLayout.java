// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served) under the
// obfuscated member names that the app's code calls: the served 2.x layout
// (io.github.scwang90:refresh-layout-kernel), each name handing on to the real member.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import focus.BaseFocusTracker;
import it0.f_2;
import it0.g_2;

/**
 * Each short-named method calls the layout setter or finisher named in its doc comment and returns
 * this for chaining; the getters and setZ0 read or replace the inherited protected header, footer
 * and content fields directly.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setHeaderMaxDragRate */
    public RefreshLayout E(float rate) {
        setHeaderMaxDragRate(rate);
        return this;
    }

    /** setFooterMaxDragRate */
    public RefreshLayout d0(float rate) {
        setFooterMaxDragRate(rate);
        return this;
    }

    /** finishLoadMore */
    public RefreshLayout p(int delayed) {
        finishLoadMore(delayed);
        return this;
    }

    /** finishRefresh */
    public RefreshLayout F() {
        finishRefresh();
        return this;
    }

    /** setRefreshHeader */
    public RefreshLayout e(g_2 header, int width, int height) {
        setRefreshHeader(header, width, height);
        return this;
    }

    /** setRefreshFooter */
    public RefreshLayout U(f_2 footer, int width, int height) {
        setRefreshFooter(footer, width, height);
        return this;
    }

    /** setEnableLoadMore */
    public RefreshLayout a0(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    /** setEnableOverScrollBounce */
    public RefreshLayout b(boolean enabled) {
        setEnableOverScrollBounce(enabled);
        return this;
    }

    /** setEnableNestedScroll */
    public RefreshLayout S(boolean enabled) {
        setEnableNestedScroll(enabled);
        return this;
    }

    /** setNoMoreData */
    public RefreshLayout z(boolean noMoreData) {
        setNoMoreData(noMoreData);
        return this;
    }

    /** setOnRefreshLoadMoreListener */
    public RefreshLayout y(OnRefreshLoadMoreListener listener) {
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
