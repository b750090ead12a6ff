/*
 * Runs friend deletion and friend-option updates and reports each stage to a FriendActionListener.
 * Deletion starts from showDeleteDialog (or confirmDelete), whose delete button calls
 * deleteFriend; that sends a delete-friend notice message into the chat and then asks the server
 * through FriendApi.checkFriendship. applyFriendOption sends one option change through
 * FriendApi.updateFriendOption. Both request methods call onRequestStart first and later one
 * success or failure callback, and every listener call is skipped while the listener is null.
 */
package cn.lannenia.peanut.module.message.friend;

import android.content.Context;
import android.text.TextUtils;

import support.CommonDialogListener;
import app.observer.NetErrorSubscriber;
import app.chat.send.MessageSender;
import app.util.AppContextHolder;
import app.util.ResultCallback;
import net.gardanex.ApiException;

import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.custom.command.DeleteFriendAttachment;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.util.UiUtils;

import lifecycle.LifecycleProvider;

import toast.ToastUtils;

public class FriendActionPresenter {
    public boolean pending = false;
    /**
     * May be null; each call site checks it before use.
     */
    public FriendActionListener listener;
    public LifecycleProvider lifecycleOwner;


    public FriendActionPresenter(LifecycleProvider provider, FriendActionListener listener) {
        this.listener = listener;
        this.lifecycleOwner = provider;
    }

    /**
     * The lifecycleOwner parameter shadows the field and is used only for the message check; the
     * server request below uses the field.
     */
    public void deleteFriend(LifecycleProvider<?> lifecycleOwner, Context context, long uid, final String stringUserId) {
        if (this.listener != null) {
            this.listener.onRequestStart();
        }
        // An empty user id skips only the chat notice; the server check below still runs.
        if (!TextUtils.isEmpty(stringUserId)) {
            DeleteFriendAttachment deleteFriendAttachment = new DeleteFriendAttachment();
            String content = context.getString(R.string.txt_delete_friend);
            // Long.parseLong throws on a non-numeric id, and the catch swallows that and any other
            // failure, so the server request still goes out.
            try {
                UiUtils.checkMessage(lifecycleOwner, Long.parseLong(stringUserId), stringUserId, content, 0,
                        new ResultCallback<MessageCheck>() {
                            @Override
                            public void onSuccess(MessageCheck messageCheck) {
                                // The notice is sent only when the check allows chatting;
                                // otherwise the check's own toast text is shown, or the generic
                                // send-failure text when that is null or empty.
                                if (messageCheck != null && messageCheck.enableChat()) {
                                    MessageSender.sendAttachment(stringUserId, content, deleteFriendAttachment, 2, messageCheck);
                                } else {
                                    String chatToast = "";
                                    if (messageCheck != null) {
                                        chatToast = messageCheck.chatToast();
                                    }
                                    ToastUtils.showAppTextToast(TextUtils.isEmpty(chatToast) ?
                                            AppContextHolder.getContext().getString(R.string.txt_send_fail) : chatToast);
                                }
                            }

                            @Override public void onFail() {
                                UiUtils.showToast(R.string.txt_retry);
                            }
                        });
            } catch (Throwable throwable) {
            }
        }
        // Success fires onFriendDeleted with the numeric uid as a string; failure shows the retry
        // text followed by the error message and fires onDeleteFailed.
        FriendApi.checkFriendship(context, uid, this.lifecycleOwner, new NetErrorSubscriber<String>(0) {
            @Override
            public void onNext(String string) {
                ToastUtils.showTextToast(MainApplication.getAppContext(),
                        context.getString(R.string.txt_already_delete_friend));
                if (listener != null) {
                    listener.onFriendDeleted(String.valueOf(uid), stringUserId);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showTextToast(MainApplication.getAppContext(),
                        context.getString(R.string.txt_retry) + e.getMessage());
                if (listener != null) {
                    listener.onDeleteFailed();
                }
            }
        });
    }

    public void confirmDelete(Context context, long uid, final String stringUserId) {
        showDeleteDialog(context, uid, stringUserId);
    }

    /**
     * A status of 1 means the switch goes on, and any other value, such as 0, means off. On
     * failure the listener gets onDeleteFailed and then onToggleReverted with that target state;
     * on success it gets onUserChanged and then onOptionSaved.
     */
    public void applyFriendOption(Context context, final long friendUid, int status, String key) {
        if (this.listener != null) {
            listener.onRequestStart();
        }
        final boolean targetSwitchOn = status == 1;
        FriendApi.updateFriendOption(context, friendUid, status, key, lifecycleOwner, new NetErrorSubscriber<String>(0) {
            @Override public void onError(ApiException e) {
                ToastUtils.showTextToast(MainApplication.getAppContext(),
                        context.getString(R.string.txt_retry) + e.getMessage());
                if (listener != null) {
                    listener.onDeleteFailed();
                    listener.onToggleReverted(targetSwitchOn);
                }
            }

            @Override public void onNext(String response) {
                ToastUtils.showTextToast(MainApplication.getAppContext(),
                        context.getString(R.string.setting_success));
                if (listener != null) {
                    listener.onUserChanged(String.valueOf(friendUid));
                    listener.onOptionSaved(String.valueOf(friendUid), targetSwitchOn);
                }
            }
        });
    }

    /**
     * The confirm button, labelled think-again, has an empty handler; deletion runs from the other
     * button and uses the presenter's own lifecycle provider.
     */
    public final void showDeleteDialog(final Context context, long uid, final String stringUserId) {
        BaseDialog dialog = new CommonDialog(context);
        String content = context.getString(R.string.delete_friend_hint);
        dialog.titleStyle.text = content;
        dialog.positiveText = context.getString(R.string.think_again);
        dialog.negativeText = context.getString(R.string.delete_friend_confirm);
        dialog.listener = new CommonDialogListener() {
            // The cancel button carries the delete confirmation
            @Override public void onCancelClick() {
                deleteFriend(lifecycleOwner, context, uid, stringUserId);
            }

            @Override public void onConfirmClick() {

            }
        };
        dialog.show();
    }


    public static boolean isValidTarget(String stringUserId, long uid) {
        return true;
    }

}
