package app.gift;

import f41.l_2;

import model.ChatData;

import app.mvp.BasePresenter;

/**
 * Generic callback; both results arrive as untyped objects the receiver must cast.
 */
public interface GiftRecordCallback extends BasePresenter<ChatData> {
    void onSuccess(@l_2 Object obj);

    void onError(@l_2 Object obj);
}
