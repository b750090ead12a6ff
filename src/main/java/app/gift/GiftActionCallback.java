/*
 * FragmentEvent-typed presenter with callbacks receiving untyped prop gift items and sent-gift
 * results.
 */
package app.gift;

import f41.l_2;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.mvp.BasePresenter;

public interface GiftActionCallback extends BasePresenter<FragmentEvent> {
    void onSudPropGiftItems(@l_2 Object obj);

    void onSudPropGiftSent(@l_2 Object obj);
}
