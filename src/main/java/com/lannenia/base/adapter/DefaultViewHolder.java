/*
 * Extends the quick-adapter view holder so that child-view clicks go through one cached listener
 * per view id. Each listener turns the holder's adapter position into a data position and passes
 * it to the adapter's item-child click listener. setAdapter must run before any click, because the
 * listeners read the stored adapter when they fire. An optional interceptor, set through
 * setClickInterceptor and read at click time, routes clicks on non-exempt views through
 * MainThreadRunner while the view's context is landscape. Exempt ids and all other clicks take the
 * direct path.
 */
package com.lannenia.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.statusbar.StatusBarHelper;

import gift.effect.MainThreadRunner;

import user.tags.Logger2;

import util.holder.EmptyHolder;

@Keep
public class DefaultViewHolder extends BaseViewHolder {
    /**
     * Set in setAdapter and read by every click listener when it fires, so clicks can only be
     * dispatched after setAdapter has run.
     */
    private BaseQuickAdapter mBaseQuickAdapter;

    //点击监听集合
    private SparseArray<View.OnClickListener> mClickListenerSparseArray = new SparseArray<>();

    //横屏时点击拦截
    private boolean enableClickInterceptor = false;
    /**
     * Ids exempt from interception, so a click on one of these takes the direct path even in
     * landscape; a null or empty array turns interception off entirely.
     */
    private int[] filteredMessageIds;

    public DefaultViewHolder(View view) {
        super(view);
    }

    public boolean isEnableClickInterceptor() {
        return enableClickInterceptor;
    }

    @Override
    public BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        BaseViewHolder baseViewHolder = super.setAdapter(adapter);
        mBaseQuickAdapter = adapter;
        return baseViewHolder;
    }

    /**
     * @param viewIds view id
     * @return BaseViewHolder
     */
    @Override
    public BaseViewHolder addOnClickListener(final int... viewIds) {
        // Each id is added to the base class's child-click id list and, if the view exists, given
        // a listener cached by id in mClickListenerSparseArray, so calling this again for the same
        // id reuses that listener instead of building a new one.
        for (int viewId : viewIds) {
            getChildClickViewIds().add(viewId);
            View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                View.OnClickListener listener = mClickListenerSparseArray.get(viewId);
                if (listener == null) {
                    listener = new View.OnClickListener() {
                        //封装一下点击
                        private void handleChildClick(View v, int position) {
                            Logger2.impl.log(new EmptyHolder(0));
                            mBaseQuickAdapter.getOnItemChildClickListener().onItemChildClick(mBaseQuickAdapter, v, position);
                        }

                        @Override
                        public void onClick(final View v) {
                            BaseQuickAdapter.OnItemChildClickListener listener = mBaseQuickAdapter.getOnItemChildClickListener();
                            if (listener != null) {
                                // NO_POSITION means the holder has no current adapter position, so
                                // the click is dropped rather than reported with a bogus index.
                                int position = getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                // Removes header rows to get a data position: adapter position 3
                                // with one header layout gives 2.
                                final int adapterPosition = position - mBaseQuickAdapter.getHeaderLayoutCount();

                                if (isEnableClickInterceptor()) {
                                    Context context = v.getContext();
                                    // 在横屏的情况下
                                    if (StatusBarHelper.INSTANCE.isContextLandscape(context)) {
                                        // Intercepted clicks are handed to MainThreadRunner
                                        // instead of being called here; handleChildClick fetches
                                        // the adapter's listener again at the moment it actually
                                        // runs.
                                        if (shouldInterceptClick(v.getId())) {
                                            // 在主线程执行
                                            MainThreadRunner.run(() -> handleChildClick(v, adapterPosition), false);
                                            return;
                                        }
                                    }

                                }
                                // Direct path, reached when the interceptor is off, the context is
                                // not landscape, or the id is exempt.
                                BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = mBaseQuickAdapter
                                        .getOnItemChildClickListener();
                                if (onItemChildClickListener != null) {
                                    mBaseQuickAdapter.getOnItemChildClickListener().onItemChildClick(
                                            mBaseQuickAdapter, v, adapterPosition);
                                }
                            }
                        }
                    };
                    mClickListenerSparseArray.put(viewId, listener);
                }
                view.setOnClickListener(listener);
            }
        }
        return this;
    }

    /**
     * 检查是否应该拦截点击
     *
     * @param viewId view id
     * @return 是否拦截
     */
    private boolean shouldInterceptClick(int viewId) {
        // Interception needs the flag on and a non-empty exempt list; with filteredMessageIds {A},
        // a click on B returns true and a click on A returns false.
        if (!enableClickInterceptor || filteredMessageIds == null
                || filteredMessageIds.length == 0) {
            return false;
        }

        for (int id : filteredMessageIds) {
            if (id == viewId) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only stores the values; listeners already attached see the change on their next click,
     * because they read these fields when clicked.
     */
    public void setClickInterceptor(boolean enableClickInterceptor, int[] filteredMessageIds) {
        this.enableClickInterceptor = enableClickInterceptor;
        this.filteredMessageIds = filteredMessageIds;
    }
}
