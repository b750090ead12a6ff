/*
 * Adds two view callbacks to BasePresenter typed with fragment lifecycle events: one shows tip
 * text, one shows gift info; either argument may be null.
 */
package gift.diy.view;

import cn.lannenia.peanut.bean.DiyGiftInfoBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotation.Nullable2;

import app.mvp.BasePresenter;

public interface DiyGiftContract extends BasePresenter<FragmentEvent> {
    void showTip(@Nullable2 String tip);

    void showDiyGift(@Nullable2 DiyGiftInfoBean info);
}
