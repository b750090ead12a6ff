/*
 * The view contract that receives country entries to display, tied to activity lifecycle events
 * through BasePresenter.
 */
package app.ui;

import annotations.NonNull2;

import cn.lannenia.peanut.bean.CountryInfoBean;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import app.mvp.BasePresenter;

public interface CountryListView extends BasePresenter<ActivityEvent> {
    void showCountryList(@NonNull2 List<CountryInfoBean> list);
}
