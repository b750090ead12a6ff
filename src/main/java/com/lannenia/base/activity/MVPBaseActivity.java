package com.lannenia.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.android.ActivityEvent;

import mvp.BasePresenter;
import mvp.BaseView;
import util.CloseClickListener;

/**
 * An activity with a presenter: the presenter is built in onCreate with this activity as its view,
 * so the subclass's onCreate can use mPresenter after super.onCreate, and cleared in onDestroy.
 */
public abstract class MVPBaseActivity<T extends BasePresenter, K extends BaseView<ActivityEvent>> extends BaseActivity {
    public T mPresenter;

    public abstract Class<T> getPresenterClass();

    public abstract Class<K> getViewClass();

    /** mPresenter, for the screens that read it as presenter. */
    public T getPresenter() {
        return mPresenter;
    }

    public void initPresenter() {
        try {
            // This activity must be an instance of getViewClass(); otherwise the error is only
            // logged and mPresenter stays unset.
            mPresenter = getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception e) {
            CloseClickListener.log("Init presenter throw an error : [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();
    }
}
