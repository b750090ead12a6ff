package app.ui;

import annotations.NonNull2;

import cn.lannenia.peanut.bean.CountryInfoBean;

import events.CountryEvent;

import java.util.List;

import app.mvp.BasePresenter;

public interface CountryListView extends BasePresenter<CountryEvent> {
    /**
     * The list is never null, but it may be empty.
     */
    void showCountryList(@NonNull2 List<CountryInfoBean> list);
}
