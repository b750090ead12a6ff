/*
 * Holds the two copies of a related-trend message built by SingleChatFragment.sendRelatedTrend:
 * originalMessage is the copy given to the checker and then sent, sentMessage is the placeholder
 * already shown in the list. When the check passes, the checked copy is sent and ReceiptCallback
 * later updates the placeholder's status. onFail does nothing here.
 */
package cn.lannenia.im.ui.fragment;

import androidx.annotation.NonNull;

import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.utils.MessageCheckCallback;
import cn.lannenia.im.utils.MessageHelper;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class RelatedTrendCheckCallback implements MessageCheckCallback {

    public final SingleChatFragment fragment;
    public final IMMessage originalMessage;
    public final IMMessage sentMessage;
    public final NimUserInfo userInfo;

    public RelatedTrendCheckCallback(
            SingleChatFragment fragment,
            IMMessage originalMessage,
            IMMessage sentMessage,
            NimUserInfo userInfo
    ) {
        this.fragment = fragment;
        this.originalMessage = originalMessage;
        this.sentMessage = sentMessage;
        this.userInfo = userInfo;
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onMessageChecked(@NonNull MessageCheck messageCheck) {
        // Any throwable from starting the send is swallowed, so no status change reaches the
        // placeholder in that case.
        try {
            MessageHelper.sendP2PMessageWithCallback(originalMessage, new ReceiptCallback(this));
        } catch (Throwable ignored) {

        }
    }
}
