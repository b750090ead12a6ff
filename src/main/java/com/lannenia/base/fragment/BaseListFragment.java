/*
 * Base fragment that shows a paged list in a RecyclerView inside a pull-to-refresh layout, with a
 * loading view and an optional empty view. Subclasses supply the adapter and implement loadData.
 * onRefresh, onLoadMore and startLoadData set mLoading and call loadCurrentPage, and the subclass
 * reports back through onDataSuccess or onDataFail. Those two clear mLoading, write the adapter,
 * advance mPage and switch the empty view. Views are looked up in onViewCreated and dropped in
 * onDestroyView, so each helper null-checks them and does nothing outside that window.
 */
package com.lannenia.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.module.petv2.ui.HomeDecorationFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.lannenia.work.R;

import app.user2.EmptyView2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * T is the item type and K the view holder. The fragment registers itself as refresh, load-more,
 * click and up-fetch listener in onViewCreated; the click and up-fetch hooks below are empty
 * defaults for subclasses to override.
 */
public abstract class BaseListFragment<T, K extends BaseViewHolder> extends BaseFragment implements
        PullRefreshLayout.OnRefreshListener, PullRefreshLayout.OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.UpFetchListener {
    private @Nullable
    PullRefreshLayout mPullRefresh;
    public @Nullable
    RecyclerView mRecyclerView;

    public @Nullable
    LoadingView mLoadingView;
    public @Nullable
    EmptyView2 mEmptyView;
    /**
     * Marked NonNull but null before onViewCreated and after onDestroyView, which is why every
     * helper checks it; getAdapter is only consulted while it is null.
     */
    public @NonNull
    BaseQuickAdapter<T, K> mAdapter;

    protected Context mContext;

    /**
     * 当前页数
     */
    protected int mPage = 1;

    /**
     * 是否拥有下一页数据
     */
    private boolean mCanLoadMore = true;

    /**
     * 正在请求中
     */
    private boolean mLoading;

    /**
     * Kept so that a value set before the view exists is applied to the layout in onViewCreated.
     */
    private boolean mPullRefreshEnable = true;

    /**
     * Read by mScrollRunnable when it runs, not when it is posted, so the last scrollToBottom call
     * before the run decides smooth or instant.
     */
    private boolean mScrollToBottomSmooth = false;

    /**
     * Targets the last data index without adding the header count: with 5 items it scrolls to
     * position 4, and with an empty list it does nothing.
     */
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            List<T> list = getData();
            if (mRecyclerView == null || list == null) {
                return;
            }
            int lastPosition = list.size() - 1;
            if (lastPosition >= 0) {
                if (mScrollToBottomSmooth) {
                    mRecyclerView.smoothScrollToPosition(lastPosition);
                } else {
                    mRecyclerView.scrollToPosition(lastPosition);
                }
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.layout_base_list;
    }

    public abstract BaseQuickAdapter<T, K> getAdapter();

    /**
     * Each call is expected to end in onDataSuccess or onDataFail, since only those (and
     * onDestroyView) clear mLoading; exceptions thrown synchronously are turned into onDataFail by
     * loadDataGuarded.
     */
    public abstract void loadData(boolean isLoadMore, int page, boolean isRefresh);

    /**
     * 是否开启下拉加载全部开关 默认是支持加载更多的
     *
     * @return true  支持  ，false  表示不支持
     */
    public boolean canLoadMore() {
        // Returns false only when this instance is a HomeDecorationFragment, which switches
        // load-more off for that subclass alone.
        return !(this instanceof HomeDecorationFragment);
    }

    public boolean canPullRefresh() {
        return mPullRefreshEnable;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (mPullRefresh != null) {
            mPullRefresh.setPullRefreshEnable(enable);
        }
    }

    public @Nullable
    List<T> getData() {
        return mAdapter != null ? mAdapter.getData() : null;
    }

    public @Nullable
    T getItem(int position) {
        // Passes position plus the header count to the adapter; with one header, getItem(0) asks
        // for index 1, whereas getItemWithoutHeader passes the position unchanged.
        return mAdapter != null ? mAdapter.getItem(position + mAdapter.getHeaderLayoutCount()) : null;
    }

    public T getItemWithoutHeader(int position) {
        return mAdapter != null ? mAdapter.getItem(position) : null;
    }

    public void setData(List<T> datas) {
        if (mAdapter != null) {
            mAdapter.setNewData(datas);
        }
    }

    public void addData(T t) {
        if (mAdapter != null) {
            mAdapter.addData(t);
        }
    }

    public void addData(int position, T t) {
        if (mAdapter != null) {
            mAdapter.addData(position, t);
        }
    }

    public void addData(int position, Collection<? extends T> collection) {
        if (mAdapter != null) {
            mAdapter.addData(position, collection);
        }
    }

    /**
     * 通知数据变化,更新完数据需要自己通知一下
     *
     * @param position
     */
    public void notifyItemChanged(int position) {
        // Callers pass a data index and the header count is added to get the adapter position,
        // e.g. index 2 with one header notifies position 3; the two notifyItemChanged overloads
        // and the remove/insert helpers all do this.
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * 通知数据变化,只更新指定字段
     *
     * @param position
     */
    public void notifyItemChanged(int position, Object object) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount(), object);
        }
    }

    public void notifyItemRemove(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(position + mAdapter.getHeaderLayoutCount());
        }
    }

    public void notifyItemInserted(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemInserted(position + mAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * 通知数据更新
     */
    public void notifyChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void diffNotify(BaseQuickDiffCallback<T> diffCallback) {
        if (mAdapter != null) {
            mAdapter.setNewDiffData(diffCallback);
        }
    }

    public void removeItem(int position) {
        if (mAdapter != null) {
            // Unlike the notify helpers, the position goes to the adapter without adding the
            // header count.
            mAdapter.remove(position);
        }
    }

    /**
     * 是否有下一页可以冲后台加载
     */
    public boolean enableLoadMore(List<T> result) {
        // A full page means more may follow: with the default page size of 20, 20 results give
        // true and 19 give false; a null result gives false.
        return canLoadMore() && result != null && result.size() >= getPageSize();
    }

    public void onDataSuccess(List<T> result, boolean loadMore) {
        onDataSuccess(result, loadMore, enableLoadMore(result));
    }

    public void onDataSuccess(@Nullable List<T> result, boolean loadMore, boolean canLoadMore) {
        onDataSuccess(result, loadMore, false, canLoadMore);
    }

    /**
     * 数据加载成功,设置数据进列表数据
     */
    public void onDataSuccess(@Nullable List<T> result, boolean loadMore, boolean isAddDataTop, boolean canLoadMore) {
        // Loading is hidden and mLoading cleared before the adapter check, so a reply that arrives
        // after onDestroyView still releases the guard.
        hideLoading();
        mLoading = false;
        if (mAdapter == null) return;
        if (result != null) {
            // Nulls are removed from the caller's list in place, so the list passed in must
            // support Iterator.remove.
            for (Iterator<T> iterator = result.iterator(); iterator.hasNext(); ) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }
            // A first-page or refresh result replaces the data; a load-more result is appended, or
            // inserted at index 0 when isAddDataTop is set.
            if (!loadMore) {
                mAdapter.replaceData(result);
            } else {
                if (isAddDataTop) {
                    mAdapter.addData(0, result);
                } else {
                    mAdapter.addData(result);
                }
            }
        } else if (!loadMore) {
            List<T> data = getData();
            if (data != null) data.clear();
            mAdapter.notifyDataSetChanged();
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }

        // mPage only advances when more data is expected. Example: a first load of 20 items
        // rewinds mPage to 1 and then advances it to 2, so the next onLoadMore asks for page 2; a
        // result reported as the last page leaves mPage as it was.
        mCanLoadMore = canLoadMore;
        if (mCanLoadMore) {
            if (!loadMore) {
                mPage = 1;
            }
            mPage++;
        }
        if (mPullRefresh != null) {
            mPullRefresh.setNoMoreData();
            mPullRefresh.finishLoadMore();
            // Load-more stays enabled only if both the caller's flag and canLoadMore() allow it.
            mPullRefresh.setLoadMoreEnable(canLoadMore && canLoadMore());
        }
        // The empty view follows the adapter's data after the update, whichever branch ran above.
        if (mAdapter.getData().isEmpty()) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    /**
     * 数据加载失败
     */
    public void onDataFail() {
        hideLoading();
        mLoading = false;
        if (mAdapter == null) return;
        // mPage above 1 is handled as a load-more failure and leaves the list as it is; mPage of 1
        // is handled as a first-page failure, and the empty view is shown if no data is present.
        if (mPage > 1) {
            mAdapter.loadMoreFail();
            if (mPullRefresh != null) {
                mPullRefresh.setNoMoreData();
                mPullRefresh.finishLoadMore();
            }
        } else if (mPage == 1) {
            if (mPullRefresh != null) {
                mPullRefresh.setNoMoreData();
                mPullRefresh.finishLoadMore();
            }
            if (mAdapter.getData().isEmpty()) {
                showEmpty();
            } else {
                hideEmpty();
            }
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // mLoading stops overlapping requests, and mCanLoadMore is false once the last result
        // reported no further pages.
        if (!mLoading && mCanLoadMore) {
            mLoading = true;
            loadCurrentPage(true, false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public void onUpFetch() {

    }

    /**
     * enableLoadMore compares each result's size against this value; override it to match the page
     * size loadData requests.
     */
    public int getPageSize() {
        return 20;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Ignored while a request is pending; mPage is rewound to 1 before the call because
        // loadCurrentPage passes mPage as the page number.
        if (mLoading) {
            return;
        }
        mLoading = true;
        mPage = 1;
        loadCurrentPage(false, true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads set mContext, so it is available whichever one the platform
        // calls.
        mContext = (Context) activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 控件初始化
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //刷新加载控件
        mPullRefresh = view.findViewById(R.id.pull_refresh);
        //RecyclerView
        mRecyclerView = view.findViewById(R.id.rv_list);
        //加载组件
        mLoadingView = view.findViewById(R.id.load_view);

        // Load-more starts disabled and is only enabled by onDataSuccess, so it cannot fire before
        // a first result arrives.
        if (mPullRefresh != null) {
            mPullRefresh.setOnRefreshListener(this);
            mPullRefresh.setOnLoadMoreListener(this);
            mPullRefresh.setLoadMoreEnable(false);
            mPullRefresh.setPullRefreshEnable(canPullRefresh());
        }
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(true);
            RecyclerView.OnScrollListener onScrollListener = getOnScrollListener();
            if (onScrollListener != null) {
                mRecyclerView.addOnScrollListener(onScrollListener);
            }
            RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
            if (itemDecoration != null) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
            // getAdapter is called only when no adapter exists, such as on first view creation or
            // after onDestroyView set it to null.
            if (mAdapter == null) {
                mAdapter = getAdapter();
            }
            if (mAdapter != null) {
                // The adapter's own load-more is turned off; paging is triggered through the
                // pull-refresh layout's onLoadMore callback.
                mAdapter.setEnableLoadMore(false);
                mAdapter.setHeaderFooterEmpty(true, true);
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                mRecyclerView.setLayoutManager(layoutManager);
                mAdapter.bindToRecyclerView(mRecyclerView);
                mRecyclerView.setItemAnimator(null);

                // item 点击监听
                mAdapter.setOnItemClickListener(this);
                mAdapter.setOnItemChildClickListener(this);
                mAdapter.setOnItemLongClickListener(this);
                mAdapter.setOnItemChildLongClickListener(this);

                mAdapter.setUpFetchListener(this);
                // The fragment is registered as up-fetch listener, but up-fetch starts disabled,
                // so onUpFetch is only called once a subclass enables it.
                mAdapter.setUpFetchEnable(false);
                mEmptyView = getEmptyView();
                if (mEmptyView != null) {
                    // With a pull-refresh layout the click only finishes the refresh; without one
                    // it shows the loading view and requests page 1 directly, without checking or
                    // setting mLoading.
                    mEmptyView.setOnClickListener(new EmptyView2.ActionListener2() {
                        @Override
                        public void onClick() {
                            if (mPullRefresh != null) {
                                mPullRefresh.finishRefresh();
                            } else {
                                showLoadingView();
                                loadDataGuarded(false, 1, false);
                            }
                        }
                    });
                    mAdapter.setEmptyView(mEmptyView.getView());
                }

                // The empty view starts in its loading state rather than its empty state until a
                // result decides which to show.
                hideEmpty();
            }
        }
    }

    public EmptyView2 getEmptyView() {
        return null;
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (mEmptyView != null) {
            mEmptyView.showEmpty();
        }
    }

    /**
     * Hiding the empty view means switching it to its loading state via showLoading.
     */
    @Override
    public void hideEmpty() {
        if (mEmptyView != null) {
            mEmptyView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        hideLoading();

        // When an empty view exists and there is no data, the loading view stays hidden; otherwise
        // it is shown over the current items.
        try {
            if (mEmptyView != null) {
                if (mAdapter != null) {
                    List<T> data = mAdapter.getData();
                    if (data.isEmpty()) {
                        return;
                    }
                }
            }

            if (mLoadingView != null) {
                mLoadingView.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingView() {
        hideEmpty();
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    public void dismissLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    @Override
    public void showNetWorkError() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
        if (mEmptyView != null) {
            mEmptyView.hideLoading();
        }
    }

    @Override
    public void hideNetWorkError() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
        if (mEmptyView != null) {
            mEmptyView.showLoading();
        }
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return null;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Posting defers the scroll to a later pass of the main thread, and the runnable computes the
     * last position when it runs, so items added just before this call are counted.
     */
    public void scrollToBottom(boolean smooth) {
        mScrollToBottomSmooth = smooth;
        if (mRecyclerView != null) {
            mRecyclerView.post(mScrollRunnable);
        }
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 开始加载第一页数据
     */
    public void startLoadData() {
        // Like onRefresh, but it also shows the loading view and passes isRefresh as false, so
        // loadData can tell an initial load from a pull.
        if (mLoading) {
            return;
        }
        mLoading = true;
        mPage = 1;
        showLoadingView();
        loadCurrentPage(false, false);
    }

    /**
     * Catches any Throwable thrown synchronously by loadData and reports it through onDataFail,
     * which also clears mLoading; errors raised later on another thread do not pass through here.
     */
    public final void loadDataGuarded(final boolean isLoadMore, final int page, final boolean isRefresh) {
        try {
            loadData(isLoadMore, page, isRefresh);
        } catch (Throwable e) {
            onDataFail();
        }
    }

    /**
     * Uses the current mPage, so callers must set or rewind mPage before calling.
     */
    public final void loadCurrentPage(boolean isLoadMore, boolean isRefresh) {
        loadDataGuarded(isLoadMore, mPage, isRefresh);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached and every view reference dropped while the view is gone;
        // mLoading is reset so a request still pending does not block loads on a recreated view.
        // mPage is not reset.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
        mPullRefresh = null;
        mLoadingView = null;
        mEmptyView = null;
        mAdapter = null;
        mLoading = false;
    }

    public void setPullRefreshLayoutNestedScrollingEnabled(boolean enabled) {
        if (mPullRefresh != null) {
            mPullRefresh.setNestedScrollingEnabled(enabled);
        }
    }

    @Nullable
    public PullRefreshLayout getPullRefresh() {
        return mPullRefresh;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Only children attached at the time of the call are changed; rows created afterwards keep
     * their own enabled state.
     */
    public void setRecyclerViewEnable(boolean enabled) {
        if (mRecyclerView != null) {
            mRecyclerView.setEnabled(enabled);
            int childCount = mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                mRecyclerView.getChildAt(i).setEnabled(enabled);
            }
        }
    }
}
