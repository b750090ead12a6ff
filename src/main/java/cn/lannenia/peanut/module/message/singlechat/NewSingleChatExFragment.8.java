package cn.lannenia.peanut.module.message.singlechat;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.common.utils.WeImageHelper;
import cn.lannenia.im.bean.AiChatCpDialog;
import cn.lannenia.im.bean.ChatLimitTipBean;
import cn.lannenia.im.bean.FireCheckInMessageWrapper;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.bean.RelatedTrendBean;
import cn.lannenia.im.bean.keep.ChatTipInfo;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.RelatedTrendAttachment;
import cn.lannenia.im.custom.group.family.FamilyJoinHintAttachment;
import cn.lannenia.im.custom.redpacket.ChatRoomRedPackageAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.im.utils.ChatViewListener;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.StrangerHistory;
import cn.lannenia.peanut.bean.cp.IMCallMatchEntrance;
import cn.lannenia.peanut.bean.func.ChatAnnouncement;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.dialog.redpacket.RedPacketDialogFragment;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.util.UiUtils;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import chatdata.ChatData;
import app.util.ViewUtils;
import app.util.DensityUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import stats.EventReporter;

import app.config5.EmoticonCdnConfigManager;

import app.chat2.MessageCheckListener;
import app.chat2.ChatGate;
import app.chat2.ChatPresenter;
import app.chat2.ChatView;
import app.chat2.CPAnnouncementViewHolder;
import app.chat2.ChatAnnouncementView;

import app.emoticon.adapter.EmoticonPanelAdapter;

import event.ChatSendEvent;

import app.route.RouteUtil;
import app.ui.binding.EmoticonOutsideBinding;
import app.ui.binding.IncludeRelatedTrendLayoutBinding;
import app.chat.safe.AccountManager;
import app.chat.ui.ChatListener;

import toast.ToastUtils;
import user.tags.Logger2;
import swipeback.SwipeBackManager;
import trend.RelatedTrendCache;

public class NewSingleChatExFragment extends NewSingleChatFragment implements ChatView<ChatData>, GiftSendDialog.GiftSendCallback, ChatGate, GiftComboHost {

    private static final String AI_AGENT_SAY_HI = "AGENT_SAY_HI";

    public long sessionUid;
    public ChatInfo chatInfo;
    public String avatarUrl = "";
    public String currentKey = "";
    public ChatPresenter chatController;
    public IncludeRelatedTrendLayoutBinding chatBinding;
    public EmoticonOutsideBinding emoticonBinding;
    public EmoticonPanelAdapter emoticonAdapter;
    public List<EmoticonItem> emoticonList;
    public PopupWindow popupWindow;
    public Handler uiHandler;
    public Runnable delayedTask;
    @Nullable
    public CPAnnouncementViewHolder aiChatCpHelper;
    @Nullable
    public ChatAnnouncementView announcementHelper;
    @Nullable
    public FireCheckInMessageWrapper checkInWrapper;
    public boolean recentShown;
    public ImageView callEntranceIcon;
    public boolean aiCloneMode;
    public boolean aiAgentMode;
    public boolean deleteConfirmed;
    public boolean pendingSend;
    public final Runnable dismissRunnable;
    public OnBackPressedCallback backCallback;
    public boolean emoticonPanelHidden;

    public final void refreshAnnouncement(@Nullable ChatInfo chatInfo) {
        if (getView() == null) {
            return;
        }
        ChatListener currentChildFragment = getCurrentChildFragment();
        if (currentChildFragment == null) {
            return;
        }
        ChatAnnouncement announcement = chatInfo == null ? null : chatInfo.announcement;
        boolean showAnnouncement = isAnnouncementEnabled() && hasAnnouncementContent(chatInfo);
        // The check-in wrapper is passed only while the announcement is shown. Null clears it.
        currentChildFragment.onFireCheckInMessage(showAnnouncement ? checkInWrapper : null);
        // The helper is created only once there is something to show. After that it is always
        // bound, with null, to hide the announcement.
        if (announcementHelper == null && showAnnouncement) {
            announcementHelper = new ChatAnnouncementView(getLayoutInflater(), this::onAnnouncementClick);
        }
        if (announcementHelper != null) {
            announcementHelper.bind(showAnnouncement ? announcement : null, hasLantaRenTag(chatInfo), currentChildFragment);
        }
    }

    public final void hideCpButton(@NonNull View anchor) {
        View btnGroupCp = anchor.findViewById(R.id.btn_group_cp);
        if (btnGroupCp != null) {
            btnGroupCp.setVisibility(View.GONE);
        }
        hideRedPacketEntrance();
    }

    public final void sayHiToAgent() {
        sendChatReportTip();
        // The fixed token is sent as ordinary chat text after the report tip.
        submitChatText(AI_AGENT_SAY_HI);
    }

    public final void preloadCpDialog(String key, AiChatCpDialog dialog, String source) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // No preload is done for a dialog without text. The key travels with the callback.
        if (TextUtils.isEmpty(dialog.getText())) {
            return;
        }
        WeImageHelper.preLoad(activity, dialog.getBgUrl(), new AiCloneCpImageCallback(this, dialog, source, activity, key));
    }

    @Override
    public void onSendResult(boolean result, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
        reportEmoticonStatus(false, result);
    }

    public final void showRelatedTrend(RelatedTrendBean trendBean, int type) {
        // All three cards are hidden first, so only the one matching type ends up visible.
        chatBinding.trendText.container.setVisibility(View.GONE);
        chatBinding.trendImage.container.setVisibility(View.GONE);
        chatBinding.trendVoice.container.setVisibility(View.GONE);
        ChatListener currentChildFragment = getCurrentChildFragment();
        if (currentChildFragment == null) {
            return;
        }
        EventReporter.report(mContext, -8321, 22);
        // Type 1 is an image card, 2 is a voice card, and anything else is a text card. All of
        // them go into slot 3 of the child fragment.
        if (type == 1) {
            chatBinding.trendImage.container.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mContext, chatBinding.trendImage.imageCover, trendBean.getImage(), UiUtils.defaultImageOptions());
            String content = trendBean.getContent();
            if (TextUtils.isEmpty(content)) {
                content = getString(R.string.txt_related_trend_text);
            }
            chatBinding.trendImage.textContent.setText(TextUtils.isEmpty(content) ? getString(R.string.txt_related_trend_text) : content);
            Long duration = trendBean.getContentDuration();
            // The voice icon shows only when the duration is positive and the trend is not a
            // normal one. INVISIBLE keeps its space in the layout.
            chatBinding.trendImage.iconVoice.setVisibility(duration != null && duration > 0 && trendBean.isNotNormalTrend() ? View.VISIBLE : View.INVISIBLE);
            currentChildFragment.addView(chatBinding.layoutTrend, 3);
        } else if (type == 2) {
            chatBinding.trendVoice.container.setVisibility(View.VISIBLE);
            chatBinding.trendVoice.textContent.setText(trendBean.getContent());
            ViewUtils.setVisibility(chatBinding.trendVoice.textContent, TextUtils.isEmpty(trendBean.getContent()) ? View.GONE : View.VISIBLE);
            Long contentDuration = trendBean.getContentDuration();
            if (contentDuration != null && contentDuration > 0) {
                chatBinding.trendVoice.textDuration.setText(
                        mContext.getString(R.string.trend_voice_time, trendBean.getContentDuration())
                );
            }
            currentChildFragment.addView(chatBinding.layoutTrend, 3);
        } else {
            chatBinding.trendText.container.setVisibility(View.VISIBLE);
            chatBinding.trendText.textContent.setText(trendBean.getContent());
            // Unlike the image and voice cards, the text card is attached only when it has
            // content.
            if (!TextUtils.isEmpty(trendBean.getContent())) {
                currentChildFragment.addView(chatBinding.layoutTrend, 3);
            }
        }
    }

    public final void showEmoticonPanel() {
        ChatListener chatListener = getCurrentChildFragment();
        if (chatListener == null) {
            return;
        }
        List<EmoticonItem> emoticons = EmoticonCdnConfigManager.INSTANCE.getEmoticons();
        if (emoticons == null || emoticons.isEmpty()) {
            return;
        }
        List<EmoticonItem> emoticonsToDisplay = new ArrayList<>();
        for (EmoticonItem item : emoticons) {
            // Items are filtered by the current time and the device's default time zone. The clock
            // is read again for each item.
            if (item == null || !item.shouldDisplayNow(System.currentTimeMillis(), java.util.TimeZone.getDefault())) {
                continue;
            }
            emoticonsToDisplay.add(item);
        }
        if (emoticonsToDisplay.isEmpty()) {
            return;
        }
        // The binding is inflated once and then reused on later calls.
        if (emoticonBinding == null) {
            emoticonBinding = EmoticonOutsideBinding.inflate(getLayoutInflater());
        }
        final RecyclerView recyclerView = emoticonBinding.recyclerEmoticon;
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(UiUtils.spaceDecoration(mContext, 10));
        emoticonAdapter = new EmoticonPanelAdapter();
        recyclerView.setAdapter(emoticonAdapter);
        emoticonAdapter.submitList(emoticonsToDisplay);
        emoticonList = new ArrayList<>(emoticonsToDisplay);

        View emoticonView = emoticonBinding.layoutEmoticon;
        // The panel is built even when hidden, so the view sits in its slot either way.
        emoticonView.setVisibility(emoticonPanelHidden ? View.GONE : View.VISIBLE);
        // 面板高度 50dp
        int panelHeightPx = getResources().getDimensionPixelSize(R.dimen.dimen_50_dp);
        ViewGroup.LayoutParams params = emoticonView.getLayoutParams();
        // A view that has not yet been attached may have no layout params, so they are created
        // here.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeightPx);
        } else {
            params.height = panelHeightPx;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        emoticonView.setLayoutParams(params);
        // 列表高度 30dp
        int recyclerHeightPx = getResources().getDimensionPixelSize(R.dimen.dimen_30_dp);
        recyclerView.getLayoutParams().height = recyclerHeightPx;
        recyclerView.requestLayout();

        // The view is taken out of slot 3 and out of any other parent before being added again.
        // Adding a view that already has a parent throws.
        try {
            chatListener.removeSlotView(emoticonView, 3);
        } catch (Exception ignored) {
        }
        if (emoticonView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emoticonView.getParent()).removeView(emoticonView);
        }
        chatListener.addView(emoticonView, 3);

        final AppCompatImageView arrowImage = emoticonBinding.imageArrow;
        final AppCompatTextView arrowText = emoticonBinding.textArrow;
        recyclerView.setVisibility(View.VISIBLE);
        // A one-element array lets the click lambda flip the shared expanded state. The list
        // starts expanded.
        final boolean[] expanded = new boolean[]{true};
        View.OnClickListener toggleListener = v -> onEmoticonToggleClick(expanded, recyclerView, arrowImage, arrowText, v);
        arrowImage.setOnClickListener(toggleListener);
        arrowText.setOnClickListener(toggleListener);

        emoticonAdapter.itemClickListener = (adapter, itemView, position) -> onEmoticonItemClick(chatListener, adapter, itemView, position);
    }

    public void handleRedPacket(IMMessageWrapper message) {
        // Blocked users cannot open red packets.
        if (isUserBlocked()) {
            return;
        }
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(message);
        if (bean instanceof ChatRoomRedPackageAttachment) {
            ChatRoomRedPackageAttachment attachment = (ChatRoomRedPackageAttachment) bean;
            // A red packet needs a positive rid. Otherwise, as for a non-red-packet attachment,
            // only a toast is shown.
            if (attachment.rid > 0) {
                RedPacketDialogFragment.LAUNCHER.show(getChildFragmentManager(), attachment.rid,
                        null, status -> handleRedPacketResult(attachment, message, status));
            } else {
                ToastUtils.showAppResToast(R.string.red_inexistence);
                return;
            }
        } else {
            ToastUtils.showAppResToast(R.string.red_inexistence);
        }
    }

    public final void showAiCloneSwitchPopup() {
        try {
            if (!isAdded() || !isResumed()) {
                return;
            }
            View rootView = getView();
            if (rootView == null) {
                return;
            }

            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Any earlier popup is closed first, so at most one popup is tracked in popupWindow.
            dismissPopup();
            View targetView = rootView.findViewById(R.id.iconAiCloneSwitch);
            if (targetView == null || targetView.getVisibility() != View.VISIBLE) {
                return;
            }
            // If the anchor has already been measured, show the popup now. Otherwise wait for the
            // next layout pass, because the offset needs the anchor's real width.
            if (targetView.getWidth() != 0 && targetView.getHeight() != 0) {
                showUnlockPopup(targetView);
                return;
            }
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first, so it runs at most once, even if the checks
                    // below return early.
                    targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The fragment may have paused or detached between registering the listener
                    // and the layout pass.
                    if (!isAdded() || !isResumed()) {
                        return;
                    }
                    // If the anchor is still unmeasured, the popup is skipped for good. It is not
                    // retried.
                    if (targetView.getWidth() <= 0 || targetView.getHeight() <= 0) {
                        return;
                    }
                    showUnlockPopup(targetView);
                }
            });
        } catch (Exception ignored) {
            dismissPopup();
        }
    }

    @Override
    public void onChatTipClick(ChatTipInfo tips) {
        if (tips != null) {
            sendGiftSticker(tips.gift, tips.series_sticker_r_i, tips.series_sticker_x, tips.series_sticker_y, null);
        }
    }

    public final void showCallEntrance(@NonNull View anchor, @Nullable IMCallMatchEntrance payload) {
        // A missing payload or icon hides the red-packet entrance instead of showing an empty
        // icon.
        if (payload == null || TextUtils.isEmpty(payload.getIcon())) {
            hideRedPacketEntrance();
            return;
        }
        View rootView = getRedPacketView();
        callEntranceIcon.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(mContext, callEntranceIcon, payload.getIcon());
        callEntranceIcon.setOnClickListener(this::onCallEntranceClick);
        attachPanelView(rootView);
    }

    public final void fillStrangerInfo(List<IMessageWrapper> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (IMessageWrapper item : data) {
            if (item instanceof StrangerHistory) {
                StrangerHistory strangerHistory = (StrangerHistory) item;
                // The current user's own messages get the account's avatar and nickname. Every
                // other sender gets this chat's avatarUrl and currentKey.
                if (strangerHistory.from == AccountManager.getUid()) {
                    strangerHistory.avatar = AccountManager.getAvatar();
                    strangerHistory.nickname = AccountManager.getNickName();
                } else {
                    strangerHistory.avatar = avatarUrl;
                    strangerHistory.nickname = currentKey;
                }
            }
        }
    }

    @Override
    public boolean isStickerGift(GiftAttachment attachment) {
        // Only gifts whose series effect type is exactly "STICKER" count.
        return attachment != null && attachment.gift != null
                && "STICKER".equals(UiUtils.getGiftEffect(attachment.gift).getSeriesEffectType());
    }

    public void handleFamilyJoinHint(IMMessageWrapper wrapper) {
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(wrapper);
        if (attachmentBean instanceof FamilyJoinHintAttachment) {
            FamilyJoinHintAttachment attachment = (FamilyJoinHintAttachment) attachmentBean;
            RouteUtil.INSTANCE.openFamilyHome(attachment.getFamily_id(), 0);
        }
    }

    public final void showUnlockPopup(View targetView) {
        try {
            if (!isAdded() || !isResumed()) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(activity);
            View popupView = inflater.inflate(R.layout.layout_ai_unlock_success_popup, null);

            popupWindow = new PopupWindow(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(popupView);

            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            // With no focus and no outside touch, the popup takes no taps away from the chat
            // screen. It closes through dismissRunnable or dismissPopup.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setAnimationStyle(0); // 无动画

            int popupWidth = DensityUtils.dp2px(mContext, 150.0f);
            // showAsDropDown places the popup's left edge at the anchor's left edge plus this
            // offset, so the popup's right edge lands half an anchor width past the anchor's right
            // edge. For example, a 40px anchor at density 2 (popup 300px) gives 60 - 300 = -240.
            int horizontalOffset = targetView.getWidth() * 3 / 2 - popupWidth;
            int verticalOffset = DensityUtils.dp2px(mContext, 3.0f);
            popupWindow.showAsDropDown(targetView, horizontalOffset, verticalOffset);

            postDelayedTask(dismissRunnable);

        } catch (Exception ignored) {
            dismissPopup();
        }
    }

    /**
     * Turns the text into a vertical column: every character goes on its own line, except that a
     * run of characters for which isJoinedChar is true stays together on one line. Null or empty
     * input gives "". For example, "ab" becomes "a\nb".
     */
    public final String splitTextByChar(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            char ch = content.charAt(i);
            // The newline goes before each unit except the first, so the result has no leading or
            // trailing line break.
            if (i > 0) {
                builder.append('\n');
            }
            // consecutive joined chars stay on one line
            if (isJoinedChar(ch)) {
                int start = i;
                int end = i + 1;
                while (end < content.length() && isJoinedChar(content.charAt(end))) {
                    end++;
                }
                builder.append(content, start, end);
                // The loop's i++ then moves to end, the first character after the joined run, so
                // that run is not emitted a second time.
                i = end - 1;
            } else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    public final void showChatLimitTip(MessageCheck messageCheck) {
        if (messageCheck == null || messageCheck.getChatLimitTip() == null) {
            return;
        }
        ChatLimitTipBean tip = messageCheck.getChatLimitTip();
        String content = tip.getContent();
        String highlight = tip.getHighlight();
        HashMap<String, Object> localExtension = new HashMap<>();
        // The highlight is put into the tip's local extension only when it is non-empty.
        if (!TextUtils.isEmpty(highlight)) {
            localExtension.put("highlight", highlight);
        }
        sendLocalMessage(content, localExtension, null, ChatConstant.MESSAGE_TYPE_TIP, true);
    }

    /**
     * A positive fallback always wins. Otherwise, only in AI clone or agent mode, the agent's
     * anchorUid string is parsed. For example, fallback 0 with "123" gives 123. If the string is
     * unparsable or missing, the fallback (0 or negative) is returned.
     */
    public final long resolveAnchorUid(long fallback) {
        if (fallback > 0) {
            return fallback;
        }
        if ((aiCloneMode || aiAgentMode) && chatInfo != null && chatInfo.aiAgent != null) {
            String anchorUid = chatInfo.aiAgent.getAnchorUid();
            if (!TextUtils.isEmpty(anchorUid)) {
                try {
                    return Long.parseLong(anchorUid);
                } catch (Throwable ignored) {
                }
            }
        }
        return fallback;
    }

    public final void showSendFailure(IMMessage message, String s) {
        // Only messages that isSendableMessage accepts produce a visible error.
        if (message != null && isSendableMessage(message)) {
            showNetworkError(s);
        }
    }

    @Override
    public void onSendMessage(IMMessage message) {
        trackRecentEmoticonEvent("send_verify_start", "verify_chat");
        checkMessageAndSend(message, new MessageCheckListener() {
            @Override
            public void onMessageChecked(int code, MessageCheck messageCheck) {
                trackRecentEmoticonEvent("send_verify_result", "code=" + code);
                // Code 0 means the check passed. Any other code leaves the message unsent.
                if (code == 0) {
                    ChatListener fragment = getCurrentChildFragment();
                    if (fragment != null) {
                        boolean isCommand = isNotSticker(message);
                        // In AI clone mode the flag is stored in the message's local extension and
                        // saved before sending, so it stays on the stored message.
                        if (aiCloneMode) {
                            Map<String, Object> map = message.getLocalExtension();
                            if (map == null) {
                                map = new HashMap<>();
                            }
                            map.put("ai_clone_flag", true);
                            message.setLocalExtension(map);
                            MessageHelper.updateMessage(message);
                        }
                        fragment.sendMessage(message, isCommand, true, AccountManager.isPureMember());
                        checkReplyConfig();
                        showChatLimitTip(messageCheck);
                        Logger2.impl.log(new ChatSendEvent(resolveAnchorUid(sessionUid)));
                    }
                    return;
                }
                ChatListener chatListener = getCurrentChildFragment();
                // Only text messages give their content back to the input view as a tip.
                if (message.getMsgType() == MsgTypeEnum.text && chatListener instanceof ChatViewListener) {
                    ((ChatViewListener) chatListener).onTipShown(message.getContent());
                }
                if (isUserBlocked()) {
                    RelatedTrendAttachment relatedTrend = RelatedTrendCache.pendingAttachment;
                    if (relatedTrend != null) {
                        // When the user is blocked, the cached related-trend card is marked as
                        // blocked before the message itself, and the cache is cleared so the card
                        // is used only once. Type 3 is passed through unchanged.
                        IMMessage attachMessage = MessageHelper.buildP2PCustomMessage(resolveAnchorUid(sessionUid) + "", "", relatedTrend, 3);
                        markUserBlockMessage(attachMessage);
                        RelatedTrendCache.pendingAttachment = null;
                    }
                    markUserBlockMessage(message);
                    return;
                }
                showChatLimitTip(messageCheck);
            }
        });
    }

    /**
     * This returns null when the config has no emoticons, but an empty list when every item is
     * filtered out. One timestamp is used for all items.
     */
    public final List<EmoticonItem> getEmoticonsToDisplay() {
        List<EmoticonItem> emoticons = EmoticonCdnConfigManager.INSTANCE.getEmoticons();
        if (emoticons == null || emoticons.isEmpty()) {
            return null;
        }
        long now = System.currentTimeMillis();
        TimeZone tz = TimeZone.getDefault();
        List<EmoticonItem> list = new ArrayList<>();
        for (EmoticonItem item : emoticons) {
            if (item == null) {
                continue;
            }
            if (item.shouldDisplayNow(now, tz)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Passing true turns off both the back callback and swipe-back. Swipe-back is touched only for
     * an AppCompatActivity, and any failure there is ignored.
     */
    public final void setBackHandling(Activity activity, boolean disable) {
        OnBackPressedCallback callback = backCallback;
        if (callback != null) {
            callback.setEnabled(!disable);
        }
        try {
            if (activity instanceof AppCompatActivity) {
                SwipeBackManager.get(activity).setSwipeBackEnabled(!disable);
            }
        } catch (Exception ignored) {
        }
    }

    public final void cancelHideTask() {
        // The confirmation flag is reset even when no task is pending.
        deleteConfirmed = false;
        if (uiHandler != null && delayedTask != null) {
            uiHandler.removeCallbacks(delayedTask);
        }
    }

    public final void showNetworkError(String s) {
        // An empty message falls back to the generic network-error text.
        String msg = TextUtils.isEmpty(s) ? getString(R.string.txt_send_failed_network_error) : s;
        UiUtils.showTip(msg);
    }

}
