package cn.lannenia.peanut.module.message.singlechat;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.im.bean.AiChatUnlockProgress;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.bean.ReportTip;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ZaltaDorApplyAttachment;
import cn.lannenia.im.custom.group.family.FamilyInviteJoinAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.ui.fragment.SingleChatFragment;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.cp.IMCpEntrance;
import cn.lannenia.peanut.bean.func.ChatAnnouncement;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.func.RecentEmoticonInfo;
import cn.lannenia.peanut.dialog.BottomDialog;
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean;
import cn.lannenia.peanut.module.message.singlechat.dialog.ZaltaDorApplyDialog;
import cn.lannenia.peanut.module.message.singlechat.helper.SingleChatGiftStickerHelper;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.ChatAccess;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.util.InitInfoHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.bean.GiftBean;

import chatdata.ChatData;
import app.util.JsonParams;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.chat2.ChatGate;
import app.chat2.GiftSender;
import chatkit.Lazy;
import chatkit.RequestHelper;
import app.chat2.DismissClickListener;
import app.chat2.CPAnnouncementViewHolder;
import app.chat2.MessageCheckListener;

import app.ui.binding.IncludeImHelloImageBinding;
import app.ui.binding.EmoticonOutsideBinding;
import app.ui.binding.RecentEmoticonViewPanelBinding;
import app.ui.binding.IncludeRelatedTrendLayoutBinding;
import app.anim.SvgaAssets;
import imagecallback.SvgaLoadListener;
import app.diagnose3.AnalyticsTracker;
import chatpage.ChatCallback;
import app.chat.safe.AccountManager;
import app.emoticon.adapter.RecentEmoticonAdapter;

public class NewSingleChatExFragment extends NewSingleChatFragment implements Lazy<ChatData>, GiftSendDialog.GiftListener, ChatGate, ChatAccess {
    public String sessionId = "";
    public long sessionUid;
    public String sollatixAction;
    public boolean enabledFlag;
    public PopupWindow popupWindow;
    public ImageView redPacketIv;
    public boolean aiCloneMode;
    public ImageView callEntranceIcon;
    public RequestState requestState;
    public String currentKey = "";
    public IncludeRelatedTrendLayoutBinding relatedTrendBinding;
    public View bottomView;
    public boolean helloEnabled;
    public Handler mainHandler;
    public Object panelMarker;
    public boolean chatReady;
    public boolean historyProcessed;
    public boolean chatLocked;
    public boolean recentShown;
    public boolean customTabVisible;
    public boolean imeVisible;
    public boolean emoticonPanelHidden;
    public boolean hiddenByUser;
    public final Set<String> pendingIds;
    public final Set<String> deletedIdSet;

    public final Runnable delayedRefreshTask;
    public RecentEmoticonViewPanelBinding recentPanel;
    public boolean pendingReload;
    public EmoticonOutsideBinding emoticonBinding;
    public ChatInfo chatInfo;
    @Nullable
    public CPAnnouncementViewHolder aiChatCpHelper;
    public IncludeImHelloImageBinding chatHeader;
    @Nullable
    public SingleChatGiftStickerHelper giftStickerHelper;
    public boolean aiAgentMode;
    public Boolean cachedFlag;

    @Override
    public void onGiftSent(GiftBean gift) {
        showGiftTip(gift, null);
    }

    @Override
    public void onFamilyInviteJoined(FamilyInviteJoinBean inviteBean) {
        // A null invite, or one blocked for this chat, sends no message.
        if (inviteBean == null || isInviteBlocked()) {
            return;
        }
        FamilyInviteJoinAttachment attachment = toFamilyInviteAttachment(inviteBean);
        IMMessage message = MessageHelper.buildP2PCustomMessage(sessionId, "", attachment, 3);
        checkMessageAndSend(message, new MessageCheckListener() {
            @Override
            public void onMessageChecked(int code, MessageCheck checkResult) {
                // Only a check result of 0 updates the message status in the child fragment.
                if (code == 0) {
                    ChatCallback callback = getCurrentChildFragment();
                    if (callback != null) {
                        callback.onMessageStatusChanged(message, false, true, AccountManager.isPureMember());
                    }
                }
            }
        });
    }

    public final void hideCpButton(@NonNull View parentV) {
        TextView button = parentV.findViewById(R.id.btn_group_cp);
        if (null != button) {
            //默认隐藏
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        }
        hideRedPacketEntrance();
    }

    public final void bindCpEntrance(@NonNull View parentV, @Nullable IMCpEntrance cpEntrance) {
        TextView button = parentV.findViewById(R.id.btn_group_cp);
        if (null == button) {
            return;
        }

        //拿不到数据或者拿到的字段为空的都隐藏
        if (cpEntrance != null && !TextUtils.isEmpty(cpEntrance.getTitle())) {
            button.setText(cpEntrance.getTitle());
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener((v) -> {
                onCpEntranceClick(cpEntrance, v);
            });
        } else {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        }
    }

    public final void showPokeAnimation() {
        ChatCallback currentFragment = getCurrentChildFragment();
        if (currentFragment == null) {
            return;
        }
        ViewGroup rootView = getView().findViewById(R.id.container);
        if (rootView == null) {
            return;
        }

        SVGAImageView svgaImageView = getView().findViewById(R.id.poke_view);
        // The poke view is created once and found again by its id on later pokes. It plays a
        // single loop and clears itself when it ends.
        if (svgaImageView == null) {
            svgaImageView = new SVGAImageView(mContext);
            svgaImageView.setLoops(1);
            svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
            svgaImageView.setId(R.id.poke_view);
            rootView.addView(svgaImageView);
        }
        cn.ralvitor.image.ImageLoader.getInstance().loadWithAllCallbacks(mContext, svgaImageView, SvgaAssets.Companion.pokeSvga, null, new SvgaLoadListener(0) {
            @Override
            public void onLoadReady(com.opensource.svgaplayer.e_2 entity) {
                // Any failure here, such as a missing vibrator service, is caught so that the
                // animation still plays.
                try {
                    Vibrator vector = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                    // Waveform timings alternate off and on, starting with off: a 1000 ms pause,
                    // then three 100 ms pulses 400 ms apart, 2100 ms in all. Repeat -1 plays it
                    // once.
                    long[] pattern = {1000, 100, 400, 100, 400, 100};
                    vector.vibrate(VibrationEffect.createWaveform(pattern, -1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @NonNull
    public final View getRedPacketView() {
        // The layout is inflated once and cached; both entrance icons start hidden.
        if (bottomView != null) {
            return bottomView;
        }
        bottomView = getLayoutInflater().inflate(R.layout.layout_red_packet, null);
        redPacketIv = bottomView.findViewById(R.id.red_packet_iv);
        callEntranceIcon = bottomView.findViewById(R.id.iv_video_match_entrance);
        redPacketIv.setVisibility(View.GONE);
        callEntranceIcon.setVisibility(View.GONE);
        return bottomView;
    }

    public final void hideRedPacketEntrance() {
        // Nothing to hide until the red packet layout has been inflated.
        if (callEntranceIcon == null) {
            return;
        }
        callEntranceIcon.setVisibility(View.GONE);
        callEntranceIcon.setOnClickListener(null);
    }

    /**
     * An unknown status yields an empty string. Expired and invalid invites ignore the union name.
     */
    @NonNull
    public final String getUnionInviteTip(@NonNull String UnionStatus, String UnionName) {
        return switch (UnionStatus) {
            case "APPLY" ->
                    String.format(getString(R.string.tips_union_apply), UnionName);
            case "PASS" ->
                    String.format(getString(R.string.tips_union_apply_succeeded), UnionName);
            case "REJECTED" ->
                    String.format(getString(R.string.tips_union_reject), UnionName);
            case "CANCEL_APPLY" ->
                    String.format(getString(R.string.tips_union_apply_canceled), UnionName);
            case "REFUSED" ->
                    String.format(getString(R.string.tips_union_apply_refused), UnionName);
            case "ACCEPTED" ->
                    String.format(getString(R.string.tips_union_join), UnionName);
            case "EXPIRED" ->
                    getString(R.string.txt_union_invitation_expired);
            case "INVALID" ->
                    getString(R.string.txt_union_invitation_invalid);
            default -> "";
        };
    }

    @NonNull
    public final String getUnionStatusText(@NonNull String UnionStatus) {
        return switch (UnionStatus) {
            case "ACCEPTED", "PASS" ->
                    getString(R.string.txt_union_already_joined);
            case "APPLY" -> getString(R.string.txt_union_already_applied);
            case "EXPIRED" -> getString(R.string.txt_union_invitation_expired);
            case "INVALID" -> getString(R.string.txt_union_invitation_invalid);
            case "REJECTED" -> getString(R.string.txt_union_already_rejected);
            case "CANCEL_APPLY" ->
                    getString(R.string.txt_union_already_canceled_apply);
            case "REFUSED" -> getString(R.string.txt_union_already_been_refused);
            default -> "";
        };
    }

    public final void updateEntrances(@Nullable ChatInfo info) {
        View view = getView();
        if (view == null) {
            return;
        }

        // In AI clone mode, in AI agent mode and in voice room dialogs, both the CP button and the
        // call entrance are hidden; otherwise each one is bound from the chat info, or hidden when
        // that info is null.
        if (aiCloneMode || aiAgentMode || lantaRenDialog) {
            hideCpButton(view);
        } else {
            bindCpEntrance(view, info == null ? null : info.cpEntrance);
            showCallEntrance(view, info == null ? null : info.callMatchEntrance);
        }
    }

    public final boolean hasLantaRenTag(@Nullable ChatInfo info) {
        // A voice room tag needs a positive room id, a room object and a non-empty live tag, and
        // is never shown in AI clone mode.
        return info != null && !aiCloneMode && info.voice_room_id > 0L && info.voice_room != null && !TextUtils.isEmpty(info.getLiveTag());
    }

    public final boolean isSingleChatFragmentActive() {
        ChatCallback currentFragment = getCurrentChildFragment();

        // Only a SingleChatFragment child can report recent incoming messages; any other child, or
        // none, gives false.
        if (currentFragment instanceof SingleChatFragment singleChatFragment) {
            return singleChatFragment.hasRecentIncoming();
        }
        return false;
    }

    public final void showImageActionDialog(String imgUrl) {
        BottomDialog bottomDialog = new BottomDialog(mContext, ((LantaRenManager) LantaRenManager.Companion.getInstance()).dialogMode);
        bottomDialog.addItem(getString(R.string.ordinary_image_text), null, v -> onOrdinaryImageClick(imgUrl, v), 0);
        // The privacy image option is not offered in AI clone mode.
        if (!aiCloneMode) {
            bottomDialog.addItem(getString(R.string.privacy_image_view_text), null, v -> onPrivacyImageClick(imgUrl, v), R.drawable.icon_im_smz_black);
        }
        bottomDialog.addCancelItem(getString(R.string.cancel), true, new DismissClickListener(bottomDialog));
        bottomDialog.show();
    }

    public final void openZaltaDorApply(IMMessageWrapper item) {
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(item);
        if (bean instanceof ZaltaDorApplyAttachment attachment) {
            long applyId = attachment.getApplyId();
            // Apply ids of 0 or below open nothing.
            if (applyId > 0L) {
                ZaltaDorApplyDialog.Companion.show(getChildFragmentManager(), applyId);
            }
        }
    }

    public final void sendGiftSticker(GiftBean gift, Integer num, String backgroundColor, String secBackgroundColor, @Nullable String trackId) {
        // a sticker with a track id is shown only once
        if (!TextUtils.isEmpty(trackId) && !pendingIds.add(trackId)) {
            return;
        }

        if (giftStickerHelper != null) {
            giftStickerHelper.showGiftSticker(gift, num, backgroundColor, secBackgroundColor, trackId);
        }
    }

    public final void trackRecentEmoticonEvent(String evt, String why) {
        // Failures are swallowed so that analytics can never break the emoticon panel.
        try {
            if (!AnalyticsTracker.isTrackingEnabled()) {
                return;
            }

            JsonParams p = new JsonParams();
            p.put("module", "chat_emoticon_recommendation");
            p.put("event", evt);
            p.put("reason", why);
            p.put("page_id", System.identityHashCode(this));
            // Identity hashes tell pages and panel sessions apart in the logs; 0 means no panel
            // session marker is set.
            p.put("panel_session", panelMarker == null ? 0 : System.identityHashCode(panelMarker));
            p.put("show_hello", helloEnabled);
            p.put("remove_hello_on_send", enabledFlag);
            p.put("hello_attached", chatHeader != null);
            p.put("recent_attached", recentPanel != null);
            p.put("interact_attached", emoticonBinding != null);
            p.put("related_trend_attached", relatedTrendBinding != null);
            p.put("related_trend_state", String.valueOf(requestState));
            p.put("custom_tab_visible", customTabVisible);
            p.put("recent_opened_for_conversation", chatLocked);
            p.put("recent_dismissed_for_conversation", hiddenByUser);
            p.put("input_panel_visible", emoticonPanelHidden);
            p.put("history_processed", historyProcessed);
            p.put("chat_info_loaded", chatReady);
            p.put("server_recent_count", chatInfo == null || chatInfo.recentEmoticons == null ? 0 : chatInfo.recentEmoticons.size());
            AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.EVENT, p.jsonObject.toString());
        } catch (Throwable ignored) {
        }
    }

    public final void scheduleRefresh() {
        // Does nothing unless a reload has been flagged as pending.
        if (!pendingReload) {
            return;
        }

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Debounce: removing the pending task first means several calls within 50 ms lead to a
        // single refresh, run 50 ms after the last call.
        mainHandler.removeCallbacks(delayedRefreshTask);
        mainHandler.postDelayed(delayedRefreshTask, 50L);
    }

    public final void updateUnlockProgress(AiChatUnlockProgress info, boolean immediate) {
        if (info == null) {
            return;
        }

        long countDown = 0L;
        int unlockStatus = 0;
        String animLink = info.getProgressAnimUrl();

        // Null boxed values default to 0 instead of throwing on unboxing. Any status above 0 is
        // passed on as unlocked.
        if (info.getCountDownSeconds() != null) {
            countDown = info.getCountDownSeconds();
        }
        if (info.getUnlockStatus() != null) {
            unlockStatus = info.getUnlockStatus();
        }

        int progress;
        try {
            // A null percentage counts as "0". A non-integer string such as "45.5" fails to parse
            // and also gives 0, while "45" gives 45.
            String percent = info.getPercentage();
            if (percent == null) {
                percent = "0";
            }
            progress = Integer.parseInt(percent);
        } catch (Throwable throwable) {
            progress = 0;
        }

        updateAiChatProgress(progress, countDown, animLink, unlockStatus > 0, immediate);
    }

    public final void addViewIfDetached(@NonNull View view) {
        // Only a view without a parent is added, since adding a view that already has a parent
        // throws.
        if (!(view.getParent() instanceof ViewGroup)) {
            ChatCallback callback = getCurrentChildFragment();
            if (callback != null) {
                callback.addView(view, 2);
            }
        }
    }

    /**
     * Lists count as equal when their item ids match in the same order. A null item counts as a
     * null id, so two null items match; the same reference, including two nulls, is always equal.
     */
    public final boolean isSameEmoticonList(List<EmoticonItem> oldList, List<EmoticonItem> newList) {
        if (oldList == newList) {
            return true;
        }
        if (oldList == null || newList == null || oldList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            EmoticonItem a = oldList.get(i);
            EmoticonItem b = newList.get(i);
            String idA = a == null ? null : a.getId();
            String idB = b == null ? null : b.getId();
            if (!TextUtils.equals(idA, idB)) {
                return false;
            }
        }
        return true;
    }

    public final void hideMoreUnreadDot() {
        View dot = contentView.findViewById(R.id.unread_on_btn_more);
        if (dot != null) {
            dot.setVisibility(View.GONE);
        }
        // The red point count is also reset in the model, so that reloading the same chat info
        // does not show the dot again.
        if (chatInfo != null && chatInfo.getAnchorAiAgent() != null) {
            chatInfo.getAnchorAiAgent().setChatMsgRedPoint(0);
        }
    }

    public final void sendChatReportTip() {
        // Pet contacts never get the report tip.
        if (cn.lannenia.im.utils.AIIMMessageUtil.isPetContactId(sessionId)) {
            return;
        }

        ReportTip tip = chatInfo != null ? chatInfo.report_tip : null;
        // Falls back to local strings when the server gives no report tip.
        if (tip == null) {
            tip = new ReportTip(
                    getString(R.string.chat_warm_new),
                    getString(R.string.chat_warm_light),
                    null
            );
        }

        HashMap<String, Object> ext = new HashMap<>();
        ext.put("highlight", tip.getHighlight());
        ext.put("scheme", "exampleapp://chat/report");

        HashMap<String, Object> pushOptions = new HashMap<>();
        pushOptions.put("ai_clone_chat_msg_tips", 2);
        sendLocalMessage(tip.getContent(), ext, pushOptions, ChatConstant.MESSAGE_TYPE_TIP, false);
    }

    public final void showNonEmptyTip(@Nullable String content) {
        if (!TextUtils.isEmpty(content)) {
            showTip(content);
        }
    }

    public final void toggleFoldPanel(RecyclerView recycler, AppCompatImageView icon, AppCompatTextView label, boolean expand) {
        // Cancels any running fold or unfold first. A cancelled ViewPropertyAnimator does not run
        // its withEndAction, so expanding during a collapse cannot have the old end action hide
        // the list.
        try {
            recycler.animate().cancel();
        } catch (Exception ignored) {
        }
        try {
            icon.animate().cancel();
        } catch (Exception ignored) {
        }

        // Negative distance: the list slides in from, and out to, 12dp on the left. Expand takes
        // 180 ms and collapse 150 ms.
        float distance = -recycler.getResources().getDimension(R.dimen.dimen_12_dp);

        if (expand) {
            recycler.setVisibility(View.VISIBLE);
            recycler.setAlpha(0f);
            recycler.setTranslationX(distance);
            recycler.animate().alpha(1f).translationX(0f).setDuration(180).start();
        } else {
            // The end action puts alpha and translation back to their defaults once the list is
            // hidden, so a GONE list is never left half faded or shifted.
            recycler.animate().alpha(0f).translationX(distance).setDuration(150).withEndAction(() -> {
                recycler.setVisibility(View.GONE);
                recycler.setAlpha(1f);
                recycler.setTranslationX(0f);
            }).start();
        }

        icon.animate().rotation(expand ? 0f : 180f).setDuration(180).start();
        label.setText(expand ? R.string.fold : R.string.un_fold);
    }

    public final void loadRelatedTrend(Long uid, Long otherUid, int vipLevel) {
        RequestHelper.queryRelatedTrend(this, uid, otherUid, new GiftListCallback(this, vipLevel));
    }

    @Override
    public void onStateChanged(boolean hide) {
        // The flag is kept even when the emoticon binding is not attached yet.
        emoticonPanelHidden = hide;
        if (emoticonBinding != null) {
            if (hide) {
                emoticonBinding.rootLayout.setVisibility(View.GONE);
            } else {
                emoticonBinding.rootLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        // Always false in AI clone mode; otherwise true only when the agent's unlock status is
        // known and above 0.
        if (!aiCloneMode) {
            boolean b = (chatInfo != null && chatInfo.aiAgent != null && chatInfo.aiAgent.getUnlockProgressInfo() != null && chatInfo.aiAgent.getUnlockProgressInfo().getUnlockStatus() != null && chatInfo.aiAgent.getUnlockProgressInfo().getUnlockStatus() > 0);
            return b;
        }
        return false;
    }

    @Override
    @Nullable
    public GiftSendDialog.GiftListener getGiftTarget() {
        // A gift target exists only for a positive anchor uid and a non-empty session id. Sollatix
        // is 1 only for the "IS_CHAT_UP_SOLLATIX" action.
        long anchorUid = resolveAnchorUid(sessionUid);
        if (anchorUid > 0L && !TextUtils.isEmpty(sessionId)) {
            int sollatix = TextUtils.equals(sollatixAction, "IS_CHAT_UP_SOLLATIX") ? 1 : 0;
            return new GiftSender(anchorUid, sessionId, sollatix, AccountManager.isPureMember(),
                    InitInfoHolder.getUserRemark(String.valueOf(anchorUid)));
        }
        return null;
    }

    public final boolean hasAnnouncementContent(@Nullable ChatInfo info) {
        if (info == null || info.announcement == null || aiCloneMode || aiAgentMode) {
            return false;
        }

        ChatAnnouncement notice = info.announcement;
        // An announcement has content if it has any task, any button or check-in info.
        return !(notice.tasks == null || notice.tasks.isEmpty())
                || !(notice.buttons == null || notice.buttons.isEmpty())
                || notice.checkInInfo != null;
    }

    public final void updateAnnouncementInvite(@Nullable ChatInfo info) {
        if (getView() == null) {
            return;
        }

        ChatCallback callback = getCurrentChildFragment();
        if (callback == null) {
            return;
        }

        // The invite is only offered when the announcement has no content of its own. The holder
        // is built the first time an invite is needed; after that it is bound with null to clear
        // the invite.
        boolean shouldInvite = isAnnouncementInviteEnabled() && info != null && info.announcementInvite != null && !hasAnnouncementContent(info);
        if (aiChatCpHelper == null && shouldInvite) {
            aiChatCpHelper = new CPAnnouncementViewHolder(getLayoutInflater());
        }
        if (aiChatCpHelper != null) {
            aiChatCpHelper.bind(shouldInvite ? info.announcementInvite : null, hasLantaRenTag(info), callback, getChildFragmentManager());
        }
    }

    public final boolean showRecentEmoticonPanel() {
        if (!isAdded()) {
            return false;
        }

        if (getView() == null) {
            return false;
        }

        // The panel is only shown once chat info is loaded, the custom tab is visible and the
        // panel was opened for this conversation. It stays hidden after the user dismisses it and
        // in AI clone or agent mode.
        if (!chatReady || !customTabVisible || !chatLocked || hiddenByUser || aiCloneMode || aiAgentMode) {
            return false;
        }

        ChatCallback callback = getCurrentChildFragment();
        List<RecentEmoticonInfo> recents = getDisplayableRecentEmoticons();
        if (callback == null || recents.isEmpty()) {
            return false;
        }

        recentPanel = RecentEmoticonViewPanelBinding.inflate(getLayoutInflater());
        RecyclerView view = recentPanel.emoticonListRv;
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        // With no item animator, list updates appear without change animations.
        view.setItemAnimator(null);
        view.setAdapter(new RecentEmoticonAdapter(recents, this::onRecentEmoticonClick));
        LinearLayout root = recentPanel.rootLayout;
        // Captured in a final local so the insets listener compares against this exact binding,
        // not whatever recentPanel holds when insets arrive later.
        RecentEmoticonViewPanelBinding panel = recentPanel;
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> onInsetsChanged(panel, v, insets));
        callback.addView(root, 3);

        // addView can run code that replaces or clears recentPanel; if the binding is no longer
        // the one inflated above, this mount is stale and must not go on to update visibility or
        // log a show event.
        if (recentPanel != panel) {
            return false;
        }

        // Reads the current keyboard state once right away, because the listener may not fire
        // before the first visibility update; requestApplyInsets then makes later changes come
        // through the listener.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
        imeVisible = insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
        updateRecentVisibility();
        ViewCompat.requestApplyInsets(root);
        trackRecentEmoticonEvent("recent_shown", "mounted");
        return true;
    }

    /**
     * Insets callback for the recent emoticon panel; it always passes the insets through unchanged
     * and only records whether the keyboard is showing.
     */
    public final WindowInsetsCompat onInsetsChanged(RecentEmoticonViewPanelBinding panel, View v, WindowInsetsCompat insets) {
        // ignore insets of a panel that has been replaced
        if (recentPanel != panel) {
            return insets;
        }

        imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        updateRecentVisibility();
        return insets;
    }

}
