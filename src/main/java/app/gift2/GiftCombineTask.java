/*
 * Runnable that keeps a gift-combine bean and its result callback and, when run, passes both to
 * GiftManager.deliverResult, so delivery can be scheduled on any thread or executor.
 */
package app.gift2;

import com.lannenia.work.bean.GiftCombineBean;

import app.util.ResultCallback;

public final class GiftCombineTask implements Runnable {
    public final GiftCombineBean giftCombineBean;
    public final ResultCallback callback;

    public GiftCombineTask(GiftCombineBean giftCombineBean, ResultCallback callback) {
        this.giftCombineBean = giftCombineBean;
        this.callback = callback;
    }

    @Override
    public final void run() {
        GiftManager.deliverResult(giftCombineBean, callback);
    }
}
