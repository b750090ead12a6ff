package app.gift;

import f41.l_2;

import model.ChatData;

import app.mvp.BasePresenter;

/**
 * Loading hooks that take an untyped argument; callers pair show with hide.
 */
public interface GiftActionCallback extends BasePresenter<ChatData> {
    void hideLoading9(@l_2 Object obj);

    void showLoading8(@l_2 Object obj);
}
