/*
 * Dialog-styled variant of the single-chat screen that keeps the newest message in view and lets
 * its host switch the NIM SDK's current chatting account off and back on. Call
 * clearChattingAccount when the dialog is hidden and resumeChattingAccount when it reappears; each
 * sends a count-change broadcast when imId is set.
 */
package cn.lannenia.im.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.utils.MessageHelper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 弹窗聊天页面
 */
public class NewDialogSingleChatFragment extends SingleChatFragment {
    public static NewDialogSingleChatFragment newInstance2(Bundle bundle) {
        NewDialogSingleChatFragment myFragment = new NewDialogSingleChatFragment();
        // The caller's bundle becomes the fragment arguments as is.
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_single_chat_dialog;
    }

    @Override
    public void addMessageToList(IMessageWrapper bean) {
        super.addMessageToList(bean);
        // The presenter may not exist yet, so scrolling is skipped then.
        if (messagePresenter != null) {
            messagePresenter.scrollToLast(true);
        }
    }

    public void clearChattingAccount() {
        if (!TextUtils.isEmpty(imId)) {
            // Resets the SDK's chatting account to none with no session type, so no session is
            // marked as open.
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
            MessageHelper.sendMessageCountChangeBroadcast();
        }
    }

    public void resumeChattingAccount() {
        // Scrolls only when the presenter and adapter exist and the list holds at least one item.
        if (messagePresenter != null && messagePresenter.adapter != null && messagePresenter.adapter.getItemCount() > 0) {
            messagePresenter.scrollToLast(false);
        }
        // With an empty imId no P2P account is set and no broadcast is sent.
        if (!TextUtils.isEmpty(imId)) {
            NIMClient.getService(MsgService.class).setChattingAccount(imId, SessionTypeEnum.P2P);
            MessageHelper.sendMessageCountChangeBroadcast();
        }
    }
}
