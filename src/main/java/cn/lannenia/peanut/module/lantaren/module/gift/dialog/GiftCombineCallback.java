/*
 * Bridges a gift-resource load back into the gift dialog setup. A successful load continues with
 * setupAfterLoad, while a failure is ignored and setup does not continue.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import com.lannenia.work.bean.GiftCombineBean;

import util.LoadCallback;

public class GiftCombineCallback implements LoadCallback<GiftCombineBean> {
    public final GiftDataCallback callback;

    public GiftCombineCallback(GiftDataCallback giftDataCallback) {
        this.callback = giftDataCallback;
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onSuccess(GiftCombineBean giftCombineBean) {
        this.callback.setupAfterLoad();
    }
}
