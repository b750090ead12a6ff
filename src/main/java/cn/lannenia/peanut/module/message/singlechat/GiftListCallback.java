/*
 * Receives the CP gift list for the chat fragment: a failure shows the error message as a toast,
 * and a non-empty result opens the send-gift dialog, whose selection is handled by a
 * GiftSendResultCallback.
 */
package cn.lannenia.peanut.module.message.singlechat;

import androidx.annotation.NonNull;

import observer.DataCallback;
import net.gardanex.ApiException;

import cn.lannenia.peanut.bean.cp.IMCpSendGiftDialogBean;
import cn.lannenia.peanut.module.message.singlechat.dialog.IMCpSendGiftDialog;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.utils.CollectionUtils;

import analytics2.AnalyticsReporter;

public class GiftListCallback implements DataCallback<IMCpSendGiftDialogBean> {
    /**
     * Nonzero means a view event is reported after the dialog opens.
     */
    public final int trackFlag;
    public final NewSingleChatExFragment fragment;

    public GiftListCallback(NewSingleChatExFragment fragment, int flag) {
        this.fragment = fragment;
        this.trackFlag = flag;
    }

    @Override public void onFailure(@NonNull ApiException cause) {
        UiUtils.showToast(cause.getMessage());
    }

    @Override
    public void onResult(IMCpSendGiftDialogBean data) {
        // A null result or empty gift list opens nothing and reports nothing.
        if (data == null || CollectionUtils.isEmpty(data.getGiftList())) {
            return;
        }

        IMCpSendGiftDialog.show(fragment.getChildFragmentManager(), data,
                new GiftSendResultCallback(this, data));

        if (trackFlag != 0) {
            // Reporting failures are swallowed, so they cannot undo the dialog already shown.
            try {
                AnalyticsReporter.reportView(NewSingleChatExFragment.getChatContext(fragment), -10102, 22);
            } catch (Throwable ignored) {
            }
        }
    }
}
