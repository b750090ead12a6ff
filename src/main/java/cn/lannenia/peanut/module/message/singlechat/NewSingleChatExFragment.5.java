package cn.lannenia.peanut.module.message.singlechat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.common.bean.emoticon.EmoticonTabConfig;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.bean.ShareMessageBean;
import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.IMCpCardAttachment;
import cn.lannenia.im.custom.command.ShareTemplateMsgAttachment;
import cn.lannenia.im.custom.command.ShareWebContentMsgAttachment;
import cn.lannenia.im.custom.group.family.FamilyJoinHintAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.utils.AIIMMessageUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.QuickCreateGameLantaRen;
import cn.lannenia.peanut.bean.cp.IMCpEntrance;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.BottomDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.dialog.report.ReportDialog;
import cn.lannenia.peanut.module.message.singlechat.adapter.IMHelloImageAdapter;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.util.InitInfoHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.lannenia.work.bean.MakeFriendsTagBean;
import com.lannenia.work.bean.UserColorfulNickNameInfoBean;
import com.lannenia.work.view.gradient.GradientMultiView;

import app.chat.safe.AccountManager;
import app.user.AliasManager;
import analytics2.AnalyticsReporter;
import app.keys2.RouteArgs;
import app.chat2.ChatGate;
import app.chat2.ChatPresenter;
import app.chat2.ChatView;
import app.chat2.CpInviteApi;
import app.chat2.MessageCheckListener;
import app.chat.ui.ChatListener;
import app.ui.binding.IncludeImHelloImageBinding;
import app.util.JsonParams;
import app.util.ResultCallback;
import app.config5.EmoticonCdnConfigManager;
import app.lantaren.invite.GameInviteHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import model.ChatData;
import emoticon3.EmoticonPanelListener;
import app.route.RouteScheme;
import app.route.RouteUtil;
import antispam.RoomState;

public class NewSingleChatExFragment extends NewSingleChatFragment implements ChatView<ChatData>, GiftSendDialog.GiftSendCallback, ChatGate, GiftComboHost {

    public String sollatixAction;
    public String sessionId = "";

    public long sessionUid;
    public final EmoticonPanelListener chatConfig;

    public ImageView redPacketIv;
    public IMMessageWrapper pendingMessage;
    public boolean isBlocked;
    public Boolean autoScroll2;
    public ChatPresenter chatController;
    public boolean canViewProfile;
    //是否是数字分身
    public boolean aiCloneMode;

    public IncludeImHelloImageBinding chatHeader;
    //是否显示sayHI 打招呼
    public boolean helloEnabled;
    //是否处理过历史消息
    public boolean historyProcessed;
    public GameInviteHelper adapterHolder;
    public ChatInfo chatInfo;
    @Nullable
    public View contentView;

    /**
     * This reports the share-card click, then opens the card's scheme unless the card has expired.
     * Non-template commands and cards without a template are ignored.
     */
    public final void handleShareTemplateMsg(IMMessageWrapper messageWrapper) {
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(messageWrapper);
        if (attachmentBean instanceof ShareTemplateMsgAttachment) {
            ShareMessageBean templateMsg = ((ShareTemplateMsgAttachment) attachmentBean).getShareTemplate();
            if (templateMsg != null) {
                long myUid = IMManager.INSTANCE.getUid();
                String targetUid = messageWrapper.getSessionId();
                String contactUid = messageWrapper.getContactId();
                JsonParams params = new JsonParams();
                params.put("picture_id", templateMsg.getImageId());
                params.put("share_type", 1);
                params.put("send_uid", contactUid);
                // The receiver depends on the direction. If the session id equals the sender's
                // contact id, the peer sent the card and the receiver is the current user.
                // Otherwise the current user sent it, and the receiver is the session target.
                params.put("receive_uid", TextUtils.equals(targetUid, contactUid) ? Long.valueOf(myUid) : targetUid);
                AnalyticsReporter.reportClickWithExtra(mContext, -302, 22, params.json.toString());
                // The click is still reported for an expired template. Only navigation is skipped.
                if (!templateMsg.isExpired()) {
                    RouteScheme.navigate(templateMsg.getScheme(), null);
                }
            }
        }
    }

    public void hideAvatar(String path) {
        try {
            ((NetImageView) getView().findViewById(R.id.avatar_iv)).setVisibility(View.GONE);
        } catch (Exception ignore) {
        }
    }

    /**
     * This opens the shared web link through routing. Only web-content commands are handled.
     */
    public final void handleShareWebContent(IMMessageWrapper messageWrapper) {
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(messageWrapper);
        if (attachmentBean instanceof ShareWebContentMsgAttachment) {
            String link = ((ShareWebContentMsgAttachment) attachmentBean).getShareLink();
            // Null and empty links are ignored without any feedback.
            if (link != null && !link.isEmpty()) {
                RouteScheme.navigate(link, null);
            }
        }
    }

    public final void onReportClick(View view) {
        long target = resolveAnchorUid(sessionUid);
        // A resolved uid of 0 or less opens no report dialog.
        if (target <= 0) {
            return;
        }
        ReportDialog.Mf(System.currentTimeMillis(), getChildFragmentManager(), String.valueOf(target), "User", null);
    }

    public void updateNickName(String nickName) {
        try {
            GradientMultiView nickNameTv = (GradientMultiView) getView().findViewById(R.id.tv_nick_name);
            if (nickNameTv != null) {
                // Pet contacts show only the plain nickname, with no alias, colour or tag. An
                // empty name leaves the current text in place.
                if (AIIMMessageUtil.isPetContactId(sessionId)) {
                    if (!TextUtils.isEmpty(nickName)) {
                        UiUtils.setNickName(nickNameTv, nickName, null, null, false);
                        nickNameTv.enableMarquee();
                    }
                } else if (chatInfo != null && chatInfo.user != null) {
                    MakeFriendsTagBean tag = chatInfo.user.getOfficial_tag();
                    UserColorfulNickNameInfoBean nickNameInfo = chatInfo.user.getColorful_nick();
                    // A mystery value above 0 is passed as the mute flag when the display name is
                    // built.
                    boolean mute = chatInfo.user.getMystery() > 0;
                    String alias = AliasManager.INSTANCE.buildDisplayName(
                            String.valueOf(resolveAnchorUid(sessionUid)), nickName, mute
                    );
                    // The raw nickname is used when no alias is built.
                    if (alias == null) {
                        alias = nickName;
                    }
                    UiUtils.setNickName(nickNameTv, alias, nickNameInfo, tag, aiCloneMode);
                    nickNameTv.enableMarquee();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLantaRenCreated(QuickCreateGameLantaRen room, String sendTag) {
        adapterHolder.handleQuickCreate(getCurrentChildFragment(), sessionId, room, sendTag, "", (message, success) -> {
            checkMessageAndSend(message, new MessageCheckListener() {
                @Override
                public void onMessageChecked(int retCode, MessageCheck check) {
                    // The success callback runs only when the check returns 0. Any other code
                    // drops it silently.
                    if (retCode == 0) {
                        if (success != null) {
                            success.invoke();
                        }
                    }
                }
            });
            // The callback is a Kotlin function returning Unit, so null is returned from Java.
            return null;
        });
    }

    public final void handleCpEntrance(@NonNull IMCpEntrance entrance) {
        Integer type = entrance.getBuildCpType();
        // A null type is ignored and type 0 shows the scheme tip. Any other value fetches the CP
        // gift list with callback mode 0.
        if (type == null) return;
        if (type == 0) {
            String scheme = entrance.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                showNonEmptyTip(scheme);
            }
        } else {
            CpInviteApi.getCpGiftInfo(this, resolveAnchorUid(sessionUid), null, new GiftListCallback(this, 0));
        }
    }

    public final void sendFamilyJoinHint(@Nullable ChatInfo chatInfo) {
        // Nothing is sent when there is no reminder text. The hint travels in the ext map under
        // key_family_join_hint.
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.family_remind_tip)) {
            return;
        }
        FamilyJoinHintAttachment hint = new FamilyJoinHintAttachment();
        hint.setFamily_id(chatInfo.family_id);
        hint.setFamily_remind_tip(chatInfo.family_remind_tip);
        HashMap<String, Object> extMap = new HashMap<>();
        extMap.put("key_family_join_hint", hint);
        sendLocalMessage("", extMap, null, 142, false);
    }

    public final void showBlockDialog(View v) {
        BaseDialog dialog = new CommonDialog(mContext);
        dialog.titleStyle.text = getString(R.string.txt_user_block_again_dialog_title);
        dialog.messageStyle.text = getString(R.string.txt_user_block_again_dialog_content);
        dialog.confirmText = getString(R.string.confirm);
        dialog.cancelText = getString(R.string.cancel);
        dialog.listener = new OfficialUserConfirmListener(this);
        dialog.show();
    }

    public final void updateTipImage(boolean willShow) {
        // When hidden, only the image is hidden. No click listener or panel view is removed.
        if (!willShow) {
            if (redPacketIv != null) {
                redPacketIv.setVisibility(View.GONE);
            }
            return;
        }
        View redPacket = getRedPacketView();
        redPacketIv.setVisibility(View.VISIBLE);
        redPacketIv.setOnClickListener(this::onRedPacketIvClick);
        attachPanelView(redPacket);
    }

    public final void handleCpCardCommand(IMMessageWrapper messageWrapper, int state, long uid) {
        IAttachmentBean attachmentBean = null;
        if (messageWrapper != null) {
            attachmentBean = CommandAttachmentUtil.getCommand(messageWrapper);
        }
        if (attachmentBean instanceof IMCpCardAttachment) {
            IMCpCardAttachment cp = (IMCpCardAttachment) attachmentBean;
            // State maps to the reply: state <= 0 replies 0, state 1 sends no reply yet, and state
            // > 1 replies 1. pendingMessage is kept only in the state-1 branch.
            int replyState = -1;
            if (state > 0) {
                if (state == 1) {
                    String sessionId = messageWrapper.getContactId();
                    // This stays -1 when the contact id is not a valid long, and the gift lookup
                    // still runs with it.
                    long targetUid = -1;
                    try {
                        targetUid = Long.parseLong(sessionId);
                    } catch (Throwable ignore) {
                    }
                    CpInviteApi.getCpGiftInfo(this, targetUid, cp.getInviteId(), new GiftListCallback(this, 1));
                    // The card is held until the gift flow for state 1 finishes. The other
                    // branches clear it so a stale card is not reused.
                    pendingMessage = messageWrapper;
                } else {
                    pendingMessage = null;
                    replyState = 1;
                }
            } else {
                pendingMessage = null;
                replyState = 0;
            }
            if (replyState >= 0) {
                sendCpOption(cp.getInviteId(), replyState, uid, messageWrapper);
            }
        }
        // Analytics are skipped for a null wrapper and for state 2. State 1 reports -10101; every
        // other state, including 0 and negative values, reports -10103.
        if (messageWrapper != null && state != 2) {
            try {
                String inviteUid = messageWrapper.getContactId();
                JsonParams params = new JsonParams();
                params.put("fromUid", inviteUid);
                int eventId = state == 1 ? -10101 : -10103;
                AnalyticsReporter.reportClickWithExtra(mContext, eventId, 22, params.json.toString());
            } catch (Throwable ignore) {

            }
        }
    }

    public Bundle buildChatDialogArgs(String name, String avatar, String phone, Long uid) {
        Bundle args = RouteArgs.userInfoArgs(name, avatar, phone, uid, "VOICE_ROOM_CHAT_DIALOG", null);
        args.putBoolean("params_voice_room_chat_dialog", true);
        // The fragment's own arguments are copied last, so they override same-named keys from the
        // built args, including the chat-dialog flag.
        if (getArguments() != null) {
            args.putAll(getArguments());
        }
        return args;
    }

    /**
     * Nothing is shown while there is no current child chat fragment.
     */
    public final void showHelloPanel() {
        ChatListener listener = getCurrentChildFragment();
        if (listener == null) {
            return;
        }
        showHelloImages(listener);
    }

    public final void bindChatInfo(ChatInfo info, ChatListener listener) {
        applyChatInfo(info, listener, false);
    }

    @Override
    public void onActionEvent(String type, String jsonData) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        int actionKey = -1;
        switch (type) {
            case "action_gift":
                actionKey = 0;
                break;
            case "action_photo":
                actionKey = 1;
                break;
            case "action_image":
                actionKey = 2;
                break;
            case "action_poke":
                actionKey = 3;
                break;
            case "GAME_ITEM_CLICK":
                actionKey = 4;
                break;
            case "load_message_server":
                actionKey = 5;
                break;
        }
        if (actionKey == 0) {
            openGiftSendDialog(resolveAnchorUid(sessionUid));
            return;
        }
        // Unknown types stay at -1 and fall through to the silent return. Only photo (1) and image
        // (2) reach the image dialog, and only if sending is allowed.
        if (actionKey != 1 && actionKey != 2) {
            if (actionKey == 3) {
                showPokeAnimation();
                return;
            } else if (actionKey == 4) {
                requestMessageCheck(new ResultCallback<MessageCheck>() {
                    @Override
                    public void onSuccess(MessageCheck messageCheck) {
                        // The room is created only when the check allows chat. Otherwise the
                        // check's own toast text is shown, or the default error if the check is
                        // null.
                        if (messageCheck != null && messageCheck.enableChat()) {
                            adapterHolder.checkAndCreateRoom(getActivity(), chatController, resolveAnchorUid(sessionUid), null);
                        } else {
                            showNetworkError(messageCheck != null ? messageCheck.chatToast() : null);
                        }
                    }

                    // On a failed check the error is shown, but room creation is still attempted.
                    @Override
                    public void onFail(String s) {
                        showNetworkError(s);
                        adapterHolder.checkAndCreateRoom(getActivity(), chatController, resolveAnchorUid(sessionUid), null);
                    }

                    @Override
                    public void onFail() {
                        showNetworkError(null);
                        adapterHolder.checkAndCreateRoom(getActivity(), chatController, resolveAnchorUid(sessionUid), null);
                    }
                });
                return;
            }
            return;
        }
        if (checkSendable("")) {
            showImageActionDialog(type);
        }
    }

    /**
     * Tracking events are recorded at the request, at each skip reason and at mounting, in that
     * order.
     */
    public final void showHelloImages(ChatListener chat) {
        trackRecentEmoticonEvent("hello_show_requested", "fallback");
        EmoticonTabConfig hiTab = EmoticonCdnConfigManager.INSTANCE.getHiTab();
        List<EmoticonItem> data = hiTab != null ? hiTab.getEmoticons() : null;
        if (data == null || data.isEmpty()) {
            trackRecentEmoticonEvent("hello_show_skipped", "empty_config");
            return;
        }
        int gender = AccountManager.getSex();
        List<EmoticonItem> filtered = new ArrayList<>();
        for (EmoticonItem item : data) {
            // Null items are dropped. An item stays only if it matches the current user's sex
            // through matchesSenderSex with the extra arguments 0 and 1.
            if (item == null || !item.matchesSenderSex(gender, 0, 1)) continue;
            filtered.add(item);
        }
        if (filtered.isEmpty()) {
            trackRecentEmoticonEvent("hello_show_skipped", "no_matching_items");
            return;
        }
        // The order is shuffled on every call, so each showing uses a new random order.
        Collections.shuffle(filtered);
        // The binding is inflated once and reused. Later calls only swap the layout manager and
        // adapter.
        if (chatHeader == null) {
            chatHeader = IncludeImHelloImageBinding.inflate(getLayoutInflater());
        }
        IMHelloImageAdapter adapter = new IMHelloImageAdapter(filtered);
        chatHeader.helloImageRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        chatHeader.helloImageRv.setAdapter(adapter);
        // 添加到聊天列表
        chat.addView(chatHeader.layout, 3);
        trackRecentEmoticonEvent("hello_shown", "mounted");
        // 点击item
        adapter.setOnItemClickListener((quickAdapter, viewAI, position) -> onHelloImageItemClick(chat, quickAdapter, viewAI, position));
    }


    public final void onResultReceived(String i, Bundle bundle) {
        chatController.reloadEmoticons();

    }

    public final void applyChatInfo(ChatInfo input, ChatListener chat, boolean packagingLuckyReceive) {
        if (input == null || chat == null) {
            return;
        }
        SingleChatInfo singleChatInfo = new SingleChatInfo();
        singleChatInfo.hideUserInfoCard = canHideUserCard() && input.hasCpAnnouncementFireTask();
        singleChatInfo.friend = input.friend;
        singleChatInfo.has_pay = input.has_pay;
        AccountManager.isSupported();
        singleChatInfo.canViewUnlockUser = true;
        singleChatInfo.sex = AccountManager.getSex();
        singleChatInfo.topic_prompt = input.topic_prompt;
        singleChatInfo.forbidden_words = input.forbidden_words;
        singleChatInfo.input_float_tip = input.input_float_tip;
        singleChatInfo.quick_msg_title = input.quick_msg_title;
        singleChatInfo.quick_msgs = input.quick_msgs;
        singleChatInfo.fate_msg_title = input.fate_msg_title;
        singleChatInfo.fate_msgs = input.fate_msgs;
        singleChatInfo.petAssistantInfo = input.petAssistantInfo;
        // 自定义表情
        singleChatInfo.customEmoticon = input.customEmoticon;
        singleChatInfo.user = toSimpleUserInfo(input.user);
        singleChatInfo.games = input.games;
        singleChatInfo.card = input.card;
        // The CP guide data is passed on only when the chat was opened with the speed-dating
        // sollatix action.
        if (TextUtils.equals(sollatixAction, "IS_CP_SPEED_DATING")) {
            singleChatInfo.cpGuideBean = input.cp;
        }
        // input.user is dereferenced here, so callers must supply info with a non-null user.
        singleChatInfo.match_score = input.user.getMatch_score();
        singleChatInfo.reserve_icon = input.user.getReserve_icon();
        singleChatInfo.isPure = AccountManager.pureMember;
        singleChatInfo.posts = toPostInfos(input.posts);
        singleChatInfo.isCustomerUid = InitInfoHolder.isCustomerUid(String.valueOf(resolveAnchorUid(sessionUid)));
        chat.onSingleChatInfo(singleChatInfo);
        chat.onAvatarChanged(chatConfig);
        // The chat bubble notice is set on a global singleton, not on this chat.
        RoomState.INSTANCE.setNotice(input.chat_bubble_android);
        chat.onScrollToBottom();
        // autoScroll2 is a boxed Boolean and is unboxed here, so it must be assigned before this
        // runs.
        if (autoScroll2) {
            chat.onRefresh();
        }
    }


    @Override
    public void showMoreMenu() {
        BottomDialog dialog = new BottomDialog(mContext);
        // AI clone mode hides the sticky-top, AI record, block and remark items. The report item
        // is always shown.
        if (!aiCloneMode && chatInfo != null && chatInfo.shouldShowStickyTopEntry()) {
            // The sticky state is captured when the menu is built. The tap sends 1 to set it and 0
            // to cancel.
            boolean isStickyTop = chatInfo.isTopSticky();
            dialog.addItem(getString(isStickyTop ? R.string.message_sticky_top_cancel : R.string.message_sticky_top), null, view -> {
                // No role update is sent when the session uid is not positive.
                if (chatController != null && sessionUid > 0) {
                    chatController.updateMemberRole(sessionUid, !isStickyTop ? 1 : 0, "TOP_MESSAGE");
                }
            }, 0);
        }
        if (canViewProfile) {
            dialog.addItem(getString(R.string.look_over_profile), null, this::onAvatarClick, 0);
        }
        if (chatInfo != null && chatInfo.getAnchorAiAgent() != null && !aiCloneMode) {
            dialog.addRedPointItem(getString(R.string.txt_ai_avatar_check_record), chatInfo.getAnchorAiAgent().getChatMsgRedPoint() == 1, view -> {
                hideMoreButtonBadge();
                // The badge is cleared even when user info is missing and no record page opens.
                if (chatInfo.user != null) {
                    RouteUtil.INSTANCE.openAiCloneChatRecord(
                            chatInfo.user.getNick_name(),
                            chatInfo.user.getAvatar(),
                            chatInfo.user.getUid(),
                            chatInfo.getAnchorAiAgent().getConversationId(),
                            "unlocknotice_tips",
                            null
                    );
                }
            });
        }
        dialog.addItem(getString(R.string.report), null, this::onReportClick, 0);
        if (!aiCloneMode) {
            if (isBlocked) {
                dialog.addItem(getString(R.string.txt_remove_black_sheet), null, (button) -> blockUser(sessionId, 1), 0);
            } else {
                dialog.addItem(getString(R.string.txt_add_black_sheet), null, this::showBlockDialog, 0);
            }
            // 显示修改备注
            if (chatInfo != null && chatInfo.canSetAlias()) {
                dialog.addItem(getString(R.string.txt_modify_remark), null, view -> {
                    AnalyticsReporter.reportClick(mContext, -9015, 22);
                    showEditRemarkDialog();
                }, 0);
            }
        }
        dialog.show();
    }


    @Override
    public void onHistoryLoaded(String tag, List<IMMessage> messages) {
        if (!isAdded() || TextUtils.isEmpty(tag)) {
            return;
        }
        // This runs only for the info-notice history load, outside AI clone mode, and only when no
        // voice room is active. Every element is cast to NIMMessage.
        if (!aiCloneMode && tag.equals("load_info_notice") && !((LantaRenManager) LantaRenManager.Companion.getInstance()).roomActive) {
            for (int i = 0; i < messages.size(); i++) {
                NIMMessage temp = (NIMMessage) messages.get(i);
                // The scan stops at the first outgoing audio, text or image message, or the first
                // outgoing command attachment of the four listed types. Incoming messages never
                // disable the greeting.
                if (temp.getDirect() == MsgDirectionEnum.Out) {
                    //是否显示sayHI
                    if (temp.getMsgType() == MsgTypeEnum.audio || temp.getMsgType() == MsgTypeEnum.text || temp.getMsgType() == MsgTypeEnum.image) {
                        helloEnabled = false;
                        trackRecentEmoticonEvent("hello_disabled", "outgoing_audio_text_image_history");
                        break;
                    } else if (temp.getMsgType() == MsgTypeEnum.custom && temp.getAttachment() instanceof CommandAttachment) {
                        CommandAttachment attachment = (CommandAttachment) temp.getAttachment();
                        if (TextUtils.equals(attachment.getType(), "CHAT_MESSAGE_EMOTICON") || TextUtils.equals(attachment.getType(), "CHAT_TIP") || TextUtils.equals(attachment.getType(), "P2P_RED_PACK") || TextUtils.equals(attachment.getType(), "P2P_RED_PACK_TIP")) {
                            helloEnabled = false;
                            trackRecentEmoticonEvent("hello_disabled", "outgoing_emoticon_gift_redpack_history");
                            break;
                        }
                    }
                }

            }
            // This is marked processed even when nothing disabled the greeting, so priority is
            // recalculated after every qualifying load.
            historyProcessed = true;
            trackRecentEmoticonEvent("history_processed", "load_info_notice");
            recalculatePriority();
        }
    }

    @Override
    @Nullable
    public ViewGroup getContainer() {
        // This returns null before the view exists or when the root view is not a ViewGroup.
        View view = getView();
        if (view instanceof ViewGroup) {
            return (ViewGroup) view;
        }
        return null;
    }

    public final Unit showSaveSuccess() {
        JsonParams params = new JsonParams();
        params.put("status", 1);
        AnalyticsReporter.reportClickWithExtra(mContext, -9016, 22, params.json.toString());
        UiUtils.showToast(getString(R.string.save_succeed));
        // This returns null in place of Kotlin's Unit for the Kotlin caller.
        return null;
    }


}
