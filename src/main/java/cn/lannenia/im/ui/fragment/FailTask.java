/*
 * Runs when ReceiptCallback reports a failed related-trend send: marks the placeholder message
 * held by the check callback as failed and has the fragment redraw that row, queued through the
 * fragment's runOnMainThread.
 */
package cn.lannenia.im.ui.fragment;

import cn.lannenia.common.utils.SafeTask;
import cn.lannenia.im.bean.IMMessageWrapper;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

public class FailTask extends SafeTask {
    public final ReceiptCallback receiptCallback;

    public FailTask(ReceiptCallback receiptCallback) {
        this.receiptCallback = receiptCallback;
    }

    @Override
    public void safeRun() {
        receiptCallback.checkCallback.sentMessage.setStatus(MsgStatusEnum.fail);
        RelatedTrendCheckCallback checkCallback = receiptCallback.checkCallback;
        checkCallback.fragment.onMessageSent(new IMMessageWrapper(checkCallback.sentMessage, checkCallback.userInfo));
    }
}
