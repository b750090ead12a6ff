package cn.lannenia.peanut.module.message.singlechat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.im.bean.AiAgentInfo;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.RelatedTrendBean;
import cn.lannenia.im.bean.keep.BaseUser;
import cn.lannenia.im.bean.keep.ChatAccompanyTagInfo;
import cn.lannenia.im.bean.keep.ForbiddenWords;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.IMCpCardAttachment;
import cn.lannenia.im.custom.group.family.FamilyInviteJoinAttachment;
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachmentAbstract;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;
import cn.lannenia.im.ui.chatemoji.ParamsBuilder;
import cn.lannenia.im.ui.fragment.SingleChatFragment;
import cn.lannenia.im.utils.MessageListPanel;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.AccompanyTagInfo;
import cn.lannenia.peanut.bean.cp.IMCpInviteStatusBean;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.func.UserPostInfo;
import cn.lannenia.peanut.bean.trend.ImagesInfoBean;
import cn.lannenia.peanut.bean.trend.TrendDetailBean;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.login.dialog.BindPhoneDialog;
import cn.lannenia.peanut.module.message.friend.NoopResultFunction;
import cn.lannenia.peanut.module.message.singlechat.helper.SingleChatGiftStickerHelper;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.utils.CollectionUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.work.view.gradient.GradientMultiView;

import app.chat2.ChatGate;
import app.chat2.ChatPresenter;
import app.chat2.ChatView;
import app.chat2.FlagResetCallback;
import app.chat2.FragmentStringAction;
import chatmvp.UnionJoinErrorCallback;
import chatmvp.UnionJoinSuccessCallback;
import app.chat.ui.ChatListener;
import chatdata.ChatData;
import cn.lannenia.im.ui.chatemoji.ReportParams;

import app.dialog.support.ConfirmDialogCallback;
import app.dialog.support.ParamsFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.route.RouteUtil;

import analytics2.AnalyticsReporter;
import app.emoticon.adapter.EmoticonPanelAdapter;

import app.ui.binding.IncludeImHelloImageBinding;
import app.ui.binding.IncludeRelatedTrendLayoutBinding;

import app.lantaren.invite.GameInviteHelper;

import imageload.ImageLoadCallback;
import app.statusbar.StatusBarHelper;
import toast.ToastUtils;
import app.common.util.AnimViewHelper;
import union.UnionDialogs;
import im.cpcard.CpInviteHelper;

public class NewSingleChatExFragment extends NewSingleChatFragment implements
        ChatView<ChatData>, GiftSendDialog.GiftSendCallback, ChatGate, GiftComboHost {

    public OnBackPressedCallback backPressedCallback;
    public IncludeRelatedTrendLayoutBinding chatBinding;
    public EmoticonPanelAdapter mEmoticonAdapter;
    public List<EmoticonItem> mEmoticonList; // 缓存上次加载的表情列表，用于比较避免重复setList
    public ChatInfo chatInfo;
    public BaseDialog dialog;
    public long currentUid;
    public ChatPresenter chatController;
    public IncludeImHelloImageBinding mHeaderBinding;
    public FrameLayout llEmotion;
    public ImageView avatarBgView;
    @Nullable
    public SingleChatGiftStickerHelper giftStickerHelper;
    public Handler mHandler;
    public Runnable runnable;
    public boolean helloViewShow;
    public TextView replyHintText;
    public RendaLorImageView pagView;
    public TypeFontTextView replyTimeText;
    public boolean pIsVisible;
    public String avatarUrl = "";
    public String title = "";//昵称
    public Boolean initialFlag;
    /**
     * Scratch rect reused by isViewVisible on every call; its contents only mean anything right
     * after that call.
     */
    public final Rect mTmpRect;
    public final Set<String> mDeletedIdSet;
    public RequestState requestState;
    public boolean pendingLoad;
    public boolean friendRelation;
    public boolean canViewProfile;
    public GameInviteHelper adapterHolder;
    public boolean isBlocked;
    public boolean emptyFlag;
    public boolean deleteLanch;

    public enum RequestState {
        NOT_REQUESTED,
        REQUESTING,
        SUCCESS,
        FAILED
    }

    /**
     * Tears down the reply-hint animation state before the view is reused or left. The pending
     * runnable is cancelled first so it cannot fire against views that are nulled below. With
     * isHello the animation is started through AnimViewHelper, otherwise it is paused and its
     * composition cleared; either way the references are dropped afterwards.
     */
    public final void resetAnimation(boolean isHello) {
        deleteLanch = false;
        if (null != mHandler && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        if (pagView != null) {
            try {
                if (isHello) {
                    AnimViewHelper.play(pagView);
                } else {
                    this.pagView.pause();
                    this.pagView.setComposition(null);
                }
            } catch (Throwable ignored) {

            }
            // Cleared even when playback threw, since the Throwable is swallowed, so later calls
            // skip the animation view instead of touching it again.
            pagView = null;
        }
        runnable = null;
        replyHintText = null;
        replyTimeText = null;
        if (null != llEmotion) {
            llEmotion.removeAllViews();
        }

    }


    public final void showFamilyInviteDialog(final String operate, final IMMessageWrapper item) {
        // Any operate value other than the confirm action is treated as a refusal.
        final boolean isConfirm = TextUtils.equals(operate, "action_family_invite_confirm");
        BaseDialog dialog = new CommonDialog(mContext);
        dialog.messageConfig.text =
                getString(isConfirm ? R.string.txt_family_join_confirm : R.string.txt_family_join_refuse);
        dialog.titleConfig.text = getString(R.string.hint);
        dialog.setTitleCenter(true);
        dialog.messageConfig.center = true;
        dialog.okText = getString(R.string.txt_confirm);
        dialog.cancelText = getString(R.string.cancel);
        dialog.messageConfig.center = true;
        dialog.listener = new ConfirmDialogCallback(0) {
            @Override
            public void onConfirmClick() {
                String type = isConfirm ? "ACCEPT" : "REJECT";
                if (CommandAttachmentUtil.getCommand(item) instanceof FamilyInviteJoinAttachment) {
                    FamilyInviteJoinAttachment attachment = (FamilyInviteJoinAttachment) CommandAttachmentUtil.getCommand(
                            item);
                    // Without an invite id, confirming does nothing.
                    if (attachment != null && attachment.getInvite_id() != null) {
                        adapterHolder.notifyInviteStatus(chatController,
                                attachment.getInvite_id(), type, item);
                    }
                }
            }
        };
        dialog.show();
    }

    /**
     * 判断 View 是否可见
     */
    public final boolean isViewVisible(View view) {
        // The && chain short-circuits, so view is null-checked before any method is called on it.
        // getGlobalVisibleRect must stay second to last because it writes into the shared mTmpRect
        // that the final check reads. An empty rect means the view is fully clipped off screen.
        return isResumed()
                && getView() != null
                && getView().isShown()
                && getView().hasWindowFocus()
                && view != null
                && view.isAttachedToWindow()
                && view.isShown()
                && view.getAlpha() > 0
                && view.getGlobalVisibleRect(mTmpRect)
                && !mTmpRect.isEmpty();
    }

    public final void sendTextInput(String text) {
        if (!TextUtils.isEmpty(text)) {
            ChatListener fragment = getCurrentChildFragment();
            if (fragment != null) {
                fragment.onTextInput(text);
            }
        }
    }

    /**
     * With no chatInfo or no emojiSendLimit, the limit is cleared with cooldown 0 and no toast.
     */
    public final void applyEmojiSendLimit(@Nullable ChatInfo chatInfo) {
        // 从 chatInfo 中提取限制数据，null 时用默认值
        long cooldownTime = 0;
        String toast = null;
        if (chatInfo != null && chatInfo.emojiSendLimit != null) {
            cooldownTime = chatInfo.emojiSendLimit.cooldownTime;
            toast = chatInfo.emojiSendLimit.toast;
        }
        notifyMessageIdsChanged(resolveAnchorUid(currentUid), cooldownTime, toast);
    }

    @Override
    public void onChatLink(String jumpUrl) {
        // In landscape the link is routed through a login check instead of being handled directly.
        if (StatusBarHelper.INSTANCE.isScreenLandscape()) {
            UiUtils.runWithLoginCheck(new FragmentStringAction(this, jumpUrl), false);
            return;
        }
        handleChatLink(jumpUrl);
    }

    @Override
    public void onTrendError() {
        // State is set first so it records the failure even when nothing is shown. The empty state
        // appears when a load is pending, or when the page is visible and recent emoticons are not
        // empty.
        requestState = RequestState.FAILED;
        if (!pendingLoad) {
            if (!pIsVisible || getDisplayableRecentEmoticons().isEmpty()) {
                return;
            }
        }
        showEmptyState();
    }

    public final void showOfflineToast(IMMessageWrapper item) {
        ToastUtils.showResourceToast(mContext, R.string.txt_feature_offline);
    }

    public boolean isFriendRelation() {
        return friendRelation;
    }

    public void refreshIfAttached() {
        if (!isDetached() && getActivity() != null) {
            refreshChatState();
        }
    }

    /**
     * Only positive room ids are joined. Any exception while jumping is swallowed and the join
     * result is ignored, so a failed jump leaves the chat unchanged.
     */
    public final void joinLantaRen(ChatInfo chatData) {
        if (chatData.voice_room_id > 0) {
            try {
                JumpLantaRen jumpLantaRen = JumpLantaRen.INSTANCE;
                Bundle bundle = jumpLantaRen.buildBundle(
                        "chat",
                        null,
                        false,
                        new BaseUser(avatarUrl, resolveAnchorUid(currentUid), title, 0, 0),
                        "",
                        0,
                        chatData.switch_source
                );
                jumpLantaRen.joinRoomById(
                        mContext,
                        chatData.voice_room_id,
                        bundle,
                        new NoopResultFunction(0)
                );
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onViewReady() {
    }

    public final void handleUnionInviteClick(String operate, final IMMessageWrapper item) {
        if (!(CommandAttachmentUtil.getCommand(item) instanceof UnionShareInviteAttachmentAbstract)) {
            Log.e(TAG,
                    "clickUnionInviteOperator CommandAttachmentUtil.getCommand(item) !instanceof UnionShareInviteAttachmentAbstract");
            return;
        }
        final UnionShareInviteAttachmentAbstract attachment =
                (UnionShareInviteAttachmentAbstract) CommandAttachmentUtil.getCommand(item);
        if (attachment == null || attachment.getInvite_id() == null) {
            Log.e(TAG, "clickUnionInviteOperator attachment == null || attachment.getInvite_id() == null");
            return;
        }
        String type = "";
        // Any operate value other than refuse or confirm is handled as cancelling the application
        // (scheme 3).
        if (TextUtils.equals(operate, "action_union_invite_refuse")) {
            // The analytics type is "3" when apply_status is 1, otherwise "4".
            final String realType = attachment.getApply_status() == 1 ? "3" : "4";
            BaseDialog confirmDialog = new CommonDialog(mContext);
            confirmDialog.titleConfig.text = getString(R.string.hint);
            confirmDialog.messageConfig.text = getString(R.string.txt_union_join_refuse);
            confirmDialog.okText = getString(R.string.txt_confirm);
            confirmDialog.cancelText = getString(R.string.cancel);
            confirmDialog.listener = new ConfirmDialogCallback(0) {
                @Override
                public void onConfirmClick() {
                    Context context = NewSingleChatExFragment.getAppContext2(NewSingleChatExFragment.this);
                    ReportParams reportParams = ParamsBuilder.createParams("scene", "0");
                    reportParams.append("type", realType);
                    AnalyticsReporter.reportClickWithExtra(context, -8907, 30, reportParams.params.toString());
                    adapterHolder.notifyGameInviteStatus(chatController, attachment.getInvite_id(), "REJECT", item);
                }
            };
            confirmDialog.show();
            // The view report fires when the dialog opens. The click report above fires only on
            // confirm.
            String param = ParamsFactory.createParams("scene", "0", "type", realType).params.toString();
            AnalyticsReporter.reportViewWithExtra(mContext, -8907, 30, param);
            // The REJECT operation is reported below as soon as the dialog opens, before the user
            // confirms.
            type = "REJECT";
        } else if (TextUtils.equals(operate, "action_union_invite_confirm")) {
            // apply_status 1 means applying (scheme 1, APPLY); any other value means accepting
            // (scheme 2, ACCEPT).
            int scheme = 1;
            if (attachment.getApply_status() != 1) {
                scheme = 2;
            }
            type = attachment.getApply_status() == 1 ? "APPLY" : "ACCEPT";
            UnionDialogs.Companion.showJoinConfirmDialog(scheme, 0, new UnionJoinSuccessCallback(this, scheme, attachment, item), new UnionJoinErrorCallback(this, scheme, attachment, item));
        } else {
            int scheme = 3;
            type = "CANCEL_APPLY";
            UnionDialogs.Companion.showJoinConfirmDialog(scheme, 0, new UnionJoinSuccessCallback(this, scheme, attachment, item), new UnionJoinErrorCallback(this, scheme, attachment, item));
        }
        if (!TextUtils.isEmpty(type)) {
            String param = ParamsBuilder.createParams("operation", type).params.toString();
            AnalyticsReporter.reportClickWithExtra(requireContext(), -1111, 22, param);
        }
    }

    /**
     * Returns false when the fragment has no context, such as after detaching.
     */
    public final boolean isNetworkOnline() {
        Context context = getContext();
        return context != null && UiUtils.isNetworkConnected(context);
    }

    /**
     * Only runs when the current child is a SingleChatFragment that has both a message panel and
     * an adapter; otherwise results are dropped. A row is updated only when its CP card invite id
     * is in resultMap and the result has both status text and colour.
     */
    public final void updateCpInviteStatus(Map<Long, IMCpInviteStatusBean> resultMap) {
        ChatListener singleChatFragment = getCurrentChildFragment();
        if (!(singleChatFragment instanceof SingleChatFragment)) return;
        SingleChatFragment chatFragment = (SingleChatFragment) singleChatFragment;
        MessageListPanel messagePresenter = chatFragment.getMessagePresenter();
        if (messagePresenter == null) return;
        BaseMessageListAdapter adapter = messagePresenter.mAdapter;
        if (adapter == null) return;
        // 遍历适配器数据，匹配 inviteId，局部刷新有结果的 item
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Assumes every adapter row is an IMessageWrapper; any other type would throw here.
            IMessageWrapper item = (IMessageWrapper) adapter.getData().get(i);
            IAttachmentBean command = CommandAttachmentUtil.getCommand(item);
            if (command instanceof IMCpCardAttachment) {
                IMCpCardAttachment att = (IMCpCardAttachment) command;
                IMCpInviteStatusBean bean = resultMap.get(att.getInviteId());
                if (bean != null && bean.getStatusTxt() != null && bean.getStatusTxtColor() != null) {
                    Object packageObj = item.getPackageObj();
                    // Rows whose package object is not an IMMessage are skipped entirely, so their
                    // result is neither stored nor redrawn.
                    if (packageObj instanceof IMMessage) {
                        IMMessage imMessage = (IMMessage) packageObj;
                        // 已同意时播放一次 CP 动画
                        if (bean.isAgreed()) {
                            String animUrl = att.getCpAnimUrl();
                            if (!TextUtils.isEmpty(animUrl)) {
                                // localExtension 为 null 或无该 Key 时表示未播放过
                                Map<String, Object> local = imMessage.getLocalExtension();
                                if (local == null || !local.containsKey("im_cp_anim_played")) {
                                    // 未播过才触发：null 时新建再 set，否则直接 put，均写入完整 map
                                    if (local == null) {
                                        local = new HashMap<>();
                                    }
                                    // The played flag is written before the animation is
                                    // triggered, so a later status update for the same message
                                    // will not play it again.
                                    local.put("im_cp_anim_played", "true");
                                    imMessage.setLocalExtension(local);
                                    singleChatFragment.onTextChanged(animUrl);
                                }
                            }
                        }
                        CpInviteHelper.storeInviteResult(imMessage,
                                bean.getStatusTxt(), bean.getStatusTxtColor());
                        // Adapter positions include header rows. With 1 header, data index 3 maps
                        // to position 4.
                        int position = adapter.getHeaderLayoutCount() + i;
                        // The payload asks for a partial rebind of only the invite result, not the
                        // whole row.
                        adapter.notifyItemChanged(position, "cp_invite_result");
                    }
                }
            }
        }
    }

    public final void showAiSwitch(boolean isVisible) {
        // chatInfo is read when the switch is tapped, not when it is bound. A null aiAgent is
        // passed if chatInfo is missing. The tap does nothing unless the host is
        // SingleChatExActivity.
        bindAiSwitch(isVisible, new GradientMultiView.AiSwitchCallback() {
            @Override
            public void onAiSwitch() {
                ChatInfo chatInfo = NewSingleChatExFragment.this.chatInfo;
                AiAgentInfo aiAgentInfo = chatInfo != null ? chatInfo.aiAgent : null;
                FragmentActivity activity = NewSingleChatExFragment.this.getActivity();
                if (activity instanceof SingleChatExActivity) {
                    ((SingleChatExActivity) activity).openChatWithAgent(aiAgentInfo, false);
                }
            }
        });
    }

    @Override
    public void onTrendLoaded(TrendDetailBean trendDetailBean) {
        requestState = RequestState.SUCCESS;
        // A null bean is handled as a failure, so requestState ends as FAILED despite the line
        // above.
        if (trendDetailBean != null) {
            // The emotion or hello view is removed before the post type is checked. A post type
            // not listed below shows neither that view nor a trend.
            this.removeEmotionOrHello();
            RelatedTrendBean attachment = toRelatedTrendAttachment(trendDetailBean);
            // The binding is inflated once and reused. The close listener is set again on every
            // load.
            if (chatBinding == null) {
                chatBinding = IncludeRelatedTrendLayoutBinding.inflate(getLayoutInflater());
            }
            chatBinding.closeTrendImage.setOnClickListener(this::onCloseTrendClick);
            if (TextUtils.equals(attachment.getPostType(), "SONG_AI")
                    || TextUtils.equals(attachment.getPostType(), "VIDEO")
                    || TextUtils.equals(attachment.getPostType(), "HIGHLIGHT_KTV")
                    || TextUtils.equals(attachment.getPostType(), "STRIP_SONG_AI")
                    || TextUtils.equals(attachment.getPostType(), "POST_VIDEO")) {
                   showRelatedTrend(attachment,1);
            }
            // For example, a NORMAL post with no image but a content URL shows type 2.
            if (TextUtils.equals(attachment.getPostType(), "NORMAL")) {
                // NORMAL 类型：有图片展示 type 1，有内容地址展示 type 2，否则展示 type 0
                if (!TextUtils.isEmpty(attachment.getImage())) {
                    showRelatedTrend(attachment, 1);
                } else if (!TextUtils.isEmpty(attachment.getContentUrl_2())) {
                    showRelatedTrend(attachment, 2);
                } else {
                    showRelatedTrend(attachment, 0);
                }
            }
        } else {
            this.onTrendError();
        }
    }

    /**
     * Never returns null; null or empty input gives a new empty list.
     */
    public final List<ChatAccompanyTagInfo> convertAccompanyTags(List<AccompanyTagInfo> list) {
        if (CollectionUtils.isEmpty(list)) return new ArrayList<>();
        List<ChatAccompanyTagInfo> result = new ArrayList<>();
        for (AccompanyTagInfo info : list) {
            result.add(new ChatAccompanyTagInfo(
                    info.getId(),
                    info.getTag_name(),
                    info.getSex(),
                    info.getPersonality(),
                    info.getFirst_tab(),
                    info.getOrder()
            ));
        }
        return result;
    }

    public final void refreshEmoticonPanel() {
        if (mEmoticonAdapter != null) {
            // A null or empty list leaves the panel and cache untouched.
            List<EmoticonItem> list = getEmoticonItems();
            if (list != null && !list.isEmpty()) {
                List<EmoticonItem> lastList = mEmoticonList;
                // 与上次提交的列表相同时不再重复提交
                if (lastList == null || !isSameEmoticonList(lastList, list)) {
                    mEmoticonAdapter.submitList(list);
                    // Stored as a copy so that later changes to the returned list cannot alter the
                    // snapshot used for comparison.
                    mEmoticonList = new ArrayList<>(list);
                }
            }
        }
    }

    /**
     * 绑定 AI 分身开关到昵称视图
     */
    public void bindAiSwitch(boolean isVisible, GradientMultiView.AiSwitchCallback callback) {
        // No-op before the fragment view exists. A wrong view type at tv_nick_name is swallowed.
        try {
            View fragmentView = getView();
            if (fragmentView == null) {
                return;
            }
            GradientMultiView nickNameView = (GradientMultiView) fragmentView.findViewById(R.id.tv_nick_name);
            if (nickNameView != null) {
                // 设置分身开关的可见性
                nickNameView.setAiCloneSwitchVisible(isVisible);
                // 设置点击回调
                nickNameView.setAiSwitchCallback(callback);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean checkSendAllowed(String message) {
        if (initialFlag) {
            BindPhoneDialog bindPhoneDialog = new BindPhoneDialog();
            Bundle bundle = new Bundle();
            bundle.putString("scene", "im");
            bindPhoneDialog.setArguments(bundle);
            bindPhoneDialog.successCallback = new FlagResetCallback(this);
        }

        // 违禁词检查
        if (chatInfo != null && chatInfo.forbidden_words != null && !TextUtils.isEmpty(message)) {
            String errorTip = "";
            for (ForbiddenWords forbiddenWords : chatInfo.forbidden_words) {
                if (forbiddenWords != null && forbiddenWords.words != null) {
                    for (int i = 0; i < forbiddenWords.words.size(); i++) {
                        if (message.contains(forbiddenWords.words.get(i))) {
                            errorTip = forbiddenWords.tip_text;
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(errorTip)) {
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(errorTip)) {
                BaseDialog dialog = new CommonDialog(mContext);
                BaseDialog.TextConfig titleConfig = dialog.titleConfig;
                titleConfig.text = errorTip;
                // 16 is Gravity.CENTER_VERTICAL.
                titleConfig.gravity = 16;
                dialog.showNegative = false;
                dialog.okText = getString(R.string.i_know);
                dialog.show();
                return false;
            }
        }

        // Runs after the forbidden-word check, so a non-friend whose text hits a forbidden word
        // sees the dialog rather than this toast.
        if (!isFriendRelation()) {
            // 非好友关系时提示
            ToastUtils.showResourceToast(mContext, R.string.not_friend_relation);
            return false;
        }
        return true;
    }

    public void setupTitleBar() {
        ViewGroup titleLayout = (ViewGroup) getView().findViewById(R.id.fl_contain);
        // getView() must already exist here. When the title is hidden, the method returns before
        // the back button gets its listener.
        if (titleHidden && titleLayout != null) {
            setTitleBarVisible(true);
            titleLayout.setVisibility(View.GONE);
            return;
        }
        if (titleLayout != null) {
            // Clears the previous title so repeated calls do not stack copies.
            titleLayout.removeAllViews();
            // With a non-null root, View.inflate attaches the layout and returns the root itself.
            // The click listener below therefore covers the whole title container.
            View wrapper = View.inflate(mContext, R.layout.include_im_title_friend,
                    titleLayout);
            updateNickName(title);
            hideAvatar(avatarUrl);
            wrapper.setOnClickListener(this::onHeaderClick);
        }
        View backBtn = getView().findViewById(R.id.btn_back);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewSingleChatExFragment.this.finishWithBlockState();
                }
            });
        }
    }

    public final boolean isOverlayActive() {
        return isBlocked || emptyFlag;
    }

    public final void registerBackCallback() {
        try {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity == null) return;
            // Registered against the view lifecycle owner, so it is removed when the view is
            // destroyed. A host that is not an AppCompatActivity throws a cast error, which is
            // swallowed, leaving no callback.
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    NewSingleChatExFragment.this.finishWithBlockState();
                }
            };
            activity.getOnBackPressedDispatcher()
                    .addCallback(getViewLifecycleOwner(), backPressedCallback);
        } catch (Throwable ignored) {
        }
    }

    public final void loadAvatarBackground(String url) {
        if (TextUtils.isEmpty(url) || avatarBgView == null) return;
        ImageLoader.getInstance().load(getContext(), url, null, new ImageLoadCallback(0) {
            @Override
            public void onLoadReady(Drawable drawable) {
                // The load can finish after the fragment is detached, so the late result is
                // dropped.
                if (NewSingleChatExFragment.this.isDetached()) return;
                avatarBgView.setVisibility(View.VISIBLE);
                avatarBgView.setImageDrawable(drawable);
                GradientDrawable background = new GradientDrawable();
                background.setColor(ColorStateList.valueOf(NewSingleChatExFragment.this.getContext()
                        .getColor(R.color.black_50)));
                avatarBgView.setForeground(background);
                applyTitleColor(true);
            }
        });
    }

    @Override
    public void onClearChat() {
        ChatListener singleChatFragment = getCurrentChildFragment();
        if (singleChatFragment != null) {
            singleChatFragment.onClear();
        }
        // Called even when there is no child fragment to clear.
        showAiAgentAvatarMessage();
    }

    /**
     * Never returns null. A post without images gets an empty image list.
     */
    public final List<cn.lannenia.im.bean.keep.UserPostInfo> convertUserPosts(List<UserPostInfo> list) {
        List<cn.lannenia.im.bean.keep.UserPostInfo> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (UserPostInfo post : list) {
                List<cn.lannenia.im.bean.trend.ImagesInfoBean> images = new ArrayList<>();
                List<ImagesInfoBean> imageList = post.getImages();
                if (!CollectionUtils.isEmpty(imageList)) {
                    for (ImagesInfoBean imageBean : imageList) {
                        images.add(new cn.lannenia.im.bean.trend.ImagesInfoBean(
                                imageBean.getHeight(),
                                imageBean.getUrl(),
                                imageBean.getWidth()
                        ));
                    }
                }
                result.add(new cn.lannenia.im.bean.keep.UserPostInfo(post.getId(), images, false));
            }
        }
        return result;
    }

    /**
     * Does nothing unless profile viewing was enabled for this chat.
     */
    public final void openProfileIfAllowed(long uid) {
        // 开关开启时打开用户资料页
        if (canViewProfile) {
            RouteUtil.INSTANCE.openUserProfileById(uid);
        }
    }

}
