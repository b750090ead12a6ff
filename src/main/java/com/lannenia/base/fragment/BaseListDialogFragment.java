/*
 * Base dialog fragment that shows a paged list in a RecyclerView, which may sit inside a
 * pull-to-refresh layout. onViewCreated finds the views, builds the adapter and attaches
 * listeners. Subclasses supply the adapter in getAdapter and fetch a page in loadData, then report
 * back through onDataSuccess or onDataFail. mLoading blocks overlapping requests: onRefresh,
 * onLoadMore and startLoadData set it, and both result callbacks clear it. mPage holds the next
 * page number to request, and the empty and loading views are toggled around each request.
 */
package com.lannenia.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.dialog.BaseDialogFragment;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.lannenia.work.R;

import java.util.Collection;
import java.util.List;

import app.user2.EmptyView2;

/**
 * T is the item type shown by the adapter and K is its view holder; the fragment registers itself
 * as every refresh, load-more, click and up-fetch listener.
 */
public abstract class BaseListDialogFragment<T, K extends BaseViewHolder> extends BaseDialogFragment implements PullRefreshLayout.OnRefreshListener,
        PullRefreshLayout.OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.UpFetchListener {

    /**
     * Filled from getAdapter in onViewCreated only while still null, so a subclass can assign its
     * own adapter before the view is created.
     */
    public BaseQuickAdapter<T, K> mAdapter;
    /**
     * Next page to request; it starts at 1 and only onDataSuccess advances it, so a failed request
     * is retried with the same number.
     */
    protected int mPage = 1;
    @Nullable
    private PullRefreshLayout mPullRefresh;
    @Nullable
    public RecyclerView mRecyclerView;
    @Nullable
    public EmptyView2 mEmptyView;
    @Nullable
    public LoadingView mLoadingView;
    /**
     * True from the start of a request until onDataSuccess or onDataFail; a second refresh or
     * load-more during that time is ignored.
     */
    private boolean mLoading;
    /**
     * Last canLoadMore value passed to onDataSuccess; onLoadMore does nothing while it is false.
     */
    private boolean mCanLoadMore = true;
    private boolean mPullRefreshEnable = true;
    /**
     * Written by scrollToBottom and read later by mScrollRunnable when the posted scroll runs.
     */
    private boolean mScrollToBottomSmooth = false;
    /**
     * Set by both onAttach overloads.
     */
    protected Context mContext;

    public abstract BaseQuickAdapter<T, K> getAdapter();

    public abstract void loadData(boolean loadMore, int page, boolean clear);

    public static PullRefreshLayout getPullRefreshOf(BaseListDialogFragment fragment) {
        return fragment.mPullRefresh;
    }

    public static boolean isScrollToBottomSmooth(BaseListDialogFragment fragment) {
        return fragment.mScrollToBottomSmooth;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_base_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any of these views may be missing from the layout, so each later use is null-checked.
        mPullRefresh = view.findViewById(R.id.pull_refresh);
        mRecyclerView = view.findViewById(R.id.rv_list);
        mLoadingView = view.findViewById(R.id.load_view);
        if (mPullRefresh != null) {
            mPullRefresh.setOnRefreshListener(this);
            mPullRefresh.setOnLoadMoreListener(this);
            // Load-more stays off until onDataSuccess reports that another page may exist.
            mPullRefresh.setLoadMoreEnable(false);
            mPullRefresh.setPullRefreshEnable(canPullRefresh());
        }
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(true);
            RecyclerView.OnScrollListener scrollListener = getOnScrollListener();
            if (scrollListener != null) {
                mRecyclerView.addOnScrollListener(scrollListener);
            }
            RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
            if (itemDecoration != null) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
            if (mAdapter == null) {
                mAdapter = getAdapter();
            }
            if (mAdapter != null) {
                //不启用适配器的加载更多和上拉拉取
                mAdapter.setEnableLoadMore(false);
                // Keeps headers and footers visible while the adapter is showing its empty view.
                mAdapter.setHeaderFooterEmpty(true, true);
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                mRecyclerView.setLayoutManager(layoutManager);
                // Attaches the adapter only after the layout manager is set, so the list can lay
                // out at once.
                mAdapter.bindToRecyclerView(mRecyclerView);
                // Without an item animator, replaced or inserted data redraws immediately instead
                // of animating.
                mRecyclerView.setItemAnimator(null);
                mAdapter.setOnItemClickListener(this);
                mAdapter.setOnItemChildClickListener(this);
                mAdapter.setOnItemLongClickListener(this);
                mAdapter.setOnItemChildLongClickListener(this);
                mAdapter.setUpFetchListener(this);
                // Up-fetch is registered but disabled here; onUpFetch is an empty hook for
                // subclasses that enable it.
                mAdapter.setUpFetchEnable(false);
                mEmptyView = getEmptyView();
                if (mEmptyView != null) {
                    // Shows the empty state right away, before the first result arrives.
                    showEmpty();
                    mEmptyView.setOnClickListener(new EmptyView2.ActionListener2() {
                        @Override
                        public void onClick() {
                            // With a pull-refresh layout, tapping the empty view only ends its
                            // refresh; otherwise it shows the loading view and requests page 1
                            // without clearing the list.
                            if (getPullRefreshOf(BaseListDialogFragment.this) != null) {
                                getPullRefreshOf(BaseListDialogFragment.this).finishRefresh();
                            } else {
                                showLoadingView();
                                loadData(false, 1, false);
                            }
                        }
                    });
                    // The adapter shows this view whenever its data list is empty.
                    mAdapter.setEmptyView(mEmptyView.getView());
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the guard so a request that ended with the view does not block loading on the
        // next view.
        mLoading = false;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Pull-to-refresh restarts at page 1 and asks loadData to clear the current list.
     */
    public void onRefresh() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        mPage = 1;
        loadData(false, 1, true);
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
    public void onLoadMore() {
        if (!mLoading && mCanLoadMore) {
            mLoading = true;
            loadData(true, mPage, false);
        }
    }

    /**
     * A full page suggests that more may follow. With the page size of 20, a result of 20 items
     * gives true, 13 gives false and null gives false.
     */
    public boolean enableLoadMore(List result) {
        return result != null && result.size() >= getPageSize();
    }

    /**
     * Subclass veto; it is combined with mCanLoadMore when the load-more footer is enabled.
     */
    public boolean canLoadMore() {
        return true;
    }

    /**
     * Infers canLoadMore from the result size and appends at the tail.
     */
    public void onDataSuccess(List<T> list, boolean loadMore) {
        onDataSuccess(list, loadMore, enableLoadMore(list));
    }

    public void onDataSuccess(List<T> list, boolean loadMore, boolean canLoadMore) {
        onDataSuccess(list, loadMore, false, canLoadMore);
    }

    /**
     * loadMore picks between appending and replacing; toHead puts appended items at the front
     * instead of the end.
     */
    public void onDataSuccess(List<T> list, boolean loadMore, boolean toHead, boolean canLoadMore) {
        cancelLoadingAnim();
        mLoading = false;
        if (mAdapter != null) {
            if (list != null) {
                if (loadMore) {
                    if (toHead) {
                        mAdapter.addData(0, list);
                    } else {
                        mAdapter.addData(list);
                    }
                } else {
                    mAdapter.replaceData(list);
                }
            } else {
                // A null result on refresh empties the list, but a null result on load-more leaves
                // the current items alone.
                if (!loadMore) {
                    getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
            mCanLoadMore = canLoadMore;
            // Example: a refresh that may have more sets mPage to 1 and then 2; a later load-more
            // of page 2 that may have more moves it to 3. When there is no more data, mPage stays
            // unchanged.
            if (mCanLoadMore) {
                if (!loadMore) {
                    mPage = 1;
                }
                mPage++;
            }
            if (mPullRefresh != null) {
                // The refresh and load-more indicators are both ended whatever kind of request
                // this was; the footer is then enabled only if the result and the subclass both
                // allow more.
                mPullRefresh.setNoMoreData();
                mPullRefresh.finishLoadMore();
                mPullRefresh.finishRefresh();
                mPullRefresh.setLoadMoreEnable(mCanLoadMore && canLoadMore());
            }
            if (mAdapter.getData().isEmpty()) {
                showEmpty();
            }
        }
    }

    public void onDataFail() {
        cancelLoadingAnim();
        mLoading = false;
        if (mAdapter != null) {
            // A page above 1 means at least one page has already loaded, so the failure is
            // reported as a load-more failure and the existing items stay.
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
                    mPullRefresh.finishRefresh();
                }
                if (mAdapter.getData().isEmpty()) {
                    showEmpty();
                }
            }
        }
    }

    public void addData(T item) {
        if (mAdapter != null) {
            mAdapter.addData(item);
        }
    }

    public void addData(int position, T item) {
        if (mAdapter != null) {
            mAdapter.addData(position, item);
        }
    }

    public void addData(int position, Collection<? extends T> data) {
        if (mAdapter != null) {
            mAdapter.addData(position, data);
        }
    }

    /**
     * Page size used by enableLoadMore to decide whether a result was a full page.
     */
    public int getPageSize() {
        return 20;
    }

    /**
     * Positions are data indexes; the header count is added to turn them into adapter positions.
     * For example, data index 0 with one header notifies adapter position 1.
     */
    public void notifyItemInserted(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemInserted(mAdapter.getHeaderLayoutCount() + position);
        }
    }

    public void notifyItemChanged(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(mAdapter.getHeaderLayoutCount() + position);
        }
    }

    public void notifyItemChanged(int position, @Nullable Object payload) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(mAdapter.getHeaderLayoutCount() + position, payload);
        }
    }

    public void notifyItemRemove(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(mAdapter.getHeaderLayoutCount() + position);
        }
    }

    public void notifyChanged(){
        if (mAdapter!= null){
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * The position is passed to the adapter's remove without any header offset.
     */
    public void removeItem(int position) {
        if (mAdapter != null) {
            mAdapter.remove(position);
        }
    }

    public void diffNotify(BaseQuickDiffCallback<T> newDiffCallback) {
        if (mAdapter != null) {
            mAdapter.setNewDiffData(newDiffCallback);
        }
    }


    @Nullable
    public T getItem(int position) {
        if (mAdapter != null) {
            return mAdapter.getItem(position);
        }
        return null;
    }

    /**
     * Behaves the same as getItem: the position goes to the adapter unchanged.
     */
    public T getItemWithoutHeader(int position) {
        if (mAdapter != null) {
            return mAdapter.getItem(position);
        }
        return null;
    }

    /**
     * Returns null until an adapter exists.
     */
    public List<T> getData() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        return null;
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public boolean canPullRefresh() {
        return mPullRefreshEnable;
    }

    /**
     * The stored flag is applied later through canPullRefresh in onViewCreated if the layout does
     * not exist yet.
     */
    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        mPullRefreshEnable = pullRefreshEnable;
        if (mPullRefresh != null) {
            mPullRefresh.setPullRefreshEnable(mPullRefreshEnable);
        }
    }

    /**
     * Only the child views attached at this moment are changed; rows bound later keep their own
     * enabled state.
     */
    public void setRecyclerViewEnable(boolean enable) {
        if (mRecyclerView != null) {
            mRecyclerView.setEnabled(enable);
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                mRecyclerView.getChildAt(i).setEnabled(enable);
            }
        }
    }

    @Nullable
    public PullRefreshLayout getPullRefresh() {
        return mPullRefresh;
    }

    public void showLoadingView() {
        hideEmpty();
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    public void dismissLoadingView(){
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    /**
     * Switches the empty view into its loading state instead of hiding it.
     */
    public void hideEmpty(){
        if (mEmptyView != null) {
            mEmptyView.showLoading();
        }
    }

    /**
     * Like onRefresh, but it asks loadData to keep the current items while page 1 loads.
     */
    public void startLoadData() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        mPage = 1;
        loadData(false, 1, false);
    }

    public void showLoadingAnim() {
        try {
            // When an empty view exists and the list has no items, the loading view is not shown;
            // any exception here is only printed.
            if (mEmptyView != null && mAdapter != null && mAdapter.getData().size() == 0) {
                return;
            }
            if (mLoadingView != null) {
                mLoadingView.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called first by both result callbacks to restore the empty state and hide the loading view.
     */
    public void cancelLoadingAnim() {
        showEmpty();
        dismissLoadingView();
    }

    @Nullable
    public EmptyView2 getEmptyView() {
        return null;
    }

    public void showEmpty() {
        if (mEmptyView != null) {
            mEmptyView.showEmpty();
        }
    }

    public void setPullRefreshLayoutNestedScrollingEnabled(boolean enabled) {
        if (mPullRefresh != null) {
            mPullRefresh.setNestedScrollingEnabled(enabled);
        }
    }

    public void onUpFetch() {
    }

    @Nullable
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            List<T> data = getData();
            if (mRecyclerView != null && data != null) {
                // Example: with 5 items the list scrolls to index 4; with no items nothing
                // happens.
                int last = data.size() - 1;
                if (last >= 0) {
                    if (isScrollToBottomSmooth(BaseListDialogFragment.this)) {
                        mRecyclerView.smoothScrollToPosition(last);
                    } else {
                        mRecyclerView.scrollToPosition(last);
                    }
                }
            }
        }
    };

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void scrollToBottom(boolean smooth) {
        mScrollToBottomSmooth = smooth;
        if (mRecyclerView != null) {
            // Posting delays the scroll until the RecyclerView's queued work, such as the layout
            // for new data, has run.
            mRecyclerView.post(mScrollRunnable);
        }
    }

    /**
     * Hides the loading view and takes the empty view out of its loading state.
     */
    public void showError() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
        if (mEmptyView != null) {
            mEmptyView.hideLoading();
        }
    }
}
