package cn.lannenia.peanut.module.message.singlechat;

import analytics2.AdjustTokenPairs;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.bridge.BridgeHolder;
import app.chat.safe.AccountManager;
import app.chat.send.MessageSender;
import app.chat.ui.ChatListener;
import app.chat2.ChatGate;
import app.chat2.ChatPresenter;
import app.chat2.ChatView;
import app.chat2.MessageCheckListener;
import app.chat2.SingleChatUpdateAction;
import app.dialog.support.NetworkRequestHelper;
import app.net.SignParams;
import app.observer.NetErrorSubscriber;
import app.route.RouteScheme;
import app.ui.binding.ChatLayoutBinding;
import app.ui.binding.IncludeImHelloImageBinding;
import app.ui.binding.IncludeRelatedTrendLayoutBinding;
import app.user.AliasManager;
import app.util.ResultCallback;
import app.lantaren.invite.GameInviteHelper;
import chatdata.ChatData;
import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.common.utils.SingletonHolder;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.IMCpCardAttachment;
import cn.lannenia.im.custom.emoticon.EmoticonAttachment;
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachmentAbstract;
import cn.lannenia.im.custom.redpacket.ChatRoomRedPackageAttachment;
import cn.lannenia.im.ui.NewSingleChatFragment;
import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.im.ui.fragment.SingleChatFragment;
import cn.lannenia.im.utils.EmoticonMessageUtil;
import cn.lannenia.im.utils.MessageListPanel;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.UserBlockOpResult;
import cn.lannenia.peanut.bean.cp.IMCpEntrance;
import cn.lannenia.peanut.bean.cp.IMCpGiftBean;
import cn.lannenia.peanut.bean.cp.IMCpInviteResponse;
import cn.lannenia.peanut.bean.func.ChatInfo;
import cn.lannenia.peanut.bean.func.RecentEmoticonInfo;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.BottomDialog;
import cn.lannenia.peanut.dialog.EditRemarkDialog;
import cn.lannenia.peanut.dialog.report.ReportDialog;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.util.UiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.base.mvp.model.BaseModel;
import syvavik.ui.CallUiOperationsManager;
import functional.Pair2;
import functional.VoidResult;
import java.util.List;
import java.util.Map;
import net.gardanex.ApiException;
import network.api.GenericType;
import network.api.HttpClient;
import redpacket.RedPackageCallback;
import toast.ToastUtils;

/**
 * Single-chat screen that adds gifting, CP invites, game invites, blocking, reporting and message
 * pre-checks on top of NewSingleChatFragment. Most state is kept in public fields so the static
 * helpers below can reach it.
 */
public class NewSingleChatExFragment extends NewSingleChatFragment implements ChatView<ChatData>, GiftSendDialog.GiftSendListener, ChatGate, GiftComboHost {
    private static final String IS_CHAT_UP_SOLLATIX = "IS_CHAT_UP_SOLLATIX";
    private static final String PARAM_REPORT_TARGET_UID = "target_uid";
    private static final String REPORT_TARGET_TYPE_USER = "User";

    public long sessionUid;
    public String sessionId = "";
    public boolean chatLocked;

    public ChatInfo chatInfo;
    public String sollatixAction;

    public GameInviteHelper adapterHolder;

    public boolean aiCloneMode;
    public boolean customTabVisible;
    public boolean hiddenByUser;
    public ImageView avatarView;

    public boolean isBlocked;
    public int pageIndex;
    public boolean reserved;
    public List<EmoticonItem> emoticonList;
    public Handler uiHandler;

    public Object panelMarker;
    public IncludeImHelloImageBinding chatHeader;
    public Boolean initialFlag;
    public long lastRequestTime;
    public BaseDialog dialog;

    public IncludeRelatedTrendLayoutBinding chatBinding;
    public ChatPresenter chatController;

    @Nullable
    public Object emoticonHolder;

    @Nullable
    public TextView titleView;

    /**
     * The static helpers from here on forward to instance members and take the fragment as their
     * first argument. They add no logic of their own.
     */
    public static void callCloseTipClick(NewSingleChatExFragment fragment, View view) {
        fragment.onCloseTipClick(view);
    }

    public static void setTitleView(NewSingleChatExFragment fragment, TextView view) {
        fragment.titleView = view;
    }

    public static ChatListener childOf(NewSingleChatExFragment fragment) {
        return fragment.getCurrentChildFragment();
    }

    /**
     * Always returns null. The VoidResult return type only lets it be passed where a
     * value-returning function is expected.
     */
    public static VoidResult callHandleInputText(NewSingleChatExFragment fragment, String text) {
        fragment.handleInputText(text);
        return null;
    }

    public static void setDialog(NewSingleChatExFragment fragment, BaseDialog baseDialog) {
        fragment.dialog = baseDialog;
    }

    public static Context contextOf(NewSingleChatExFragment fragment) {
        return fragment.mContext;
    }

    public static void callItemChildClick(NewSingleChatExFragment fragment, ChatListener listener, BaseQuickAdapter adapter,
            View view, int position) {
        fragment.onItemChildClick(listener, adapter, view, position);
    }

    public static void setChatLocked(NewSingleChatExFragment fragment, boolean locked) {
        fragment.chatLocked = locked;
    }

    public static ChatListener currentChildOf(NewSingleChatExFragment fragment) {
        return fragment.getCurrentChildFragment();
    }

    public static void callSwitchClick(NewSingleChatExFragment fragment, boolean checked, View view) {
        fragment.onSwitchClick(checked, view);
    }

    public static void setCustomTabVisible(NewSingleChatExFragment fragment, boolean visible) {
        fragment.customTabVisible = visible;
    }

    public static ChatListener activeChildOf(NewSingleChatExFragment fragment) {
        return fragment.getCurrentChildFragment();
    }

    public static void setAiCloneMode(NewSingleChatExFragment fragment, boolean enabled) {
        fragment.aiCloneMode = enabled;
    }

    public static ChatListener chatChildOf(NewSingleChatExFragment fragment) {
        return fragment.getCurrentChildFragment();
    }

    public static void callCpEntranceClick(NewSingleChatExFragment fragment, IMCpEntrance entrance, View view) {
        fragment.onCpEntranceClick(entrance, view);
    }

    public static void setPanelMarker(NewSingleChatExFragment fragment, Object marker) {
        fragment.panelMarker = marker;
    }

    public static ChatListener childChatOf(NewSingleChatExFragment fragment) {
        return fragment.getCurrentChildFragment();
    }

    public static VoidResult callRecentEmoticon(NewSingleChatExFragment fragment, RecentEmoticonInfo info) {
        return fragment.onRecentEmoticon(info);
    }

    public static void callRefreshChatView(NewSingleChatExFragment fragment) {
        fragment.refreshChatView();
    }

    public static Context hostContextOf(NewSingleChatExFragment fragment) {
        return fragment.mContext;
    }

    public static VoidResult callSendInviteResponse(NewSingleChatExFragment fragment, int action,
            UnionShareInviteAttachmentAbstract attachment, IMMessageWrapper wrapper) {
        fragment.sendInviteResponse(action, attachment, wrapper);
        return null;
    }

    public static void callShowChatInfo(NewSingleChatExFragment fragment, ChatInfo info) {
        fragment.showChatInfo(info);
    }

    public static ChatListener visibleChildOf(NewSingleChatExFragment fragment) {
        return fragment.getCurrentChildFragment();
    }

    public static void callTitleClick(NewSingleChatExFragment fragment, View view) {
        fragment.onTitleClick(view);
    }

    public static void callBindChatInfo(NewSingleChatExFragment fragment, ChatInfo info) {
        fragment.bindChatInfo(info);
    }

    /**
     * The text argument is ignored. The only effect is resetting initialFlag to FALSE.
     */
    public static void clearInitialFlag(NewSingleChatExFragment fragment, String text) {
        fragment.initialFlag = Boolean.FALSE;
    }

    public static void callInitChatInput(NewSingleChatExFragment fragment) {
        fragment.initChatInput();
    }

    public static void dismissDialog(BottomDialog bottomDialog, View view) {
        bottomDialog.dismiss();
    }

    public static void callInitChatPanel(NewSingleChatExFragment fragment) {
        fragment.initChatPanel();
    }

    public static void callFragmentResult(NewSingleChatExFragment fragment, String key, Bundle bundle) {
        fragment.onFragmentResult(key, bundle);
    }

    public static void callHandleCpInvite(NewSingleChatExFragment fragment, long inviteId, int action, long time,
            IMessageWrapper wrapper) {
        fragment.handleCpInvite(inviteId, action, time, wrapper);
    }

    /**
     * Ignores the pair and always returns null.
     */
    public static VoidResult ignorePair(Pair2 pair) {
        return null;
    }

    public static VoidResult callOpenLink(NewSingleChatExFragment fragment, String url) {
        fragment.openLink(url);
        return null;
    }

    public static IMessageWrapper callFindInviteMessage(NewSingleChatExFragment fragment, long inviteId) {
        return fragment.findInviteMessage(inviteId);
    }

    public static void callRedPackageOpened(NewSingleChatExFragment fragment, ChatRoomRedPackageAttachment attachment,
            IMMessageWrapper wrapper, RedPackageCallback callback) {
        fragment.onRedPackageOpened(attachment, wrapper, callback);
    }

    public static void callFinishWithBlockState(NewSingleChatExFragment fragment) {
        fragment.finishWithBlockState();
    }

    public static void callBackClick(NewSingleChatExFragment fragment, View view) {
        fragment.onBackClick(view);
    }

    public static TextView callCreateAiCloneTip(NewSingleChatExFragment fragment, Context context) {
        return fragment.createAiCloneTip(context);
    }

    public static void callGiftClick(NewSingleChatExFragment fragment, View view) {
        fragment.onGiftClick(view);
    }

    /**
     * Returns the uid resolved from sessionUid, not sessionUid itself.
     */
    public static long anchorUidOf(NewSingleChatExFragment fragment) {
        return fragment.resolveAnchorUid(fragment.sessionUid);
    }

    public static void callChatInfoClick(NewSingleChatExFragment fragment, ChatInfo info, View view) {
        fragment.onChatInfoClick(info, view);
    }

    public static void callCpCardAction(NewSingleChatExFragment fragment, IMMessageWrapper wrapper, int action, long time) {
        fragment.handleCpCardAction(wrapper, action, time);
    }

    public static void callMoreClick(NewSingleChatExFragment fragment, View view) {
        fragment.onMoreClick(view);
    }

    public static void callMessageCheck(NewSingleChatExFragment fragment, MessageCheck check) {
        fragment.onMessageCheck(check);
    }

    public static void callExpandToggleClick(NewSingleChatExFragment fragment, boolean[] expanded, RecyclerView recyclerView,
            AppCompatImageView arrowView, AppCompatTextView textView, View view) {
        fragment.onExpandToggleClick(expanded, recyclerView, arrowView, textView, view);
    }

    public static void callApplyActivityState(NewSingleChatExFragment fragment, Activity activity, boolean enabled) {
        fragment.applyActivityState(activity, enabled);
    }

    public static void callTextResult(NewSingleChatExFragment fragment, String text) {
        fragment.onTextResult(text);
    }

    public static boolean callIsAiCloneChat(NewSingleChatExFragment fragment) {
        return fragment.isAiCloneChat();
    }

    public static VoidResult callSendInviteReject(NewSingleChatExFragment fragment, int action,
            UnionShareInviteAttachmentAbstract attachment, IMMessageWrapper wrapper) {
        fragment.sendInviteReject(action, attachment, wrapper);
        return null;
    }

    public static void callTrackRecentEmoticonEvent(NewSingleChatExFragment fragment, String event, String reason) {
        fragment.trackRecentEmoticonEvent(event, reason);
    }

    public static void callFollowClick(NewSingleChatExFragment fragment, View view) {
        fragment.onFollowClick(view);
    }

    public static void callLoadChatData(NewSingleChatExFragment fragment) {
        fragment.loadChatData();
    }

    public static WindowInsetsCompat callApplyWindowInsets(NewSingleChatExFragment fragment, ChatLayoutBinding binding,
            View view, WindowInsetsCompat insets) {
        return fragment.onApplyWindowInsets(binding, view, insets);
    }

    public static void callRequestCpEntrance(NewSingleChatExFragment fragment) {
        fragment.requestCpEntrance();
    }

    public static void callAvatarClick(NewSingleChatExFragment fragment, View view) {
        fragment.onAvatarClick(view);
    }

    public static void callUpdateCpInviteStatus(NewSingleChatExFragment fragment, Map map) {
        fragment.updateCpInviteStatus(map);
    }

    public static int pageIndexOf(NewSingleChatExFragment fragment) {
        return fragment.pageIndex;
    }

    public static void callLoadRecentEmoticons(NewSingleChatExFragment fragment) {
        fragment.loadRecentEmoticons();
    }

    public static long lastRequestTimeOf(NewSingleChatExFragment fragment) {
        return fragment.lastRequestTime;
    }

    public static void callCheckReplyConfig(NewSingleChatExFragment fragment) {
        fragment.checkReplyConfig();
    }

    public static boolean hiddenByUserOf(NewSingleChatExFragment fragment) {
        return fragment.hiddenByUser;
    }

    public static void callCpInviteResponse(NewSingleChatExFragment fragment, IMCpInviteResponse response) {
        fragment.onCpInviteResponse(response);
    }

    public static ImageView avatarViewOf(NewSingleChatExFragment fragment) {
        return fragment.avatarView;
    }

    public static void callCpGiftReceived(NewSingleChatExFragment fragment, IMCpGiftBean bean) {
        fragment.onCpGiftReceived(bean);
    }

    public static Handler uiHandlerOf(NewSingleChatExFragment fragment) {
        return fragment.uiHandler;
    }

    public static void callHandleIncomingMessage(NewSingleChatExFragment fragment, IMMessage message) {
        fragment.handleIncomingMessage(message);
    }

    public static Object emoticonHolderOf(NewSingleChatExFragment fragment) {
        return fragment.emoticonHolder;
    }

    public static void callUpdateChatInfo(NewSingleChatExFragment fragment, ChatInfo info) {
        fragment.updateChatInfo(info);
    }

    public static TextView titleViewOf(NewSingleChatExFragment fragment) {
        return fragment.titleView;
    }

    public static void callShowBlockDialog(NewSingleChatExFragment fragment) {
        fragment.showBlockDialog();
    }

    public static GameInviteHelper adapterHolderOf(NewSingleChatExFragment fragment) {
        return fragment.adapterHolder;
    }

    public static void callInputClick(NewSingleChatExFragment fragment, View view) {
        fragment.onInputClick(view);
    }

    public static ChatInfo chatInfoOf(NewSingleChatExFragment fragment) {
        return fragment.chatInfo;
    }

    public static void callShowSendFailure(NewSingleChatExFragment fragment, IMMessage message, String reason) {
        fragment.showSendFailure(message, reason);
    }

    @Override
    public void onChatStart() {
        // When the user's record_screen setting is off, FLAG_SECURE is added to the whole activity
        // window, which blocks screenshots and screen recording. Nothing in this class ever clears
        // the flag again.
        if (!AccountManager.getOrCreateUserInfo().getRecord_screen()) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public final void finishWithBlockState() {
        // If the fragment is already detached there is no activity, so no result is sent and
        // nothing finishes.
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            // The caller reads "user_block_state" to learn the final block state. The result code
            // is always RESULT_OK, whether or not the state changed.
            intent.putExtra("user_block_state", this.isBlocked);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    private boolean isSendableMessage(IMMessage message) {
        // A null message is never sendable.
        if (message == null) {
            return false;
        }
        MsgTypeEnum msgType = message.getMsgType();
        // An emoticon counts only when it arrives as a CommandAttachment wrapping an
        // EmoticonAttachment. Other command payloads are rejected.
        boolean emoticonMsg = message.getAttachment() instanceof CommandAttachment
                && ((CommandAttachment) message.getAttachment()).getData() instanceof EmoticonAttachment;
        // Only text, image, audio and emoticon messages pass. Every other type returns false.
        if (msgType == MsgTypeEnum.text || msgType == MsgTypeEnum.image || msgType == MsgTypeEnum.audio
                || emoticonMsg) {
            return true;
        }
        return false;
    }

    public final void checkReplyConfig() {
        if (!isSingleChatFragmentActive()) {
            return;
        }
        if (AccountManager.getOrCreateUserInfo().isGuildUser()) {
            String token = AdjustTokenPairs.Companion.getTokenForEvent("reply_chat_msg");
            if (!TextUtils.isEmpty(token)) {
                SingletonHolder holder = BridgeHolder.instance;
                if (((BridgeHolder) holder.getInstance()).bridge != null) {
                    ((BridgeHolder) holder.getInstance()).bridge.getClass();
                }
            }
        }
    }

    @Nullable
    public final IMessageWrapper findInviteMessage(long inviteId) {
        ChatListener fragment = getCurrentChildFragment();
        // The search runs only when the visible child is a SingleChatFragment. Any other child
        // yields null.
        if (fragment instanceof SingleChatFragment) {
            SingleChatFragment singleChatFragment = (SingleChatFragment) fragment;
            MessageListPanel messagePresenter = singleChatFragment.getMessagePresenter();
            // The message panel or its adapter may not exist yet, in which case there is nothing
            // to search.
            if (messagePresenter == null || messagePresenter.adapter == null) {
                return null;
            }
            // Any error while walking the adapter data yields null instead of propagating.
            try {
                List<IMessageWrapper> data = messagePresenter.adapter.getData();
                // This is a linear scan that returns the first CP card whose invite id matches.
                // Later duplicates are never returned.
                for (IMessageWrapper wrapper : data) {
                    IAttachmentBean command = CommandAttachmentUtil.getCommand(wrapper);
                    if (command instanceof IMCpCardAttachment && ((IMCpCardAttachment) command).getInviteId() == inviteId) {
                        return wrapper;
                    }
                }
                return null;
            } catch (Throwable ignored) {
                return null;
            }
        }
        return null;
    }

    public final VoidResult sendInviteReject(int action, UnionShareInviteAttachmentAbstract attachment,
            IMMessageWrapper wrapper) {
        // Only action 2 sends REJECT. Every other action does nothing.
        if (action == 2) {
            this.adapterHolder.notifyGameInviteStatus(this.chatController, attachment.getInvite_id(), "REJECT", wrapper);
        }
        return null;
    }

    public final VoidResult sendInviteResponse(int action, UnionShareInviteAttachmentAbstract attachment,
            IMMessageWrapper wrapper) {
        // Action 2 maps to ACCEPT and 1 to APPLY. Any other value, including 0 or a negative
        // number, maps to CANCEL_APPLY.
        String status = action == 2 ? "ACCEPT" : action == 1 ? "APPLY" : "CANCEL_APPLY";
        this.adapterHolder.notifyGameInviteStatus(this.chatController, attachment.getInvite_id(), status, wrapper);
        return null;
    }

    private void showEditRemarkDialog() {
        AliasManager aliasManager = AliasManager.INSTANCE;
        String uid = String.valueOf(this.sessionUid);
        // Aliases are keyed by the uid as a decimal string, for example 123 becomes "123".
        String alias = aliasManager.getAlias(uid);
        EditRemarkDialog.Companion.show(getChildFragmentManager(), this.sessionUid, alias, 8, new SingleChatUpdateAction(this));
    }

    private void handleChatLink(String url) {
        // Only an exact match on the report link opens the report dialog. Any other URL, including
        // variants with query parameters, goes to RouteScheme.
        if (TextUtils.equals(url, "wlpeanut://chat/report")) {
            // The report target is the resolved anchor uid, reported as a "User".
            ReportDialog.showReport(System.currentTimeMillis(), getChildFragmentManager(), String.valueOf(resolveAnchorUid(this.sessionUid)), REPORT_TARGET_TYPE_USER, null);
        } else {
            RouteScheme.navigate(url, null);
        }
    }

    /**
     * The message must not be null. The method returns false only when "is_sticker" holds the
     * Integer 1. A Long 1, the string "1", or a missing key all count as not a sticker.
     */
    public static boolean isNotSticker(IMMessage message) {
        Map<String, Object> map = message.getRemoteExtension();
        if (map != null && map.containsKey("is_sticker")) {
            Object obj = map.get("is_sticker");
            if ((obj instanceof Integer) && ((Integer) obj).intValue() == 1) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * A mode above 0 removes the block and a mode of 0 or below adds it. Both go to the same
     * endpoint with the same target_uid body and differ only in the request helper used.
     */
    private void blockUser(String targetUid, int mode) {
        FragmentActivity activity = getActivity();
        // With no activity the signed params cannot be built, so nothing is sent.
        if (activity == null) {
            return;
        }
        Map<String, Object> params = new SignParams.Builder().build(activity);
        String body = ReportParams.of(PARAM_REPORT_TARGET_UID, targetUid).json.toString();
        HttpClient client = HttpClient.getInstance();
        BaseModel.subscribe(this,
                mode > 0 ? client.sendJson("api/auth/user/block", body, params, new GenericType(UserBlockOpResult.class))
                : NetworkRequestHelper.sendRequest(UserBlockOpResult.class, client, "api/auth/user/block", body, params),
                new NetErrorSubscriber<UserBlockOpResult>(0) {
            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                // A null exception, or one with an empty message, falls back to the generic
                // network error text.
                String message = apiException != null ? apiException.getMessage() : NewSingleChatExFragment.this.getString(R.string.net_request_error);
                ToastUtils.showAppTextToast(TextUtils.isEmpty(message)
                        ? NewSingleChatExFragment.this.getString(R.string.net_request_error) : message);
            }

            @Override
            public void onNext(UserBlockOpResult userBlockOpResult) {
                // A null result or a success value other than TRUE leaves isBlocked unchanged and
                // shows the generic error.
                if (userBlockOpResult != null && Boolean.TRUE.equals(userBlockOpResult.getSuccess())) {
                    if (mode > 0) {
                        NewSingleChatExFragment.this.isBlocked = false;
                        UiUtils.showToastText(NewSingleChatExFragment.this.getString(R.string.txt_remove_success));
                        return;
                    }
                    NewSingleChatExFragment.this.isBlocked = true;
                    UiUtils.showToastText(NewSingleChatExFragment.this.getString(R.string.txt_user_block_success));
                    return;
                }
                ToastUtils.showAppResToast(R.string.net_request_error);
            }
        });
    }

    public final TextView createAiCloneTip(Context context) {
        Resources resources = context.getResources();
        TextView textView = new TextView(context);
        // A generated id keeps this view from colliding with ids already in the layout.
        textView.setId(View.generateViewId());
        // getDimensionPixelSize already converts dp to pixels, so the size is set in
        // COMPLEX_UNIT_PX to avoid scaling a second time. For example, 12dp on a density-3.0
        // screen gives 36px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dimen_12_dp));
        textView.setTextColor(resources.getColor(R.color.white));
        textView.setPadding(resources.getDimensionPixelSize(R.dimen.dimen_8_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_12_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_8_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_7_dp));
        textView.setBackgroundResource(R.drawable.bg_ai_avatar_top_pop);
        textView.setText(R.string.txt_ai_clone_view_record);
        textView.setMaxWidth(resources.getDimensionPixelSize(R.dimen.dimen_200_dp));
        // Adds 6dp of extra space between lines while keeping the normal line height, since the
        // multiplier is 1.0.
        textView.setLineSpacing(resources.getDimensionPixelSize(R.dimen.dimen_6_dp), 1.0f);
        return textView;
    }

    public final void checkMessageAndSend(IMMessage message, MessageCheckListener listener) {
        // The sollatix flag is 1 only when sollatixAction equals "IS_CHAT_UP_SOLLATIX", otherwise 0. The
        // text checked is the message text extracted by EmoticonMessageUtil.
        UiUtils.checkSendMessage(this, resolveAnchorUid(this.sessionUid), this.sessionId, EmoticonMessageUtil.getMessageText(message), TextUtils.equals(this.sollatixAction, IS_CHAT_UP_SOLLATIX) ? 1 : 0, new ResultCallback<MessageCheck>() {
            @Override
            public void onSuccess(MessageCheck messageCheck) {
                // A check passes, giving 0, only when a MessageCheck came back and it enables
                // chat. Everything else gives -1.
                int result = (messageCheck != null && messageCheck.enableChat()) ? 0 : -1;
                // With no listener, a successful response does nothing: no ticket is attached and
                // no failure is shown.
                if (listener != null) {
                    if (result == 0) {
                        // The ticket is attached to the message before the listener is told, so
                        // the send that follows carries it.
                        MessageSender.attachMessageTicket(message, messageCheck);
                    } else {
                        showSendFailure(message, messageCheck != null ? messageCheck.chatToast() : null);
                    }
                    listener.onMessageChecked(result, messageCheck);
                }
            }

            @Override
            public void onFail() {
                // A request failure always shows the send failure and tracks the event, even when
                // no listener is present. The listener then receives -1 with a null check.
                showSendFailure(message, null);
                trackRecentEmoticonEvent("send_verify_failed", "request_failed");
                MessageCheckListener checkListener = listener;
                if (checkListener != null) {
                    checkListener.onMessageChecked(-1, null);
                }
            }

            @Override
            public void onFail(String reason) {
                showSendFailure(message, reason);
                trackRecentEmoticonEvent("send_verify_failed", "request_failed_with_reason");
                MessageCheckListener checkListener = listener;
                if (checkListener != null) {
                    checkListener.onMessageChecked(-1, null);
                }
            }
        });
    }

    public final void resetVerifyFlag(String text) {
        this.initialFlag = Boolean.FALSE;
    }

    public final void submitChatText(String text) {
        // Empty text or a missing presenter skips both the avatar message and the request.
        if (TextUtils.isEmpty(text) || this.chatController == null) {
            return;
        }
        // The AI agent avatar message is shown before the request, so it appears even if the
        // upload later fails.
        showAiAgentAvatarMessage();
        this.chatController.uploadEmoticon(resolveAnchorUid(this.sessionUid), this.sessionId, text, new NetErrorSubscriber<Object>(0) {
            @Override
            public void onNext(Object obj) {
                String result = (String) obj;
            }

            public void handleResult(String result) {
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                // On failure, the current child's input is cleared if a child exists.
                ChatListener currentChildFragment = NewSingleChatExFragment.this.getCurrentChildFragment();
                if (currentChildFragment != null) {
                    currentChildFragment.onClear();
                }
            }
        });
    }

    @Override
    public boolean canSendMessage() {
        LantaRenManager instance = LantaRenManager.holder.getInstance();
        // Being in a voice room or joining one is checked first, so its toast takes precedence
        // over the call toast.
        if (!instance.isInRoom() && !instance.isJoiningRoom()) {
            // Outside a room, sending is refused only while the call state is 1.
            if (CallUiOperationsManager.current.callState == 1) {
                showToast(getString(R.string.txt_room_calling_tip));
                return false;
            }
            return true;
        }
        showToast(getString(R.string.txt_in_voice_room_unable_send));
        return false;
    }
}
