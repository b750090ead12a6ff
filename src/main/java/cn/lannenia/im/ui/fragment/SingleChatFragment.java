/*
 * One-to-one chat screen that reads its peer and mode flags from the arguments, then builds an
 * input helper and a message list panel and registers for EventBus once its view exists. Outgoing
 * messages all pass through dispatchMessage: without sendDirect they go to the host page's
 * chatListener, which can hand them back through onMessageStatusChanged, and with sendDirect
 * sendP2PMessage appends them, sends any pending related-trend attachment first and starts the
 * real send, which may be delayed. Incoming messages go through onReceiveMessage, which sends read
 * receipts, applies filtering and plays gift or emoticon animations. Server chat info (chatInfo)
 * drives the quick-message card, the pet assistant bar and the user info card header.
 * messagePresenter, inputPresenter, chatListener and mainHandler are shared by almost every
 * method, and several use messagePresenter without a null check, so they need onViewCreated to
 * have run.
 */
package cn.lannenia.im.ui.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import media.glide.WeMediaLoader;
import media.service.ServiceRequestBuilder;

import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.TagTextView;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.DelaySendMessageBean;
import cn.lannenia.im.bean.FireCheckInMessageWrapper;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMQuickMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.bean.keep.CPGuideBean;
import cn.lannenia.im.bean.keep.ChatAccompanyTagInfo;
import cn.lannenia.im.bean.keep.ChatTrendImageInfo;
import cn.lannenia.im.bean.keep.PetAssistantInfo;
import cn.lannenia.im.bean.keep.QuickMessageInfo;
import cn.lannenia.im.bean.keep.SimpleUserInfo;
import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.bean.keep.UserPostInfo;
import cn.lannenia.im.bean.trend.ImagesInfoBean;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.welratro.AICloneMsgResLoadingAnimAttachment;
import cn.lannenia.im.custom.welratro.AiCloneUnlockProgressAndGiftAttachment;
import cn.lannenia.im.custom.command.CPTelriNexAttachment;
import cn.lannenia.im.custom.command.ChatCropsAttachment;
import cn.lannenia.im.custom.command.ChatGuessAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.RelatedTrendAttachment;
import cn.lannenia.im.custom.emoticon.EmoticonAttachment;
import cn.lannenia.im.custom.group.family.FamilyJoinHintAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;
import cn.lannenia.im.ui.adapter.ChatUserTagItemAdapter;
import cn.lannenia.im.ui.adapter.SingleChatTrendItemAdapter;
import cn.lannenia.im.ui.chatemoji.custom.LoadState;
import cn.lannenia.im.utils.AIIMMessageUtil;
import cn.lannenia.im.utils.AiCloneHelper;
import cn.lannenia.im.utils.AudioMessagePlayer;
import cn.lannenia.im.utils.ChatInputHelper;
import cn.lannenia.im.utils.ChatViewListener;
import cn.lannenia.im.utils.EmoticonAttachmentHelper;
import cn.lannenia.im.utils.ExpiringTimestampCache;
import cn.lannenia.im.utils.MessageCallback2;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.im.utils.MessageListPanel;
import cn.lannenia.im.utils.SessionInfo;
import cn.lannenia.im.utils.SingleChatListPanel;
import cn.lannenia.im.utils.SingleChatUtil;
import cn.lannenia.utils.CollectionUtils;
import cn.lannenia.utils.DensityUtils;

import analytics2.AnalyticsReporter;
import app.common.util.AnimViewHelper;
import antispam.ChatMessageActions;
import antispam.MessageFilter;
import app.chat.ui.AvatarResultCallback;
import app.chat.ui.CallbackRegistrar;
import app.chat.ui.ChatListener;
import app.chat.ui.SwitchListener;
import callback.ChatPageCallback;
import im.cpcard.CpInviteHelper;
import app.util.ActivityStatusCallback;
import app.util.AppContextHolder;
import app.util.JsonParams;
import app.util.ResultCallback;
import app.util.SpUtils;
import app.util.SystemUtils;
import emoticon3.EmoticonPanelListener;
import eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import ui.floattip.FloatTipPopup;
import app.im.event.AnimUrlEvent;
import app.im.event.GotoUserProfileEvent;
import app.im.event.VeltaRiaInviteChangedEvent;
import app.im.event.QuickMessageClickEvent;
import app.im.event.ShowIamgeViewerEvent;
import app.im.event.UserIdHolder;
import app.chat.voice.MessageMenuHelper;
import app.im.recent.VeltaRiaInviteRepository;
import relatedtrend.RelatedTrendState;
import app.statusbar.StatusBarHelper;
import lantaren.summon.PrivateSummonExposureHelper;
import gift.effect.SvgaPlaybackHelper;
import toast.ToastUtils;
import gv0.AnalyticsTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lannenia.base.fragment.BaseFragment;
import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.MediaItemBean;
import com.lannenia.work.bean.SVGADialogBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;

public class SingleChatFragment extends BaseFragment implements ChatViewListener, ChatListener {
    public static final Long ONE_SECOND_MS = 1000L;
    /**
     * Copied from chat info and passed to every send; when true, a pure chat still goes to the
     * server instead of being stored only locally.
     */
    public boolean isCustomer;
    /**
     * Receives the loading flag from setLoading.
     */
    public SwitchListener chatView;
    /**
     * Checker for related-trend messages; while null, sendRelatedTrend shows the trend placeholder
     * but never sends it.
     */
    public MessageCallback2 messageSender;
    public String nickName;
    public String avatarUrl;
    public String imId;
    public long uid;
    /**
     * Created in initChatPresenters; text and audio sends read its session type, so they need the
     * view to have been created.
     */
    public SessionInfo chatSession;
    /**
     * List panel created in initChatPresenters; onClear, notifyMessagesChanged,
     * removeQuickMessage, markChatRead and removeDuplicateAiMsg use it without a null check.
     */
    public MessageListPanel messagePresenter;
    public ChatInputHelper inputPresenter;
    /**
     * Kept so a listener that arrives before the input helper exists can be applied when
     * initChatPresenters creates it.
     */
    public EmoticonPanelListener extraConfig;
    /**
     * Kept for the same reason as extraConfig, and applied in initChatPresenters when present.
     */
    public LoadState emojiConfig;
    /**
     * Host page callback installed by onGiftSelected; most paths check it for null and skip the
     * host step when it is missing.
     */
    public ChatPageCallback chatListener;
    /**
     * Last chat info from onChatInfoLoaded; the quick-message card, pet bar, user card and the
     * isPure and isCustomer flags all come from it.
     */
    public SingleChatInfo chatInfo;
    /**
     * Inflated pet assistant bar inside top_container, or null when none is shown.
     */
    public View petBarView;
    /**
     * Current user info header in the list, so setupUserInfoCard can remove it before adding a new
     * one.
     */
    public View userInfoCardView;
    /**
     * Created lazily on the fragment's root view and cleared in onDestroyView, because it is bound
     * to that view.
     */
    public SvgaPlaybackHelper svgaView;
    public FloatTipPopup inputTipPopup;
    /**
     * When true and isCustomer is false, sendP2PMessage stores outgoing messages locally as
     * successful and does not send them to the server.
     */
    public boolean isPure;
    /**
     * One-shot guard: after the first call, removeQuickMessage does nothing, even if a card is
     * shown again.
     */
    public boolean quickMsgRemoved = false;
    /**
     * All delayed work is posted here, and onDestroyView removes every pending callback, which
     * also cancels a delayed send or a delayed draft resend not yet run.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only when the quick-message card is really inserted, so calls made before the list is
     * ready leave room for a later retry.
     */
    public boolean quickMsgSent = false;
    public boolean quickMsgEnabled = false;
    /**
     * Start time and interval for the emoticon send limit, set together by setEmoticonLimit;
     * either one at zero turns the limit off.
     */
    public long lastEmoticonTime = 0L;
    public long emoticonIntervalMs = 0L;
    /**
     * Toast text shown when an emoticon is refused by the limit; null or empty means the refusal
     * is silent.
     */
    @Nullable
    public String emoticonMsgTag = null;
    /**
     * Entry source from the arguments; it controls auto-scroll, the from value in send reports and
     * the one-time video-card tag.
     */
    public String sourceFrom = "";
    /**
     * While true, no read receipts are sent, the chatting account is not set on resume and older
     * history cannot be pulled; the first send clears it in markChatRead.
     */
    public boolean isPeep = false;//偷窥
    /**
     * Makes markChatRead send a receipt for the last message only once per fragment instance.
     */
    public boolean hasSentReceipt = false;
    public boolean isAiCloneRecord = false;// ai 分身聊天记录页面
    public boolean isAiClone = false; // ai 分身聊天

    /**
     * Any UserIdHolder event opens the profile of this chat's uid; the event's own content is not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(UserIdHolder event) {
        openUserProfile();
    }

    /**
     * The card is removed before sending, so it is gone even when the event carries no data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(QuickMessageClickEvent event) {
        removeQuickMessage();
        QuickMessageInfo data = event.getData();
        if (data != null) {
            // The tapped quick reply is sent as a typed text would be, so the host's
            // checkSendAllowed still applies.
            onStateChanged(data.getContent(), false);
            reportCloseEvent();
        }
    }

    /**
     * Callers must use the argument keys that readArguments reads.
     */
    public static SingleChatFragment newInstance(Bundle args) {
        SingleChatFragment fragment = new SingleChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no PARAMS_UID, so uid stays 0 and imId comes only from the given id.
     */
    public static SingleChatFragment newInstanceWithParams(String nickName, String avatarUrl, String imId) {
        SingleChatFragment fragment = new SingleChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PARAMS_NICK_NAME", nickName);
        bundle.putString("PARAMS_AVATAR", avatarUrl);
        bundle.putString("PARAMS_IM_ID", imId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_single_chat;
    }

    /**
     * Walks the list from the newest item back, counting non-null items up to limit (at least 1),
     * and returns true at the first incoming one. For list [In, Out, null, Out] with limit 2, it
     * checks the last Out, skips the null and stops after the second Out, so the result is false.
     */
    public boolean hasIncomingInRecent(int limitRecentCount) {
        if (messagePresenter != null && messagePresenter.adapter != null) {
            List<IMessageWrapper> data = messagePresenter.adapter.getData();
            if (data != null && !data.isEmpty()) {
                int limit = Math.max(1, limitRecentCount);
                int count = 0;
                for (int i = data.size() - 1; i >= 0 && count < limit; i--) {
                    IMessageWrapper item = data.get(i);
                    if (item == null) {
                        continue;
                    }
                    count++;
                    if (item.getDirect() == MsgDirectionEnum.In.getValue()) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Looks at the newest 20 non-null items.
     */
    public boolean hasRecentIncoming() {
        return hasIncomingInRecent(20);
    }

    /**
     * Must run after readArguments, since it uses imId, isPeep, sourceFrom and the AI clone flags.
     */
    public void initChatPresenters(View parent) {
        // Registration paired with ChatMessageActions.deleteMessage in onDestroyView and
        // onDestroy; record pages skip it here.
        if (!isAiCloneRecord) {
            ChatMessageActions.sendMessage(mContext, this);
        }
        chatSession = new SessionInfo(this, imId, SessionTypeEnum.P2P);
        Bundle args = getArguments();
        // The voice-room dialog flag picks the scene tag given to the input helper.
        boolean isLantaRenChat = args != null && args.getBoolean("params_voice_room_chat_dialog");
        inputPresenter = new ChatInputHelper(chatSession, parent, this
                , isLantaRenChat ? "CHAT_VOICE_ROOM_DIALOG" : "SINGLE_CHAT", Boolean.TRUE);
        // Chat info may not be loaded yet; onChatInfoLoaded sets the custom emoticon again when it
        // arrives.
        inputPresenter.setCustomEmoticon(chatInfo != null ? chatInfo.customEmoticon : null);
        if (emojiConfig != null) {
            inputPresenter.setEmoticonAdapter(emojiConfig);
        }
        inputPresenter.setCustomEmoticonListener(extraConfig);
        messagePresenter = new SingleChatListPanel(chatSession, parent, isAiClone, isAiCloneRecord,
                new ActivityStatusCallback() {
                    // Called by the list panel to close the input popup and the emotion panel.
                    @Override
                    public void collectGarbage(Object obj) {
                        if (inputPresenter != null) {
                            inputPresenter.dismissPopup();
                            inputPresenter.hideEmotionPanel();
                        }
                    }

                    // Link schemes from list items go straight to the host page.
                    @Override
                    public void notifyStatus(String scheme) {
                        chatListener.onChatLink(scheme);
                    }
                }, new CallbackRegistrar() {
            // Network-error requests from the list go through onPostComment.
            @Override
            public void setCallback(AvatarResultCallback callback) {
                onPostComment(callback);
            }
        });
        // Peep mode opens with pulling older history turned off; markChatRead turns it on after
        // the first send.
        messagePresenter.upFetchAllowed = !isPeep;
        // Chats opened from an sollatix entry keep the list from auto-scrolling.
        messagePresenter.setAutoScrollEnabled(!TextUtils.equals(sourceFrom, "IS_CHAT_SOLLATIX"));
        PrivateSummonExposureHelper.attachExposureTracking(getViewLifecycleOwner(), messagePresenter);
        // May be a no-op here if chat info has not arrived yet. It is called again from
        // onChatInfoLoaded and onMessagesLoaded, and quickMsgSent keeps it to a single insert.
        showQuickMessages();
        // AI clone chats open the input in voice mode.
        inputPresenter.setVoiceMode(isAiClone);
    }

    /**
     * A null callback is ignored. Inside NewSingleChatFragment the parent handles the error;
     * anywhere else only a toast is shown.
     */
    public void onPostComment(AvatarResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (getParentFragment() instanceof NewSingleChatFragment) {
            ((NewSingleChatFragment) getParentFragment()).handleNetError(callback);
            return;
        }
        ToastUtils.showTextToast(mContext, getString(R.string.net_gardanex));
    }

    /**
     * Puts text back into the input box; MessageSendCallback.onFail uses it for failed text
     * messages.
     */
    @Override
    public void onPostSettled(String text) {
        if (inputPresenter != null) {
            inputPresenter.setInputText(text);
        }
    }

    @Override
    public String getSessionId() {
        return imId;
    }

    /**
     * Typed text path. The host decides whether sending is allowed, and without a host it always
     * is.
     */
    @Override
    public void onStateChanged(String content, boolean isServerMsg) {
        boolean send;
        if (chatListener != null) {
            send = chatListener.checkSendAllowed(content);
        } else {
            send = true;
        }
        //横屏时关闭软键盘
        if (StatusBarHelper.INSTANCE.isScreenLandscape()) {
            // The keyboard is hidden even when the host refuses the send; inputPresenter is used
            // without a null check.
            CommonUtils2.hideSoftInput(inputPresenter.getMessageEditText());
        }
        if (!send) {
            return;
        }
        // sendMessage(message, true) has sendDirect false, so the text goes to
        // chatListener.onSendMessage and is only sent when the host passes it back.
        IMMessage message = MessageHelper.buildTextMessage(imId, content, chatSession.getSessionType());
        sendMessage(message, true);
        reportSendEvent();
    }

    @Override
    public void onScrollToBottom2() {
        if (chatListener != null) {
            chatListener.scrollToBottom();
        }
    }

    /**
     * Installs the host page callback used by every chatListener call in this fragment.
     */
    @Override
    public void onGiftSelected(ChatPageCallback presenter) {
        this.chatListener = presenter;
    }

    /**
     * Audio path: the host is asked with the fixed string "content", and the audio message is
     * built from the file and its duration.
     */
    @Override
    public void onUploadProgress(File file, long duration) {
        if (chatListener != null && !chatListener.checkSendAllowed("content")) {
            return;
        }
        sendMessage(MessageHelper.buildAudioMessage(imId, file, duration, chatSession.getSessionType()), true);
        reportSendEvent();
    }

    /**
     * Index picks the holder: 1 top, 2 center, 3 bottom, 4 list header; any other index is
     * ignored.
     */
    @Override
    public void onViewEvent(View view, int index) {
        ViewGroup parent = (ViewGroup) getView();
        if (parent == null) {
            return;
        }
        if (index == 1) {
            ViewGroup topContainer = parent.findViewById(R.id.top_container);
            if (topContainer != null) topContainer.removeView(view);
        } else if (index == 2) {
            ViewGroup centerContainer = parent.findViewById(R.id.center_container);
            if (centerContainer != null) centerContainer.removeView(view);
        } else if (index == 3) {
            ViewGroup bottomContainer = parent.findViewById(R.id.bottom_container);
            if (bottomContainer != null) bottomContainer.removeView(view);
        } else if (index == 4) {
            if (messagePresenter != null) messagePresenter.removeHeader(view);
        }
    }

    @Override
    public void onEmojiSelected(LoadState state) {
        this.emojiConfig = state;
        if (inputPresenter != null) {
            inputPresenter.setEmoticonAdapter(state);
        }
    }

    /**
     * Pet chats never get a bottom view, checked before anything else.
     */
    @Override
    public void addView(View view, int index) {
        if (index == 3 && isSpecialChat()) {
            return;
        }
        ViewGroup parent = (ViewGroup) getView();
        if (parent == null) {
            return;
        }
        if (view == null) {
            return;
        }
        if (index == 1) {
            // AI clone record pages show neither top nor bottom views.
            if (isAiCloneRecord) {
                return;
            }
            ViewGroup topContainer = parent.findViewById(R.id.top_container);
            if (topContainer != null) {
                // Removing before adding stops the same view from being added to this container
                // twice, and moves it to the end of the container.
                topContainer.removeView(view);
                topContainer.addView(view);
            }
        } else if (index == 2) {
            ViewGroup centerContainer = parent.findViewById(R.id.center_container);
            if (centerContainer != null) {
                centerContainer.removeView(view);
                centerContainer.addView(view);
            }
        } else if (index == 3) {
            if (isAiCloneRecord) {
                return;
            }
            ViewGroup bottomContainer = parent.findViewById(R.id.bottom_container);
            if (bottomContainer != null) {
                bottomContainer.removeView(view);
                bottomContainer.addView(view);
            }
        } else if (index == 4) {
            if (messagePresenter != null) {
                messagePresenter.removeHeader(view);
                messagePresenter.setHeaderView(view);
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (chatView != null) {
            chatView.onStateChanged(loading);
        }
    }

    public void setInputText(String inputText) {
        if (inputPresenter != null) {
            inputPresenter.setTargetName(inputText);
        }
    }

    public MessageListPanel getMessagePresenter() {
        return messagePresenter;
    }

    /**
     * Stickers get the is_sticker=1 remote extension and placeholder text, and are sent without
     * filtering; ordinary images are sent with filtering on.
     */
    @Override
    public void onDownloadDone(File file, boolean isEmoji) {
        HashMap<String, Object> remoteExtension = null;
        if (isEmoji) {
            remoteExtension = new HashMap<>();
            remoteExtension.put("is_sticker", 1);
        }
        IMMessage message = MessageHelper.buildImageMessageWithExtra(imId, file, remoteExtension, SessionTypeEnum.P2P);
        if (isEmoji) {
            message.setContent(getString(R.string.txt_conversation_emoticon_placeholder));
        }
        sendMessage(message, !isEmoji);
        reportSendEvent();
    }

    @Override
    public void onRecentContactsChanged(List<RecentContact> recents) {
    }

    @Override
    public void onUnreadChanged(int unreadNum) {
    }

    /**
     * inputPresenter is used without a null check, so this needs the view to have been created.
     */
    @Override
    public void onRefresh() {
        inputPresenter.clickGameButton();
    }

    /**
     * The typed text is handed to playSvga as an animation URL; empty text is ignored.
     */
    @Override
    public void onTextChanged(String inputText) {
        playSvga(inputText);
    }

    @Override
    public void onRecentContactChanged(RecentContact contact) {
    }

    @Override
    public void onTextInput(String content) {
        if (messagePresenter != null) {
            messagePresenter.updateAvatars(content);
        }
    }

    /**
     * Uses the fragment's isCustomer field, while isPure comes from the caller.
     */
    @Override
    public void sendMessage(IMMessage message, boolean participateFilter, boolean sendDirect, boolean isPure) {
        dispatchMessage(message, participateFilter, sendDirect, isPure, isCustomer);
    }

    /**
     * The chat page hands a checked message over to be sent under this name.
     */
    @Override
    public void onMessageStatusChanged(IMMessage message, boolean participateFilter, boolean sendDirect, boolean isPure) {
        sendMessage(message, participateFilter, sendDirect, isPure);
    }

    /**
     * Only the listed actions reach the host; any other action, or any call after the activity is
     * gone, is dropped.
     */
    @Override
    public void onMessageAction(String action, IMMessageWrapper wrapper) {
        if (!SystemUtils.isContextAlive(getActivity())) {
            return;
        }
        switch (action) {
            case "action_family_join_hint":
            case "new_voice_room_invite":
            case "action_click_share_web_content":
            case "im_cp_card_agree":
            case "action_click_ai_record":
            case "action_tree_hole_view":
            case "action_share_room":
            case "action_voice_message":
            case "action_click_share_template":
            case "cp_speed_dating_click":
            case "action_trend_im_like":
            case "action_jump_trend_detail":
            case "action_open_red_package":
            case "action_newest_trend_message":
            case "action_highlight_try":
            case "action_gift_share_trend":
            case "action_click_clone_send_gift":
            case "action_union_invite_confirm":
            case "action_family_invite_confirm":
            case "action_click_image_template":
            case "im_cp_card_disagree":
            case "action_privacy_image_message":
            case "action_family_invite_refuse":
            case "action_union_invite_cancel":
            case "action_queue_invite_accept":
            case "action_click_share_h5_game_content":
            case "action_voice_room_private_summon":
            case "action_click_related_trend":
            case "action_union_invite_refuse":
            case "action_queue_invite_reject":
            case "action_guild_recruit_apply":
                if (chatListener != null) {
                    chatListener.onCustomMessageAction(action, wrapper);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toolbar actions in the first group go to the host. The two GIF game actions build and send a
     * custom message themselves.
     */
    @Override
    public void onTeamInfoChanged(String action, String value) {
        if (!SystemUtils.isContextAlive(getActivity())) {
            return;
        }
        switch (action) {
            case "GAME_ITEM_CLICK":
            case "action_send_red_packet":
            case "action_gift":
            case "action_poke":
            case "action_image":
            case "action_photo":
                if (chatListener != null) {
                    chatListener.onActionEvent(action, value);
                }
                break;
            case "action_gif_crops":
            case "action_gif_guess":
                // The host is asked with an empty string; a refusal ends the method without
                // sending.
                if (chatListener != null && !chatListener.checkSendAllowed("")) {
                    break;
                }
                IAttachmentBean cmd = TextUtils.equals(action, "action_gif_crops") ?
                        new ChatCropsAttachment() : new ChatGuessAttachment();
                IMMessage message = MessageHelper.buildP2PCustomMessage(imId, cmd.getDesc(true).toString(), cmd, 3);
                // participateFilter is false and sendDirect is false, so the game message goes
                // through the host's onSendMessage.
                sendMessage(message, false);
                return;
            default:
                break;
        }
    }

    /**
     * Removes every AI clone loading placeholder and refreshes the list only when at least one was
     * removed; messagePresenter must exist.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onClear() {
        BaseMessageListAdapter messageListAdapter = messagePresenter.adapter;
        if (messageListAdapter != null) {
            ListIterator<IMessageWrapper> wrapperListIterator = messageListAdapter.getData().listIterator();
            boolean isRemove = false;
            while (wrapperListIterator.hasNext()) {
                IMessageWrapper next = wrapperListIterator.next();
                IAttachmentBean command = CommandAttachmentUtil.getCommand(next);
                if (command instanceof AICloneMsgResLoadingAnimAttachment) {
                    wrapperListIterator.remove();
                    isRemove = true;
                }
            }
            if (isRemove) {
                messageListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the host to reload messages from the server.
     */
    @Override
    public void onClearHistory() {
        if (chatListener != null) {
            chatListener.onActionEvent("load_message_server", null);
        }
    }

    @Override
    public boolean onBackPressed() {
        // An open input panel closes first and takes the back press.
        if (inputPresenter != null && inputPresenter.isPopupShowing()) {
            inputPresenter.dismissPopup();
            return true;
        }
        return false;
    }

    /**
     * Arguments are read here, before onViewCreated, so imId and the mode flags are set when the
     * presenters are built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        CpInviteHelper.clearSentResultIds();
    }

    /**
     * Closes the whole activity, not only this fragment.
     */
    @Override
    public void onDataChanged() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Presenters are built before resumeDelaySendMessage, whose delayed send uses chatSession and
     * inputPresenter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initChatPresenters(view);
        resumeDelaySendMessage();
        // Record pages and pet chats hide the input layout and the bottom container.
        if (isAiCloneRecord || isSpecialChat()) {
            View includeLayout = view.findViewById(R.id.include_layout);
            if (includeLayout != null) {
                includeLayout.setVisibility(View.GONE);
            }
            View bottom = view.findViewById(R.id.bottom_container);
            if (bottom != null) {
                bottom.setVisibility(View.GONE);
            }
        }
        // The isRegistered check stops a second registration when a new view is created for the
        // same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unlike onDestroyView, this unregisters from ChatMessageActions even on record pages.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatMessageActions.deleteMessage(mContext, this);
        if (messagePresenter != null) {
            messagePresenter.clearReportedPositions();
        }
        if (svgaView != null) {
            svgaView.clear();
            svgaView = null;
        }
    }

    /**
     * The emoticon listener is detached before super so the input helper stops calling into this
     * fragment.
     */
    @Override
    public void onDestroyView() {
        if (inputPresenter != null) {
            inputPresenter.setCustomEmoticonListener(null);
        }
        super.onDestroyView();
        userInfoCardView = null;
        // The playback helper is bound to the old root view; it is created again on the next play.
        if (svgaView != null) {
            svgaView.clear();
            svgaView = null;
        }
        // All later steps share one try block, so if one throws, the rest are skipped silently.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (!isAiCloneRecord) {
                ChatMessageActions.deleteMessage(mContext, this);
            }
            MessageMenuHelper.release();
            // Cancels every pending task on this handler: delayed sends, the delayed draft resend,
            // tip dismissal and scroll requests.
            mainHandler.removeCallbacksAndMessages(null);
            if (petBarView != null) {
                RendaLorImageView petAniView = petBarView.findViewById(R.id.petAniView);
                AnimViewHelper.stop(petAniView);
                petBarView = null;
            }
            if (inputTipPopup != null) {
                inputTipPopup.dismiss();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Peep mode and an empty id skip setting the chatting account on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(imId) && !isPeep) {
            NIMClient.getService(MsgService.class).setChattingAccount(imId, SessionTypeEnum.P2P);
            MessageHelper.sendMessageCountChangeBroadcast();
        }
    }

    /**
     * Clears the chatting account whenever an id exists, even in peep mode, and flushes analytics.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(imId)) {
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        }
        AnalyticsTracker.INSTANCE.flush();
    }

    public final void openUserProfile() {
        EventBus.getDefault().post(new GotoUserProfileEvent(uid, Boolean.FALSE));
    }

    /**
     * Defaults apply only when arguments exist; with no bundle every field keeps its initial
     * value.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            uid = args.getLong("PARAMS_UID", 0L);
            imId = args.getString("PARAMS_IM_ID", "");
            avatarUrl = args.getString("PARAMS_AVATAR", "");
            nickName = args.getString("PARAMS_NICK_NAME", "");
            sourceFrom = args.getString("source", "");
            isPeep = args.getBoolean("PEEP", false);
            // Falls back to the numeric uid as the IM id, so uid 12345 with no PARAMS_IM_ID gives
            // imId "12345".
            if (TextUtils.isEmpty(imId) && uid != 0) {
                imId = String.valueOf(uid);
            }
            isAiClone = args.getBoolean("ai_clone_chat", false);// ai 分身聊天
            isAiCloneRecord = args.getBoolean("ai_clone_chat_record", false);// ai 分身聊天记录页面
        }
    }

    /**
     * Returns the avatar URL from the arguments, then the host's, else null; the result is passed
     * to AiCloneHelper.markAiClone.
     */
    private String getPeerAccount() {
        if (!TextUtils.isEmpty(avatarUrl)) {
            return avatarUrl;
        }
        if (chatListener != null) {
            return chatListener.getAvatarUrl();
        }
        return null;
    }

    /**
     * From value: CONTACT_LIST gives 1, VOICE_ROOM_CHAT_DIALOG gives 0, any other source gives 2.
     * requireContext throws if the fragment is detached.
     */
    public final void reportSendEvent() {
        int from;
        if (TextUtils.equals(sourceFrom, "CONTACT_LIST")) {
            from = 1;
        } else if (TextUtils.equals(sourceFrom, "VOICE_ROOM_CHAT_DIALOG")) {
            from = 0;//语音房间内会话框聊天
        } else {
            from = 2;
        }
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("from", from);
        String extraParam = jsonParams.params.toString();
        AnalyticsReporter.reportClickWithExtra(requireContext(), -220, 22, extraParam);
    }

    /**
     * Stored so initChatPresenters can apply it if the input helper does not exist yet.
     */
    @Override
    public void onAvatarChanged(@Nullable EmoticonPanelListener listener) {
        this.extraConfig = listener;
        if (inputPresenter != null) {
            inputPresenter.setCustomEmoticonListener(listener);
        }
    }

    /**
     * Pulling older messages is allowed only after a successful load. The start time is the first
     * message's time, or 0 when the list is null or empty.
     */
    @Override
    public void onMessagesLoaded(@Nullable List<IMessageWrapper> messages, boolean success) {
        if (messagePresenter != null) {
            messagePresenter.setMessages(messages);
            messagePresenter.setUpFetchEnabled(success);
            long startTime = 0;
            if (messages != null && !messages.isEmpty()) {
                startTime = messages.get(0).getMessageTime();
            }
            messagePresenter.onLoadFinished(success, startTime);
        }
    }

    @Override
    public void onAttachmentProgress(AttachmentProgress progress) {

    }

    /**
     * Can run more than once; each part below either replaces what it built earlier or is guarded
     * by a flag.
     */
    @Override
    public void onChatInfoLoaded(SingleChatInfo info) {
        this.chatInfo = info;
        if (inputPresenter != null) {
            inputPresenter.setCustomEmoticon(info != null ? info.customEmoticon : null);
        }
        if (info != null) {
            View view = getView();
            if (view != null) {
                if (info.input_float_tip != null) {
                    View inputView = view.findViewById(R.id.et_message);
                    // Without the input view the method returns here, so games, the CP guide,
                    // isPure, isCustomer, the pet bar, the user card and quick messages are not
                    // set up on this call.
                    if (inputView == null) {
                        return;
                    }
                    if (inputTipPopup == null) {
                        inputTipPopup = new FloatTipPopup(mContext);
                    }
                    inputTipPopup.showTip(inputView, info.input_float_tip);
                    // Auto-close is in seconds: 3 gives a dismissal 3000 ms later on mainHandler,
                    // and zero or less keeps the tip open.
                    int autoCloseSeconds = info.input_float_tip.auto_close_seconds;
                    if (autoCloseSeconds > 0) {
                        mainHandler.postDelayed(() -> {
                            if (inputTipPopup != null) {
                                inputTipPopup.dismiss();
                            }
                        }, autoCloseSeconds * 1000L);
                    }
                }
                if (inputPresenter != null) {
                    inputPresenter.setGameList(info.games);
                }
                CPGuideBean cpGuideBean = info.cpGuideBean;
                if (cpGuideBean != null) {
                    CPTelriNexAttachment attachment = new CPTelriNexAttachment(cpGuideBean);
                    // Dispatched with sendDirect true and isPure true while isCustomer is false,
                    // so sendP2PMessage takes the pure path: the guide card is saved locally as
                    // successful and never sent to the server.
                    dispatchMessage(MessageHelper.buildP2PCustomMessage(imId, getString(R.string.txt_cp_speed_dating), attachment, 1),
                            false, true, true, false);
                }
                // Assigned after the CP guide, which passes its own flags and does not read these
                // fields.
                isPure = info.isPure;
                isCustomer = info.isCustomerUid;
                setupPetBar(view);
                setupUserInfoCard();
                showQuickMessages();
            }
        }
    }

    /**
     * Only a SingleChatListPanel shows this, and only while a view exists, since
     * getViewLifecycleOwner throws without one.
     */
    @Override
    public void onFireCheckInMessage(@Nullable FireCheckInMessageWrapper wrapper) {
        MessageListPanel presenter = this.messagePresenter;
        if (presenter instanceof SingleChatListPanel) {
            SingleChatListPanel listPanel = (SingleChatListPanel) presenter;
            if (getView() != null) {
                listPanel.setFireCheckInMessage(wrapper, getViewLifecycleOwner());
            }
        }
    }

    /**
     * Only IMMessage items get a long-press menu; the delete action given to the host runs
     * deleteMessage on that message.
     */
    @Override
    public void onMessageLongClick(View view, IMessageWrapper wrapper) {
        if (chatListener != null && wrapper.getPackageObj() instanceof IMMessage) {
            IMMessage message = (IMMessage) wrapper.getPackageObj();
            chatListener.onMessageLongPress(view, wrapper, () -> deleteMessage(message));
        }
    }

    /**
     * Message list arrival is one of the points where showQuickMessages retries.
     */
    @Override
    public void onMessagesLoaded(List<IMMessage> list) {
        if (chatListener != null) {
            chatListener.onHistoryLoaded("load_info_notice", list);
        }
        showQuickMessages();
    }

    /**
     * Only include_layout's own enabled state changes; View.setEnabled does not pass the state to
     * its children.
     */
    @Override
    public void setInputEnabled(boolean enabled) {
        View view = getView();
        if (view != null) {
            View includeLayout = view.findViewById(R.id.include_layout);
            if (includeLayout != null) {
                includeLayout.setEnabled(enabled);
            }
        }
    }

    /**
     * Returns 0 before the list panel exists.
     */
    @Override
    public long getAnchorTime() {
        if (messagePresenter == null) {
            return 0L;
        }
        return messagePresenter.getLastLoadTime();
    }

    /**
     * messagePresenter and its adapter are used without a null check.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void notifyMessagesChanged() {
        messagePresenter.adapter.notifyDataSetChanged();
    }

    /**
     * Observer callback; only NimUserInfo data is passed on, so rows can refresh user details.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof NimUserInfo) {
            NimUserInfo info = (NimUserInfo) data;
            if (messagePresenter != null) {
                messagePresenter.onUserInfoChanged(info);
            }
        }
    }

    /**
     * Order: invite bookkeeping, AI clone handling, read receipt, host extension params, then
     * filtering decides between the list and the host.
     */
    @Override
    public void onReceiveMessage(IMessageWrapper wrapper) {
        if (wrapper != null) {
            Object packageObj = wrapper.getPackageObj();
            if (packageObj instanceof IMMessage) {
                VeltaRiaInviteRepository.onInviteReceived((IMMessage) packageObj);
            }
        }
        // In AI clone chats each incoming message is tagged, the loading placeholders are cleared,
        // and in the voice-room dialog gift-entrance messages stop here.
        if (isAiClone) {
            if (wrapper instanceof IMMessageWrapper) {
                IMMessageWrapper out = (IMMessageWrapper) wrapper;
                IMMessage imMessage = out.getmIMMessage();
                AiCloneHelper.markAiClone(imMessage, getPeerAccount());
                out.setIMMessage(imMessage);
            }
            onClear();
            if (isLantaRenGiftEntrance(wrapper)) {
                return;
            }
        }

        if (!isPeep) {
            Object packageObj = wrapper.getPackageObj();
            if (packageObj instanceof IMMessage) {
                // A receipt is sent only while the view is on screen and not in peep mode.
                if (getView() != null && getView().isShown()) {
                    NIMClient.getService(MsgService.class).sendMessageReceipt(wrapper.getContactId(), (IMMessage) packageObj);
                }
            }
        }
        if (chatListener != null) {
            Map<String, Object> extension = null;
            if (wrapper != null) {
                extension = wrapper.getExtension();
            }
            if (extension != null) {
                chatListener.applyExtraParams(extension);
            }
        }
        // Filtered messages never reach the list and go to the host; unfiltered ones first play
        // any gift or emoticon animation, then are added.
        if (!MessageFilter.shouldFilterWrapper(mContext, wrapper)) {
            handleAttachment(wrapper);
            if (messagePresenter != null) {
                messagePresenter.onNewMessage(wrapper);
            }
        } else {
            if (chatListener != null) {
                chatListener.onReceiveFilterMsg(wrapper);
            }
        }
    }

    /**
     * A wrapper is built with the sender's user info; showEmoticonAnim ignores messages that are
     * not emoticons.
     */
    @Override
    public void onMessageRevoked(IMMessage message) {
        if (messagePresenter != null) {
            if (message.getDirect() == MsgDirectionEnum.Out) {
                IMMessageWrapper wrapper = new IMMessageWrapper(message, MessageHelper.getUserInfo2(message.getFromAccount()));
                showEmoticonAnim(wrapper);
            }
            messagePresenter.refreshMessageItem(message);
        }
    }

    /**
     * If the message is the one playing audio, playback stops before its row is removed.
     */
    @Override
    public void onMessageInserted(IMMessage message) {
        if (message != null) {
            //停止播放
            if (getContext() != null) {
                AudioMessagePlayer instance = AudioMessagePlayer.getInstance(requireContext());
                if (instance.getCurrentMessage() != null && instance.getCurrentMessage().isTheSame(message)) {
                    instance.stop();
                }
            }
            if (messagePresenter != null) {
                messagePresenter.removeMessage(message);
            }
        }
    }

    /**
     * AI clone chats drop older tips with the same number and then append. Other chats try to
     * merge into an existing tip first and append only when nothing matched.
     */
    @Override
    public void onMessageUpdated(IMMessageWrapper wrapper) {
        if (isAiClone) {
            removeDuplicateAiMsg(wrapper);
        } else {
            boolean isMergeResult = mergeDuplicateMessage(wrapper);
            if (isMergeResult) {
                return;
            }
        }
        addMessageToList(wrapper);
        // Scrolls to the last item through a posted task, so it runs after the append is
        // processed.
        setRefreshing(false);
    }


    @Override
    public void onMessageRemoved(IMessageWrapper wrapper) {
        if (messagePresenter != null) {
            BaseMessageListAdapter messageListAdapter = messagePresenter.adapter;
            if (messageListAdapter != null) {
                // Lookup relies on the wrapper's equals; a wrapper not found leaves the list and
                // storage untouched.
                int index = messageListAdapter.getData().indexOf(wrapper);
                if (index != -1) {
                    messageListAdapter.setData(index, wrapper);
                    // Adapter positions count header views, so with one header the item at index 5
                    // is refreshed at position 6.
                    messageListAdapter.notifyItemChanged(messageListAdapter.getHeaderLayoutCount() + index);
                    Object obj = wrapper.getPackageObj();
                    if (obj instanceof IMMessage) {
                        MessageHelper.updateMessage((IMMessage) obj);
                    }
                }
            }
        }
    }

    /**
     * Used by MessageSendCallback, SuccessTask and FailTask to redraw a message after its status
     * changes, and to store that status.
     */
    @Override
    public void onMessageSent(IMessageWrapper wrapper) {
        if (messagePresenter != null) {
            BaseMessageListAdapter messageListAdapter = messagePresenter.adapter;
            if (messageListAdapter != null) {
                int index = messageListAdapter.getData().indexOf(wrapper);
                if (index != -1) {
                    messageListAdapter.setData(index, wrapper);
                    messageListAdapter.notifyItemChanged(messageListAdapter.getHeaderLayoutCount() + index);
                    Object msg = wrapper.getPackageObj();
                    if (msg instanceof IMMessage) {
                        MessageHelper.updateMessageStatus((IMMessage) msg);
                    }
                }
            }
        }
    }

    /**
     * Posted with zero delay so the work runs in a later main-thread turn: the message is marked
     * failed, saved locally, and the host is told sending finished.
     */
    @Override
    public void onMessageResend(IMMessage message) {
        Runnable launch = () -> {
            message.setStatus(MsgStatusEnum.fail);
            MessageHelper.saveMessageToLocalEx2(message, true, System.currentTimeMillis());
            if (chatListener != null) {
                chatListener.onSendFinished();
            }
        };
        mainHandler.postDelayed(launch, 0L);
    }

    /**
     * Stops audio if this message is playing, then deletes it from storage and from the list;
     * requireContext throws if detached.
     */
    public final void deleteMessage(IMMessage message) {
        AudioMessagePlayer instance = AudioMessagePlayer.getInstance(requireContext());
        if (instance.getCurrentMessage() != null && instance.getCurrentMessage().isTheSame(message)) {
            instance.stop();
        }
        MessageHelper.deleteMessage(message);
        if (messagePresenter != null) {
            messagePresenter.removeMessage(message);
        }
    }

    /**
     * Posted so the scroll runs after list changes already queued on the main thread.
     */
    @Override
    public void setRefreshing(boolean scrollToLast) {
        mainHandler.post(() -> {
            if (messagePresenter != null) {
                messagePresenter.scrollToLast(scrollToLast);
            }
        });
    }

    /**
     * Avatar taps are passed to the host as the avatar_click action, only for IMMessageWrapper
     * items.
     */
    @Override
    public void setAdapter(MessageWrapperAdapter adapter) {
        if (chatListener != null && adapter instanceof IMMessageWrapper) {
            chatListener.onCustomMessageAction("avatar_click", (IMMessageWrapper) adapter);
        }
    }

    @Override
    public void onNoMoreData() {
        if (inputPresenter != null) {
            CommonUtils2.hideSoftInput(inputPresenter.getMessageEditText());
        }
    }

    @Override
    public void onReceipts(List<MessageReceipt> list) {
        if (messagePresenter != null) {
            messagePresenter.onReceiptsUpdated(list);
        }
    }

    @Override
    public void onExtraChanged(String action, Object extra) {
    }

    /**
     * Without a host the fragment reports itself as attached.
     */
    @Override
    public boolean isAttached() {
        if (chatListener != null) {
            return chatListener.isAttached();
        }
        return true;
    }

    /**
     * Removes the first quick-message card, sets the one-shot flag and refreshes the whole list
     * even if no card was found; messagePresenter must exist.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void removeQuickMessage() {
        if (quickMsgRemoved) {
            return;
        }
        quickMsgRemoved = true;
        BaseMessageListAdapter adapter = messagePresenter.adapter;
        if (adapter != null) {
            List<IMessageWrapper> data = adapter.getData();
            ListIterator<IMessageWrapper> iterator = data.listIterator();
            while (iterator.hasNext()) {
                IMessageWrapper next = iterator.next();
                if (next instanceof IMQuickMessageWrapper) {
                    iterator.remove();
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resends a saved draft only if it belongs to this peer; a draft for another peer stays in
     * storage.
     */
    public final void resumeDelaySendMessage() {
        DelaySendMessageBean bean = SpUtils.getObject("delay_send_message", DelaySendMessageBean.class);
        if (bean == null || !TextUtils.equals(imId, bean.nim)) {
            return;
        }
        // After 500 ms the draft goes through the normal text path, then is deleted from storage.
        mainHandler.postDelayed(() -> {
            onStateChanged(bean.content, false);
            SpUtils.remove("delay_send_message");
        }, 500L);
    }

    /**
     * Needs chat info, a card not yet inserted and a chat that is not AI clone; SingleChatUtil may
     * return null when there is nothing to show.
     */
    public final void showQuickMessages() {
        if (chatInfo == null || quickMsgSent || (isAiClone || isAiCloneRecord)) {
            return;
        }
        Pair pair = SingleChatUtil.INSTANCE.buildQuickMessagePair(requireContext(), chatInfo);
        if (pair == null) {
            return;
        }
        IMQuickMessageWrapper wrapper = new IMQuickMessageWrapper(null, null);
        wrapper.quickTitle = (String) pair.first;
        wrapper.quick_msgs = (List) pair.second;
        // quickMsgSent is set only when the list is ready, so an early call leaves the card for a
        // later retry.
        if (messagePresenter != null && messagePresenter.adapter != null) {
            quickMsgSent = true;
            messagePresenter.onNewMessage(wrapper);
            reportShowEvent();
        }
    }

    /**
     * Reports the card being shown; reportCloseEvent uses the same id as a click.
     */
    public final void reportShowEvent() {
        String extraParam = "";
        AnalyticsReporter.reportViewWithExtra(AppContextHolder.getContext(), -7702, 22, extraParam);
    }

    public final void reportCloseEvent() {
        String extraParam = "";
        AnalyticsReporter.reportClickWithExtra(AppContextHolder.getContext(), -7702, 22, extraParam);
    }

    public void setMessageSender(MessageCallback2 callback) {
        this.messageSender = callback;
    }

    /**
     * A negative interval is clamped to 0, which turns the emoticon limit off in
     * onAttachmentReady.
     */
    public void setEmoticonLimit(long lastSendMillis, long intervalMs, @Nullable String tag) {
        this.lastEmoticonTime = lastSendMillis;
        this.emoticonIntervalMs = Math.max(intervalMs, 0L);
        this.emoticonMsgTag = tag;
    }

    /**
     * Plays through one helper bound to the root view, creating it when needed; without a
     * ViewGroup root nothing plays, and any error is swallowed.
     */
    public final void playSvga(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                View view = getView();
                if (view instanceof ViewGroup) {
                    if (svgaView == null) {
                        svgaView = new SvgaPlaybackHelper(mContext, (ViewGroup) view, false, true);
                    }
                    svgaView.enqueue(new SVGADialogBean("NORMAL", url));
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Adds source tags to the outgoing message, keeping remote extensions already on it; any
     * exception leaves the message unchanged.
     */
    public final void fillRemoteExtension(IMMessage message) {
        try {
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension == null) {
                remoteExtension = new HashMap<>();
            }
            if (getArguments() != null) {
                String jumpFrom = getArguments().getString("user_chat_jump_from");
                if (!TextUtils.isEmpty(jumpFrom)) {
                    remoteExtension.put("jumpFrom", jumpFrom);
                }
                if (isAiClone) {
                    remoteExtension.put("mst", "SOUL_CP_AI_USER");
                }
            }
            // 来源为视频卡片时，每个会话只标记一次
            if (SpUtils.getInt("KEY_VIDEO_CARD" + uid + IMManager.currentUserInfo.getUid()) == 0 && TextUtils.equals("VIDEO_CARD", sourceFrom)) {
                // The key joins peer uid and own uid, so after the first tagged send to this peer
                // the flag stays 1 and later sends are not tagged.
                remoteExtension.put("VIDEO_CARD", "1");
                SpUtils.putInt("KEY_VIDEO_CARD" + uid + IMManager.currentUserInfo.getUid(), 1);
            }
            message.setRemoteExtension(remoteExtension);
        } catch (Throwable ignored) {

        }
    }

    /**
     * sendDirect is false, so the message goes to chatListener.onSendMessage and not straight to
     * the server.
     */
    public final void sendMessage(IMMessage message, boolean participateFilter) {
        dispatchMessage(message, participateFilter, false, isPure, isCustomer);
    }

    /**
     * markChatRead runs after every dispatch, even when no host is set and nothing is sent.
     */
    public final void dispatchMessage(
            IMMessage message,
            boolean participateFilter,
            boolean sendDirect,
            boolean isPure,
            boolean isCustomer
    ) {
        if (sendDirect) {
            sendP2PMessage(message, participateFilter, isPure, isCustomer);
        } else {
            if (chatListener != null) {
                chatListener.onSendMessage(message);
            }
        }
        markChatRead();
    }

    /**
     * Takes a snapshot of whether a related-trend attachment is pending, sends or stores that
     * attachment, then delays the main message by 800 ms if one was pending so the trend goes
     * first.
     */
    @Override
    public void sendP2PMessage(IMMessage message, boolean participateFilter, boolean isPure, boolean isCustomer) {
        NimUserInfo info = MessageHelper.getUserInfo2(message.getFromAccount());
        boolean hasRelatedTrend = RelatedTrendState.pendingAttachment != null;
        long noDelay = 0L;
        // Pure path, for non-customers: the trend and the message are both stored locally as
        // successful and nothing goes to the server.
        if (isPure && !isCustomer) {
            sendRelatedTrend(info, true);
            // 有待发送的关联动态时延迟处理
            mainHandler.postDelayed(() -> {
                // Runs 800 ms later when a trend was pending, otherwise on the next main-thread
                // turn; removing handler callbacks in onDestroyView cancels it.
                message.setStatus(MsgStatusEnum.success);
                MessageHelper.saveMessageToLocalEx2(message, false, System.currentTimeMillis());
            }, hasRelatedTrend ? 800L : noDelay);
        } else {
            sendRelatedTrend(info, false);
            // Source tags are added only on the server path.
            fillRemoteExtension(message);
            mainHandler.postDelayed(() -> sendCheckedMessage(message, participateFilter, info),
                    hasRelatedTrend ? 800L : noDelay);
        }
        // The pending attachment is consumed once per send, whichever path was taken.
        RelatedTrendState.pendingAttachment = null;
        // The message is shown at once, before the delayed send runs; MessageSendCallback later
        // updates this row's status.
        addMessageToList(new IMMessageWrapper(message, info));
        if (chatListener != null) {
            chatListener.onSendFinished();
        }
    }

    /**
     * Does nothing in AI clone modes or when no attachment is pending. With localOnly the trend is
     * only saved as successful and not added to the list here.
     */
    public final void sendRelatedTrend(NimUserInfo info, boolean localOnly) {
        if (!isAiClone && !isAiCloneRecord) {
            RelatedTrendAttachment attachment = RelatedTrendState.pendingAttachment;
            if (attachment != null) {
                IMMessage message = MessageHelper.buildP2PCustomMessage(imId, "", attachment, 3);
                if (localOnly) {
                    message.setStatus(MsgStatusEnum.success);
                    MessageHelper.saveMessageToLocalEx2(message, false, System.currentTimeMillis());
                    return;
                }
                // The copy shown in the list starts as sending; SuccessTask or FailTask later
                // changes its status.
                message.setStatus(MsgStatusEnum.sending);
                addMessageToList(new IMMessageWrapper(message, info));
                try {
                    // A second copy is built for the checker, so the shown placeholder and the
                    // copy that is sent are different objects.
                    IMMessage checkedMessage = MessageHelper.buildP2PCustomMessage(imId, "", attachment, 3);
                    MessageCallback2 sender = messageSender;
                    if (sender != null) {
                        sender.onMessage(checkedMessage, new RelatedTrendCheckCallback(this, checkedMessage, message, info));
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Runs at once on the main looper; from any other thread it is posted to mainHandler.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        mainHandler.post(runnable);
    }

    /**
     * Sends under the current user's nickname; results come back through MessageSendCallback for
     * this message and user info.
     */
    public final void sendCheckedMessage(IMMessage message, boolean participateFilter, NimUserInfo nimUserInfo) {
        MessageHelper.sendP2PMessageWithListener(message,
                IMManager.currentUserInfo.getNick(), false, participateFilter,
                new MessageSendCallback(this, message, nimUserInfo));
    }

    /**
     * Text, image and audio count, as does a command attachment whose data is an
     * EmoticonAttachment; null gives false.
     */
    public boolean isSendable(IMMessage message) {
        if (message == null) {
            return false;
        }
        MsgTypeEnum msgType = message.getMsgType();
        boolean isStickerDataType = message.getAttachment() instanceof CommandAttachment &&
                ((CommandAttachment) message.getAttachment()).getData() instanceof EmoticonAttachment;
        return msgType == MsgTypeEnum.text || msgType == MsgTypeEnum.image || msgType == MsgTypeEnum.audio || isStickerDataType;
    }

    /**
     * The receipt for the last message is sent only on the first call; flag, peep exit and
     * chatting account apply on every call.
     */
    public final void markChatRead() {
        if (!hasSentReceipt) {
            //获取最后的消息
            IMMessage lastMessage = NIMClient.getService(MsgService.class).queryLastMessage(imId, SessionTypeEnum.P2P);
            if (lastMessage != null) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(lastMessage.getSessionId(), lastMessage);
            }
        }
        // Set even when no last message was found, so no receipt is tried again.
        hasSentReceipt = true;
        isPeep = false;
        // Sending ends peep mode, so pulling older history is allowed from now on;
        // messagePresenter must exist.
        messagePresenter.setUpFetchAllowed(true);

        // 设置当前正在聊天的对象，收到当前对象的消息，自动设置为已读状态。
        NIMClient.getService(MsgService.class).setChattingAccount(imId, SessionTypeEnum.P2P);
        MessageHelper.sendMessageCountChangeBroadcast();
    }

    /**
     * Resets the list offset, then lets the pet bar overlap the list by giving the top container a
     * negative 30 dp bottom margin; without the bar the margin is 0.
     */
    public final void adjustListMargin(View parent, boolean hasPetBar) {
        View topContainer = parent.findViewById(R.id.top_container);
        View listContain = parent.findViewById(R.id.list_contain);
        if (topContainer == null || listContain == null) {
            return;
        }

        listContain.setTranslationY(0.0F);

        ViewGroup.LayoutParams listLp = listContain.getLayoutParams();
        if (listLp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) listLp;
            mlp.topMargin = 0;
            listContain.setLayoutParams(mlp);
        }

        ViewGroup.LayoutParams topLp = topContainer.getLayoutParams();
        if (topLp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) topLp;
            mlp.bottomMargin = hasPetBar ? -DensityUtils.dp(30.0F) : 0;
            topContainer.setLayoutParams(mlp);
        }
    }

    /**
     * 移除ai 分身临时消息
     *
     * @param wrapper 新收到的消息
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void removeDuplicateAiMsg(IMMessageWrapper wrapper) {
        // Messages that are not AI clone tips return -1 and change nothing.
        int aiCloneTipIndex = getAiCloneTipIndex(wrapper);
        if (aiCloneTipIndex < 0) {
            return;
        }
        BaseMessageListAdapter adapter = messagePresenter.adapter;
        if (adapter != null) {
            boolean findAiClone = false;
            ListIterator<IMessageWrapper> wrapperListIterator = adapter.getData().listIterator();
            try {
                while (wrapperListIterator.hasNext()) {
                    IMessageWrapper itemWra = wrapperListIterator.next();
                    if (itemWra instanceof IMMessageWrapper) {
                        IMMessageWrapper next = (IMMessageWrapper) itemWra;
                        int aiCloneTipIndex2 = getAiCloneTipIndex(next);
                        // Every entry with the same tip number is removed, so the caller's
                        // following append leaves only the newest tip.
                        if (aiCloneTipIndex == aiCloneTipIndex2) {
                            wrapperListIterator.remove();
                            findAiClone = true;
                        }
                    }
                }
                if (findAiClone) {
                    adapter.notifyDataSetChanged();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 用新消息替换列表中同类的提示消息（AI 分身提示或家族加入提示），多余的同类消息被移除
     *
     * @param wrapper 新消息
     * @return 是否已替换
     */
    @SuppressLint("NotifyDataSetChanged")
    public final boolean mergeDuplicateMessage(IMMessageWrapper wrapper) {
        // Only AI clone tips and family-join hints can merge; every other message returns false
        // and is appended by the caller.
        int tipIndex = getAiCloneTipIndex(wrapper);
        boolean isFamilyJoinHint = CommandAttachmentUtil.getCommand(wrapper) instanceof FamilyJoinHintAttachment;
        if (tipIndex >= 0 || isFamilyJoinHint) {
            MessageListPanel presenter = this.messagePresenter;
            if (presenter != null) {
                BaseMessageListAdapter adapter = presenter.adapter;
                if (adapter != null) {
                    ListIterator<IMessageWrapper> iterator = adapter.getData().listIterator();
                    boolean merged = false;
                    while (iterator.hasNext()) {
                        IMessageWrapper item = iterator.next();
                        if (item instanceof IMMessageWrapper) {
                            IMMessageWrapper existing = (IMMessageWrapper) item;
                            // An item matches only with the same contact id and the same kind: any
                            // family-join hint for a hint, or the same tip number for a tip.
                            if (!TextUtils.equals(wrapper.getContactId(), existing.getContactId()) || (isFamilyJoinHint
                                    ? !(CommandAttachmentUtil.getCommand(existing) instanceof FamilyJoinHintAttachment)
                                    : tipIndex != getAiCloneTipIndex(existing))) {
                                continue;
                            }
                            // The first match keeps its original IMMessage object with the new
                            // content and extensions copied in, plus the attachment for hints, and
                            // takes the old user info; later matches are removed.
                            if (!merged) {
                                NIMMessage newMessage = wrapper.getmIMMessage();
                                IMMessage oldMessage = existing.getmIMMessage();
                                if (newMessage != null && oldMessage != null) {
                                    oldMessage.setContent(newMessage.getContent());
                                    oldMessage.setRemoteExtension(newMessage.getRemoteExtension());
                                    oldMessage.setLocalExtension(newMessage.getLocalExtension());
                                    if (isFamilyJoinHint) {
                                        oldMessage.setAttachment(newMessage.getAttachment());
                                    }
                                    wrapper.setIMMessage(oldMessage);
                                }
                                wrapper.setUser(existing.getUser());
                                iterator.set(wrapper);
                                merged = true;
                                continue;
                            }
                            iterator.remove();
                        }
                    }
                    if (merged) {
                        adapter.notifyDataSetChanged();
                    }
                    // False when no item matched, so onMessageUpdated goes on to append the
                    // message.
                    return merged;
                }
            }
        }
        return false;
    }

    /**
     * 添加消息到消息列表
     *
     * @param wrapper 消息内容
     */
    public void addMessageToList(IMessageWrapper wrapper) {
        // Sent and received messages both pass through handleAttachment, so gift and emoticon
        // animations play for both.
        if (messagePresenter != null) {
            messagePresenter.addMessage(wrapper);
        }
        handleAttachment(wrapper);
    }

    /**
     * Gifts go to the host first; if the host marks the gift as a sticker gift, no animation
     * plays, and host exceptions are swallowed and the animation still plays.
     */
    public final void handleAttachment(IMessageWrapper wrapper) {
        IAttachmentBean attachment = CommandAttachmentUtil.getCommand(wrapper);
        if (attachment instanceof GiftAttachment) {
            GiftAttachment gift = (GiftAttachment) attachment;
            if (chatListener != null && gift.gift != null) {
                try {
                    chatListener.onGiftMessage(wrapper, gift);
                    boolean consumed = chatListener.isStickerGift(gift);
                    if (consumed) {
                        return;
                    }
                } catch (Throwable ignored) {

                }
            }
            GiftBean giftBean = gift.gift;
            // Only .svga or .mp4 gift animations play, and a level animation URL is used instead
            // when present.
            if (giftBean != null
                    && (giftBean.getAniUrl().endsWith(".svga") || gift.gift.getAniUrl().endsWith(".mp4"))) {
                String url = gift.gift.getAniUrl();
                playSvga(!TextUtils.isEmpty(gift.gift.getLevel_animation_url())
                        ? gift.gift.getLevel_animation_url() : url);
            }
        } else if (attachment instanceof EmoticonAttachment) {
            // Only incoming emoticons animate here. Outgoing ones animate from
            // onMessageRevoked.
            if (wrapper.getDirect() == MsgDirectionEnum.In.getValue()) {
                showEmoticonAnim(wrapper);
            }
        }
    }

    /**
     * 高级表情播放动画
     *
     * @param wrapper 表情消息
     */
    public final void showEmoticonAnim(final IMessageWrapper wrapper) {
        // Ignores anything that is not an emoticon message, then creates the playback helper if
        // needed, shows the tip, plays the animation and scrolls.
        if (wrapper == null || !(CommandAttachmentUtil.getCommand(wrapper) instanceof EmoticonAttachment)) {
            return;
        }
        final View view = getView();
        if (svgaView == null && view instanceof ViewGroup) {
            svgaView = new SvgaPlaybackHelper(mContext, (ViewGroup) view, false, true);
        }
        EmoticonAttachmentHelper.showEmoticonTip(wrapper, false);

        EmoticonAttachmentHelper.INSTANCE.showEmoticonSvg(wrapper, svgaView);
        setRefreshing(true);
    }

    // 动画效果
    public final void playCpGiftAnim(AnimUrlEvent event) {
        // Same playback path as playSvga, queued in the shared helper.
        playSvga(event.getAnimUrl());
    }

    /**
     * Empty URLs are ignored; with a view the playback is posted to that view's queue instead of
     * running inside the event call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCpGiftAnimEvent(AnimUrlEvent event) {
        if (event == null || TextUtils.isEmpty(event.getAnimUrl())) {
            return;
        }
        View view = getView();
        if (view != null) {
            view.post(() -> {
                playCpGiftAnim(event);
            });
        } else {
            playSvga(event.getAnimUrl());
        }

    }

    /**
     * Only applies to this peer's invites and only when the event account is the logged-in user;
     * each matching invite is updated in place and its row refreshed at header count plus index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueueInviteChanged(VeltaRiaInviteChangedEvent event) {
        MessageListPanel presenter = this.messagePresenter;
        if (presenter != null && presenter.adapter != null && TextUtils.equals(imId, event.getPeerId())
                && IMManager.getLoginUser() != null
                && event.getAccount().equals(IMManager.getLoginUser().getAccount())) {
            BaseMessageListAdapter adapter = this.messagePresenter.adapter;
            List<IMessageWrapper> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                Object packageObj = data.get(i).getPackageObj();
                if (packageObj instanceof IMMessage) {
                    IMMessage message = (IMMessage) packageObj;
                    if (VeltaRiaInviteRepository.isMatchingInvite(message, event.getPeerId(), event.getUpdate())) {
                        VeltaRiaInviteRepository.applyLocalUpdate(event.getAccount(), message, event.getUpdate());
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                    }
                }
            }
        }
    }

    /**
     * 获取AI 分身提示消息的编号
     *
     * @param wrapper 消息
     * @return 编号，不是提示消息时为 -1
     */
    public final int getAiCloneTipIndex(IMMessageWrapper wrapper) {
        // A value stored as an Integer is returned as it is, so 2 gives 2; any other type throws
        // during the cast and gives -1.
        int msgTipId = -1;
        if (wrapper == null) {
            return msgTipId;
        }
        if (wrapper.getMessageType() != MsgTypeEnum.tip.getValue()) {
            return msgTipId;
        }
        NIMMessage nimMessage = wrapper.getmIMMessage();
        if (nimMessage == null) {
            return msgTipId;
        }
        Map<String, Object> localExtension = nimMessage.getLocalExtension();
        if (localExtension == null) {
            return msgTipId;
        }
        Object aiCloneMsgTips = localExtension.get("ai_clone_chat_msg_tips");
        if (aiCloneMsgTips == null) {
            return msgTipId;
        }
        try {
            msgTipId = (Integer) aiCloneMsgTips;
        } catch (Throwable e) {
            return -1;
        }
        return msgTipId;
    }

    /**
     * Only in the voice-room chat dialog: true for an unlock-progress-and-gift attachment whose
     * gift entrance is set.
     */
    public final boolean isLantaRenGiftEntrance(IMessageWrapper wrapper) {
        if (getArguments() != null && getArguments().getBoolean("params_voice_room_chat_dialog", false)) {
            IAttachmentBean command = CommandAttachmentUtil.getCommand(wrapper);
            if (command instanceof AiCloneUnlockProgressAndGiftAttachment
                    && ((AiCloneUnlockProgressAndGiftAttachment) command).getGiftEntrance() != null) {
                return true;
            }
        }
        return false;
    }

    public void setChatView(SwitchListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onMembersChanged(String teamId, String memberIds, List<String> memberNames, List<Long> memberUids) {
    }

    /**
     * Pet assistant chats hide the input and bottom views and show the pet bar instead of the user
     * card.
     */
    public final boolean isSpecialChat() {
        return AIIMMessageUtil.isPetContactId(imId);
    }

    /**
     * 发送表情等自定义消息，表情消息受发送间隔限制
     *
     * @param emotionAttachment 消息内容
     */
    @Override
    public void onAttachmentReady(IAttachmentBean emotionAttachment) {
        // Sends when there is no interval, no start time, or the cache does not mark this time as
        // a repeat; a sent emoticon is recorded in the cache with the current time.
        if (emotionAttachment instanceof EmoticonAttachment) {
            long currentTime = System.currentTimeMillis();
            if (emoticonIntervalMs <= 0L || lastEmoticonTime <= 0L || !ExpiringTimestampCache.isDuplicate(
                    lastEmoticonTime,
                    currentTime
            )) {
                IMMessage message = MessageHelper.buildP2PCustomMessage(
                        imId,
                        emotionAttachment.getDesc(true).toString(),
                        emotionAttachment,
                        3
                );
                sendMessage(message, false);
                ExpiringTimestampCache.put(lastEmoticonTime, emoticonIntervalMs, currentTime);
            } else if (!TextUtils.isEmpty(emoticonMsgTag)) {
                ToastUtils.showTextToast(mContext, emoticonMsgTag);
            }
        } else {
            IMMessage message = MessageHelper.buildP2PCustomMessage(
                    imId,
                    emotionAttachment.getDesc(true).toString(),
                    emotionAttachment,
                    3
            );
            sendMessage(message, false);
        }
    }

    /**
     * A null level hides the view; otherwise the level is written with the format string.
     */
    public final void showPetLevel(TextView petLevelTv, @Nullable Integer level) {
        if (level == null) {
            petLevelTv.setVisibility(View.GONE);
            return;
        }
        petLevelTv.setVisibility(View.VISIBLE);
        petLevelTv.setText(getString(R.string.txt_level_format, level));
    }

    /**
     * The current animation is paused before the next load. With no .pag URL the view becomes
     * invisible but keeps its layout space.
     */
    public final void loadPetAnimation(RendaLorImageView imageView, PetAssistantInfo info) {
        if (imageView == null || info == null) {
            return;
        }
        imageView.pause();
        String pagUrl = findPagUrl(info.getImages());
        if (TextUtils.isEmpty(pagUrl)) {
            imageView.setVisibility(View.INVISIBLE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ServiceRequestBuilder request = WeMediaLoader.withView(imageView);
        request.setUrl(pagUrl);
        request.repeatCount = -1;
        request.loadPagImage(imageView);
    }

    /**
     * Returns the first non-empty URL ending in .pag, compared in lower case, so "B.PAG" matches
     * and is returned with its own case.
     */
    @Nullable
    public final String findPagUrl(@Nullable List<String> images) {
        if (CollectionUtils.isEmpty(images)) {
            return null;
        }
        for (String url : images) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String lowerCaseUrl = url.toLowerCase(Locale.ROOT);
            if (lowerCaseUrl.endsWith(".pag")) {
                return url;
            }
        }
        return null;
    }

    /**
     * Removes any earlier bar first, so repeated chat-info loads never stack bars. A bar is shown
     * only in pet chats with a tip and a scheme.
     */
    public final void setupPetBar(View parent) {
        ViewGroup topContainer = parent.findViewById(R.id.top_container);
        if (topContainer == null) {
            return;
        }
        removePetBar(topContainer);

        SingleChatInfo sci = chatInfo;
        final PetAssistantInfo info = sci != null ? sci.petAssistantInfo : null;
        if (!isSpecialChat() || info == null || TextUtils.isEmpty(info.getPetTip()) || TextUtils.isEmpty(info.getScheme())) {
            adjustListMargin(parent, false);
            return;
        }
        petBarView = getLayoutInflater().inflate(R.layout.layout_pet_assistant_bar, topContainer, false);
        TextView button = petBarView.findViewById(R.id.petBarButtonTv);
        ImageView bgView = petBarView.findViewById(R.id.petSectionBgImg);
        TextView petNameTv = petBarView.findViewById(R.id.petNameTv);
        TextView petLevelTv = petBarView.findViewById(R.id.petLevelTv);
        TextView petDescTv = petBarView.findViewById(R.id.petDescTv);
        ImageView petSwitchIv = petBarView.findViewById(R.id.petSwitchIv);
        RendaLorImageView petAniView = petBarView.findViewById(R.id.petAniView);
        button.setText(TextUtils.isEmpty(info.getPetBtnText()) ? getString(R.string.txt_pet_bar_button) : info.getPetBtnText());
        ImageLoader.getInstance().loadInto(
                getActivity(),
                bgView,
                info.getPetSectionBg(),
                new ImageLoader.ImageOptions(
                        R.drawable.img_single_chat_pet_section_place_holder,
                        R.drawable.img_single_chat_pet_section_place_holder,
                        ImageView.ScaleType.FIT_CENTER
                )
        );
        petNameTv.setText(info.getName());
        petDescTv.setText(info.getIntro());
        if (petSwitchIv != null) {
            Integer showStatus = info.getPetDynamicShow();
            Integer closeStatus = info.getPetDynamicSwitch();
            // The switch is shown only when the show flag is 1, and starts selected only when the
            // switch flag is 1.
            petSwitchIv.setVisibility(showStatus != null && showStatus == 1 ? View.VISIBLE : View.GONE);
            petSwitchIv.setSelected(closeStatus != null && closeStatus == 1);
            petSwitchIv.setOnClickListener(v -> togglePetDynamic(petSwitchIv));
        }
        showPetLevel(petLevelTv, info.getLevel());
        loadPetAnimation(petAniView, info);
        // The button opens the scheme with page source 30; the other bar views open it with 31.
        button.setOnClickListener(v -> openPetSchemeTop(info));
        View.OnClickListener detailListener = v -> openPetSchemeBottom(info);
        bgView.setOnClickListener(detailListener);
        petAniView.setOnClickListener(detailListener);
        petNameTv.setOnClickListener(detailListener);
        petLevelTv.setOnClickListener(detailListener);
        petDescTv.setOnClickListener(detailListener);
        topContainer.addView(petBarView);
        // Elevation makes the top container draw above the list, which it overlaps through the
        // negative margin.
        topContainer.setElevation(DensityUtils.dp(16.0F));
        adjustListMargin(parent, true);
        setRefreshing(false);
    }

    /**
     * Needs a host and a scheme; reports the click, then opens the scheme with page source 31.
     */
    public final void openPetSchemeBottom(PetAssistantInfo info) {
        if (chatListener == null || info == null || TextUtils.isEmpty(info.getScheme())) {
            return;
        }
        AnalyticsReporter.reportClick(mContext, -661, 22);
        chatListener.onChatLink(appendPageSource(info.getScheme(), "31"));
    }

    /**
     * Same as openPetSchemeBottom, with its own report id and page source 30.
     */
    public final void openPetSchemeTop(PetAssistantInfo info) {
        if (chatListener == null || info == null || TextUtils.isEmpty(info.getScheme())) {
            return;
        }
        AnalyticsReporter.reportClick(mContext, -663, 22);
        chatListener.onChatLink(appendPageSource(info.getScheme(), "30"));
    }

    /**
     * The switch is disabled until ImageLoadCallback re-enables it; on success it takes the
     * requested state, on failure it keeps the old one.
     */
    public final void togglePetDynamic(ImageView switchIv) {
        if (switchIv == null || chatListener == null) {
            return;
        }
        boolean selected = switchIv.isSelected();
        boolean targetEnable = !selected;
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("button_status", targetEnable ? "open" : "close");
        String extraParam = jsonParams.params.toString();
        AnalyticsReporter.reportClickWithExtra(mContext, -664, 22, extraParam);
        switchIv.setEnabled(false);
        chatListener.setPetPermanent(targetEnable, new ImageLoadCallback(switchIv, targetEnable));
    }

    /**
     * Stops the bar's animation before removing it from the container.
     */
    public final void removePetBar(ViewGroup topContainer) {
        if (petBarView != null) {
            RendaLorImageView petAniView = petBarView.findViewById(R.id.petAniView);
            AnimViewHelper.stop(petAniView);
            topContainer.removeView(petBarView);
            petBarView = null;
        }
    }

    /**
     * A scheme that already has ? gets &page_source=30 added, one without gets ?page_source=30; an
     * empty scheme or source is returned unchanged.
     */
    public final String appendPageSource(String scheme, String source) {
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(source)) {
            return scheme;
        }
        if (scheme.contains("?")) {
            return String.format("%s&page_source=%s", scheme, source);
        } else {
            return String.format("%s?page_source=%s", scheme, source);
        }
    }

    /**
     * Builds a 15 dp high tag with wrap-content width (-2) and adds it to the flexbox.
     */
    public final void addAccompanyTag(ChatAccompanyTagInfo info, FlexboxLayout layout) {
        ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(-2, -2);
        params.height = DensityUtils.dp(15.0F);
        layout.addView(new TagTextView(AppContextHolder.getContext(),
                AppContextHolder.getContext().getColor(R.color.color_181818_60),
                AppContextHolder.getContext().getColor(R.color.white),
                AppContextHolder.getContext().getColor(R.color.white),
                info.getTag_name(), 0, 12, Integer.valueOf(-1), Boolean.FALSE), params);
    }

    /**
     * Removes any earlier header, then rebuilds the card from chat info. Hidden, user-less, AI
     * clone and pet chats get no card.
     */
    @SuppressLint("SetTextI18n")
    public final void setupUserInfoCard() {
        if (userInfoCardView != null && messagePresenter != null) {
            messagePresenter.removeHeader(userInfoCardView);
            userInfoCardView = null;
        }
        if ((chatInfo != null && chatInfo.hideUserInfoCard)
                || chatInfo == null || chatInfo.user == null || isAiClone || isAiCloneRecord || isSpecialChat()) {
            return;
        }
        SimpleUserInfo userInfo = chatInfo.user;
        if (getView() != null) {
            // Inflated with no parent, so the root's layout_ attributes from the XML are not
            // applied.
            ConstraintLayout view = (ConstraintLayout) getLayoutInflater().inflate(R.layout.chat_layout_user_info, null);
            view.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrl(getActivity(), (ImageView) view.findViewById(R.id.iv_user_avatar), userInfo.getAvatar());
            view.findViewById(R.id.iv_user_avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile();
                }
            });
            NetImageView rightIcon = view.findViewById(R.id.iv_right);

            if (TextUtils.isEmpty(chatInfo.reserve_icon)) {
                rightIcon.setVisibility(View.GONE);
            } else {
                rightIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadUrl(getActivity(), rightIcon, chatInfo.reserve_icon);
            }
            ProgressBar matchScore = view.findViewById(R.id.progress_match_score);
            TextView tv_match_score = view.findViewById(R.id.tv_match_score);
            View progressLayout = view.findViewById(R.id.progress_layout);
            TextView mTvUserConstellation = view.findViewById(R.id.tv_user_constellation);
            mTvUserConstellation.setText(userInfo.getConstellation());
            String sign = userInfo.getSignature();
            TextView mTvSignatureText = view.findViewById(R.id.tv_signature);
            if (TextUtils.isEmpty(sign)) {
                mTvSignatureText.setText(getText(R.string.txt_chat_user_sign_default));
            } else {
                mTvSignatureText.setVisibility(View.VISIBLE);
                mTvSignatureText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
// 设置滚动次数，-1表示无限循环
                mTvSignatureText.setMarqueeRepeatLimit(-1);
// 单行显示才能滚动
                mTvSignatureText.setSingleLine(true);
// 开始滚动需要获取焦点
                mTvSignatureText.setSelected(true);
                // Only a non-empty signature scrolls; an empty one shows the default text without
                // these marquee settings.
                mTvSignatureText.setFocusable(true);
// 触摸模式下获取焦点，需要同时设置focusable和focusableInTouchMode
                mTvSignatureText.setFocusableInTouchMode(true);
                // 按回车和换行符分割
                String[] split = sign.split("\\r\\n|\\r|\\n", 2);
                //取第一个加上双引号
                mTvSignatureText.setText("" + "“" + split[0] + "”" + "");
            }
            // Shown only when there are common items; the text is built by buildCommonText.
            TextView mChatUserCommonTxt = view.findViewById(R.id.chatUserCommonTxt);
            List<String> common = userInfo.getCommon();
            if (CollectionUtils.isEmpty(common)) {
                mChatUserCommonTxt.setVisibility(View.GONE);
            } else {
                mChatUserCommonTxt.setVisibility(View.VISIBLE);
                mChatUserCommonTxt.setText(buildCommonText(common));
            }
            RecyclerView mTagsRecyclerView = view.findViewById(R.id.tags_view);
            List<ChatAccompanyTagInfo> tags = userInfo.getAccompany_tags();
            if (CollectionUtils.isEmpty(tags)) {
                mTagsRecyclerView.setVisibility(View.GONE);
            } else {
                mTagsRecyclerView.setVisibility(View.VISIBLE);
                mTagsRecyclerView.setAdapter(new ChatUserTagItemAdapter(tags));
            }
            TextView mTvUserAge = view.findViewById(R.id.tv_user_age);
            mTvUserAge.setText(String.valueOf(userInfo.getAge()));
            // 调整按钮文字，图标间距
            mTvUserAge.setCompoundDrawablePadding(DensityUtils.dp(1.0F));
            // Sex 0 gets the girl colours and icon; any other value gets the boy styling.
            if (userInfo.getSex() == 0) {
                mTvUserAge.setTextColor(AppContextHolder.getContext().getColor(R.color.color_FF4EA1));
                mTvUserAge.setBackgroundResource(R.drawable.shape_chat_user_gender_girl_bg);
                mTvUserAge.setCompoundDrawablePadding(DensityUtils.dp(1.0F));
                mTvUserAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_user_info_girl, 0, 0, 0);
            } else {
                mTvUserAge.setTextColor(AppContextHolder.getContext().getColor(R.color.color_2C8FFF));
                mTvUserAge.setBackgroundResource(R.drawable.shape_chat_user_gender_boy_bg);
                mTvUserAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_user_info_boy, 0, 0, 0);
            }
            //动态图片展示前缀
            TextView mTvTrendTitle = view.findViewById(R.id.tv_trend_title);
            // 收起
            ImageView mIvCloseContent = view.findViewById(R.id.btn_open_bottom);
            // 展开
            ImageView mIvOpenContent = view.findViewById(R.id.btn_open_top);
            //用户语音图标
            ImageView mIvUserTag = view.findViewById(R.id.iv_user_tag);
            ImageLoader.getInstance().loadUrl(
                    getActivity(), mIvUserTag, chatInfo.user.getSound_ray_icon()
            );
            ImageView mIvTrendTitle = view.findViewById(R.id.iv_trend_title);
            //动态列表
            RecyclerView mRvUserTrend = view.findViewById(R.id.rv_user_trend);
            //动态列表区域
            ConstraintLayout mTrendRoot = view.findViewById(R.id.trend_root);
            // Only posts with images count; null from the filter is treated as empty, which hides
            // the whole trend section.
            List<UserPostInfo> posts = filterPostsWithImages(chatInfo.posts);
            if (CollectionUtils.isEmpty(posts)) {
                mTvTrendTitle.setVisibility(View.GONE);
                mIvTrendTitle.setVisibility(View.GONE);
                mRvUserTrend.setVisibility(View.GONE);
                mIvCloseContent.setVisibility(View.GONE);
                mIvOpenContent.setVisibility(View.GONE);
                mTrendRoot.setVisibility(View.GONE);
            } else {
                mIvCloseContent.setVisibility(View.VISIBLE);
                mTrendRoot.setVisibility(View.VISIBLE);
                mTvTrendTitle.setVisibility(View.VISIBLE);
                mIvTrendTitle.setVisibility(View.VISIBLE);
                mRvUserTrend.setVisibility(View.VISIBLE);

                // Preview positions line up with the full list in openTrendPreview because both
                // walk posts and images in the same order and the preview keeps the first four.
                List<ChatTrendImageInfo> previewImages = collectLimitedTrendImages(posts);
                SingleChatTrendItemAdapter mGameGroupItemAdapter = new SingleChatTrendItemAdapter(previewImages);
                mRvUserTrend.setAdapter(mGameGroupItemAdapter);
                mGameGroupItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view1, int position) {
                        ChatTrendImageInfo image = previewImages.get(position);
                        if (image.isMore()) {
                            // 点击更多
                            openUserProfile();
                        } else {
                            // 点了图片
                            openTrendPreview(posts, position);
                            // Reported only for image taps; the more item opens the profile
                            // without this report.
                            reportTrendClick();
                        }
                    }
                });
                // Collapse hides the section and shows the expand button; expand below makes the
                // collapse button visible again and hides itself as invisible.
                mIvCloseContent.setOnClickListener(v -> {
                    mTvTrendTitle.setVisibility(View.GONE);
                    mIvTrendTitle.setVisibility(View.GONE);
                    mRvUserTrend.setVisibility(View.GONE);
                    mTrendRoot.setVisibility(View.GONE);
                    mIvCloseContent.setVisibility(View.GONE);
                    mIvOpenContent.setVisibility(View.VISIBLE);
                    reportTrendToggle(1);
                });
                mIvOpenContent.setOnClickListener(v -> {
                    mTvTrendTitle.setVisibility(View.VISIBLE);
                    mIvTrendTitle.setVisibility(View.VISIBLE);
                    mRvUserTrend.setVisibility(View.VISIBLE);
                    mTrendRoot.setVisibility(View.VISIBLE);
                    mIvCloseContent.setVisibility(View.VISIBLE);
                    mIvOpenContent.setVisibility(View.INVISIBLE);
                    reportTrendToggle(0);
                });
            }
            // The card is kept in userInfoCardView only when it was really added, so the next
            // rebuild can remove it.
            if (messagePresenter != null) {
                messagePresenter.addHeaderView(view);
                userInfoCardView = view;
            }
            // A null or zero score hides the progress bar, and the method returns with the card
            // already added.
            if (chatInfo.match_score == null || chatInfo.match_score == 0) {
                progressLayout.setVisibility(View.GONE);
                return;
            }
            progressLayout.setVisibility(View.VISIBLE);
            // Animates from 0 to the score over 500 ms on a bar with max 100.
            ValueAnimator progressAnimator = ValueAnimator.ofInt(0, chatInfo.match_score);
            progressAnimator.setDuration(500);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                    try {
                        int currentValue = (int) valueAnimator.getAnimatedValue();
                        matchScore.setProgress(currentValue);
                    } catch (Exception ignored) {
                    }
                }
            });
            matchScore.setMax(100);
            progressAnimator.start();

            String format = "%";
            // An example score of 85 gives the label followed by 85%.
            tv_match_score.setText(getString(R.string.txt_chat_match_score) + chatInfo.match_score + format);

        }
    }

    /**
     * Joins names with 、 and no trailing separator, so ["a", "b"] gives the prefix followed by
     * a、b.
     */
    public final String buildCommonText(List<String> totalNames) {
        StringBuilder commonText = new StringBuilder();
        commonText.append(getString(R.string.txt_chat_user_common));
        int i = 0;
        for (String name : totalNames) {
            if (i == totalNames.size() - 1) {
                commonText.append(name);
            } else {
                commonText.append(name + "、");
            }
            ++i;
        }
        return commonText.toString();
    }

    // 只保留带图片的动态
    public final List<UserPostInfo> filterPostsWithImages(List<UserPostInfo> posts) {
        // Returns null for empty input or on any exception, and an empty list when no post has
        // images; the caller treats both as empty.
        if (CollectionUtils.isEmpty(posts)) {
            return null;
        }
        try {
            ArrayList<UserPostInfo> userPostInfos = new ArrayList<>(posts.size());
            posts.forEach(p -> {
                if (!CollectionUtils.isEmpty(p.getImages())) {
                    userPostInfos.add(p);
                }
            });
            return userPostInfos;
        } catch (Exception e) {
            return null;
        }
    }


    // 拼装动态图片数据,收集所有动态的全部图片
    public final List<ChatTrendImageInfo> collectTrendImages(List<UserPostInfo> posts) {
        // Collects every image of every post in order, with no more item; openTrendPreview uses it
        // for the full viewer.
        ArrayList<ChatTrendImageInfo> images = new ArrayList<>();
        for (UserPostInfo post : posts) {
            List<ImagesInfoBean> result = post.getImages();
            //兼容没有数据情况
            if (CollectionUtils.isEmpty(result)) {
                continue;
            }
            for (ImagesInfoBean item : result) {
                images.add(new ChatTrendImageInfo(false, item));
            }
        }
        return images;
    }

    // 拼装动态图片数据,最多收集4张
    public final List<ChatTrendImageInfo> collectLimitedTrendImages(List<UserPostInfo> posts) {
        // Takes at most four images across posts, then always adds the more item. Posts with 3 and
        // 2 images give the three from the first, one from the second and more, five entries in
        // all.
        ArrayList<ChatTrendImageInfo> images = new ArrayList<>();
        AtomicInteger loopCount = new AtomicInteger();
        posts.forEach(post -> {
        });
        for (UserPostInfo post : posts) {
            if (loopCount.get() >= 4) {
                break;
            }
            List<ImagesInfoBean> result = post.getImages();
            //兼容没有数据情况
            if (CollectionUtils.isEmpty(result)) {
                continue;
            }
            for (ImagesInfoBean item : result) {
                if (loopCount.get() < 4) {
                    images.add(new ChatTrendImageInfo(false, item));
                    loopCount.getAndIncrement();
                } else {
                    break;
                }
            }
        }
        // 末尾追加更多项
        images.add(new ChatTrendImageInfo(true, null));
        return images;
    }

    // 打开动态预览
    public final void openTrendPreview(List<UserPostInfo> posts, int index) {
        // The viewer gets every image; index is the tapped preview position, which matches the
        // same image in this full list.
        List<ChatTrendImageInfo> fullImages = collectTrendImages(posts);
        ArrayList<MediaItemBean> mediaItemBeans = toMediaItems(fullImages);
        if (!CollectionUtils.isEmpty(mediaItemBeans)) {
            EventBus.getDefault().post(new ShowIamgeViewerEvent(mediaItemBeans, index));
        }
    }

    //用户资料卡动态卡片折叠事件
    //open: 0为展开，1为折叠
    public final void reportTrendToggle(int flag) {
        // flag 1 sends "{open:1}" for collapse and 0 sends "{open:0}" for expand.
        String trend_expand = "{open:" + flag + "}";
        AnalyticsReporter.reportClickWithExtra(
                AppContextHolder.getContext(),
                -7703,
                22,
                trend_expand);
    }

    //动态图片点击事件
    public final void reportTrendClick() {
        // Tap report with an empty extra string.
        String trend_expand = "";
        AnalyticsReporter.reportClickWithExtra(
                AppContextHolder.getContext(),
                -7704,
                22,
                trend_expand);
    }

    /**
     * Entries with no image, such as the more item, are skipped, so only real images become media
     * items.
     */
    public final ArrayList<MediaItemBean> toMediaItems(List<ChatTrendImageInfo> images) {
        ArrayList<MediaItemBean> mediaItems = new ArrayList<>();
        for (ChatTrendImageInfo image : images) {
            ImagesInfoBean real = image.getImage();
            if (real == null) {
                continue;
            }
            mediaItems.add(new MediaItemBean(real.getUrl(), "", ""));
        }
        return mediaItems;
    }

    /**
     * Result of the pet switch request; a weak reference lets the switch view be collected while
     * the request is still open.
     */
    public static class ImageLoadCallback implements ResultCallback<Boolean> {

        public final WeakReference<ImageView> imageRef;

        /**
         * Requested switch state, applied only on success.
         */
        public final boolean selected;

        public ImageLoadCallback(ImageView imageView, boolean value) {
            imageRef = new WeakReference<>(imageView);
            selected = value;
        }

        /**
         * The returned Boolean is not read; any success re-enables the view and selects it as
         * requested.
         */
        @Override
        public void onSuccess(Boolean result) {
            ImageView imageView = imageRef.get();
            if (imageView == null) {
                return;
            }
            imageView.setEnabled(true);
            imageView.setSelected(selected);

        }

        /**
         * Failures only re-enable the view, so it keeps its earlier selected state.
         */
        @Override
        public void onFail() {
            enableView();
        }

        @Override
        public void onFail(String error) {
            enableView();
        }

        public final void enableView() {
            ImageView imageView = imageRef.get();
            if (imageView != null) {
                imageView.setEnabled(true);
            }
        }
    }

}
