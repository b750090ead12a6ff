package cn.lannenia.peanut.module.message.singlechat;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.safe.AccountManager;
import annotations.NonNull2;
import net.gardanex.ApiException;
import app.bridge.BridgeHolder;
import app.chat2.ChatGate;
import app.chat2.ChatPresenter;
import app.chat2.ChatView;
import app.chat2.CpInviteApi;
import app.chat2.MessageCheckListener;
import chatstate.ChatData;
import app.chat.ui.AvatarResultCallback;
import app.chat.ui.ChatListener;
import im.cpcard.CpInviteHelper;
import app.ui.binding.EmoticonOutsideBinding;
import app.ui.binding.IncludeImHelloImageBinding;
import app.ui.binding.IncludeRelatedTrendLayoutBinding;
import app.ui.binding.RecentEmoticonViewPanelBinding;
import app.emoticon.adapter.EmoticonPanelAdapter;
import app.json.JsonUtils;
import network.ApiCallback;
import app.observer.NetErrorSubscriber;
import analytics2.AdjustTokenPairs;
import analytics2.AnalyticsReporter;
import toast.ToastUtils;
import app.util.ClickThrottle;
import app.util.Logger3;
import toolkit.ResultCallback;
import union.UnionDialogs;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.common.utils.SingletonHolder;
import cn.lannenia.common.utils.ViewHelper;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.im.bean.AiChatUnlockProgress;
import cn.lannenia.im.bean.FireCheckInMessageWrapper;
import cn.lannenia.im.bean.IMAIAvatarRecord;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.bean.keep.SimpleUserInfo;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachmentAbstract;
import cn.lannenia.im.custom.redpacket.group.GroupChatTipsAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.cp.IMCpEntrance;
import cn.lannenia.peanut.bean.cp.IMCpOptResponse;
import cn.lannenia.peanut.bean.func.ChatAnnouncement;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.module.petv3.PetActionHelper;
import cn.lannenia.peanut.module.union.chat.bean.CommInviteResultBean;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.util.UiUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NewSingleChatExFragment extends NewSingleChatFragment
        implements ChatView<ChatData>, GiftSendDialog.GiftSendCallback, ChatGate, GiftComboHost {

    public String sessionId = "";

    public RecentEmoticonViewPanelBinding customEmoticonPanel;

    public ChatPresenter chatController;

    /**
     * This is the page requested next for AI avatar records. It advances only after a successful
     * page.
     */
    public int pageIndex;
    public long lastActionTime;

    @Nullable
    public TextView titleView;
    public TextView countView;

    public IncludeImHelloImageBinding chatHeader;
    public EmoticonOutsideBinding emoticonBinding;
    public IncludeRelatedTrendLayoutBinding chatBinding;

    public boolean customTabVisible;
    public boolean recentShown;
    public boolean helloShown;
    public boolean emptyFlag;
    public View bottomView;
    public BaseDialog dialog;
    public Handler mainHandler;
    public boolean pendingLaunch;
    public ChatInfo chatInfo;

    /**
     * This is the "more avatar records available" flag. Once it is false, handleNetError answers
     * with null and makes no request.
     */
    public boolean autoScroll;
    public boolean chatReady;
    public boolean imeVisible;
    public boolean hiddenByUser;
    public String avatarUrl = "";
    public String currentKey = "";
    public PopupWindow popupWindow;

    public boolean aiCloneMode;
    public boolean aiAgentMode;
    public boolean recentPending;
    public boolean listLoaded;

    @Nullable
    public FireCheckInMessageWrapper checkInWrapper;

    public TypeFontTextView progressTextView;

    public final Set<String> pendingIds;
    /**
     * Holds the emoticon ids seen as visible in the previous reportExposure pass.
     */
    public final Set<String> deletedIdSet;
    public final Set<String> currentExposedIds;
    public EmoticonPanelAdapter emoticonAdapter;
    public boolean isBlocked;

    /**
     * The field is nulled before any detaching happens, so a second call is a no-op and callers
     * never see a half-removed panel.
     */
    public final void removeRecentList() {
        if (customEmoticonPanel != null) {
            trackRecentEmoticonEvent("recent_remove", "unmount");
            RecentEmoticonViewPanelBinding panel = customEmoticonPanel;
            customEmoticonPanel = null;

            // 解绑监听器
            ViewCompat.setOnApplyWindowInsetsListener(panel.rootLayout, null);

            // The adapter is dropped so the detached list no longer holds it.
            panel.emoticonListRv.setAdapter(null);
            if (panel.rootLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) panel.rootLayout.getParent()).removeView(panel.rootLayout);
            }
        }
    }

    public final void applyTitleColor(boolean aiAgent) {
        if (countView != null) {
            countView.setTextColor(resolveTitleColor(aiAgent));
        }
    }

    @Override
    public void applyExtraParams(Map<String, Object> params) {
        // "unlock_progress" may arrive as a JSON string or as an object. Objects are serialized to
        // JSON first, so both forms go through the same parse into AiChatUnlockProgress.
        Object raw = params.getOrDefault("unlock_progress", null);
        if (raw != null) {
            String json = raw instanceof String ? (String) raw : JsonUtils.toJson(raw);
            AiChatUnlockProgress progress = (AiChatUnlockProgress) JsonUtils.fromJson(json, AiChatUnlockProgress.class);
            updateUnlockProgress(progress, false);
        }
    }

    @Override
    public void onChatInfo(@Nullable ChatInfo data, boolean fromNim) {
        // The status views below are looked up through getView(), so nothing is applied once the
        // view is gone.
        if (getView() == null) return;
        chatInfo = data;
        updateCheckInWrapper(data);
        chatReady = true;
        updateEntrances(data);

        // Any count above zero counts as blocked, in either direction. A null data clears both
        // flags.
        isBlocked = (data != null && data.getIsInBlockList() > 0);
        emptyFlag = (data != null && data.getIsInBeBlockedList() > 0);

        // This is a one-shot request: the flag is cleared before the priority pass so it runs only
        // once per launch.
        if (pendingLaunch) {
            pendingLaunch = false;
            recalculatePriority();
        }

        String key = "";
        if (data != null) {
            MessageHelper.setExtension(data.getChatSessionID());
            key = resolveCurrentKey(data);
            // An empty key leaves the previous currentKey in place. updateNickName still receives
            // the key even when it is empty.
            if (!TextUtils.isEmpty(key)) {
                currentKey = key;
                notifyChatText(key);
            }

            updateSessionState(data);
            if (!aiCloneMode && isTrendTipsEnabled()) {
                showTrendTips();
            }
            AccountManager.setVipTags(data.modes);
            AccountManager.setDunInfo(data.dun_info);
            LinearLayout layout = getView().findViewById(R.id.ll_status_root);
            TextView statusTextView = getView().findViewById(R.id.tv_status);
            View onlineView = getView().findViewById(R.id.view_online);
            TextView distanceView = getView().findViewById(R.id.tv_distance);
            if (aiCloneMode) {
                ViewHelper.visible(View.GONE, layout, statusTextView, onlineView, distanceView);
                // In clone mode the agent avatar fills the avatar only when none is set yet. In
                // the other modes the user's avatar always overwrites it.
                if (TextUtils.isEmpty(avatarUrl)) {
                    String avatarUrl = (data.aiAgent != null) ? data.aiAgent.getAgentAvatar() : "";
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        this.avatarUrl = avatarUrl;
                    }
                }
            } else {
                if (aiAgentMode) {
                    ViewHelper.visible(View.GONE, layout);
                } else {
                    ViewHelper.visible(View.VISIBLE, layout);
                    if (statusTextView != null) {
                        statusTextView.setVisibility(View.VISIBLE);
                        statusTextView.setText(data.getOnlineStatusDesc());
                    }
                    if (onlineView != null) {
                        // Any status other than exactly "OFFLINE", including null, shows the
                        // online dot.
                        if (!"OFFLINE".equals(data.getOnlineStatus())) {
                            onlineView.setVisibility(View.VISIBLE);
                        } else {
                            onlineView.setVisibility(View.GONE);
                        }
                    }

                    if (distanceView != null) {
                        if (!TextUtils.isEmpty(data.distance_tag)) {
                            distanceView.setText(data.distance_tag);
                            distanceView.setVisibility(View.VISIBLE);
                        } else {
                            distanceView.setVisibility(View.GONE);
                        }
                    }
                }
                if (data.user != null) {
                    avatarUrl = data.user.getAvatar();
                }
            }
            updateNickName(key);
            // Only the value 1 enables the red packet tip image.
            updateTipImage(data.red_packet_authority == 1);
        } else {
            MessageHelper.setExtension(null);
            updateSessionState(null);
        }

        showExistLantaRenTag(data);
        updateAnnouncementInvite(data);
        refreshAnnouncement(  data);

        if (!aiAgentMode && !aiCloneMode) {
            sendChatReportTip();
            ChatListener child = getCurrentChildFragment();
            if (child != null) {
                applyChatInfo(data, child, false);
            }
            sendFamilyJoinHint(data);
            showAiAgentRemindPop(data);
        }

        updateAiAgentUi(data);
        // The list loading state and refresh run only after the list has loaded.
        if (listLoaded) {
            updateListLoadingState(true);
            scheduleRefresh();
        }

        if (data != null) {
            refreshEmoticons();
        }

        // If the recent panel is already mounted, it is torn down and rebuilt against the new chat
        // info. If it can no longer be shown while still pending, the recent list is reset. This
        // does not apply to AI clone or AI agent chats.
        if (!aiCloneMode && !aiAgentMode) {
            if (customEmoticonPanel != null) {
                removeRecentList();
                boolean shown = showRecentEmoticonPanel();
                if (!shown && recentPending) {
                    resetRecentEmoticons();
                }
            } else if (customTabVisible && !getDisplayableRecentEmoticons().isEmpty()) {
                recalculatePriority();
            }
        }
    }

    public final SimpleUserInfo toSimpleUserInfo(UserInfo userInfo) {
        return new SimpleUserInfo(
                userInfo.getSex(),
                userInfo.getCommon(),
                toChatAccompanyTags(userInfo.getAccompany_tags()),
                userInfo.getAvatar(),
                userInfo.getConstellation(),
                userInfo.getSignature(),
                userInfo.getAge(),
                userInfo.getSound_ray_icon()
        );
    }

    public final void onCpEntranceClick(IMCpEntrance entrance, View v) {
        // Repeated clicks within the throttle window are dropped.
        if (ClickThrottle.isRepeatClick()) return;
        handleCpEntrance(entrance);
    }

    /**
     * Each bottom view is handed to the child with event 3 and its binding is then nulled. If
     * there is no child fragment, those bindings are kept. Exceptions are logged so that cleanup
     * never propagates a failure.
     */
    public final void removeEmotionOrHello() {
        removeRecentList();
        try {
            ChatListener listener = getCurrentChildFragment();
            if (listener != null) {
                if (chatBinding != null) {
                    listener.onViewEvent(this.chatBinding.rootLayout, 3);
                    this.chatBinding = null;
                }
                if (emoticonBinding != null) {
                    listener.onViewEvent(this.emoticonBinding.rootLayout, 3);
                    this.emoticonBinding = null;
                }
                if (chatHeader != null) {
                    listener.onViewEvent(this.chatHeader.layout, 3);
                    this.chatHeader = null;
                    trackRecentEmoticonEvent("hello_removed", "bottom_area_cleanup");
                }
            }
        } catch (Exception e) {
            Logger3.error("TAG", "-------------removeEmotionOrHelloLayout-----------------------" + e.getMessage());
        }
    }

    /**
     * The check-in wrapper exists only when the announcement has check-in info with a non-empty
     * progress text or button text. Otherwise it is reset to null.
     */
    public final void updateCheckInWrapper(@Nullable ChatInfo newChatInfo) {
        ChatAnnouncement announcement = newChatInfo == null ? null : newChatInfo.announcement;
        ChatAnnouncement.CheckInInfo checkInInfo = announcement == null ? null : announcement.checkInInfo;
        ChatAnnouncement.LightButton lightButton = checkInInfo == null ? null : checkInInfo.lightButton;
        String checkInButtonText = lightButton == null ? null : lightButton.desc;

        if (checkInInfo != null && (!TextUtils.isEmpty(checkInInfo.progressText) || !TextUtils.isEmpty(checkInButtonText))) {
            this.checkInWrapper = new FireCheckInMessageWrapper(sessionId, UiUtils.getSelfAccount(),
                    checkInInfo.progressText, checkInButtonText, checkInInfo.schemeUrl,
                    lightButton == null ? null : lightButton.schemeUrl,
                    lightButton == null ? null : lightButton.toast,
                    lightButton != null && (!TextUtils.isEmpty(lightButton.schemeUrl) || !TextUtils.isEmpty(lightButton.toast)) ?
                            R.drawable.ic_flame_tag_inactive : R.drawable.ic_flame_tag_active);
            return;
        }
        this.checkInWrapper = null;
    }

    /**
     * All pending handler work is cancelled, not just the popup. popupWindow is nulled on both
     * paths so a failed dismiss never leaves a stale reference.
     */
    public void dismissPopup() {
        try {
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        } catch (Exception e) {
            popupWindow = null;
        }
    }

    public final void onChatLinkClick(String linkKey) {
        if (ClickThrottle.isRepeatClick()) return;
        handleChatLink(linkKey);
    }


    /**
     * Each call is one exposure pass and always returns true. The hello header and the recent
     * panel are reported only when they go from hidden to visible, because helloShown and
     * recentShown keep the state from the last pass.
     */
    public final boolean reportExposure() {
        boolean headerVisible = chatHeader != null && isViewVisible(chatHeader.layout);
        boolean recentVisible = customEmoticonPanel != null &&
                isViewVisible(customEmoticonPanel.rootLayout);

        // This fires once per appearance. If the header stays visible for three passes, it is
        // reported only on the first pass.
        if (headerVisible && !helloShown) {
            AnalyticsReporter.reportView(mContext, -2329, 22);
        }
        if (recentVisible && !recentShown) {
            AnalyticsReporter.reportView(mContext, -2330, 22);
        }
        helloShown = headerVisible;
        recentShown = recentVisible;

        // 列表
        currentExposedIds.clear();
        RecyclerView emojiRv = emoticonBinding == null ? null : emoticonBinding.emoticonList;
        if (isViewVisible(emojiRv) && emoticonAdapter != null) {
            for (int i = 0; i < emojiRv.getChildCount(); i++) {
                View view = emojiRv.getChildAt(i);
                int position = emojiRv.getChildAdapterPosition(view);
                // getChildAdapterPosition gives a negative position for children that are detached
                // or being animated out. The bounds check also keeps getItem from running past an
                // adapter that shrank.
                if (!isViewVisible(view) || position < 0 || position >= emoticonAdapter.getItemCount()) continue;
                String id = getEmoticonKey(emoticonAdapter.getItem(position));
                // An id is reported only if it is new in this pass (add returns false for
                // duplicates) and was not visible in the last pass. For example, if pass one shows
                // {a, b}, then a and b are reported. If pass two shows {b, c}, only c is reported,
                // and the set then becomes {b, c}.
                if (id != null && currentExposedIds.add(id) && !deletedIdSet.contains(id)) {
                    AnalyticsReporter.reportViewWithExtra(mContext, -2331, 22, id);
                }
            }
        }

        // The ids visible now become the baseline for the next pass, so an item that scrolls away
        // and back is reported again.
        deletedIdSet.clear();
        deletedIdSet.addAll(currentExposedIds);
        return true;
    }

    public final void updateRecentVisibility() {
        if (customEmoticonPanel != null) {
            // The panel is visible only while its tab is showing, the keyboard is hidden and the
            // user has not hidden it.
            customEmoticonPanel.rootLayout.setVisibility(
                    customTabVisible && !imeVisible && !hiddenByUser ? View.VISIBLE : View.GONE
            );
        }
    }

    @Override
    @Nullable
    public Insets getInsets() {
        return null;
    }

    @Override
    public void handleNetError(final AvatarResultCallback callback) {
        if (callback == null || isDetached()) return;
        // No further pages exist, so the caller is told at once with a null record.
        if (!autoScroll) {
            callback.onAvatarRecord(null);
            return;
        }
        if (chatController == null) {
            Log.e(TAG, "loadChatRecord mSingleChatPresenter == null");
            return;
        }

        chatController.fetchAvatarRecord(
                pageIndex, lastActionTime, new NetErrorSubscriber<IMAIAvatarRecord>(0) {
                    @Override
                    public void onNext(IMAIAvatarRecord record) {
                        // The agent image on the first page replaces the avatar url. Later pages
                        // never change it.
                        if (pageIndex == 1 && record.getAiAgentInfo() != null && !TextUtils.isEmpty(record.getAiAgentInfo().getImgUrl())) {
                            updateAvatarUrl(record.getAiAgentInfo().getImgUrl());
                        }
                        // The page advances before hasNext is read, so the next call asks for the
                        // following page. An error leaves pageIndex and autoScroll unchanged, so
                        // the same page is requested again, and the callback is not invoked on
                        // error.
                        pageIndex++;
                        autoScroll = record != null ? record.getHasNext() : false;
                        callback.onAvatarRecord(record);
                    }

                    @Override
                    public void onError(ApiException t) {
                        super.onError(t);
                        Log.e(TAG, "loadChatRecord", t);
                        getString(R.string.net_gardanex);
                    }
                }
        );
    }

    @Override
    public void onCommInviteResult(CommInviteResultBean bean, IMMessageWrapper messageWrapper) {
        if (isMessageBlocked()) return;
        // Only union share invites are handled. The status is written into the attachment and the
        // message is refreshed before any tip is sent.
        if (CommandAttachmentUtil.getCommand(messageWrapper) instanceof UnionShareInviteAttachmentAbstract) {
            UnionShareInviteAttachmentAbstract unionInvite = (UnionShareInviteAttachmentAbstract) CommandAttachmentUtil.getCommand(messageWrapper);
            if (unionInvite != null) {
                unionInvite.setStatus(bean.getInvite_status());
                if (getCurrentChildFragment() != null) {
                    getCurrentChildFragment().onMessageSent(messageWrapper);
                }

                String inviteTip = getUnionInviteTip(bean.getInvite_status(), AccountManager.getNickName());

                if (!TextUtils.isEmpty(inviteTip)) {
                    GroupChatTipsAttachment groupChatTipsAttachment = new GroupChatTipsAttachment();
                    groupChatTipsAttachment.setMessage(inviteTip);
                    ArrayList<HighLightBean> highLightBeans = new ArrayList<>();
                    // The current user's nickname is highlighted inside the tip text.
                    highLightBeans.add(new HighLightBean(AccountManager.getNickName(), "#FEB800"));
                    groupChatTipsAttachment.setHl_texts(highLightBeans);
                    IMMessage message = MessageHelper.buildP2PCustomMessage(sessionId, "", groupChatTipsAttachment, 3);
                    checkMessageAndSend(message, new MessageCheckListener() {
                        @Override
                        public void onMessageChecked(int code, MessageCheck check) {
                            // The child is told about the tip message only when the check returns
                            // code 0.
                            if (code == 0) {
                                ChatListener currentChildFragment = getCurrentChildFragment();
                                if (currentChildFragment != null) {
                                    currentChildFragment.onMessageStatusChanged(message, false, true, AccountManager.isPureMember());
                                }
                            }
                        }
                    });
                }

                // The union home is closed only when apply_status is not 1 and the invite status
                // is "PASS" or "ACCEPTED".
                if (unionInvite.getApply_status() != 1) {
                    if (TextUtils.equals(bean.getInvite_status(), "PASS") || TextUtils.equals(bean.getInvite_status(), "ACCEPTED")) {
                        UnionDialogs.Companion.closeUnionHome();
                    }
                }
                String statusText = getUnionStatusText(bean.getInvite_status());
                if (!TextUtils.isEmpty(statusText))
                    UiUtils.showToast(statusText);
            }
        }
    }

    public final void sendCpOption(long msgId, int optType, long cpId, @Nullable IMessageWrapper inviteMessage) {
        // A cpId of zero or below is sent as null.
        CpInviteApi.optInvite(this, msgId, optType, cpId > 0 ? Long.valueOf(cpId) : null, new ApiCallback<IMCpOptResponse>() {
            @Override
            public void onFailure(@NonNull2 ApiException e) {
                String errorMsg = e.getMessage();
                UiUtils.showToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.server_error) : errorMsg);
            }

            @Override
            public void onResult(IMCpOptResponse imCpOptResponse) {
                if (getCurrentChildFragment() != null) {
                    if (optType > 0) {
                        String cpAnimation = imCpOptResponse.getCpAnimUrl();
                        if (!TextUtils.isEmpty(cpAnimation) && inviteMessage != null) {
                            Object msg = inviteMessage.getPackageObj();
                            if (msg instanceof IMMessage) {
                                IMMessage realMsg = (IMMessage) msg;
                                Map<String, Object> extension = realMsg.getLocalExtension();
                                // The message is marked as played in its local extension. An
                                // existing marker is left untouched, and a null extension is
                                // replaced by a new map.
                                if (extension == null || !extension.containsKey("im_cp_anim_played")) {
                                    if (extension == null) extension = new HashMap<>();
                                    extension.put("im_cp_anim_played", "true");
                                    realMsg.setLocalExtension(extension);
                                }
                            }
                        }
                        // Only a positive optType passes the animation url on, and the url may be
                        // empty.
                        getCurrentChildFragment().onTextChanged(cpAnimation);
                    }
                    // The invite message gets the server's status text and color, and is then
                    // re-rendered.
                    if (inviteMessage != null) {
                        CpInviteHelper.setInviteResult(inviteMessage, imCpOptResponse.getStatusText(), imCpOptResponse.getStatusTextColor());
                        getCurrentChildFragment().onMessageSent(inviteMessage);
                    }
                }
            }
        });
    }

    public final void onActionClick(View view) {
        if (ClickThrottle.isRepeatClick()) return;
        AnalyticsReporter.reportClick(mContext, -10104, 22);
        handleClickAction();
    }

    public final void checkRoomEntry() {
        // Only a known user who is not a guild user returns early. A missing chatInfo or user
        // falls through.
        if (chatInfo != null && chatInfo.user != null && !chatInfo.user.isGuildUser()) {
            return;
        }

        if (!TextUtils.isEmpty(AdjustTokenPairs.Companion.getTokenForEvent("enter_room_by_msg"))) {
            SingletonHolder holder = BridgeHolder.holder;
            if (((BridgeHolder) holder.getInstance()).bridge != null) {
                ((BridgeHolder) holder.getInstance()).bridge.getClass();
            }
        }
    }

    public enum RequestState {
        NOT_REQUESTED,
        REQUESTING,
        SUCCESS,
        FAILED
    }

    /**
     * Converts a pet action result into a Boolean callback carrying a fixed value. On failure, the
     * error message is shown, falling back to the network error text, and the callback is
     * optional.
     */
    public static class BooleanResultCallback implements PetActionHelper.PetActionCallback {
        public final boolean resultValue;
        public final ResultCallback<Boolean> callback;

        public BooleanResultCallback(boolean resultValue, ResultCallback<Boolean> callback) {
            this.resultValue = resultValue;
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess(resultValue);
            }
        }

        @Override
        public void onFail(@Nullable String errMsg) {
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtils.showAppTextToast(errMsg);
            } else {
                ToastUtils.showAppResToast(R.string.net_gardanex);
            }

            if (callback != null) {
                callback.onFail(errMsg);
            }
        }
    }
}
