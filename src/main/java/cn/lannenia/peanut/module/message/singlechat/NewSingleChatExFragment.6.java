package cn.lannenia.peanut.module.message.singlechat;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import medialoader.MediaLoader;
import mediarequest.MediaRequest;

import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.utils.ViewHelper;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.im.bean.AiChatComplianceTips;
import cn.lannenia.im.bean.AiChatCpDialog;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.trend.ImTrendDetailBean;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.NewestTrendAttachment;
import cn.lannenia.im.custom.trend.ShareTrendAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.utils.ChatViewListener;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.LantaRenInfoBean;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.func.RecentEmoticonInfo;
import cn.lannenia.peanut.bean.trend.ImagesInfoBean;
import cn.lannenia.peanut.bean.trend.TrendDetailBean;
import cn.lannenia.peanut.module.welratro.event.AiCloneUnlockSuccessRefreshEvent;
import cn.lannenia.peanut.module.message.singlechat.ui.MessageActionController;
import cn.lannenia.peanut.module.petv3.PetManager;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboRequest;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.util.UiUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import chatmodel.ChatData;
import app.util.ResultCallback;
import app.util.JsonParams;
import app.util.AppContextHolder;

import hz0.o2_2;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import analytics2.AnalyticsReporter;
import app.chat2.ChatView;
import app.chat2.ChatGate;
import chat.TrendPraiseCallback;

import app.ui.binding.IncludeImHelloImageBinding;

import app.chat.ui.ChatListener;
import app.chat.safe.AccountManager;
import app.diagnose3.GiftDiagnostics;
import app.json.JsonUtils;
import app.datetime.DateUtils;
import display.DensityUtils;
import toast.ToastUtils;
import feed.trend.TrendCommentManager;

import emoticon3.EmoticonPanelListener;
import emoticon3.CustomEmoticonUiItem;

/**
 * Single chat screen that adds the AI agent unlock progress, the voice room bar, gift combo and
 * sticker handling, and trend tips on top of NewSingleChatFragment.
 */
public class NewSingleChatExFragment extends NewSingleChatFragment implements ChatView<ChatData>, GiftSendDialog.GiftSendCallback, ChatGate, GiftComboHost {

    @Nullable
    public View contentView;

    public long lastLoadTime;

    public ChatInfo chatInfo;
    public FrameLayout emoticonContainer;
    public RendaLorImageView animationView;
    public TextView countView;
    public TypeFontTextView progressTextView;
    public long lastRequestTime;
    public Handler uiHandler;
    public boolean progressActive;
    public Runnable delayedTask;
    public TextView hintView;
    public MessageActionController messageActionController;
    public long sessionUid;
    public IncludeImHelloImageBinding helloImageBinding;
    public String extraText = "";
    public final EmoticonPanelListener chatConfig;
    public final Set<String> shownIds;
    public final ViewTreeObserver.OnPreDrawListener preDrawListener;
    public RequestState trendTipsState;
    public boolean priorityReady;
    public boolean priorityPending;
    public boolean checkedOnce;
    public boolean aiCloneMode;

    /**
     * Does nothing without chatInfo or an AI agent. Outside clone mode the agent counts as
     * unlocked only for a non-null unlock status above 0. In clone mode either the CP dialog is
     * preloaded or, without one, the scene text is submitted.
     */
    public final void updateAiAgentUi(ChatInfo chatInfo) {
        if (chatInfo != null && chatInfo.aiAgent != null) {
            if (!aiCloneMode) {
                showUnlockedState(!(chatInfo.aiAgent.getUnlockProgressInfo() == null
                        || chatInfo.aiAgent.getUnlockProgressInfo().getUnlockStatus() == null
                        || chatInfo.aiAgent.getUnlockProgressInfo().getUnlockStatus() <= 0));
            } else {
                String anchorUid = chatInfo.aiAgent.getAnchorUid();
                AiChatCpDialog cpDialog = chatInfo.aiAgent.getCpDialogInfo();
                String avatar = chatInfo.aiAgent.getAgentAvatar();
                String backgroundUrl = chatInfo.aiAgent.getImgUrl();
                if (!TextUtils.isEmpty(backgroundUrl)) {
                    loadChatBackground(backgroundUrl);
                }
                if (cpDialog != null) {
                    preloadCpDialog(anchorUid, cpDialog, avatar);
                } else {
                    submitChatText(chatInfo.aiAgent.getAgentMsgSceneType());
                }
                updateUnlockProgress(chatInfo.aiAgent.getUnlockProgressInfo(), true);
                loadAgentAvatar(chatInfo.aiAgent.getAgentAvatar());
            }
        }
    }

    /**
     * The whole body is wrapped so that any exception is swallowed. Callers get no signal of
     * failure.
     */
    public final void updateAiChatProgress(int progress, long time, String progressUrl, boolean isOk, boolean isShowTip) {
        try {
            if (isOk) {
                updateProgressTimer(false);
                showUnlockedState(true);
                // Only refresh when the agent was not already unlocked before
                if (!isShowTip && !(chatInfo != null
                        && chatInfo.aiAgent != null
                        && chatInfo.aiAgent.getUnlockProgressInfo() != null
                        && chatInfo.aiAgent.getUnlockProgressInfo().getUnlockStatus() != null
                        && chatInfo.aiAgent.getUnlockProgressInfo().getUnlockStatus() > 0)) {
                    p31.c_2.f().t(new AiCloneUnlockSuccessRefreshEvent());
                    ChatListener fragment = getCurrentChildFragment();
                    if (fragment instanceof ChatViewListener) {
                        ((ChatViewListener) fragment).onNoMoreData();
                    }
                    final FragmentActivity activity = getActivity();
                    if (activity instanceof SingleChatExActivity) {
                        ((SingleChatExActivity) activity).showUnlockOverlay(chatInfo != null ? chatInfo.aiAgent : null);
                    }
                }
                return;
            }
            showUnlockedState(false);
            // The progress view is only shown for a percentage of 0..100, a positive remaining
            // time in seconds, and a non-empty animation URL. Any other input only leaves the
            // agent shown as locked.
            if (progress <= 100 && progress >= 0
                    && time > 0 && !TextUtils.isEmpty(progressUrl)) {
                // A countdown is already running, so this only replaces the remaining time and the
                // views' content. The running task reads lastRequestTime on its next tick, and no
                // new task is posted.
                if (progressActive && hintView != null && uiHandler != null) {
                    lastRequestTime = time;
                    // Time is in seconds and is formatted as milliseconds, e.g. 90 becomes 90000.
                    hintView.setText(DateUtils.formatDuration(time * 1000L, false));
                    if (progressTextView != null) {
                        progressTextView.setText(String.format(Locale.getDefault(), "%d", progress));
                    }
                    if (animationView != null) {
                        MediaRequest request = MediaLoader.withFragment(this);
                        request.setUrl(progressUrl);
                        request.repeatCount = -1;
                        request.loadPagImage(animationView);
                    }
                } else {
                    lastRequestTime = time;
                    // The progress views are inflated and attached only once. Earlier children of
                    // emoticonContainer are removed first, so the container must already exist.
                    // The top margin is 10dp inside the voice room dialog and 58dp otherwise.
                    if (animationView == null || progressTextView == null || hintView == null) {
                        View progressView = LayoutInflater.from(getContext()).inflate(R.layout.view_ai_chat_progress, null);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        final Context context = getActivity() != null ? getActivity() : AppContextHolder.getContext();
                        if (lantaRenDialog) {
                            layoutParams.topMargin = DensityUtils.Companion.dp2px(context, 10);
                        } else {
                            layoutParams.topMargin = DensityUtils.Companion.dp2px(context, 58);
                        }
                        layoutParams.rightMargin = DensityUtils.Companion.dp2px(context, 3.5f);
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                        emoticonContainer.removeAllViews();
                        ViewHelper.attachView(emoticonContainer, progressView, layoutParams, -1);
                        animationView = progressView.findViewById(R.id.pag_ai_clone_chat_progress);
                        progressTextView = progressView.findViewById(R.id.tv_ai_clone_chat_progress);
                        hintView = progressView.findViewById(R.id.tv_ai_clone_chat_timer);
                    }
                    MediaRequest request = MediaLoader.withFragment(this);
                    request.setUrl(progressUrl);
                    request.repeatCount = -1;
                    request.loadPagImage(animationView);
                    progressTextView.setText(String.format(Locale.getDefault(), "%d", progress));
                    hintView.setText(DateUtils.formatDuration(lastRequestTime * 1000L, false));
                    if (uiHandler == null) {
                        uiHandler = new Handler(Looper.getMainLooper());
                    }
                    // Counts the remaining seconds down once per second
                    delayedTask = () -> {
                        try {
                            if (getActivity() == null || getView() == null
                                    || hintView == null) {
                                updateProgressTimer(false);
                                return;
                            }
                            lastRequestTime--;
                            if (lastRequestTime > 0) {
                                hintView.setText(DateUtils.formatDuration(lastRequestTime * 1000L, false));
                                if (uiHandler != null && progressActive) {
                                    uiHandler.postDelayed(delayedTask, 1000);
                                }
                            } else {
                                updateProgressTimer(false);
                            }
                        } catch (Throwable throwable) {
                        }
                    };
                    // Set before the first post so the first tick reposts itself. Later calls then
                    // take the update-only branch above instead of starting a second countdown.
                    progressActive = true;
                    uiHandler.postDelayed(delayedTask, 1000);
                }
            }
        } catch (Throwable throwable) {
        }
    }

    public final void showAiAgentAvatarMessage() {
        // Only in AI clone mode with an agent present.
        if (!aiCloneMode || chatInfo == null || chatInfo.aiAgent == null) return;
        sendLocalMessage(chatInfo.aiAgent.getAgentAvatar(), null, null, 195, false);
    }

    /**
     * The highlight and scheme entries are added only when non-empty. The local extension flag
     * marks the message as an AI clone tip.
     */
    public final void showComplianceTips() {
        if (chatInfo == null || chatInfo.aiAgent == null) return;
        AiChatComplianceTips tips = chatInfo.aiAgent.getComplianceTips();
        if (tips == null) return;
        String title = tips.getMsg();
        String context = tips.getHighlight();
        String url = tips.getUrl();
        HashMap<String, Object> payload = new HashMap<>();
        if (!TextUtils.isEmpty(context)) {
            payload.put("highlight", context);
        }
        if (!TextUtils.isEmpty(url)) {
            payload.put("scheme", url);
        }
        HashMap<String, Object> localExtensionData = new HashMap<>();
        localExtensionData.put("ai_clone_chat_msg_tips", 1);
        sendLocalMessage(title, payload, localExtensionData, ChatConstant.MESSAGE_TYPE_TIP, true);
    }

    /**
     * Only in AI clone mode, and only when parent_view is a ConstraintLayout and the input
     * container exists. The hint is centred vertically in the parent and aligned to the
     * container's end. It is neither clickable nor focusable.
     */
    public final void addAiCloneInputHint(@NonNull View chatView) {
        if (!aiCloneMode) return;
        View parent = chatView.findViewById(R.id.parent_view);
        View inputContainer = chatView.findViewById(R.id.container);
        if (parent instanceof ConstraintLayout && inputContainer != null) {
            ViewGroup p = (ConstraintLayout) parent;
            TextView tips = new TextView(chatView.getContext());
            tips.setId(View.generateViewId());
            tips.setText(splitTextByChar(getString(R.string.txt_ai_clone_input_hint)));
            // Black at alpha 50 of 255.
            tips.setTextColor(Color.argb(50, 0, 0, 0));
            tips.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_12_dp));
            tips.setGravity(Gravity.CENTER);
            tips.setIncludeFontPadding(false);
            tips.setClickable(false);
            tips.setFocusable(false);
            final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = inputContainer.getId();
            params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.dimen_5_dp));
            // indexOfChild gives -1 when the container is not a direct child, so the index is
            // clamped to 0. Inserting at the container's index places the hint before it in
            // drawing order.
            int insertIndex = Math.max(p.indexOfChild(inputContainer), 0);
            p.addView(tips, insertIndex, params);
            countView = tips;
        }
    }

    public final void showLantaRenBar(@Nullable ChatInfo info) {
        if (getView() != null) {
            if (!hasLantaRenTag(info)) {
                hideLantaRenBar();
                return;
            }
            if (info.voice_room_id > 0L && !TextUtils.isEmpty(info.getLiveTag())) {
                TextView tagView = getView().findViewById(R.id.tv_voice_room_tag);
                if (tagView != null) {
                    tagView.setText(info.getLiveTag());
                }
                // Inflated once and reused. The layout is chosen by lantaRenDialog at first
                // inflation, so a later change of that flag keeps the first layout.
                if (contentView == null) {
                    if (lantaRenDialog) {
                        contentView = getLayoutInflater().inflate(R.layout.layout_exist_voice_room_dialog, null);
                    } else {
                        contentView = getLayoutInflater().inflate(R.layout.layout_exist_voice_room, null);
                    }
                }
                View roomView = contentView;
                TextView roomHintView = roomView.findViewById(R.id.exist_voice_room_hint_tv);
                AppCompatImageView roomTypeView = (NetImageView) roomView.findViewById(R.id.iv_room_type);
                View lottieView = (LottieAnimationView) roomView.findViewById(R.id.lottie_view);
                // Clears any earlier request on the reused view before loading the new icon.
                ImageLoader.getInstance().clear(mContext, roomTypeView);
                LantaRenInfoBean lantaRen = info.voice_room;
                if (lantaRen != null && !TextUtils.isEmpty(lantaRen.getRoom_hot_icon())) {
                    ImageLoader.getInstance().displayImage(mContext, roomTypeView, info.voice_room.getRoom_hot_icon(), UiUtils.getRoomIconOptions());
                    lottieView.setVisibility(View.GONE);
                } else {
                    roomTypeView.setImageResource(R.drawable.icon_type_default);
                    lottieView.setVisibility(View.GONE);
                }
                roomHintView.setText(getString(R.string.txt_exist_voice_room, info.voice_room.getRoom_name()));
                roomHintView.setSelected(true);
                roomView.setOnClickListener(v -> onLantaRenBarClick(info, v));
                ChatListener container = getCurrentChildFragment();
                // Only attached when it has no parent, so repeated calls update the existing bar
                // in place.
                if (container != null && roomView.getParent() == null) {
                    container.addView(roomView, 1);
                    // Keep the bar as the first child of its parent
                    ViewParent parent = roomView.getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) parent;
                        if (group.indexOfChild(roomView) > 0) {
                            group.removeView(roomView);
                            group.addView(roomView, 0);
                        }
                    }
                }
            }
        }
    }

    public final void onLantaRenBarClick(ChatInfo info, View view) {
        AnalyticsReporter.reportClick(mContext, -6202, 22);
        checkRoomEntry();
        joinLantaRen(info);
    }

    /**
     * Requires the host activity to be an AppCompatActivity. The combo host is assigned after
     * showDialog returns.
     */
    public final void openGiftSendDialog(long targetUserId) {
        GiftSendDialog giftSendDialog = new GiftSendDialog((AppCompatActivity) getActivity(), this);
        giftSendDialog.showDialog("CHAT", targetUserId, false);
        giftSendDialog.comboHost = NewSingleChatExFragment.this;
    }

    /**
     * Reports status 0 and falls back to the generic network error text when msg is null.
     */
    public final o2_2 showRequestError(String msg) {
        JsonParams params = new JsonParams();
        params.put("status", 0);
        AnalyticsReporter.reportClickWithExtra(mContext, -9016, 22, params.jsonObject.toString());
        if (msg == null) msg = getString(R.string.net_request_error);
        ToastUtils.showAppTextToast(msg);
        return null;
    }

    /**
     * A peer uid of 0 or below never matches. Otherwise the peer must be the single receiver or
     * one of the listed receivers.
     */
    @Override
    public boolean isComboReceiver(@NonNull GiftComboRequest request) {
        long peerUid = resolveAnchorUid(sessionUid);
        return peerUid > 0L && (request.receiverUid == peerUid || request.receiverUids.contains(peerUid));
    }

    /**
     * Trend tips need chatInfo to enable them and a positive lastLoadTime.
     */
    public final boolean shouldShowTrendTips() {
        ChatInfo info = chatInfo;
        return info != null && info.isOpenTrendTips() && lastLoadTime > 0L;
    }

    @Override
    public void onGiftMessage(IMessageWrapper wrapper, GiftAttachment attachment) {
        try {
            if (wrapper != null && attachment != null && attachment.gift != null) {
                Object packageObj = wrapper.getPackageObj();
                // Packages that are not an IMMessage are treated like P2P messages. Only P2P gifts
                // are recorded and shown as stickers.
                if (!(packageObj instanceof IMMessage)
                        || ((IMMessage) packageObj).getSessionType() == SessionTypeEnum.P2P) {
                    long peerUid = resolveAnchorUid(sessionUid);
                    long myUid = AccountManager.getUid();
                    boolean isOut = wrapper.getDirect() == MsgDirectionEnum.Out.getValue();
                    // Outgoing gifts go from me to the peer. Incoming gifts go to me from the
                    // message's uid, or from the peer when that uid is 0.
                    long senderUid = isOut ? myUid : wrapper.getUid() != 0L ? wrapper.getUid() : peerUid;
                    long receiverUid = !isOut ? myUid : peerUid;
                    GiftDiagnostics.recordGift(attachment.gift, senderUid, receiverUid);
                    sendGiftSticker(attachment.gift, attachment.series_sticker_r_i, attachment.series_sticker_x,
                            attachment.series_sticker_y, wrapper.getMessageId());
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setPetPermanent(boolean permanent, ResultCallback<Boolean> callback) {
        PetManager.Companion.getInstance().updateShowMode(permanent, "PERMANENT", new BooleanResultCallback(permanent, callback));
    }

    /**
     * Any failure while parsing the shared trend or reading its author is swallowed, and no dialog
     * opens.
     */
    public final void openSharedTrendAuthor(IMMessageWrapper imMessage) {
        try {
            IAttachmentBean attachment = CommandAttachmentUtil.getCommand(imMessage);
            if (attachment instanceof ShareTrendAttachment) {
                String params = ((ShareTrendAttachment) attachment).getParams();
                ImTrendDetailBean bean = JsonUtils.fromJson(params, ImTrendDetailBean.class);
                long targetUserId = bean.getAuthor().getUid();
                openGiftSendDialog(targetUserId);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The current praise status is passed both to the request and to the callback, which also gets
     * the message to update.
     */
    public final void handleSharedTrendPraise(IMMessageWrapper imMessage) {
        try {
            IAttachmentBean attachment = CommandAttachmentUtil.getCommand(imMessage);
            if (attachment instanceof ShareTrendAttachment) {
                String params = ((ShareTrendAttachment) attachment).getParams();
                ImTrendDetailBean bean = JsonUtils.fromJson(params, ImTrendDetailBean.class);
                if (bean != null) {
                    int status = bean.getContent().getPraise_status();
                    TrendCommentManager.INSTANCE.praiseComment(status, bean.getContent().getPost_id(), "POST_CHAT_SHARE",
                            new TrendPraiseCallback(this, bean, status, imMessage));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Needs both content and author. Only the first image is used. Attention is set only when a
     * relation is present.
     */
    @Override
    public void onTrendDetail(TrendDetailBean trendDetailBean) {
        if (trendDetailBean.getContent() != null && trendDetailBean.getAuthor() != null) {
            NewestTrendAttachment newestTrendAttachment = new NewestTrendAttachment();
            newestTrendAttachment.trendId = trendDetailBean.getContent().getPost_id();
            newestTrendAttachment.createTime = trendDetailBean.getContent().getCreate_time();
            if (trendDetailBean.getContent().getImages() != null && !trendDetailBean.getContent().getImages().isEmpty())
                newestTrendAttachment.trendImageUrl = ((ImagesInfoBean) trendDetailBean.getContent().getImages().get(0)).getUrl();
            if (trendDetailBean.getAuthor().getRelation() != null)
                newestTrendAttachment.attention = trendDetailBean.getAuthor().getRelation().getAttention();
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("newest_trend_attachment_key", newestTrendAttachment);
            sendLocalMessage(this.getString(R.string.text_newest_trend_preview), payload, null, 72, true);
        }
    }

    /**
     * The view is disabled before the check starts and handed to the callback with this fragment.
     */
    public final void onRedPacketClick(View view) {
        view.setEnabled(false);
        requestMessageCheck(new RedPacketCheckCallback(this, view));
    }

    /**
     * Calls that arrive before priorityReady are only recorded in priorityPending. While trend
     * tips apply, NOT_REQUESTED starts the request, and REQUESTING or SUCCESS stop here. Any other
     * state, or no trend tips at all, moves on to the next priority.
     */
    public final void recalculatePriorityEnter() {
        trackRecentEmoticonEvent("priority_enter", "recalculate");
        if (!priorityReady) {
            priorityPending = true;
            return;
        }
        if (shouldShowTrendTips()) {
            switch (trendTipsState) {
                case NOT_REQUESTED:
                    requestTrendTips();
                    return;
                case REQUESTING:
                case SUCCESS:
                    return;
                default:
                    break;
            }
        }
        enterNextPriority();
    }

    public final o2_2 showAgentAvatar(String agentAvatar) {
        requestEmoticon(agentAvatar);
        return null;
    }

    /**
     * A recent emoticon is added only with a non-null id and a non-blank icon URL.
     */
    public final o2_2 onRecentEmoticonSelected(RecentEmoticonInfo item) {
        AnalyticsReporter.reportClick(mContext, -2330, 22);
        Long id = item.getId();
        String iconUrl = item.getIconUrl();
        if (id != null && iconUrl != null && !iconUrl.trim().isEmpty()) {
            chatConfig.add(new CustomEmoticonUiItem(String.valueOf(id), iconUrl, item.getAniUrl()));
        }
        return o2_2.a;
    }

    /**
     * Adapts a pet action result to a ResultCallback, which may be null. On failure it shows the
     * server message, or the generic network error when that is empty.
     */
    public static class BooleanResultCallback implements PetManager.PetActionCallback {
        public final ResultCallback<Boolean> callback;

        public final boolean resultValue;

        public BooleanResultCallback(boolean resultValue, ResultCallback<Boolean> callback) {
            this.resultValue = resultValue;
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            if (callback != null) callback.onSuccess(resultValue);
        }

        @Override
        public void onFail(@Nullable String msg) {

            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showAppTextToast(msg);
            } else {
                ToastUtils.showAppResToast(R.string.net_gardanex);
            }
            if (callback != null) callback.onFail(msg);
        }
    }
}
