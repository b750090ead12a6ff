/*
 * FragmentEvent-typed presenter with success and error callbacks that each take one untyped
 * object.
 */
package app.gift;

import f41.l_2;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.mvp.BasePresenter;

public interface GiftRecordCallback extends BasePresenter<FragmentEvent> {
    void onSuccess(@l_2 Object obj);

    void onError(@l_2 Object obj);
}
