/*
 * Continues a red-packet send after the chat permission check: the triggering view is re-enabled
 * on every outcome, an allowed check opens the red-packet dialog for the resolved anchor uid, and
 * the dialog's result becomes a custom P2P message that goes through a second check with
 * RedPacketSendCallback. A refused check or a failure shows the network error with the check's
 * toast text when there is one.
 */
package cn.lannenia.peanut.module.message.singlechat;

import android.view.View;

import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.bean.RedPackageBean;
import cn.lannenia.im.custom.redpacket.ChatRoomRedPackageAttachment;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.peanut.dialog.redpacket.SendRedPacketDialogFragment;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.util.ResultCallback;

public class RedPacketCheckCallback implements ResultCallback<MessageCheck> {
    public final NewSingleChatExFragment fragment;
    public final View view;

    public RedPacketCheckCallback(NewSingleChatExFragment fragment, View v) {
        this.fragment = fragment;
        this.view = v;
    }

    @Override public void onSuccess(MessageCheck data) {
        view.setEnabled(true);

        if (data != null && data.enableChat()) {
            long uid = fragment.resolveAnchorUid(fragment.sessionUid);
            // A resolved uid of 0 opens no dialog.
            if (uid != 0) {
                SendRedPacketDialogFragment.Companion
                        .show(fragment.getChildFragmentManager(), uid,
                                result -> forwardRedPacket(this, result));
            }
        } else {
            String tip = data != null ? data.chatToast() : null;
            fragment.showNetworkError(tip);
        }

        // Runs whatever the check decided, even with null data, unless an overlay is showing.
        if (!fragment.isOverlayActive()) {
            fragment.showChatLimitTip(data);
        }
    }

    public static void forwardRedPacket(RedPacketCheckCallback cb, RedPackageBean result) {
        ChatRoomRedPackageAttachment att = new ChatRoomRedPackageAttachment();
        att.rid = result.getRed_packet_id();
        att.title = result.getTitle();
        att.diamonds = result.getDiamonds();

        // Empty text and type 3 go to the session id as recipient; the attachment carries the
        // packet id, title and diamonds from the dialog result.
        IMMessage msg = MessageHelper
                .buildP2PCustomMessage(cb.fragment.sessionId, "", att, 3);
        cb.fragment.checkMessageAndSend(msg, new RedPacketSendCallback(cb, msg));
    }

    @Override public void onFail() {
        fragment.showNetworkError(null);
        view.setEnabled(true);
    }

    @Override public void onFail(String tip) {
        fragment.showNetworkError(tip);
        view.setEnabled(true);
    }
}
