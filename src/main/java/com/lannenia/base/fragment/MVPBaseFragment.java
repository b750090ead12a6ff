/*
 * Fragment base that creates its presenter by reflection in onViewCreated and clears it in
 * onDestroyView. The public constructor taking getViewClass() is looked up and called with
 * getPresenterHost(), which defaults to this fragment; a subclass can return another object of the
 * view type. Any reflection error is logged and leaves presenter null, which onDestroyView
 * tolerates.
 */
package com.lannenia.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.CloseClickListener;

import com.trello.rxlifecycle2.android.FragmentEvent;

import mvp.BaseView;

import mvp.BasePresenter;

public abstract class MVPBaseFragment<T extends BasePresenter, K extends BaseView<FragmentEvent>> extends BaseFragment {
    public T presenter;
    public abstract Class<T> getPresenterClass();
    public abstract Class<K> getViewClass();

    @SuppressWarnings("unchecked")
    public void initPresenter() {
        try {
            presenter = getPresenterClass().getConstructor(getViewClass()).newInstance(getPresenterHost());
        } catch (Exception e) {
            CloseClickListener.log("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    public Object getPresenterHost() {
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.clear();
        }
        super.onDestroyView();
    }
}
