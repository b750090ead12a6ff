/*
 * Turns the send result of a related-trend message into SuccessTask or FailTask, handed to the
 * fragment's runOnMainThread so the list update runs on the main looper.
 */
package cn.lannenia.im.ui.fragment;

import cn.lannenia.im.utils.MessageHelper;

public class ReceiptCallback implements MessageHelper.SendCallback {

    public final RelatedTrendCheckCallback checkCallback;

    public ReceiptCallback(RelatedTrendCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    public void onSuccess() {
        checkCallback.fragment.runOnMainThread(new SuccessTask(this));
    }

    @Override
    public void onFail() {
        checkCallback.fragment.runOnMainThread(new FailTask(this));
    }
}
