package cn.lannenia.peanut.module.message.singlechat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.common.bean.emoticon.CustomEmoticonInfo;
import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.bean.keep.ChatTipInfo;
import cn.lannenia.im.bean.trend.ImTrendDetailBean;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.command.SelteDexOrderAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.IMCpCardAttachment;
import cn.lannenia.im.custom.command.PrivacyImageAttachment;
import cn.lannenia.im.custom.emoticon.EmoticonAttachment;
import cn.lannenia.im.custom.group.family.FamilyInviteJoinAttachment;
import cn.lannenia.im.custom.redpacket.group.GroupChatTipsAttachment;
import cn.lannenia.im.custom.trend.ShareTrendAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.im.ui.chatemoji.custom.LoadState;
import cn.lannenia.im.utils.AIIMMessageUtil;
import cn.lannenia.im.utils.ChatViewListener;
import cn.lannenia.im.utils.CustomMessageUtil;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.GiftConfig;
import cn.lannenia.peanut.bean.cp.IMCpGiftBean;
import cn.lannenia.peanut.bean.cp.IMCpInviteResponse;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.func.OnlineStatus;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.module.message.event.SessionStickyTopChangedEvent;
import cn.lannenia.peanut.module.message.singlechat.adapter.IMHelloImageAdapter;
import cn.lannenia.peanut.module.message.singlechat.ui.MessageActionController;
import cn.lannenia.peanut.module.union.chat.bean.CommInviteResultBean;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.util.UiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.work.bean.GiftBean;

import app.chat.safe.AccountManager;
import analytics2.AnalyticsReporter;
import app.ui.binding.EmoticonOutsideBinding;
import binding.EmoticonPanelBinding;
import app.ui.binding.IncludeImHelloImageBinding;
import app.ui.binding.RecentEmoticonViewPanelBinding;
import bus.AppEventBus;
import busevent.ChatEvent;
import callback.ApiCallback;
import chat.EmoticonRecommendationStatisticsConstantKt;
import chatcore.ChatActionListener;
import app.chat2.ChatPresenter;
import app.chat2.ChatView;
import app.chat2.CpInviteApi;
import app.chat2.MessageCheckListener;
import chatentry.ChatEntryHolder;
import chatmodel.ChatData;
import chatpanel.ChatPanelController;
import app.chat.ui.ChatListener;
import syvavik.SyvaVikManager;
import app.datetime.DateUtils;
import app.util.ResultCallback;
import app.emoticon3.EmoticonHelper;
import app.im.event.QuickMessageClickEvent;
import hz0.o2_2;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import app.json.JsonUtils;
import net.gardanex.ApiException;
import toast.ToastUtils;

public class NewSingleChatExFragment extends NewSingleChatFragment implements ChatView<ChatData>,
        GiftSendDialog.OnGiftSendListener, ChatActionListener, GiftComboHost {

    public Object panelMarker;
    public boolean emoticonPanelHidden;
    public boolean imeVisible;
    public EmoticonPanelBinding emoticonAdapter;
    public EmoticonOutsideBinding emoticonBinding;
    public boolean chatLocked;
    public ChatPanelController panelController;
    public View bottomView;
    public ChatInfo chatInfo;
    @Nullable
    public TextView mRemarkTv;
    public MessageActionController actionController;
    public long sessionUid;
    public long lastLoadTime;
    public ChatPresenter chatController;
    public IncludeImHelloImageBinding chatHeader;
    public Handler uiHandler;
    public Runnable delayedTask;
    public long lastRequestTime;
    public boolean hiddenByUser;
    public TextView hintView;
    public RecentEmoticonViewPanelBinding customEmoticonPanel;
    public boolean recentShown;
    public boolean customTabVisible;
    public PopupWindow popupWindow;
    public String sessionId = "";
    public String avatarUrl = "";
    public String currentKey = "";
    public final Set<String> pendingIds;
    public RequestState requestState;
    public boolean firstLoad;
    public boolean chatReady;
    public boolean pendingLaunch;
    public boolean resetFlag;
    public boolean enabledFlag;
    public int retryCount;
    public String sollatixAction;
    public boolean aiCloneMode;
    public boolean deleteConfirmed;
    public boolean helloEnabled;

    public enum RequestState {
        NOT_REQUESTED, REQUESTING, SUCCESS, FAILED
    }

    @Override
    public void onRoleUpdated(boolean isPin) {
        if (chatInfo != null) {
            chatInfo.setTopSticky(isPin ? 2 : 1);
        }
        ToastUtils.showAppTextToast(getString(cn.lannenia.peanut.R.string.toast_operator_success));
        p31.c_2.f().q(new SessionStickyTopChangedEvent());
        reportEmoticonStatus(true, isPin);
    }


    @Override
    public void onUnionInviteResult(CommInviteResultBean data, IMMessageWrapper wrapper) {
        if (isChatClosed()) return;
        if (!(CommandAttachmentUtil.getCommand(wrapper) instanceof FamilyInviteJoinAttachment))
            return;
        FamilyInviteJoinAttachment familyInviteAttachment = (FamilyInviteJoinAttachment) CommandAttachmentUtil.getCommand(wrapper);
        if (familyInviteAttachment == null) return;
        familyInviteAttachment.setStatus(data.getInvite_status());
        if (getCurrentChildFragment() != null)
            getCurrentChildFragment().onMessageSent(wrapper);
        String text = "";
        if (TextUtils.equals(data.getInvite_status(), "ACCEPTED")) {
            text = CommonUtils2.getFormattedString(cn.lannenia.peanut.R.string.tips_family_join, AccountManager.getNickName());
        }
        if (TextUtils.equals(data.getInvite_status(), "REJECTED")) {
            text = CommonUtils2.getFormattedString(cn.lannenia.peanut.R.string.tips_family_reject, AccountManager.getNickName());
        }
        if (!TextUtils.isEmpty(text)) {
            GroupChatTipsAttachment groupTips = new GroupChatTipsAttachment();
            groupTips.setMessage(text);
            ArrayList<HighLightBean> hl_texts = new ArrayList<>();
            hl_texts.add(new HighLightBean(AccountManager.getNickName(), ""));
            groupTips.setHl_texts(hl_texts);
            IMMessage message = CustomMessageUtil.buildP2PCustomMessage(sessionId, "", groupTips, 3);
            checkMessageAndSend(message, new MessageCheckListener() {
                @Override
                public void onMessageChecked(int resultcode, MessageCheck newcheck) {
                    if (resultcode == 0) {
                        ChatListener chatListener = getCurrentChildFragment();
                        if (chatListener != null) {
                            chatListener.onMessageStatusChanged(message, false, true, AccountManager.isPureMember());
                        }
                    }
                }
            });
        }
    }

    public final int getMaskColor(boolean male) {
        return male
                ? Color.argb(50, 255, 255, 255)
                : Color.argb(50, 0, 0, 0);
    }

    public final void onAnchorCardClick(View view) {
        openAnchorProfile(resolveAnchorUid(sessionUid));
    }

    public final void startHeartLinkMatch() {
        SyvaVikManager.INSTANCE.startMatch(resolveAnchorUid(sessionUid), "HEART_LINK", null, null);
    }

    @Override
    public boolean handleChatInfoError(@Nullable ApiException error) {
        if (error == null || error.getCode() != 4000) {
            return false;
        }
        String message = error.getMessage();
        ToastUtils.showAppTextToast(TextUtils.isEmpty(message)
                ? getString(cn.lannenia.peanut.R.string.server_error)
                : message);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        return true;
    }

    @Override
    public void onMessageLongPress(View anchor, IMessageWrapper message, Runnable dismissCallback) {
        if (getView() == null || !isAdded()) {
            return;
        }
        if (actionController == null) {
            actionController = new MessageActionController(requireContext(), getViewLifecycleOwner(), this, getChildFragmentManager());
        }
        actionController.showActionMenu(anchor, message, 0L, dismissCallback, this::onActionMenuDismissed);
    }

    public final void requestChatInfo() {
        if (chatController != null) {
            chatController.fetchChatInfo(aiCloneMode, resolveAnchorUid(sessionUid), sessionId, sollatixAction);
        }
    }

    public final void unlockPrivacyImage(IMMessageWrapper message, int diamond) {
        ChatListener childFragment = getCurrentChildFragment();
        if (childFragment == null) {
            return;
        }
        message.setPrivacyImageType(0);
        childFragment.onMessageRemoved(message);
        UiUtils.showToast(getString(cn.lannenia.peanut.R.string.unlock_success_text));
        AnalyticsReporter.reportClick(mContext, -120, 22);
        PrivacyImageAttachment attachment = new PrivacyImageAttachment();
        attachment.diamond_cost = diamond;
        IMMessage imMessage = CustomMessageUtil.buildP2PCustomMessage(sessionId, "", attachment, 3);
        checkMessageAndSend(imMessage, new RedPacketMessageCallback(this, childFragment, imMessage));
    }

    public final void resetChatState() {
        resetChatViews();
        recentShown = false;
        customTabVisible = false;
        emoticonPanelHidden = false;
        imeVisible = false;
        chatLocked = false;
        requestState = RequestState.NOT_REQUESTED;
        firstLoad = false;
        chatReady = false;
        pendingLaunch = false;
        resetFlag = false;
        panelMarker = null;
    }

    public final String resolveTitle(@Nullable ChatInfo info) {
        if (info != null && AIIMMessageUtil.isPetContactId(sessionId)
                && info.petAssistantInfo != null
                && !TextUtils.isEmpty(info.petAssistantInfo.getName())) {
            return info.petAssistantInfo.getName();
        }
        if (info != null && info.user != null && !TextUtils.isEmpty(info.user.getNick_name())) {
            return info.user.getNick_name();
        }
        return currentKey;
    }

    public final void onCloseClicked(View view) {
        AnalyticsReporter.reportClick(mContext, -8321, 22);
        ChatEntryHolder.pendingEntry = null;
        if (getCurrentChildFragment() == null) {
            return;
        }
        dismissPanels();
    }

    public final void updateHintCountdown() {
        if (deleteConfirmed || uiHandler == null || delayedTask == null || hintView == null) {
            return;
        }
        if (lastRequestTime > 0) {
            deleteConfirmed = true;
            String duration = DateUtils.formatDuration(lastRequestTime * 1000, false);
            hintView.setText(duration);
            uiHandler.postDelayed(delayedTask, 1000L);
        }
    }

    @Override
    public void onChatTip(ChatTipInfo info) {
        if (info != null) {
            sendGiftMessage(info.gift, info);
        }
    }

    @Override
    public void onMessageHistory(BasePageBean<IMessageWrapper> page) {
        if (page != null) {
            fillStrangerInfo(page.content);
        }
        ChatListener childFragment = getCurrentChildFragment();
        if (childFragment != null) {
            childFragment.onMessagesLoaded(page == null ? null : page.content, page != null && page.has_next);
        }
    }

    public final void onHelloItemClick(ChatListener childFragment, BaseQuickAdapter adapter, View view, int position) {
        trackRecentEmoticonEvent("hello_item_click", "send_entry");
        AnalyticsReporter.reportClick(mContext, -2329, 22);
        if (adapter == null || !(adapter instanceof IMHelloImageAdapter)) {
            return;
        }
        EmoticonItem emoticonItem = (EmoticonItem) adapter.getItem(position);
        if (emoticonItem == null) {
            return;
        }
        String startUrl = emoticonItem.getShowUrl() != null ? emoticonItem.getShowUrl().getDFValue() : null;
        if (TextUtils.isEmpty(startUrl)) {
            startUrl = emoticonItem.getPanelUrl() != null ? emoticonItem.getPanelUrl().getDFValue() : null;
        }
        if (TextUtils.isEmpty(startUrl) || !(childFragment instanceof ChatViewListener)) {
            return;
        }
        EmoticonAttachment attachment = new EmoticonAttachment();
        attachment.setId(emoticonItem.getId());
        attachment.setUrl(startUrl);
        attachment.setTabId(EmoticonHelper.INSTANCE.findTabId(emoticonItem));
        attachment.setSenderName(AccountManager.getNickName());
        attachment.setTargetName(currentKey);
        ((ChatViewListener) childFragment).onAttachmentReady(attachment);
        trackRecentEmoticonEvent("hello_send_returned", "dispatched_not_delivery_success");
        p31.c_2.f().q(new QuickMessageClickEvent(null));
    }

    @Override
    public void onEmoticonStateChanged(LoadState state) {
        if (getView() == null) {
            return;
        }
        ChatListener childFragment = getCurrentChildFragment();
        if (childFragment != null) {
            childFragment.onEmojiSelected(state);
        }
    }

    public final void loadTrendDetailIfReady() {
        if (chatController == null || TextUtils.isEmpty(sessionId)) {
            return;
        }
        try {
            chatController.loadTrendDetail(Long.parseLong(sessionId));
        } catch (Exception ignored) {
        }
    }

    public final o2_2 onTrendPraiseResult(ImTrendDetailBean bean, int praiseStatus, IMMessageWrapper wrapper, Boolean success) {
        if (success) {
            ChatListener childFragment = getCurrentChildFragment();
            if (childFragment == null) {
                return null;
            }
            bean.getContent().setPraise_status(praiseStatus == 0 ? 1 : 0);
            if (CommandAttachmentUtil.getCommand(wrapper) instanceof ShareTrendAttachment) {
                ((ShareTrendAttachment) CommandAttachmentUtil.getCommand(wrapper)).setParams(JsonUtils.toJson(bean));
            }
            childFragment.onMessageSent(wrapper);
        }
        return null;
    }

    public final void showGiftSendDialog(String from, String giftId, long uid, String session, GiftSendDialog.OnGiftSendCallback callback) {
        Activity activity = getActivity();
        if (!(activity instanceof AppCompatActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            GiftConfig config = new GiftConfig();
            if (!TextUtils.isEmpty(giftId)) {
                config.setGiftID(Integer.parseInt(giftId));
            }
            if (!TextUtils.isEmpty(from)) {
                config.setGiftTab(Integer.parseInt(from));
            }
            GiftSendDialog dialog = new GiftSendDialog((AppCompatActivity) activity, this);
            dialog.setSendTarget("CHAT", uid, session);
            dialog.sendListener = this;
            dialog.sendCallback = callback;
            dialog.showWithConfig(config);
        } catch (Throwable ignored) {
        }
    }

    public final long getAnchorUid() {
        return resolveAnchorUid(sessionUid);
    }

    public final void onTabZeroClick(String key, View selectedView) {
        retryCount = 0;
        switchTab(key, 0);
    }

    public final void sendCpInviteCard(@NonNull IMCpInviteResponse response) {
        IMCpCardAttachment attachment = new IMCpCardAttachment();
        attachment.setInviteId(response.getInviteId() == null ? 0L : response.getInviteId());
        attachment.setInviteType(response.getInviteType() == null ? 0 : response.getInviteType());
        attachment.setTitle(response.getTitle());
        attachment.setContent(response.getContent());
        attachment.setGiftIcon(response.getGiftIcon());
        attachment.setGiftName(response.getGiftName());
        attachment.setGiftTitle(response.getGiftTitle());
        attachment.setGiftTagIcon(response.getGiftTagIcon());
        attachment.setGiftPrice(response.getGiftPrice() == null ? 0 : response.getGiftPrice());
        attachment.setExpireMs(response.getExpireMs() == null ? 0L : response.getExpireMs());
        attachment.setGiftId(response.getGiftId() == null ? 0L : response.getGiftId());
        attachment.setCpAnimUrl(response.getCpAnimUrl());
        attachment.setGiftAnimUrl(response.getGiftAnimUrl());
        ChatListener childFragment = getCurrentChildFragment();
        if (childFragment instanceof ChatViewListener) {
            ((ChatViewListener) childFragment).onAttachmentReady(attachment);
        }
    }

    @Override
    public void onSendFinished() {
        trackRecentEmoticonEvent("send_callback", "enter");
        ChatListener childFragment = getCurrentChildFragment();
        if (emoticonAdapter != null) {
            helloEnabled = false;
            dismissPanels();
            return;
        }
        if (enabledFlag) {
            helloEnabled = false;
        }
        if (chatHeader == null) {
            if (!helloEnabled && customEmoticonPanel == null && emoticonBinding == null) {
                showEmoticonPanel();
            }
            return;
        }
        if (!enabledFlag) {
            enabledFlag = true;
            trackRecentEmoticonEvent("hello_remove_skipped", "first_send_exemption");
            return;
        }
        trackRecentEmoticonEvent("hello_disabled", "send_removes_hello");
        if (childFragment != null) {
            removeEmotionOrHello();
            if (!showRecentEmoticonPanel()) {
                showEmoticonPanel();
            }
            trackRecentEmoticonEvent("hello_removed_after_send", "fallback_completed");
        }
    }

    public final int resolveRecentLimit() {
        CustomEmoticonInfo emoticon = chatInfo != null ? chatInfo.customEmoticon : null;
        return emoticon == null ? 7 : emoticon.getRecentEmoticonLimit(7);
    }

    public final void onTabOneClick(String key, View selectedView) {
        retryCount = 1;
        switchTab(key, 1);
    }

    public final void sendCpGiftInvite(@NonNull IMCpGiftBean gift) {
        Long giftId = gift.getId();
        if (giftId == null || giftId <= 0) {
            return;
        }
        CpInviteApi.sendInvite(
                this,
                resolveAnchorUid(sessionUid),
                giftId,
                new ApiCallback<IMCpInviteResponse>() {
                    @Override
                    public void onFailure(@NonNull ApiException error) {
                        if (error.getCode() == 6600) {
                            UiUtils.showToastRes(cn.lannenia.peanut.R.string.diamond_not_enough_tip);
                            Bundle args = new Bundle();
                            args.putString("source", "chat_cp_gift_panel_send");
                            RechargeDialog.show(getChildFragmentManager(), args);
                        } else {
                            UiUtils.showToast(error.getMessage());
                        }
                    }

                    @Override
                    public void onResult(IMCpInviteResponse response) {
                        if (response != null) {
                            sendCpInviteCard(response);
                        }
                    }
                }
        );
    }

    @Override
    public void onOnlineStatus(OnlineStatus status) {
    }

    public final void requestTrendDetail() {
        if (chatController == null || lastLoadTime <= 0 || firstLoad) {
            return;
        }
        requestState = RequestState.REQUESTING;
        firstLoad = true;
        chatController.fetchTrendDetail(lastLoadTime);
    }

    public final void onFoldToggle(boolean[] expanded, RecyclerView view, AppCompatImageView arrow, AppCompatTextView title, View panel) {
        expanded[0] = !expanded[0];
        if (expanded[0]) {
            expandFoldPanel();
        }
        toggleFoldPanel(view, arrow, title, expanded[0]);
    }

    public final void sendGiftMessage(GiftBean gift, @Nullable ChatTipInfo giftTip) {
        if (gift == null) {
            return;
        }
        GiftAttachment command = new GiftAttachment();
        command.gift = gift;
        if (giftTip != null) {
            command.series_sticker_r_i = giftTip.series_sticker_r_i;
            command.series_sticker_x = giftTip.series_sticker_x;
            command.series_sticker_y = giftTip.series_sticker_y;
        }
        IMMessage message = CustomMessageUtil.buildP2PCustomMessage(sessionId, "", command, 3);
        if (giftTip != null && !TextUtils.isEmpty(message.getUuid())) {
            pendingIds.add(message.getUuid());
        }
        checkMessageAndSend(message, new MessageCheckListener() {
            @Override
            public void onMessageChecked(int resultcode, MessageCheck newcheck) {
                if (resultcode == 0) {
                    ChatListener chatListener = getCurrentChildFragment();
                    if (chatListener != null) {
                        chatListener.onMessageStatusChanged(message, true, true, AccountManager.isPureMember());
                    }
                }
            }
        });
    }

    public final void onEmoticonItemClick(ChatListener childFragment, com.chad.library.adapter4.b_2 adapter, View view, int position) {
        EmoticonItem item = (EmoticonItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        String reportJson = buildReportKey(item);
        if (reportJson != null) {
            AnalyticsReporter.reportClickWithExtra(mContext, -2331, 22, reportJson);
        }
        String url = item.getShowUrl() != null ? item.getShowUrl().getDFValue() : null;
        if (TextUtils.isEmpty(url)) {
            url = item.getPanelUrl() != null ? item.getPanelUrl().getDFValue() : null;
        }
        if (TextUtils.isEmpty(url) || !(childFragment instanceof ChatViewListener)) {
            return;
        }
        EmoticonAttachment attachment = new EmoticonAttachment();
        attachment.setId(item.getId());
        attachment.setUrl(url);
        attachment.setTabId(EmoticonHelper.INSTANCE.findTabId(item));
        attachment.setSenderName(AccountManager.getNickName());
        attachment.setTargetName(currentKey);
        ((ChatViewListener) childFragment).onAttachmentReady(attachment);
    }

    public final void checkMessageWithCallback(ResultCallback<MessageCheck> callback) {
        UiUtils.checkMessage(this, resolveAnchorUid(sessionUid), sessionId, "", 0, callback);
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public final String buildReportKey(EmoticonItem item) {
        if (item == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(UiUtils.getServerTime());
        // milliseconds elapsed since the start of the day
        long ms = TimeUnit.HOURS.toMillis(calendar.get(Calendar.HOUR_OF_DAY))
                + TimeUnit.MINUTES.toMillis(calendar.get(Calendar.MINUTE))
                + TimeUnit.SECONDS.toMillis(calendar.get(Calendar.SECOND))
                + calendar.get(Calendar.MILLISECOND);
        return ReportParams.createParams("",
                EmoticonRecommendationStatisticsConstantKt.getGreetingForTime(ms)
                ).params.toString();
    }

    public final o2_2 onInputConfirmed(String text) {
        AppEventBus.INSTANCE.post(new ChatEvent(0));
        handleInput(text);
        return null;
    }

    public final void consumePendingDispatchOrder() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        Serializable pending = arguments.getSerializable("dispatch_hall_pending_order_attachment");
        if (pending instanceof SelteDexOrderAttachment) {
            SelteDexOrderAttachment attachment = (SelteDexOrderAttachment) pending;
            ChatListener childFragment = getCurrentChildFragment();
            if (childFragment instanceof ChatViewListener) {
                arguments.remove("dispatch_hall_pending_order_attachment");
                ((ChatViewListener) childFragment).onAttachmentReady(attachment);
            }
        }
    }

}
