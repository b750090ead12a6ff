/*
 * Fragment that hosts one chat by placing a child chat fragment into R.id.container once its own
 * view exists. The arguments bundle drives the flow: PARAMS_IM_ID decides whether the more button
 * is shown and is also the target of local messages, and params_voice_room_chat_dialog decides
 * which child is built. The whole bundle is then handed on to that child. Later calls such as
 * notifyChatText, notifyMessageIdsChanged and sendLocalMessage reach the child through the child
 * fragment manager. setChatCallback must run before onViewCreated, because the callback is copied
 * into the child only when the child is created.
 */
package cn.lannenia.im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.AvatarResultCallback;
import app.chat.ui.ChatListener;
import app.chat.ui.SwitchListener;

import app.util.Logger3;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.welratro.AICloneMsgResLoadingAnimAttachment;
import cn.lannenia.im.custom.command.LocalTipAttachment;
import cn.lannenia.im.custom.command.NewestTrendAttachment;
import cn.lannenia.im.custom.group.family.FamilyJoinHintAttachment;
import cn.lannenia.im.ui.fragment.NewDialogSingleChatFragment;
import cn.lannenia.im.ui.fragment.SingleChatFragment;
import cn.lannenia.im.utils.AIIMMessageUtil;
import cn.lannenia.im.utils.MessageCallback2;
import cn.lannenia.im.utils.MessageHelper;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.base.fragment.BaseFragment;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import callback.ChatPageCallback;

public class NewSingleChatFragment extends BaseFragment implements ChatPageCallback, View.OnClickListener, SwitchListener {
    public ConstraintLayout parentView;
    /**
     * Chooses the dialog-style child in createChatFragment. It is read from the arguments in
     * onViewCreated just before addChatFragment runs.
     */
    public Boolean lantaRenDialog = Boolean.FALSE;
    /**
     * Yields an empty id when there are no arguments, so the result then depends only on what
     * isPetContactId returns for an empty string.
     */
    private boolean isImIdValid() {
        String imId = getArguments() != null ? getArguments().getString("PARAMS_IM_ID", "") : "";
        return AIIMMessageUtil.isPetContactId(imId);
    }

    public final ConstraintLayout getParentView() {
        return parentView;
    }

    public void onChatStart() {

    }

    /**
     * commitAllowingStateLoss avoids an exception if state was already saved, but the commit is
     * asynchronous, so the child is not yet attached when onGiftSelected is called. The cast
     * throws if the child is not a ChatListener; onViewCreated catches and logs that.
     */
    public void addChatFragment() {
        Fragment chatFragment = createChatFragment();
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        tx.replace(R.id.container, chatFragment);
        tx.commitAllowingStateLoss();
        ((ChatListener) chatFragment).onGiftSelected(NewSingleChatFragment.this);
    }

    @Override
    public boolean isChatEnabled() {
        return true;
    }

    /**
     * Copied into a SingleChatFragment only at creation time, so replacing it later does not reach
     * a child that already exists.
     */
    public MessageCallback2 chatCallback;

    public void setChatCallback(MessageCallback2 chatCallback) {
        this.chatCallback = chatCallback;
    }

    /**
     * Only children that are SingleChatFragment instances are updated; any other child type, such
     * as the dialog variant, is skipped.
     */
    public void notifyMessageIdsChanged(long seqId, long smsId, @Nullable String idString) {
        Collection<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SingleChatFragment) {
                ((SingleChatFragment) fragment).setEmoticonLimit(seqId, smsId, idString);
            }
        }
    }

    /**
     * The text is forwarded as given, including null, to each SingleChatFragment child.
     */
    public void notifyChatText(@Nullable String text) {
        Collection<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SingleChatFragment) {
                ((SingleChatFragment) fragment).setInputText(text);
            }
        }
    }

    @Override
    public void onChatLoaded() {

    }

    @Override
    public void onSessionChanged(String title, String imId) {

    }

    @Override
    public void onMoreClicked() {

    }

    @Override
    public void onMessageSent(String imId, IMMessageWrapper msg) {

    }

    @Override
    public void onMessagesLoaded(String imId, List<IMMessage> messages) {

    }

    @Override
    public void onMessageRecalled(IMMessage message) {

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The back button delegates to the host activity, and does nothing while the fragment is
        // detached.
        if (id == R.id.btn_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (id == R.id.btn_more) {
            onMoreClicked();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // parentView is null if the layout has no parent_view.
        View contentView = getLayoutInflater().inflate(R.layout.layout_activity_single_chat, container, false);
        parentView = contentView.findViewById(R.id.parent_view);
        return contentView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {
            View btnMore = getView().findViewById(R.id.btn_more);
            if (btnMore != null) {
                // INVISIBLE hides the button but keeps its layout space, and removing the listener
                // stops taps while it is hidden.
                btnMore.setVisibility(isImIdValid() ? View.INVISIBLE : View.VISIBLE);
                btnMore.setOnClickListener(isImIdValid() ? null : this);
            }
            getView().findViewById(R.id.btn_back).setOnClickListener(this);
        }
        // Must be read before addChatFragment, because createChatFragment branches on this flag.
        if (getArguments() != null) {
            lantaRenDialog = getArguments().getBoolean("params_voice_room_chat_dialog", false);
        }
        // A failure while building or committing the child is only logged, which leaves the
        // container empty.
        try {
            addChatFragment();
        } catch (Exception e) {
            Logger3.e(e.getMessage());
        }
    }

    @Override
    public void onReceiveFilterMsg(IMessageWrapper msg) {

    }

    @Override
    public void onTitleChanged(String title) {
    }

    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void onTitleBarClick() {

    }

    public void setTitleBarVisible(boolean visible) {
        if (getView() != null) {
            // GONE collapses the title bar so the rest of the layout takes its space.
            getView().findViewById(R.id.include_title_bar).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    @Nullable
    public Fragment createChatFragment() {
        // The dialog child only receives the arguments. The plain child is also given this
        // fragment as its chat view and the current chatCallback as its sender.
        if (lantaRenDialog) {
            return NewDialogSingleChatFragment.newInstance2(getArguments());
        } else {
            SingleChatFragment singleChatFragment =  SingleChatFragment.newInstance(getArguments());
            singleChatFragment.chatView = this;
            singleChatFragment.messageSender = chatCallback;
            return singleChatFragment;
        }
    }

    @Override
    public boolean isInputValid(String msg) {
        return true;
    }

    public Bundle getExtraArguments() {
        return null;
    }

    @Override
    public void onPageVisible() {
    }

    @Override
    public void onStateChanged(boolean visible) {

    }

    /**
     * Any exception during lookup is swallowed, so callers receive null both on failure and when
     * no ChatListener is in the container.
     */
    @Nullable
    public ChatListener getCurrentChildFragment() {
        try {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof ChatListener) {
                return (ChatListener) fragment;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public void onExtraInfo(Map<String, Object> params) {

    }


    /**
     * 发送本地消息
     *
     * @param msgText      消息文本
     * @param params       将params 塞入到消息中
     * @param ext          本地扩展字段
     * @param type         消息类型
     * @param saveToLocal  是否保存到本地
     */
    public void sendLocalMessage(String msgText, Map<String, Object> params, Map<String, Object> ext, int type, boolean saveToLocal) {
        String imId = getArguments() != null ? getArguments().getString("PARAMS_IM_ID", "") : "";
        // Without an im id nothing is built, saved or shown.
        if (!TextUtils.isEmpty(imId)) {
            IMMessage message = null;
            Object obj = null;
            // Only the listed type codes produce a message; any other type leaves message null and
            // the call does nothing.
            if (type == ChatConstant.MESSAGE_TYPE_TEXT) {
                message = MessageHelper.buildTextMessage(imId, msgText, SessionTypeEnum.P2P);
            } else if (type == 12) {
                message = MessageHelper.buildP2PCustomMessage(imId, msgText, new LocalTipAttachment(msgText), 1);
            } else if (type == ChatConstant.MESSAGE_TYPE_TIP) {
                message = MessageHelper.buildTipMessage(imId, msgText, params);
            } else if (type == 72) {
                // Type 72 needs a NewestTrendAttachment under this key; if params is null or holds
                // something else, message stays null and nothing is sent.
                obj = params != null ? params.get("newest_trend_attachment_key") : null;
                if (obj instanceof NewestTrendAttachment) {
                    message = MessageHelper.buildP2PCustomMessage(imId, msgText, (NewestTrendAttachment) obj, 1);
                }
            } else if (type == 142) {
                obj = params != null ? params.get("key_family_join_hint") : null;
                if (obj instanceof FamilyJoinHintAttachment) {
                    // The family hint uses empty text, so only the attachment carries the content.
                    message = MessageHelper.buildP2PCustomMessage(imId, "", (FamilyJoinHintAttachment) obj, 1);
                }
            } else if (type == 195) {
                // Here msgText goes into the attachment instead of the message text.
                message = MessageHelper.buildP2PCustomMessage(imId, "", new AICloneMsgResLoadingAnimAttachment(msgText), 1);
            }
            if (message != null) {
                // The extension is set before saving, so the stored copy includes it.
                if (ext != null) {
                    message.setLocalExtension(ext);
                }
                if (saveToLocal) {
                    // The current time is passed along with the message when saving.
                    MessageHelper.saveMessageToLocalEx2(message, false, System.currentTimeMillis());
                }
                // The child is notified whether or not the message was saved, and any error from
                // that update is swallowed.
                try {
                    Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
                    if(fragment instanceof ChatListener) {
                        ChatListener chatListener = (ChatListener) fragment;
                        chatListener.onMessageUpdated(new IMMessageWrapper(message));
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }


    public void handleNetError(AvatarResultCallback callback) {
        // A null callback returns before the string resource is looked up.
        if (callback == null) {
            return;
        }
        String errorText = getString(R.string.net_gardanex);
    }

}
