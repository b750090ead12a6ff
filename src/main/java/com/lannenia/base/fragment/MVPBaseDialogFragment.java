/*
 * Dialog fragment base that builds its presenter by reflection once the view exists and clears it
 * before the view is destroyed. getPresenterClass must name a presenter with a public constructor
 * whose single parameter type is exactly getViewClass(), and this fragment must be an instance of
 * that view type. Otherwise the error is logged and presenter stays null. The fragment returns
 * itself as the lifecycle provider for BaseView.
 */
package com.lannenia.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.CloseClickListener;

import cn.lannenia.common.dialog.BaseDialogFragment;

import com.trello.rxlifecycle2.android.FragmentEvent;

import lifecycle.LifecycleProvider;

import mvp.BaseView;

import mvp.BasePresenter;

public abstract class MVPBaseDialogFragment<T extends BasePresenter, K extends BaseView<FragmentEvent>> extends BaseDialogFragment implements BaseView<FragmentEvent> {
    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    @NonNull
    public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        return this;
    }

    public T presenter;
    public abstract Class<T> getPresenterClass();
    public abstract Class<K> getViewClass();

    public void initPresenter() {
        try {
            presenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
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
    public void onDestroyView() {
        // The null check covers a presenter whose reflective creation failed.
        if (presenter != null) {
            presenter.clear();
        }
        super.onDestroyView();
    }
}
