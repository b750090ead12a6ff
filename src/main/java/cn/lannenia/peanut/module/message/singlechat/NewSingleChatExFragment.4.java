package cn.lannenia.peanut.module.message.singlechat;

import app.chat.safe.AccountManager;
import analytics2.AnalyticsReporter;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import app.ui.binding.IncludeImHelloImageBinding;
import app.ui.binding.IncludeRelatedTrendLayoutBinding;
import app.chat2.CPAnnouncementViewHolder;
import app.chat2.ChatGate;
import app.chat2.ChatPresenter;
import app.chat2.ChatView;
import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.im.ChatMessageNotifier;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.ShareMessageBean;
import cn.lannenia.im.bean.keep.AiCloneGiftEntrance;
import cn.lannenia.im.bean.keep.CPGuideBean;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.welratro.AiCloneUnlockProgressAndGiftAttachment;
import cn.lannenia.im.custom.command.CPTelriNexAttachment;
import cn.lannenia.im.custom.command.ImageTemplateMsgAttachment;
import cn.lannenia.im.custom.command.NewLantaRenInviteAttachment;
import cn.lannenia.im.custom.command.PokeAttachment;
import cn.lannenia.im.custom.command.RelatedTrendAttachment;
import cn.lannenia.im.custom.command.ShareH5GameContentMsgAttachment;
import cn.lannenia.im.custom.command.DraveNoCardAttachment;
import cn.lannenia.im.custom.redpacket.ChatRoomRedPackageAttachment;
import cn.lannenia.im.custom.redpacket.OpenRedPackageAttachment;
import cn.lannenia.im.custom.room.LantaRenPrivateSummonAttachment;
import cn.lannenia.im.custom.trend.ShareTrendAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.utils.CustomMessageUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RedPackageResult;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.func.ChatInfoAnchorAiAgent;
import cn.lannenia.peanut.bean.func.RecentEmoticonInfo;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.module.message.unlock.ui.UnlockDialog;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.util.UiUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.work.bean.GiftBean;

import app.util.ParamMap;
import app.file.gif.DisplayUtils;
import app.lantaren.invite.GameInviteHelper;
import model.ChatData;
import net.gardanex.ApiException;
import panel.ChatPanelHelper;
import redpacket2.RedPacketHandler;
import app.route.RouteScheme;
import app.route.RouteUtil;
import app.chat.ui.ChatListener;
import toast.ToastUtils;
import gv0.AnalyticsTracker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewSingleChatExFragment extends NewSingleChatFragment implements ChatView<ChatData>, GiftSendDialog.GiftSendCallback, ChatGate, GiftComboHost {
    public Handler mainHandler;
    public IncludeImHelloImageBinding chatHeader;
    public boolean inputEnabled;
    public ChatPanelHelper panelHelper;
    public List<EmoticonItem> emoticonList;
    public View contentView;
    public ChatInfo chatInfo;
    @Nullable
    public TextView titleView;
    @Nullable
    public Object emoticonHolder;
    @Nullable
    public CPAnnouncementViewHolder aiChatCpHelper;
    public BaseDialog dialog;
    public long sessionUid;
    public IMMessageWrapper attentionMessage;
    public ChatPresenter chatController;
    public IncludeRelatedTrendLayoutBinding chatBinding;
    public PopupWindow popupWindow;
    public String sessionId = "";
    public String sessionExtra = "";
    public String currentKey = "";
    public Boolean pendingState;
    public final Rect tempRect;
    public final Set<String> currentExposedIds;
    public boolean pendingRefresh;
    public boolean enabledFlag;
    public AnalyticsTracker subscription;
    public boolean aiCloneMode;

    public final List<RecentEmoticonInfo> getDisplayableRecentEmoticons() {
        List<RecentEmoticonInfo> result = new ArrayList<>();
        if (chatInfo == null || chatInfo.recentEmoticons == null) {
            return result;
        }
        int limit = getRecentEmoticonLimit();
        HashSet<Object> uniqueIds = new HashSet<>();
        for (RecentEmoticonInfo info : chatInfo.recentEmoticons) {
            if (info != null && info.isDisplayable() && uniqueIds.add(info.getId())) {
                result.add(info);
            }
            if (result.size() == limit) {
                break;
            }
        }
        return result;
    }

    public final void reloadEmoticonsTask() {
        ChatPresenter presenter = chatController;
        if (presenter != null) {
            presenter.reloadEmoticons();
        }
    }

    public final void sendPokeTipIfNeeded() {
        if (!canShowPoke() && !TextUtils.isEmpty(sessionId) && getArguments() != null && getArguments().getBoolean("poke_tip", false)) {
            showPokeAnimation();
            ChatListener chatListener = getCurrentChildFragment();
            if (chatListener != null) {
                PokeAttachment attachment = new PokeAttachment(AccountManager.getNickName(), currentKey);
                IMMessage im_message = CustomMessageUtil.buildP2PCustomMessage(sessionId, getString(R.string.text_poke), attachment, 3);
                chatListener.onMessageStatusChanged(im_message, false, false, AccountManager.pureMember);
                enabledFlag = false;
            }
        }
    }

    @Override
    public void onCreateRoomError(ApiException e) {
        UiUtils.showToast(e.getMessage().isEmpty() ? getString(R.string.server_error) : e.getMessage());
    }

    /**
     * 是否需要提示浮动窗
     */
    public final void showAiAgentRemindPop(ChatInfo chatInfo) {
        hideAiCloneTip();
        Context context = getContext();
        if (isDetached() || isHidden() || context == null || chatInfo == null) {
            return;
        }
        if (aiCloneMode) {
            return;
        }
        ChatInfoAnchorAiAgent anchorAiAgent = chatInfo.getAnchorAiAgent();
        if (null == anchorAiAgent) {
            return;
        }
        if (!TextUtils.isEmpty(anchorAiAgent.getForbiddenToast())) {
            UiUtils.showToast(anchorAiAgent.getForbiddenToast());
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        ConstraintLayout view = this.rootLayout;
        if (view == null) {
            return;
        }
        View btnMore = view.findViewById(R.id.btn_more);
        if (btnMore == null) {
            return;
        }
        View morePoint = view.findViewById(R.id.unread_on_btn_more);
        if (morePoint != null) {
            morePoint.setVisibility(anchorAiAgent.getChatMsgRedPoint() == 1 ? View.VISIBLE : View.GONE);
        }
        // 用于判断延迟任务执行时是否已有更新的提示请求
        Object tipHolder = new Object();
        emoticonHolder = tipHolder;
        btnMore.post(new Runnable() {
            @Override
            public void run() {
                if (emoticonHolder != tipHolder || getView() == null || isHidden()) {
                    return;
                }
                if (btnMore.isShown() && btnMore.getWidth() > 0 && btnMore.getHeight() > 0) {
                    if (view.getWidth() <= 0) {
                        return;
                    }
                    if (anchorAiAgent.getMsgRemindPop() != 1) {
                        return;
                    }

                    int[] position = new int[2];
                    btnMore.getLocationInWindow(position);
                    TextView tipView = createAiCloneTip(context);
                    titleView = tipView;

                    Runnable hideRunnable = () -> {
                        if (titleView == tipView) {
                            hideAiCloneTip();
                        }
                    };
                    tipView.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                        @Override
                        public void onWindowAttached() {

                        }

                        @Override
                        public void onWindowDetached() {
                            tipView.removeCallbacks(hideRunnable);
                        }
                    });
                    tipView.postDelayed(hideRunnable, 3000L);
                    tipView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST));

                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int x = btnMore.getWidth() / 2 - context.getResources().getDimensionPixelSize(R.dimen.dimen_11_5_dp);
                    layoutParams.setMarginEnd(x);
                    int y = position[1] - DisplayUtils.getStatusBarHeight(context);
                    layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dimen_38_dp) + y;
                    view.addView(tipView, layoutParams);

                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(view);
                    constraintSet.connect(tipView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    constraintSet.connect(tipView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.applyTo(view);
                }
            }
        });
    }

    public final void handleRedPacketResult(ChatRoomRedPackageAttachment attachment, IMMessageWrapper wrapper, RedPacketHandler handler) {
        RedPackageResult info = handler.redPacketInfo;
        switch (handler.code) {
            case 0:
                // 判断红包状态有无更换，没有则不进行任何操作
                if (!TextUtils.equals(info.getStatus(), attachment.status)) {
                    ChatListener chatListener = getCurrentChildFragment();
                    if (chatListener != null) {
                        attachment.status = info.getStatus();
                        chatListener.onMessageSent(wrapper);
                    }
                }
                break;
            case 1:
                ChatMessageNotifier.removePendingRedPacket(sessionId, info.getRed_packet_id());
                ChatListener chatListener = getCurrentChildFragment();
                if (chatListener == null) {
                    return;
                }
                attachment.status = info.getStatus();
                chatListener.onMessageSent(wrapper);
                IMUserInfo target = info.getTarget_user();
                if (target != null) {
                    boolean selfRedPackMsg = target.uid == AccountManager.getUid();
                    OpenRedPackageAttachment openAttachment = new OpenRedPackageAttachment();
                    openAttachment.r_receiver = target.nick_name;
                    openAttachment.r_receiver_uid = target.uid;
                    if (!selfRedPackMsg) {
                        openAttachment.r_sender = AccountManager.getNickName();
                        openAttachment.r_sender_uid = AccountManager.getUid();
                    } else {
                        openAttachment.r_sender = currentKey;
                        openAttachment.r_sender_uid = resolveAnchorUid(sessionUid);
                    }
                    openAttachment.msg_id = wrapper.getMessageId();
                    IMMessage message = CustomMessageUtil.buildP2PCustomMessage(sessionId, "", openAttachment, 3);
                    checkMessageAndSend(message, new MessageCheckCallback(this, chatListener, message));
                }
                break;
            default:
        }
    }

    public final void postDelayedTask(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(runnable, 3000L);
    }

    public final void shareH5GameContent(IMMessageWrapper wrapper) {
        IAttachmentBean iAttachment = CommandAttachmentUtil.getCommand(wrapper);
        if (iAttachment instanceof ShareH5GameContentMsgAttachment) {
            ShareH5GameContentMsgAttachment attachment = (ShareH5GameContentMsgAttachment) iAttachment;
            String scheme = attachment.getShareLink();
            if (scheme != null && !scheme.isEmpty()) {
                RouteScheme.navigate(scheme, null);
            }
        }
    }

    public final void onAvatarClick(View view) {
        openProfile(resolveAnchorUid(sessionUid));
    }

    /**
     * 在消息本地扩展中标记为已屏蔽并刷新
     */
    public final void markMessageBlocked(IMMessage message) {
        if (message == null) {
            return;
        }
        ChatListener chatListener = getCurrentChildFragment();
        if (chatListener == null) {
            return;
        }
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension == null) {
            localExtension = new HashMap<>();
        }
        localExtension.put("USER_BLOCK_MSG_STATE", 1);
        message.setLocalExtension(localExtension);
        CustomMessageUtil.updateMessage(message);
        chatListener.refreshMessage(message);
    }

    @Override
    public void onCustomMessageAction(final String action, final IMMessageWrapper wrapper) {
        if (TextUtils.isEmpty(action) || wrapper == null) {
            return;
        }
        switch (action) {
            case "action_share_room":
                IAttachmentBean iAttachment = CommandAttachmentUtil.getCommand(wrapper);
                new GameInviteHelper(0).openSharedLantaRen(getActivity(), iAttachment);
                break;
            case "action_click_related_trend":
                AnalyticsReporter.reportClick(mContext, -8322, 22);
                IAttachmentBean command = CommandAttachmentUtil.getCommand(wrapper);
                if (command instanceof RelatedTrendAttachment) {
                    RouteUtil.INSTANCE.openRelatedTrend((RelatedTrendAttachment) command);
                }
                break;
            case "new_voice_room_invite":
                IAttachmentBean iAttachment1 = CommandAttachmentUtil.getCommand(wrapper);
                if (iAttachment1 instanceof NewLantaRenInviteAttachment) {
                    AnalyticsReporter.reportClick(getActivity(), -6203, 22);
                    NewLantaRenInviteAttachment attachment = (NewLantaRenInviteAttachment) iAttachment1;
                    checkRoomEntry();
                    JumpLantaRen.INSTANCE.joinRoomById(getActivity(), attachment.voice_room_id, null, null);
                }
                break;
            case "action_family_join_hint":
                handleFamilyJoinHint(wrapper);
                break;
            case "action_family_invite_confirm":
            case "action_family_invite_refuse":
                handleFamilyInvite(action, wrapper);
                break;
            case "action_union_invite_confirm":
            case "action_union_invite_cancel":
            case "action_union_invite_refuse":
                handleUnionInvite(action, wrapper);
                break;
            case "action_guild_recruit_apply":
                openZaltaDorApply(wrapper);
                break;
            case "action_open_red_package":
                handleRedPacket(wrapper);
                break;
            case "action_click_share_template":
                if (UiUtils.isFastClick()) {
                    return;
                }
                handleShareTemplateMsg(wrapper);
                break;
            case "action_click_share_web_content":
                if (UiUtils.isFastClick()) {
                    return;
                }
                handleShareWebContent(wrapper);
                break;
            case "action_click_image_template": {
                if (UiUtils.isFastClick()) {
                    return;
                }
                IAttachmentBean iAttachment2 = CommandAttachmentUtil.getCommand(wrapper);
                if (iAttachment2 instanceof ImageTemplateMsgAttachment) {
                    ShareMessageBean attachment2 = (ImageTemplateMsgAttachment) iAttachment2;
                    long selfUid = IMManager.instance.getUid();//自己uid
                    final String sessionId = wrapper.getSessionId();
                    final String from = wrapper.getContactId();
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("picture_id", attachment2.getImageId());
                    paramMap.put("share_type", 0);
                    paramMap.put("send_uid", from);//发送者uid
                    paramMap.put("receive_uid", TextUtils.equals(sessionId, from) ? Long.valueOf(selfUid) : sessionId);
                    String text = paramMap.map.toString();
                    AnalyticsReporter.reportClickWithExtra(mContext, -302, 22, text);

                    AnalyticsReporter.reportClickWithExtra(mContext, -7705, 22, "");

                    if (attachment2.isExpired()) {
                        return;
                    }

                    RouteScheme.navigate(attachment2.getScheme(), null);
                }
                break;
            }
            case "action_click_share_h5_game_content":
                if (UiUtils.isFastClick()) {
                    return;
                }
                shareH5GameContent(wrapper);
                break;
            case "action_tree_hole_view":
                IAttachmentBean iAttachment3 = CommandAttachmentUtil.getCommand(wrapper);
                if (iAttachment3 instanceof DraveNoCardAttachment) {
                    DraveNoCardAttachment attachment3 = (DraveNoCardAttachment) iAttachment3;
                    RouteUtil.openDraveNoDetailById(attachment3.getHole_id());
                    AnalyticsReporter.reportClick(mContext, -2001, 22);
                }
                break;
            case "action_gift_share_trend":
                openSharedTrendAuthor(wrapper);
                break;
            case "action_trend_im_like":
                handleSharedTrendPraise(wrapper);
                break;
            case "cp_speed_dating_click":
                IAttachmentBean iAttachment4 = CommandAttachmentUtil.getCommand(wrapper);
                if (iAttachment4 instanceof CPTelriNexAttachment) {
                    CPTelriNexAttachment attachment4 = (CPTelriNexAttachment) iAttachment4;
                    CPGuideBean cpGuideBean = attachment4.cpGuideBean;
                    if (cpGuideBean != null && cpGuideBean.getUid() != null) {
                        openProfile(attachment4.cpGuideBean.getUid());
                    }
                }
                break;
            case "action_jump_trend_detail":
                IAttachmentBean iAttachment5 = CommandAttachmentUtil.getCommand(wrapper);
                if (iAttachment5 instanceof ShareTrendAttachment) {
                    ShareTrendAttachment attachment5 = (ShareTrendAttachment) iAttachment5;
                    RouteUtil.INSTANCE.openSharedTrend(attachment5);
                }
                break;
            case "action_newest_trend_message":
                Bundle bundle = new Bundle();
                bundle.putLong("trend_id", wrapper.getTrendId());
                bundle.putLong("uid", Long.parseLong(sessionId));
                bundle.putInt("attention", wrapper.getAttentionStatus());
                RouteUtil.navigateTo("/trend/trend_detail", bundle);
                AnalyticsReporter.reportClick(mContext, -201, 22);
                attentionMessage = wrapper;
                break;
            case "action_highlight_try":
                handleHighlightTry(wrapper);
                break;
            case "im_cp_card_agree"://点击接受
                handleCpCardCommand(wrapper, 1, -1L);
                break;
            case "im_cp_card_disagree"://点击拒绝
                handleCpCardCommand(wrapper, 0, -1L);
                break;
            case "avatar_click":
                openProfile(resolveAnchorUid(wrapper.getUid()));
                break;
            case "action_click_ai_record":
                if (chatInfo != null && chatInfo.user != null && chatInfo.getAnchorAiAgent() != null) {
                    RouteUtil.INSTANCE.toAiCloneChatRecordWithJumpFrom(chatInfo.user.getNick_name(), chatInfo.user.getAvatar(), chatInfo.user.getUid(),
                            chatInfo.getAnchorAiAgent().getConversationId(), "unlocknotice_tips", null);
                    return;
                }
                Log.e(TAG, "toAiCloneChatRecordWithJumpFrom error, mChatInfo: " + chatInfo
                        + ", mChatInfo.user: " + (chatInfo != null ? chatInfo.user : null)
                        + ", getAnchorAiAgent: " + (chatInfo != null ? chatInfo.getAnchorAiAgent() : null));
                return;
            case "action_click_clone_send_gift":
                if (inLantaRen) {
                    ToastUtils.showAppResToast(R.string.txt_ai_clone_send_gift_voice_room_tips);
                    return;
                }
                IAttachmentBean command2 = CommandAttachmentUtil.getCommand(wrapper);
                if (command2 instanceof AiCloneUnlockProgressAndGiftAttachment) {
                    AiCloneUnlockProgressAndGiftAttachment attachment6 = (AiCloneUnlockProgressAndGiftAttachment) command2;
                    AiCloneGiftEntrance giftEntrance = attachment6.getGiftEntrance();
                    if (giftEntrance == null) {
                        return;
                    }
                    String scheme = giftEntrance.getScheme();
                    try {
                        Uri uri = Uri.parse(scheme);
                        String giftId = uri.getQueryParameter("giftId");
                        String giftTabId = uri.getQueryParameter("giftTabId");
                        String ai_agent_uuid = uri.getQueryParameter("aiagent");
                        String receive_uid = uri.getQueryParameter("receiveUid");
                        if (TextUtils.isEmpty(ai_agent_uuid) || TextUtils.isEmpty(receive_uid)) {
                            return;
                        }
                        sendGiftToAnchor(giftTabId, giftId, Long.parseLong(receive_uid), ai_agent_uuid, new GiftSendDialog.GiftSendResultCallback() {
                            @Override
                            public void onGiftSent(GiftBean bean) {
                                if (!TextUtils.isEmpty(giftId) && !giftId.equals("" + bean.getId())) {
                                    return;
                                }
                                ChatListener chatListener = getCurrentChildFragment();
                                if (chatListener == null) {
                                    return;
                                }
                                IMMessage imMessage = wrapper.getmIMMessage();
                                if (imMessage == null) {
                                    return;
                                }
                                Map<String, Object> localExtension = imMessage.getLocalExtension();
                                if (localExtension == null) {
                                    localExtension = new HashMap<>();
                                }
                                localExtension.put("ai_clone_send_gift_flag", true);
                                imMessage.setLocalExtension(localExtension);
                                CustomMessageUtil.updateMessage(imMessage);
                                chatListener.onMessageSent(wrapper);
                            }
                        });
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("to_uid", attachment6.getAnchorUid());
                        paramMap.put("function_type", giftEntrance.getFunctionType());
                        String extra = paramMap.map.toString();
                        AnalyticsReporter.reportClickWithExtra(mContext, -401, 22, extra);
                    } catch (Throwable t) {
                    }
                }
                return;
            case "action_voice_message":
                if (subscription != null && subscription.isActive()) {
                    subscription.stop();
                }
                break;
            case "action_privacy_image_message":
                UnlockDialog.Companion.show(resolveAnchorUid(sessionUid), false, wrapper.getPrivacyImageId(), getChildFragmentManager(), diamondCost -> onUnlockResult(wrapper, diamondCost));
                break;
            case "action_queue_invite_accept":
            case "action_queue_invite_reject":
                chatController.respondQueueInvite(wrapper, "action_queue_invite_accept".equals(action) ? 1 : 0);
                break;
            case "action_voice_room_private_summon":
                IAttachmentBean command1 = CommandAttachmentUtil.getCommand(wrapper);
                if (command1 instanceof LantaRenPrivateSummonAttachment) {
                    LantaRenPrivateSummonAttachment attachment7 = (LantaRenPrivateSummonAttachment) command1;
                    long welviLioId = attachment7.getWelviLioId();
                    if (welviLioId > 0) {
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("fans_group_id", welviLioId);
                        String extra = paramMap.map.toString();
                        AnalyticsReporter.reportClickWithExtra(mContext, -500, 22, extra);
                    }
                    RouteScheme.navigate(attachment7.getSchema(), null);
                }
                break;
            default:
                break;
        }
    }
}
