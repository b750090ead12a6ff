/*
 * List dialog fragment base that adds a presenter to BaseListDialogFragment. The presenter is
 * built by reflection after the view is created, using the public constructor whose parameter type
 * is getViewClass() with this fragment as argument, and it is cleared before the view is
 * destroyed. A reflection error is only logged and leaves mPresenter null. The fragment serves as
 * its own lifecycle provider.
 */
package com.lannenia.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.CloseClickListener;

import com.chad.library.adapter.base.BaseViewHolder;

import com.trello.rxlifecycle2.android.FragmentEvent;

import lifecycle.LifecycleProvider;

import mvp.BaseView;

import mvp.BasePresenter;

public abstract class MVPBaseListDialogFragment<T extends BasePresenter,
        K extends BaseView<FragmentEvent>, M, N extends BaseViewHolder>
        extends BaseListDialogFragment<M, N> implements BaseView<FragmentEvent> {
    public abstract Class<T> getPresenterClass();

    public abstract Class<K> getViewClass();

    protected T mPresenter;

    public void initPresenter() {
        try {
            mPresenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            CloseClickListener.log("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    @Override
    @NonNull
    public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        return this;
    }

    @Override
    public void onDestroyView() {

        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroyView();
    }
}
