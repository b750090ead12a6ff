package cn.lannenia.peanut.module.message.singlechat;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.chat.safe.AccountManager;
import analytics2.AnalyticsReporter;
import app.ui.binding.EmoticonOutsideBinding;
import app.ui.binding.IncludeImHelloImageBinding;
import app.ui.binding.IncludeRelatedTrendLayoutBinding;
import app.ui.binding.RecentEmoticonViewPanelBinding;
import callback.CallbackResult;
import callback.Pair2;
import app.chat2.CPAnnouncementViewHolder;
import app.chat2.ChatAnnouncementView;
import app.chat2.ChatGate;
import app.chat2.ChatPresenter;
import app.chat2.ChatView;
import app.chat2.MessageCheckListener;
import app.chat2.PreDrawScrollListener;
import app.chat2.SingleChatHandleAction;
import app.chat2.SingleChatRefreshAction;
import app.chat.ui.ChatListener;
import chatoption.ChatOption;
import chatpanel.ChatPanelHelper;
import chatstate.ChatData;
import app.util.ParamBuilder;
import app.dialog.support.ConfirmDialogCallback;
import emoticon3.CustomEmoticonUiItem;
import emoticon3.EmoticonPanelListener;
import app.route.RouteScheme;
import subscription.SubscriptionHandle;
import toast.ToastUtils;
import trend.TrendAttachmentStore;
import app.user.AliasManager;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.bean.emoticon.CustomEmoticonInfo;
import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.im.bean.FireCheckInMessageWrapper;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.trend.ImTrendDetailBean;
import cn.lannenia.im.custom.command.RelatedTrendAttachment;
import cn.lannenia.im.custom.emoticon.EmoticonAttachment;
import cn.lannenia.im.custom.group.family.FamilyInviteJoinAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.im.utils.ChatViewListener;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.trend.TrendDetailBean;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean;
import cn.lannenia.peanut.module.message.singlechat.helper.SingleChatGiftStickerHelper;
import cn.lannenia.peanut.module.message.singlechat.ui.CustomEmoticonManageFragment;
import cn.lannenia.peanut.module.message.singlechat.ui.MessageActionController;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Single-chat screen that adds a custom emoticon panel, gift and trend hooks, and announcement
 * views on top of the base chat fragment. Many fields are public or exposed through static
 * accessors so that helper classes built with this fragment can read and change its state.
 */
public class NewSingleChatExFragment extends NewSingleChatFragment implements ChatView<ChatData>, GiftSendDialog.GiftSendCallback, ChatGate, GiftComboHost {

    public enum RequestState {
        NOT_REQUESTED,
        REQUESTING,
        SUCCESS,
        FAILED
    }

    public static final int LIMIT_SMALL = 100;
    public static final int LIMIT_MEDIUM = 200;
    public static final int LIMIT_LARGE = 4000;

    public Object panelMarker;
    public Handler mainHandler;
    public boolean chatLocked;
    public OnBackPressedCallback backCallback;
    public boolean hiddenByUser;
    public boolean backIntercepted;
    public IncludeRelatedTrendLayoutBinding chatBinding;
    public IMMessageWrapper pendingMessage;
    public IncludeImHelloImageBinding chatHeader;
    public boolean emptyFlag;
    public ChatPanelHelper panelHelper;
    public List<EmoticonItem> emoticonList;
    public View bottomView;
    public ImageView callEntranceIcon;
    public ImageView redPacketIv;
    public ChatInfo chatInfo;
    @Nullable
    public View contentView;
    @Nullable
    public TextView titleView;
    @Nullable
    public Object emoticonHolder;
    @Nullable
    public ChatAnnouncementView announcementHelper;
    @Nullable
    public CPAnnouncementViewHolder aiChatCpHelper;
    @Nullable
    public FireCheckInMessageWrapper checkInWrapper;
    public BaseDialog dialog;
    public MessageActionController actionController;
    public long sessionUid;
    public IMMessageWrapper attentionMessage;
    public long lastLoadTime;
    public ChatPresenter chatController;
    public EmoticonOutsideBinding emoticonBinding;
    public long lastActionTime;
    public FrameLayout emoticonContainer;
    public ImageView avatarView;
    @Nullable
    public SingleChatGiftStickerHelper giftStickerHelper;
    public TextView countView;
    public Handler uiHandler;
    public Runnable delayedTask;
    public boolean imeVisible;
    public long lastRequestTime;
    public boolean viewReady;
    public TextView hintView;
    public RendaLorImageView animationView;
    public RecentEmoticonViewPanelBinding customEmoticonPanel;
    public TypeFontTextView progressTextView;
    public boolean customTabVisible;
    public boolean recentShown;
    public PopupWindow popupWindow;
    /**
     * Session id, avatar and target name start as empty strings rather than null, so string calls
     * on them before the chat info arrives do not need null checks.
     */
    public String sessionId = "";
    public String avatarUrl = "";
    public String currentKey = "";
    public Boolean aiCloneMode = Boolean.FALSE;
    public final EmoticonPanelListener chatConfig;
    /**
     * One shared rect is reused for geometry checks so that no new object is allocated on every
     * call.
     */
    public final Rect tempRect = new Rect();
    public final Set<String> pendingIds = new HashSet<>();
    public final Set<String> deletedIdSet = new HashSet<>();
    public final Set<String> currentExposedIds = new HashSet<>();
    /**
     * The pre-draw listener holds this fragment, so it has to be removed from the view tree
     * observer before the view goes away.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener =
            new PreDrawScrollListener(this);
    /**
     * Paging starts at 1, not 0.
     */
    public int pageIndex = 1;
    public boolean autoScroll = true;
    public RequestState requestState = RequestState.NOT_REQUESTED;
    public boolean pendingReload = false;
    public boolean chatReady = false;
    public boolean firstLoad = false;
    public boolean chatEntered = false;
    public boolean enabledFlag = true;
    public boolean visibleFlag = true;
    public boolean canViewProfile = true;
    public ChatOption chatOption = new ChatOption(0);

    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            // Only a child view that implements ChatListener and is created after the chat data is
            // ready triggers a rebind. The chat view is set up first because the voice-room tag
            // and announcement calls that follow draw into it.
            if (f instanceof ChatListener && chatReady) {
                initChatView();
                showExistLantaRenTag(chatInfo);
                updateAnnouncementInvite(chatInfo);
                refreshAnnouncement(chatInfo);
            }
        }
    };

    public SubscriptionHandle subscription = null;
    public int retryCount = 0;
    public Boolean aiAgentMode = Boolean.FALSE;
    public String sollatixAction = "";
    public boolean pendingLaunch = false;
    public boolean guideShown = false;
    public boolean keyboardShown = false;
    public boolean trendSent = false;
    public boolean giftShown = false;
    public boolean deleteConfirmed = false;

    /**
     * The runnables are kept as final fields so the same instance can later be passed to
     * Handler.removeCallbacks. A new lambda would not match and could not be cancelled.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            onRefreshTick();
        }
    };

    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkPendingMessages();
        }
    };

    public boolean firstResume = true;

    public NewSingleChatExFragment() {
        // chatConfig is final, so the panel listener has to be assigned here in the constructor.
        chatConfig = new EmoticonPanelListener() {
            @Override
            public void a(@NonNull CustomEmoticonUiItem item) {
                ChatListener adapter = NewSingleChatExFragment.this.findChatListener();
                // Sending needs an attached fragment with a live view and a listener that can take
                // attachments. Otherwise the tap is ignored.
                if (!isAdded() || getView() == null || !(adapter instanceof ChatViewListener)) {
                    return;
                }
                CustomEmoticonInfo customEmoticonInfo = chatInfo != null ? chatInfo.customEmoticon : null;
                String str = customEmoticonInfo == null ? null : customEmoticonInfo.getTabId();
                // A custom emoticon is sent only when the chat has a non-blank custom tab id and
                // the item has a non-blank key.
                if (str == null || str.trim().isEmpty() || item.key.trim().isEmpty()) {
                    return;
                }
                // The preview URL is used when it is non-blank, otherwise the full image URL. If
                // both are blank the send is dropped.
                String imageUrl = item.previewUrl;
                if (imageUrl == null || imageUrl.trim().isEmpty()) {
                    imageUrl = item.imageUrl;
                }
                if (imageUrl.trim().isEmpty()) {
                    return;
                }
                EmoticonAttachment attachment = new EmoticonAttachment();
                attachment.setId(item.key);
                attachment.setTabId(str);
                attachment.setUrl(imageUrl);
                attachment.setSenderName(AccountManager.getNickName());
                attachment.setTargetName(currentKey);
                // The recent list is marked as hidden by the user and removed before the
                // attachment is handed over, so the strip does not stay on screen during the send.
                hiddenByUser = true;
                trackRecentEmoticonEvent("recent_hide", "custom_send_clicked");
                removeRecentList();
                ((ChatViewListener) adapter).onAttachmentReady(attachment);
            }

            @Override
            public void b(boolean visible) {
                // Repeated callbacks with the same visibility are dropped, so the tab-change event
                // is tracked once per real change.
                if (customTabVisible == visible) {
                    return;
                }
                customTabVisible = visible;
                // chatLocked latches to true the first time the tab is shown and is never cleared
                // here. A later hide then counts as a hide by the user.
                if (visible) {
                    chatLocked = true;
                } else if (chatLocked) {
                    hiddenByUser = true;
                }
                trackRecentEmoticonEvent("custom_tab_changed", visible ? "visible" : "hidden");
                // The panel is refreshed only when the view exists and the chat is ready, and when
                // a panel already exists or the lock is set with no binding yet.
                if (getView() != null && chatReady && (customEmoticonPanel != null || (chatLocked && chatBinding == null))) {
                    updateRecentEmoticonPanel();
                }
            }

            @Override
            public void c(@NonNull CustomEmoticonUiItem item) {
                if (chatController != null) {
                    chatController.applyEmoticonAction(item, "MOVE");
                }
            }

            @Override
            public void d() {
                // isStateSaved is checked because showing the manage fragment after state is saved
                // would make the fragment transaction fail.
                if (!isAdded() || getView() == null || isStateSaved()) {
                    return;
                }
                CustomEmoticonInfo customEmoticonInfo = chatInfo != null ? chatInfo.customEmoticon : null;
                ParamBuilder paramMap = ReportParams.createParams("tab_type", customEmoticonInfo == null ? null : customEmoticonInfo.getTabId());
                paramMap.put("jump_type", customEmoticonInfo == null ? null : customEmoticonInfo.getUploadInterceptJumpType());
                // The click is reported before the branch, so it is logged whether or not the
                // upload is allowed.
                AnalyticsReporter.reportClickWithExtra(getChatContext(NewSingleChatExFragment.this), -2328, 22, paramMap.params.toString());
                if (customEmoticonInfo != null && customEmoticonInfo.canUpload()) {
                    CustomEmoticonManageFragment.show(
                            getChildFragmentManager(),
                            "CHAT",
                            customEmoticonInfo.getStatus(),
                            customEmoticonInfo.getToast(),
                            customEmoticonInfo.getScheme()
                    );
                } else {
                    String toast = customEmoticonInfo == null ? null : customEmoticonInfo.getUploadInterceptToast();
                    String scheme = customEmoticonInfo == null ? null : customEmoticonInfo.getUploadInterceptScheme();
                    // When upload is blocked, the toast and the redirect scheme are each applied
                    // independently and only when present. Either one, both, or neither may run.
                    if (toast != null) {
                        ToastUtils.showAppTextToast(toast);
                    }
                    if (scheme != null) {
                        RouteScheme.navigate(scheme, null);
                    }
                }
            }

            @Override
            public void e(boolean expanded) {
                // panelMarker works as a flag: non-null means expanded. A callback that matches
                // the current state is ignored.
                if (expanded == (panelMarker != null)) {
                    return;
                }
                // A fresh object marks the expanded state. Only null versus non-null matters.
                panelMarker = expanded ? new Object() : null;
                trackRecentEmoticonEvent("panel_changed", expanded ? "expanded" : "collapsed");
            }

            @Override
            public void f(@NonNull CustomEmoticonUiItem item) {
                if (!isAdded() || getView() == null || isStateSaved() || chatController == null) {
                    return;
                }
                // Only one delete confirmation is open at a time. A second long-press while it is
                // showing does nothing.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                dialog = new CommonDialog(requireContext());
                dialog.textConfig.message = getString(R.string.custom_emoticon_manage_delete_confirm);
                dialog.negativeText = getString(R.string.cancel);
                dialog.positiveText = getString(R.string.delete);
                dialog.dialogListener = new ConfirmDialogCallback(0) {
                    @Override
                    public void onConfirmClick() {
                        // The fragment state is checked again on confirm because the fragment may
                        // have been detached or saved while the dialog was open.
                        if (isAdded() && getView() != null && !isStateSaved() && chatController != null) {
                            chatController.applyEmoticonAction(item, "DELETE");
                        }
                    }
                };
                // Clearing the field on dismiss allows the next delete request to open a new
                // dialog.
                dialog.setOnDismissListener(dialogInterface -> NewSingleChatExFragment.this.dialog = null);
                dialog.show();
            }

            @Override
            public void g() {
                if (chatController != null) {
                    chatController.resumeEmoticons();
                }
            }

            @Override
            public void onLoadMoreRequested() {
                if (chatController != null) {
                    chatController.loadMoreEmoticons();
                }
            }
        };
    }

    /**
     * The static accessors below let other classes that take this fragment read fields and call
     * members.
     */
    public static Runnable getDelayedTask(NewSingleChatExFragment fragment) {
        return fragment.delayedTask;
    }

    public static void refreshTab(NewSingleChatExFragment fragment, String tabId) {
        fragment.showNetworkError(tabId);
    }

    public static BaseDialog getConfirmDialog(NewSingleChatExFragment fragment) {
        return fragment.dialog;
    }

    public static void applyPanelClosed(NewSingleChatExFragment fragment) {
        fragment.applyPanelState(false);
    }

    private void reportSwitchStatus(boolean enabled, boolean manual) {
        ParamBuilder paramMap = new ParamBuilder();
        // Both flags are reported as the strings "1" or "0".
        paramMap.put("status", enabled ? "1" : "0");
        paramMap.put("type", manual ? "1" : "0");
        String extra = paramMap.params.toString();
        AnalyticsReporter.reportClickWithExtra(mContext, -9010, 22, extra);
    }

    public static IMMessageWrapper getPendingMessage(NewSingleChatExFragment fragment) {
        return fragment.pendingMessage;
    }

    public static void showToastTipFor(NewSingleChatExFragment fragment, String tip) {
        fragment.showToastTip(tip);
    }

    public static boolean isChatReady(NewSingleChatExFragment fragment) {
        return fragment.chatReady;
    }

    public static void updateCallEntranceFor(NewSingleChatExFragment fragment, boolean show) {
        fragment.updateCallEntrance(show);
    }

    public static boolean isDeleteConfirmed(NewSingleChatExFragment fragment) {
        return fragment.deleteConfirmed;
    }

    public static void notifyTabItem(NewSingleChatExFragment fragment, String token, int existingIndex) {
        fragment.blockUser(token, existingIndex);
    }

    public static String getTargetName(NewSingleChatExFragment fragment) {
        return fragment.currentKey;
    }

    public static void handleMessageAction(NewSingleChatExFragment fragment, IMMessage message, MessageCheckListener checkListener) {
        fragment.checkMessageAndSend(message, checkListener);
    }

    public static void dispatchHelloImageClick(NewSingleChatExFragment fragment, String text, View view) {
        fragment.onHelloImageClick(text, view);
    }

    public static String getTargetUserId(NewSingleChatExFragment fragment) {
        return fragment.sessionId;
    }

    public static boolean isHandledMessage(IMMessage imMessage) {
        return isNotSticker(imMessage);
    }

    @NonNull
    public static FamilyInviteJoinAttachment toFamilyInviteAttachment(FamilyInviteJoinBean msg) {
        // Field-by-field copy into a new attachment. msg must be non-null.
        FamilyInviteJoinAttachment familyInviteJoinAttachment = new FamilyInviteJoinAttachment();
        familyInviteJoinAttachment.setFamily_id(msg.getFamily_id());
        familyInviteJoinAttachment.setInvite_id(msg.getInvite_id());
        familyInviteJoinAttachment.setFamily_avatar(msg.getFamily_avatar());
        familyInviteJoinAttachment.setFamily_kind_icon(msg.getFamily_kind_icon());
        familyInviteJoinAttachment.setFamily_name(msg.getFamily_name());
        familyInviteJoinAttachment.setFamily_flag(msg.getFamily_flag());
        familyInviteJoinAttachment.setLeve_icon(msg.getLeve_icon());
        familyInviteJoinAttachment.setMember_cnt_tip(msg.getMember_cnt_tip());
        return familyInviteJoinAttachment;
    }

    private void requestEmoticon(String tabId) {
        // The chat partner uid and the given tab id are passed on together with refresh and handle
        // actions that are both bound to this fragment.
        AliasManager.INSTANCE.setUserAlias(this, sessionUid, tabId, new SingleChatRefreshAction(this), new SingleChatHandleAction(this));
    }

    public static void dispatchMoreClick(NewSingleChatExFragment fragment, View view) {
        fragment.onMoreClick(view);
    }

    public static int getRetryCount(NewSingleChatExFragment fragment) {
        return fragment.retryCount;
    }

    public static Context getChatContext(NewSingleChatExFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Always returns null after dispatching the text action.
     */
    public static CallbackResult dispatchTextAction(NewSingleChatExFragment fragment, String text) {
        fragment.handleTextAction(text);
        return null;
    }

    public static RecentEmoticonViewPanelBinding getCustomEmoticonPanel(NewSingleChatExFragment fragment) {
        return fragment.customEmoticonPanel;
    }

    public static ChatListener getChatAdapter(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    public static void onAvatarClick(NewSingleChatExFragment fragment, View view) {
        fragment.onAvatarClick(view);
    }

    public static boolean isCustomTabVisible(NewSingleChatExFragment fragment) {
        return fragment.customTabVisible;
    }

    public static ChatListener getChatListAdapter(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    public static CallbackResult ignoreResult(Pair2 pair) {
        return null;
    }

    public static boolean isChatLocked(NewSingleChatExFragment fragment) {
        return fragment.chatLocked;
    }

    public static ChatListener getChatCallback(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    public static void dispatchGiftCostConfirmed(NewSingleChatExFragment fragment, IMMessageWrapper wrapper, int diamondCost) {
        fragment.onGiftCostConfirmed(wrapper, diamondCost);
    }

    public static Object getPanelMarker(NewSingleChatExFragment fragment) {
        return fragment.panelMarker;
    }

    public static ChatListener getChatListener(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    @NonNull
    public static RelatedTrendAttachment toRelatedTrendAttachment(TrendDetailBean msg) {
        RelatedTrendAttachment relatedTrendAttachment = new RelatedTrendAttachment();
        relatedTrendAttachment.setPostType(msg.getType());
        relatedTrendAttachment.setPostId(msg.getPostId());
        relatedTrendAttachment.setContent(msg.getTextContent());
        relatedTrendAttachment.setImage(msg.getCover());
        relatedTrendAttachment.setContentDuration(msg.getContentDuration());
        relatedTrendAttachment.setContentUrl(msg.getContentUrl());
        relatedTrendAttachment.setAvatar(msg.getAvatar());
        relatedTrendAttachment.setNickName(msg.getNickName());
        // Besides returning the attachment, this stores it in
        // TrendAttachmentStore.pendingAttachment and overwrites whatever was stored there before.
        TrendAttachmentStore.pendingAttachment = relatedTrendAttachment;
        return relatedTrendAttachment;
    }

    public static void dispatchDelayedRefresh(NewSingleChatExFragment fragment) {
        fragment.onDelayedRefresh();
    }

    public static IncludeRelatedTrendLayoutBinding getEmoticonPresenter(NewSingleChatExFragment fragment) {
        return fragment.chatBinding;
    }

    public static ChatListener getChatListFragment(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    public static void dispatchRelatedTrendClick(NewSingleChatExFragment fragment, String text, View view) {
        fragment.onRelatedTrendClick(text, view);
    }

    public static ChatPresenter getEmoticonActionHandler(NewSingleChatExFragment fragment) {
        return fragment.chatController;
    }

    public static ChatListener getMessageFragment(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    public static void dispatchAdapterItemClick(NewSingleChatExFragment fragment, ChatListener chatListener,
            com.chad.library.adapter4.b_2 adapter, View view, int position) {
        fragment.onAdapterItemClick(chatListener, adapter, view, position);
    }

    public static TextView getHintView(NewSingleChatExFragment fragment) {
        return fragment.hintView;
    }

    public static Context getHostContext(NewSingleChatExFragment fragment) {
        return fragment.mContext;
    }

    public static void dispatchEmoticonClick(NewSingleChatExFragment fragment, View view) {
        fragment.onEmoticonClick(view);
    }

    public static void setAutoScroll(NewSingleChatExFragment fragment, boolean autoScroll) {
        fragment.autoScroll = autoScroll;
    }

    public static ChatListener getMessageListener(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    /**
     * Always reports the back press as consumed, whatever handleBackPressed does.
     */
    public static boolean dispatchBackPressed(NewSingleChatExFragment fragment) {
        fragment.handleBackPressed();
        return true;
    }

    public static void setPageIndex(NewSingleChatExFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
    }

    public static ChatListener getMessageAdapter(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    /**
     * Always returns null after the guide-dismissed handling.
     */
    public static CallbackResult dispatchGuideDismissed(NewSingleChatExFragment fragment) {
        fragment.onGuideDismissed();
        return null;
    }

    public static void setLastRequestTime(NewSingleChatExFragment fragment, long lastRequestTime) {
        fragment.lastRequestTime = lastRequestTime;
    }

    public static ChatListener getMessageCallback(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    /**
     * Always returns null once the trend detail has been forwarded.
     */
    public static CallbackResult dispatchTrendDetailLoaded(NewSingleChatExFragment fragment, ImTrendDetailBean bean, int position,
            IMMessageWrapper wrapper, Boolean success) {
        fragment.onTrendDetailLoaded(bean, position, wrapper, success);
        return null;
    }

    public static void setPendingRefresh(NewSingleChatExFragment fragment, boolean pendingLaunch) {
        fragment.pendingLaunch = pendingLaunch;
    }

    public static ChatListener getMessageListHost(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    // Flips the cached attention status when the changed uid is the chat partner.
    private void toggleAttentionStatus(long uid) {
        // sessionId must hold a numeric uid here, because it is parsed as a long on every call.
        if (uid == Long.parseLong(sessionId)) {
            IMMessageWrapper wrapper = attentionMessage;
            if (wrapper != null) {
                // Status 1 becomes 0 and any other value becomes 1. For example, a cached 2 turns
                // into 1, not 0.
                if (wrapper.getAttentionStatus() == 1) {
                    attentionMessage.updateAttentionStatus(0);
                    return;
                }
                attentionMessage.updateAttentionStatus(1);
            }
        }
    }
}
