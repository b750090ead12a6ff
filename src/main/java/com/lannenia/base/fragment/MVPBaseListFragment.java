/*
 * List fragment base whose presenter follows the fragment's lifetime rather than its view's: it is
 * created by reflection in onCreate and cleared in onDestroy, so one presenter outlives view
 * recreation. The lookup needs a public constructor taking getViewClass(); failures are logged and
 * leave mPresenter null.
 */
package com.lannenia.base.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.util.Logger3;

import mvp.BaseView;

import mvp.BasePresenter;

public abstract class MVPBaseListFragment<M extends BasePresenter, N extends BaseView<FragmentEvent>, T, K extends BaseViewHolder> extends BaseListFragment<T, K> {
    public abstract Class<M> getPresenterClass();
    public abstract Class<N> getViewClass();

    protected M mPresenter;

    @SuppressWarnings("unchecked")
    public void initPresenter() {
        try {
            mPresenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            Logger3.e("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.clear();
        }
    }
}
