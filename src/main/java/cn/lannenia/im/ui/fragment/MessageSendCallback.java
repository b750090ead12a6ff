/*
 * Receives the outcome of an ordinary one-to-one send started by
 * SingleChatFragment.sendCheckedMessage. Each outcome that changes status sets it on the message
 * the callback was built with, then calls fragment.onMessageSent with a new wrapper so the
 * matching list row is replaced and the stored status updated. Failure, blacklist and mute also
 * show a toast. A failed text message is put back into the input box.
 */
package cn.lannenia.im.ui.fragment;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.utils.MessageHelper;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import toast.ToastUtils;

public class MessageSendCallback implements MessageHelper.SendListener {

    public final SingleChatFragment fragment;
    public final IMMessage message;
    public final NimUserInfo userInfo;

    public MessageSendCallback(SingleChatFragment fragment, IMMessage message, NimUserInfo userInfo) {
        this.fragment = fragment;
        this.message = message;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess() {
        // The listener is notified only while chatListener is set.
        message.setStatus(MsgStatusEnum.success);
        fragment.onMessageSent(new IMMessageWrapper(message, userInfo));
        if (fragment.chatListener != null) {
            fragment.chatListener.onSendSuccess();
        }
    }

    @Override
    public void onFail() {
        message.setStatus(MsgStatusEnum.fail);
        fragment.onMessageSent(new IMMessageWrapper(message, userInfo));
        // The network-error toast is shown only for types isSendable accepts: text, image, audio,
        // or a command attachment that carries emoticon data.
        if (fragment.isSendable(message)) {
            ToastUtils.showAppResToast(R.string.txt_send_failed_network_error);
        }
        // Only text can be restored to the input, so other types leave the input box as it is.
        if (message.getMsgType() == MsgTypeEnum.text) {
            fragment.onPostSettled(message.getContent());
        }
    }

    @Override
    public void onUnavailable() {
    }

    /**
     * Same row update as a failed send, but with the blacklist toast and without restoring any
     * text.
     */
    @Override
    public void isInBlackList() {
        message.setStatus(MsgStatusEnum.fail);
        fragment.onMessageSent(new IMMessageWrapper(message, userInfo));
        ToastUtils.showAppResToast(R.string.blacklisted);
    }

    /**
     * Only a toast is shown here; the message status is left as it was.
     */
    @Override
    public void isMute() {
        fragment.showToast(fragment.getString(R.string.toast_is_mute));
    }
}
