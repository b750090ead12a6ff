/*
 * Builds the single-chat page on top of NewSingleChatFragment. onViewCreated reads the session
 * arguments (partner uid, IM id, nickname, entry source, AI modes), creates a ChatPresenter,
 * requests chat info and registers on EventBus; the presenter's answers come back through ChatView
 * callbacks such as onChatInfo, onTrendLoaded and onMessageHistory. onChatInfo is the hub: it
 * stores chatInfo and the block flags, updates title, entrances, voice room bar, announcements and
 * AI agent UI, and reruns the choice of which panel sits above the input. Those panels (recent
 * emoticons, emoticon row, hello images, related trend card) are mounted into the chat child at
 * fixed slots and taken out by removeEmotionOrHello. Outgoing messages pass through
 * checkMessageAndSend, a server pre-check whose result code decides whether the child sends them.
 */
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
import tuple.Pair2;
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
import com.trello.rxlifecycle2.android.FragmentEvent;
import app.dialog.support.ConfirmDialogCallback;
import emoticon3.CustomEmoticonUiItem;
import emoticon3.EmoticonPanelListener;
import app.route.RouteScheme;
import subscription.SubscriptionHandle;
import toast.ToastUtils;
import relatedtrend.RelatedTrendState;
import app.user.AliasManager;
import app.log3.AppInfoUtil;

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
import analytics2.AdjustTokenPairs;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import annotations.NonNull2;
import antispam.RoomState;
import app.anim.SvgaAssets;
import app.bridge.BridgeHolder;
import app.chat.send.MessageSender;
import app.chat.ui.AvatarResultCallback;
import app.chat2.CpInviteApi;
import app.chat2.DismissClickListener;
import app.chat2.FlagResetCallback;
import app.chat2.FragmentStringAction;
import app.chat2.GiftSender;
import app.chat2.SingleChatUpdateAction;
import app.common.util.AnimViewHelper;
import app.config5.EmoticonCdnConfigManager;
import app.datetime.DateUtils;
import app.diagnose3.AnalyticsTracker;
import app.diagnose3.GiftDiagnostics;
import app.dialog.support.NetworkRequestHelper;
import app.dialog.support.ParamsFactory;
import app.emoticon.adapter.EmoticonPanelAdapter;
import app.emoticon.adapter.RecentEmoticonAdapter;
import app.emoticon3.EmoticonHelper;
import app.util.SystemUtils;
import app.h5game.H5GameMode;
import app.im.event.InviteIdsEvent;
import app.im.event.QuickMessageClickEvent;
import app.json.JsonUtils;
import app.keys2.RouteArgs;
import app.lantaren.invite.GameInviteHelper;
import app.models.RelationEntry;
import app.models.UnFollowEvent;
import app.models.UserAliasChangedEvent;
import app.net.SignParams;
import app.observer.NetErrorSubscriber;
import app.route.RouteUtil;
import app.statusbar.StatusBarHelper;
import app.util.AppContextHolder;
import app.util.ClickThrottle;
import app.util.DensityUtils;
import app.util.JsonParams;
import app.util.Logger3;
import app.util.ParamMap;
import app.util.PermissionUtils;
import app.util.ResultCallback;
import app.util.SpUtils;
import app.util.ViewUtils;
import bus.EventDispatcher;
import busevent.ChatEvent;
import calvilin.AnnouncementInviteClearEvent;
import calvilin.CalviLin;
import chat.EmoticonRecommendationStatisticsConstantKt;
import chat.TrendPraiseCallback;
import chatmvp.UnionJoinErrorCallback;
import chatmvp.UnionJoinSuccessCallback;
import chatpanel.ChatPanelController;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.MimeTypeUtils;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.common.bean.emoticon.EmoticonTabConfig;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.utils.SingletonHolder;
import cn.lannenia.common.utils.ViewHelper;
import cn.lannenia.common.utils.WeImageHelper;
import cn.lannenia.im.ChatMessageNotifier;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.AiAgentInfo;
import cn.lannenia.im.bean.AiChatComplianceTips;
import cn.lannenia.im.bean.AiChatCpDialog;
import cn.lannenia.im.bean.AiChatUnlockProgress;
import cn.lannenia.im.bean.ChatLimitTipBean;
import cn.lannenia.im.bean.IMAIAvatarRecord;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.bean.RelatedTrendBean;
import cn.lannenia.im.bean.ReportTip;
import cn.lannenia.im.bean.ShareMessageBean;
import cn.lannenia.im.bean.keep.AiCloneGiftEntrance;
import cn.lannenia.im.bean.keep.BaseUser;
import cn.lannenia.im.bean.keep.CPGuideBean;
import cn.lannenia.im.bean.keep.ChatAccompanyTagInfo;
import cn.lannenia.im.bean.keep.ChatTipInfo;
import cn.lannenia.im.bean.keep.ForbiddenWords;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SimpleUserInfo;
import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.CPTelriNexAttachment;
import cn.lannenia.im.custom.command.ChatInfoAttachment;
import cn.lannenia.im.custom.command.DraveNoCardAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.IMCpCardAttachment;
import cn.lannenia.im.custom.command.ImageTemplateMsgAttachment;
import cn.lannenia.im.custom.command.NewLantaRenInviteAttachment;
import cn.lannenia.im.custom.command.NewestTrendAttachment;
import cn.lannenia.im.custom.command.PokeAttachment;
import cn.lannenia.im.custom.command.PrivacyImageAttachment;
import cn.lannenia.im.custom.command.SelteDexOrderAttachment;
import cn.lannenia.im.custom.command.ShareH5GameContentMsgAttachment;
import cn.lannenia.im.custom.command.ShareTemplateMsgAttachment;
import cn.lannenia.im.custom.command.ShareWebContentMsgAttachment;
import cn.lannenia.im.custom.command.ZaltaDorApplyAttachment;
import cn.lannenia.im.custom.group.family.FamilyJoinHintAttachment;
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachmentAbstract;
import cn.lannenia.im.custom.redpacket.ChatRoomRedPackageAttachment;
import cn.lannenia.im.custom.redpacket.OpenRedPackageAttachment;
import cn.lannenia.im.custom.redpacket.group.GroupChatTipsAttachment;
import cn.lannenia.im.custom.room.LantaRenPrivateSummonAttachment;
import cn.lannenia.im.custom.trend.ShareTrendAttachment;
import cn.lannenia.im.custom.welratro.AiCloneUnlockProgressAndGiftAttachment;
import cn.lannenia.im.ui.adapter.BaseMessageListAdapter;
import cn.lannenia.im.ui.chatemoji.custom.LoadState;
import cn.lannenia.im.ui.fragment.NewDialogSingleChatFragment;
import cn.lannenia.im.ui.fragment.SingleChatFragment;
import cn.lannenia.im.utils.AIIMMessageUtil;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.im.utils.EmoticonMessageUtil;
import cn.lannenia.im.utils.MessageListPanel;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.AccompanyTagInfo;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.GiftConfig;
import cn.lannenia.peanut.bean.LantaRenInfoBean;
import cn.lannenia.peanut.bean.PhotosPublishBean;
import cn.lannenia.peanut.bean.QuickCreateGameLantaRen;
import cn.lannenia.peanut.bean.RedPackageResult;
import cn.lannenia.peanut.bean.StatusConfig;
import cn.lannenia.peanut.bean.StrangerHistory;
import cn.lannenia.peanut.bean.UserBlockOpResult;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.cp.IMCallMatchEntrance;
import cn.lannenia.peanut.bean.cp.IMCpEntrance;
import cn.lannenia.peanut.bean.cp.IMCpGiftBean;
import cn.lannenia.peanut.bean.cp.IMCpInviteResponse;
import cn.lannenia.peanut.bean.cp.IMCpInviteStatus;
import cn.lannenia.peanut.bean.cp.IMCpInviteStatusBean;
import cn.lannenia.peanut.bean.cp.IMCpOptResponse;
import cn.lannenia.peanut.bean.func.ChatAnnouncement;
import cn.lannenia.peanut.bean.func.ChatInfoAnchorAiAgent;
import cn.lannenia.peanut.bean.func.OnlineStatus;
import cn.lannenia.peanut.bean.func.RecentEmoticonInfo;
import cn.lannenia.peanut.bean.func.UserPostInfo;
import cn.lannenia.peanut.bean.trend.ImagesInfoBean;
import cn.lannenia.peanut.dialog.BottomDialog;
import cn.lannenia.peanut.dialog.EditRemarkDialog;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.dialog.redpacket.RedPacketDialogFragment;
import cn.lannenia.peanut.dialog.report.ReportDialog;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHostManager;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboRequest;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboStopReason;
import cn.lannenia.peanut.module.login.dialog.BindPhoneDialog;
import cn.lannenia.peanut.module.message.RecentContactFragmentEx;
import cn.lannenia.peanut.module.message.event.SessionStickyTopChangedEvent;
import cn.lannenia.peanut.module.message.event.UploadEmoticonRightChangedEvent;
import cn.lannenia.peanut.module.message.friend.NoopResultFunction;
import cn.lannenia.peanut.module.message.singlechat.adapter.IMHelloImageAdapter;
import cn.lannenia.peanut.module.message.singlechat.dialog.ZaltaDorApplyDialog;
import cn.lannenia.peanut.module.message.unlock.ui.UnlockDialog;
import cn.lannenia.peanut.module.petv3.PetManager;
import cn.lannenia.peanut.module.union.chat.bean.CommInviteResultBean;
import cn.lannenia.peanut.module.welratro.event.AiCloneUnlockSuccessRefreshEvent;
import cn.lannenia.peanut.util.InitInfoHolder;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.utils.CollectionUtils;
import cn.ralvitor.image.ImageLoader;
import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.mvp.model.BaseModel;
import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.MakeFriendsTagBean;
import com.lannenia.work.bean.UserColorfulNickNameInfoBean;
import com.lannenia.work.view.gradient.GradientMultiView;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import event.ChatSendEvent;
import feed.trend.TrendCommentManager;
import functional.VoidResult;
import im.cpcard.CpInviteHelper;
import callback.SvgaLoadListener;
import callback.ImageLoadCallback;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import media.glide.WeMediaLoader;
import media.service.ServiceRequestBuilder;
import net.gardanex.ApiException;
import app.observer.ApiCallback;
import network.api.GenericType;
import network.api.HttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import app.callback.PermissionCallback;
import redpacket2.RedPacketHandler;
import session.ChatSessionHolder;
import swipeback.SwipeBackManager;
import syvavik.SyvaVikManager;
import syvavik.ui.CallUiOperationsManager;
import union.UnionDialogs;
import user.tags.Logger2;
import userevent.UserRelationEvent;

/**
 * Single-chat screen that adds a custom emoticon panel, gift and trend hooks, and announcement
 * views on top of the base chat fragment. Many fields are public or exposed through static
 * accessors so that helper classes built with this fragment can read and change its state.
 * <p>
 * It also adds gifting, CP invites, game invites, blocking, reporting and message
 * pre-checks on top of NewSingleChatFragment, and the AI agent unlock progress, the voice room bar,
 * gift combo and sticker handling, and trend tips. It is the chat view, gift-send callback, chat
 * gate and gift combo host. It is registered on EventBus from onViewCreated until onDestroyView.
 */
public class NewSingleChatExFragment extends NewSingleChatFragment implements ChatView<FragmentEvent>, GiftSendDialog.GiftSendCallback, ChatGate, GiftComboHost {

    /**
     * Tracks the related-trend detail request: requestTrendDetail moves it to REQUESTING,
     * onTrendLoaded to SUCCESS, onTrendError to FAILED and resetChatState back to NOT_REQUESTED.
     * recalculatePriorityEnter reads it to decide whether to wait for the trend card or fall back
     * to the other panels.
     */
    public enum RequestState {
        NOT_REQUESTED,
        REQUESTING,
        SUCCESS,
        FAILED
    }

    /**
     * LIMIT_SMALL is the count handed to MimeTypeUtils.openImagePicker by checkAndSendPicture.
     */
    public static final int LIMIT_SMALL = 100;
    public static final int LIMIT_MEDIUM = 200;
    public static final int LIMIT_LARGE = 4000;

    /**
     * Non-null while the custom emoticon panel is expanded. Each expansion stores a new Object, so
     * its identity hash in trackRecentEmoticonEvent tells one panel session from the next;
     * resetChatState clears it.
     */
    public Object panelMarker;
    /**
     * Main-looper handler created on first use by postDelayedTask or scheduleRefresh. dismissPopup
     * and onDestroyView remove every callback on it, which also cancels a pending
     * delayedRefreshTask.
     */
    public Handler mainHandler;
    /**
     * Set once the custom emoticon tab has been shown in this conversation;
     * showRecentEmoticonPanel requires it, and hiding the tab after that counts as the user
     * dismissing the recent row.
     */
    public boolean chatLocked;
    /**
     * setBackHandling enables or disables it, and skips it while it is null.
     */
    public OnBackPressedCallback backCallback;
    /**
     * Keeps the recent row hidden for the rest of the conversation. It is set when a custom
     * emoticon is sent or when the tab is hidden after having been opened, cleared by
     * onHiddenChanged(true) and set again in onDestroyView.
     */
    public boolean hiddenByUser;
    public boolean backIntercepted;
    /**
     * Related trend card built by onTrendLoaded and filled by showRelatedTrend;
     * removeEmotionOrHello takes it out of the child and nulls it, and its absence lets the custom
     * tab mount the recent row.
     */
    public IncludeRelatedTrendLayoutBinding chatBinding;
    /**
     * CP card message waiting for its gift list after an accept tap in handleCpCardCommand;
     * cleared on reject and in onDestroyView.
     */
    public IMMessageWrapper pendingMessage;
    /**
     * Hello image row built by showHelloImages; onSendFinished tests it to know whether the hello
     * row is mounted.
     */
    public IncludeImHelloImageBinding chatHeader;
    /**
     * True when chat info says the current user is in the partner's block list
     * (getIsInBeBlockedList above 0); isOverlayActive combines it with isBlocked.
     */
    public boolean emptyFlag;
    public ChatPanelHelper panelHelper;
    /**
     * Copy of the list that showEmoticonPanel last submitted to the emoticon row.
     */
    public List<EmoticonItem> emoticonList;
    /**
     * Lazily inflated layout from getRedPacketView that holds both the red packet icon and the
     * call match icon.
     */
    public View bottomView;
    /**
     * Call match entrance icon inside bottomView, shown by showCallEntrance and hidden by
     * hideRedPacketEntrance.
     */
    public ImageView callEntranceIcon;
    /**
     * Red packet icon inside bottomView, shown or hidden by updateTipImage.
     */
    public ImageView redPacketIv;
    /**
     * Latest chat info stored by onChatInfo; null until the first answer, and most checks treat
     * null as the feature being off.
     */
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
    /**
     * Delete-confirm dialog for a custom emoticon. Its dismiss listener nulls the field so
     * onItemRemoved can open another; onDestroyView dismisses it.
     */
    public BaseDialog dialog;
    /**
     * Long-press menu controller, created on the first long press, reused after that and dropped
     * in onDestroyView.
     */
    public MessageActionController actionController;
    /**
     * Partner uid from PARAMS_UID, 0 when absent; resolveAnchorUid then may use the AI agent's
     * anchor uid instead.
     */
    public long sessionUid;
    /**
     * Newest-trend message opened last; toggleAttentionStatus flips its follow status when a
     * follow or unfollow event names the partner.
     */
    public IMMessageWrapper attentionMessage;
    /**
     * Post id from PARAMS_POST_ID. Only a positive value lets requestTrendDetail run and
     * shouldShowTrendTips return true.
     */
    public long lastLoadTime;
    /**
     * Presenter created in onViewCreated; most requests go through it and are skipped while it is
     * null.
     */
    public ChatPresenter chatController;
    /**
     * Emoticon row above the input built by showEmoticonPanel; onStateChanged hides it together
     * with the input panel.
     */
    public EmoticonOutsideBinding emoticonBinding;
    /**
     * Conversation id from ai_clone_conversation_id, sent with every AI avatar record page
     * request.
     */
    public long lastActionTime;
    /**
     * Top frame (fl_top_view) that holds the AI chat progress view; updateAiChatProgress clears it
     * before inflating the view into it.
     */
    public FrameLayout emoticonContainer;
    public ImageView avatarView;
    /**
     * Plays gift stickers over the chat; created at the end of onViewCreated and released in
     * onDestroyView.
     */
    @Nullable
    public SingleChatGiftStickerHelper giftStickerHelper;
    /**
     * AI clone input hint column added by addAiCloneInputHint; applyTitleColor recolours it.
     */
    public TextView countView;
    /**
     * Handler that runs the once-per-second unlock countdown tick held in delayedTask.
     */
    public Handler uiHandler;
    /**
     * Countdown tick built in updateAiChatProgress. It decrements lastRequestTime and reposts
     * itself only while progressActive holds and time is left.
     */
    public Runnable delayedTask;
    /**
     * Whether the soft keyboard is showing, read from window insets; updateRecentVisibility hides
     * the recent row while it is.
     */
    public boolean imeVisible;
    /**
     * Seconds left on the AI unlock countdown. The hint shows it times 1000 as a duration, so 90
     * shows as a 90000 ms duration.
     */
    public long lastRequestTime;
    public boolean viewReady;
    /**
     * Countdown text of the AI progress view.
     */
    public TextView hintView;
    /**
     * PAG view in the progress layout that loops the progress animation.
     */
    public RendaLorImageView animationView;
    /**
     * Recent emoticon row mounted right now, or null; showRecentEmoticonPanel sets it and
     * removeRecentList clears it. Its identity also tells an insets callback whether its panel is
     * still the mounted one.
     */
    public RecentEmoticonViewPanelBinding customEmoticonPanel;
    /**
     * Shows the unlock percentage as a plain integer.
     */
    public TypeFontTextView progressTextView;
    /**
     * Mirrors the custom emoticon tab's visibility reported through chatConfig; the recent row
     * shows only while it is true.
     */
    public boolean customTabVisible;
    /**
     * Whether the recent row was visible at the last reportExposure, so its view event goes out
     * once per appearance.
     */
    public boolean recentShown;
    /**
     * Unlock-success popup anchored at the AI clone switch; dismissPopup closes and clears it.
     */
    public PopupWindow popupWindow;
    /**
     * Partner IM account. When PARAMS_IM_ID is empty and sessionUid is positive it becomes the
     * decimal sessionUid; several paths parse it as a long.
     */
    public String sessionId = "";
    public String avatarUrl = "";
    /**
     * Partner display name: starts from PARAMS_NICK_NAME and is replaced by resolveTitle when chat
     * info brings a non-empty name. Used as the target name on emoticons and the name on stranger
     * history.
     */
    public String currentKey = "";
    //是否是数字分身
    public Boolean aiCloneMode = Boolean.FALSE;
    /**
     * Listener for the custom emoticon panel's item, tab and management events; built in the
     * constructor and handed to the chat child through onAvatarChanged in applyChatInfo.
     */
    public final EmoticonPanelListener chatConfig;
    public final Rect tempRect = new Rect();
    /**
     * Ids of gift stickers already handled. sendGiftSticker adds the track id and skips the
     * sticker when it was already there; sendGiftMessage adds the UUID of a gift message built
     * from a chat tip, so a sticker carrying that same id is not played again.
     */
    public final Set<String> pendingIds = new HashSet<>();
    /**
     * Ids reported as exposed in the previous reportExposure pass; an id is reported again only
     * after it was out of view for one pass.
     */
    public final Set<String> deletedIdSet = new HashSet<>();
    /**
     * Ids found visible in the current reportExposure pass.
     */
    public final Set<String> currentExposedIds = new HashSet<>();
    /**
     * Added to the view tree in onViewCreated and removed in onDestroyView.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener =
            new PreDrawScrollListener(this);
    /**
     * Paging starts at 1, not 0. This is the page requested next for AI avatar records. It
     * advances only after a successful page.
     */
    public int pageIndex = 1;
    /**
     * Whether more AI avatar record pages exist; once false, handleNetError answers null without a
     * request.
     */
    public boolean autoScroll = true;
    public RequestState requestState = RequestState.NOT_REQUESTED;
    /**
     * From ai_clone_chat_unlock_success_flag; only while it is true does scheduleRefresh post the
     * switch popup.
     */
    public boolean pendingReload = false;
    /**
     * Becomes true on each onChatInfo and false on reset or view destruction; the fragment
     * callbacks and the recent row wait for it.
     */
    public boolean chatReady = false;
    /**
     * Keeps requestTrendDetail to one request until resetChatState clears it.
     */
    public boolean firstLoad = false;
    public boolean chatEntered = false;
    /**
     * Whether a send removes the hello row. sendPokeTipIfNeeded clears it so the first send after
     * a poke keeps the row, and onSendFinished sets it back on that send.
     */
    public boolean enabledFlag = true;
    /**
     * Cleared by a CHAT_DELETE_FRIEND_COMMAND; while false, onDestroyView marks the conversation
     * read.
     */
    public boolean visibleFlag = true;
    /**
     * From the profile argument; gates the profile menu item and every openProfileIfAllowed call.
     */
    public boolean canViewProfile = true;
    public ChatOption chatOption = new ChatOption(0);

    /**
     * Re-applies loaded chat info to a ChatListener child whose view is created after the info
     * arrived; registered in onViewCreated and unregistered in onDestroyView.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            // Only ChatListener children get the data, and only once chatReady shows chatInfo has
            // been loaded.
            if (f instanceof ChatListener && chatReady) {
                bindChatInfo(chatInfo, (ChatListener) f);
                showLantaRenBar(chatInfo);
                updateAnnouncementInvite(chatInfo);
                refreshAnnouncement(chatInfo);
            }
        }
    };

    /**
     * Stopped when a voice message is tapped, on pause and when the view is destroyed; isActive is
     * checked before the tap stops it.
     */
    public SubscriptionHandle subscription = null;
    /**
     * Holds the picture mode chosen in the image dialog: 0 ordinary, 1 privacy. onActivityResult
     * reads it to decide whether the photo is published as a locked photo.
     */
    public int retryCount = 0;
    /**
     * From ai_clone_chat_record. Like aiCloneMode it turns off announcements and recent rows;
     * without aiCloneMode it also hides the more button.
     */
    public Boolean aiAgentMode = Boolean.FALSE;
    /**
     * Entry source from the source argument; IS_CHAT_UP_SOLLATIX changes the message check and
     * gift target, IS_CP_SPEED_DATING passes the CP guide and may hide the user card.
     */
    public String sollatixAction = "";
    /**
     * Asks onChatInfo to run recalculatePriorityEnter once with the next chat info.
     */
    public boolean pendingLaunch = false;
    public boolean guideShown = false;
    public boolean keyboardShown = false;
    public boolean trendSent = false;
    public boolean giftShown = false;
    /**
     * Marks the unlock countdown as started by updateHintCountdown so it is not started twice;
     * cancelHideTask clears it.
     */
    public boolean deleteConfirmed = false;

    /**
     * Shows the AI clone switch popup; the constructor also stores it as delayedRefreshTask, which
     * scheduleRefresh posts.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            showAiCloneSwitchPopup();
        }
    };

    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            consumePendingDispatchOrder();
        }
    };

    public boolean firstResume = true;
    /**
     * Source value that makes message checks and gift targets carry sollatix 1.
     */
    private static final String IS_CHAT_UP_SOLLATIX = "IS_CHAT_UP_SOLLATIX";
    /**
     * Body key for the block and unblock requests.
     */
    private static final String PARAM_REPORT_TARGET_UID = "target_uid";
    /**
     * Report target type handed to ReportDialog for the chat report link.
     */
    private static final String REPORT_TARGET_TYPE_USER = "User";

    /**
     * Game, union and family invite helper; invite status changes and quick room creation go
     * through it. onDestroyView sets it to null.
     */
    public GameInviteHelper adapterHolder;

    /**
     * True when the current user has blocked the partner; set from chat info and by blockUser, and
     * returned to the caller by finishWithBlockState.
     */
    public boolean isBlocked;
    public boolean reserved;
    /**
     * From PARAMS_NEED_BIND, default true; checkSendAllowed unboxes it and builds a phone binding
     * dialog while it is true. FlagResetCallback, clearInitialFlag and resetVerifyFlag set it to
     * false.
     */
    public Boolean initialFlag;
    /**
     * Set by onStateChanged; true hides the emoticon row, and tracking reports it as
     * input_panel_visible.
     */
    public boolean emoticonPanelHidden;
    /**
     * Adapter of the emoticon row; while it is set, onSendFinished clears the hello flag and
     * removes all panels.
     */
    public EmoticonPanelAdapter emoticonAdapter;
    public ChatPanelController panelController;
    @Nullable
    public TextView mRemarkTv;
    public boolean resetFlag;
    //是否显示sayHI 打招呼
    public boolean helloEnabled;
    /**
     * Last value passed to setInputEnabled.
     */
    public boolean inputEnabled;
    public String sessionExtra = "";
    public Boolean pendingState;
    public boolean pendingRefresh;
    /**
     * From IS_ACTIVE_CLICK_GAME; when true applyChatInfo also calls the child's onRefresh. It is a
     * Boolean that stays null when the fragment has no arguments.
     */
    public Boolean autoScroll2;
    //是否处理过历史消息
    public boolean historyProcessed;
    /**
     * True while the countdown should keep ticking; a tick checks it before posting the next one.
     */
    public boolean progressActive;
    public MessageActionController messageActionController;
    public IncludeImHelloImageBinding helloImageBinding;
    public String extraText = "";
    public final Set<String> shownIds = new HashSet<>();
    public RequestState trendTipsState;
    /**
     * recalculatePriorityEnter acts only once this is true; before that it records
     * priorityPending.
     */
    public boolean priorityReady;
    /**
     * Set when recalculatePriorityEnter was called before priorityReady.
     */
    public boolean priorityPending;
    public boolean checkedOnce;
    /**
     * Makes the report tip and the family join hint go out only with the first non-null chat info
     * this fragment receives.
     */
    private boolean localTipsSent;

    /**
     * Adapts a pet action result to a ResultCallback<Boolean>: success passes on the value that
     * was requested, failure shows the message or a generic network toast and then passes the
     * failure on.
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

            // An empty message falls back to the generic network string so the user always sees a
            // toast.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showAppTextToast(msg);
            } else {
                ToastUtils.showAppResToast(R.string.net_gardanex);
            }
            if (callback != null) callback.onFail(msg);
        }
    }
    public IncludeRelatedTrendLayoutBinding relatedTrendBinding;

    /**
     * The same runnable as refreshRunnable, assigned in the constructor.
     */
    public final Runnable delayedRefreshTask;
    public RecentEmoticonViewPanelBinding recentPanel;
    public Boolean cachedFlag;

    private static final String AI_AGENT_SAY_HI = "AGENT_SAY_HI";
    public boolean pendingSend;
    /**
     * Closes the unlock popup; showUnlockPopup posts it so the popup closes three seconds after it
     * appears.
     */
    public final Runnable dismissRunnable;
  @Nullable
  public Object titleData;
  public androidx.viewbinding.ViewBinding topBinding;
  /**
   * Whether the hello row was visible at the last reportExposure, so its view event goes out once
   * per appearance.
   */
  public boolean helloShown;
  public androidx.viewbinding.ViewBinding panelBinding;
  /**
   * applyRecentFallback waits for it before showing the hello row or the emoticon row.
   */
  public boolean historyLoaded;
  /**
   * From ai_clone_chat_switching_mode; each chat info then re-enables input and schedules the
   * switch popup.
   */
  public boolean listLoaded;

    public OnBackPressedCallback backPressedCallback;
    /**
     * Adapter refreshed by refreshEmoticonPanel; a separate field from emoticonAdapter.
     */
    public EmoticonPanelAdapter mEmoticonAdapter;
    public List<EmoticonItem> mEmoticonList; // 缓存上次加载的表情列表，用于比较避免重复setList
    public long currentUid;
    public IncludeImHelloImageBinding mHeaderBinding;
    public FrameLayout llEmotion;
    public ImageView avatarBgView;
    public Handler mHandler;
    /**
     * Reply-hint task on mHandler that resetAnimation cancels and drops.
     */
    public Runnable runnable;
    public boolean helloViewShow;
    public TextView replyHintText;
    public RendaLorImageView pagView;
    public TypeFontTextView replyTimeText;
    /**
     * Together with pendingLoad, decides whether onTrendError falls back to the other panels.
     */
    public boolean pIsVisible;
    public String title = "";//昵称
    /**
     * Scratch rect that isViewVisible fills through getGlobalVisibleRect.
     */
    public final Rect mTmpRect;
    public final Set<String> mDeletedIdSet;
    public boolean pendingLoad;
    /**
     * Set from chatInfo.isFriend() in onChatInfo; checkSendAllowed refuses to send without it.
     */
    public boolean friendRelation;
    public boolean deleteLanch;
    /**
     * Cleared by resetRecentEmoticons when onChatInfo cannot remount the recent row.
     */
    public boolean recentPending;

    /**
     * Assigns the final runnables and builds chatConfig, so both exist before onViewCreated and
     * applyChatInfo use them.
     */
    public NewSingleChatExFragment() {
        delayedRefreshTask = refreshRunnable;
        dismissRunnable = this::dismissPopup;
        mTmpRect = new Rect();
        mDeletedIdSet = new HashSet<>();
        chatConfig = new EmoticonPanelListener() {
            @Override
            public void onItemSelected(@NonNull CustomEmoticonUiItem item) {
                ChatListener adapter = NewSingleChatExFragment.this.findChatListener();
                if (!isAdded() || getView() == null || !(adapter instanceof ChatViewListener)) {
                    return;
                }
                CustomEmoticonInfo customEmoticonInfo = chatInfo != null ? chatInfo.customEmoticon : null;
                String str = customEmoticonInfo == null ? null : customEmoticonInfo.getTabId();
                // A missing or blank tab id, or a blank key, drops the pick without sending.
                if (str == null || str.trim().isEmpty() || item.key.trim().isEmpty()) {
                    return;
                }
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
                // Sending hides the recent row for the rest of the conversation, so it is marked
                // dismissed and unmounted before the attachment goes to the child.
                hiddenByUser = true;
                trackRecentEmoticonEvent("recent_hide", "custom_send_clicked");
                removeRecentList();
                ((ChatViewListener) adapter).onAttachmentReady(attachment);
            }

            @Override
            public void onCustomTabVisibilityChanged(boolean visible) {
                // A report that repeats the current state is ignored, so tracking and remounting
                // run once per change.
                if (customTabVisible == visible) {
                    return;
                }
                customTabVisible = visible;
                // Showing the tab unlocks the recent row for the conversation; hiding it after
                // that counts as the user dismissing it.
                if (visible) {
                    chatLocked = true;
                } else if (chatLocked) {
                    hiddenByUser = true;
                }
                trackRecentEmoticonEvent("custom_tab_changed", visible ? "visible" : "hidden");
                // Acts only once the view and chat info exist, and when a recent row is mounted or
                // may be mounted (tab opened and no trend card present).
                if (getView() != null && chatReady && (customEmoticonPanel != null || (chatLocked && chatBinding == null))) {
                    updateRecentEmoticonPanel();
                }
            }

            @Override
            public void onItemPicked(@NonNull CustomEmoticonUiItem item) {
                if (chatController != null) {
                    chatController.applyEmoticonAction(item, "MOVE");
                }
            }

            @Override
            public void onManage() {
                // isStateSaved keeps the management sheet from being shown after the state has
                // been saved.
                if (!isAdded() || getView() == null || isStateSaved()) {
                    return;
                }
                CustomEmoticonInfo customEmoticonInfo = chatInfo != null ? chatInfo.customEmoticon : null;
                // The click is reported with the tab type and jump type, both null when no custom
                // emoticon config exists.
                JsonParams paramMap = ReportParams.createParams("tab_type", customEmoticonInfo == null ? null : customEmoticonInfo.getTabId());
                paramMap.put("jump_type", customEmoticonInfo == null ? null : customEmoticonInfo.getUploadInterceptJumpType());
                AnalyticsReporter.reportClickWithExtra(getChatContext(NewSingleChatExFragment.this), -2328, 22, paramMap.params.toString());
                // Upload allowed opens the management sheet; otherwise the intercept toast and
                // intercept scheme are used, each only when present.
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
                    if (toast != null) {
                        ToastUtils.showAppTextToast(toast);
                    }
                    if (scheme != null) {
                        RouteScheme.navigate(scheme, null);
                    }
                }
            }

            @Override
            public void onPanelExpandedChanged(boolean expanded) {
                // A report matching the current state is ignored; expanding stores a new marker
                // object, which starts a new panel session in tracking.
                if (expanded == (panelMarker != null)) {
                    return;
                }
                panelMarker = expanded ? new Object() : null;
                trackRecentEmoticonEvent("panel_changed", expanded ? "expanded" : "collapsed");
            }

            @Override
            public void onItemRemoved(@NonNull CustomEmoticonUiItem item) {
                if (!isAdded() || getView() == null || isStateSaved() || chatController == null) {
                    return;
                }
                // Only one delete confirmation at a time; a tap while one is showing does nothing.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                dialog = new CommonDialog(requireContext());
                dialog.messageStyle.text = getString(R.string.custom_emoticon_manage_delete_confirm);
                dialog.negativeText = getString(R.string.cancel);
                dialog.positiveText = getString(R.string.delete);
                dialog.listener = new ConfirmDialogCallback(0) {
                    @Override
                    public void onConfirmClick() {
                        // The fragment may have changed while the dialog was open, so its state is
                        // checked again before deleting.
                        if (isAdded() && getView() != null && !isStateSaved() && chatController != null) {
                            chatController.applyEmoticonAction(item, "DELETE");
                        }
                    }
                };
                // Clearing the field on dismiss lets the next remove open a new dialog.
                dialog.setOnDismissListener(dialogInterface -> NewSingleChatExFragment.this.dialog = null);
                dialog.show();
            }

            @Override
            public void onRetry() {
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

    public static Runnable getDelayedTask(NewSingleChatExFragment fragment) {
        return fragment.delayedTask;
    }

    /**
     * Shows the text through showNetworkError; an empty text shows the network-error string
     * instead.
     */
    public static void refreshTab(NewSingleChatExFragment fragment, String tabId) {
        fragment.showNetworkError(tabId);
    }

    public static BaseDialog getConfirmDialog(NewSingleChatExFragment fragment) {
        return fragment.dialog;
    }

    /**
     * Removes every panel above the input.
     */
    public static void applyPanelClosed(NewSingleChatExFragment fragment) {
        fragment.dismissPanels();
    }

    /**
     * Reports event -9010 with status and type as "1" or "0"; onRoleUpdated sends status 1 with
     * the pin flag as type, onSendResult status 0 with the result as type.
     */
    private void reportSwitchStatus(boolean enabled, boolean manual) {
        JsonParams paramMap = new JsonParams();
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

    /**
     * Shows or hides the red packet icon.
     */
    public static void updateCallEntranceFor(NewSingleChatExFragment fragment, boolean show) {
        fragment.updateTipImage(show);
    }

    public static boolean isDeleteConfirmed(NewSingleChatExFragment fragment) {
        return fragment.deleteConfirmed;
    }

    /**
     * Blocks the uid for a value of 0 or below and unblocks it for a value above 0, through
     * blockUser.
     */
    public static void notifyTabItem(NewSingleChatExFragment fragment, String token, int existingIndex) {
        fragment.blockUser(token, existingIndex);
    }

    public static String getTargetName(NewSingleChatExFragment fragment) {
        return fragment.currentKey;
    }

    /**
     * Runs the server pre-check for the message and reports the result code through the listener.
     */
    public static void handleMessageAction(NewSingleChatExFragment fragment, IMMessage message, MessageCheckListener checkListener) {
        fragment.checkMessageAndSend(message, checkListener);
    }

    /**
     * Starts the ordinary picture flow, mode 0.
     */
    public static void dispatchHelloImageClick(NewSingleChatExFragment fragment, String text, View view) {
        fragment.onTabZeroClick(text, view);
    }

    public static String getTargetUserId(NewSingleChatExFragment fragment) {
        return fragment.sessionId;
    }

    /**
     * True unless the message's remote extension marks it as a sticker.
     */
    public static boolean isHandledMessage(IMMessage imMessage) {
        return isNotSticker(imMessage);
    }

    @NonNull
    public static FamilyInviteJoinAttachment toFamilyInviteAttachment(FamilyInviteJoinBean msg) {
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

    /**
     * Sends the text as the partner's alias through AliasManager; SingleChatRefreshAction and
     * SingleChatHandleAction receive the outcome. Both the remark dialog and showAgentAvatar call
     * it.
     */
    private void requestEmoticon(String tabId) {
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
     * Forwards the text to the chat child and returns null.
     */
    public static CallbackResult dispatchTextAction(NewSingleChatExFragment fragment, String text) {
        fragment.sendTextInput(text);
        return null;
    }

    public static RecentEmoticonViewPanelBinding getCustomEmoticonPanel(NewSingleChatExFragment fragment) {
        return fragment.customEmoticonPanel;
    }

    /**
     * The chat list's fragment in R.id.container, when it is there and listens to the chat.
     */
    public ChatListener findChatListener() {
        if (!isAdded()) {
            return null;
        }
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof ChatListener ? (ChatListener) fragment : null;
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

    /**
     * Ignores the pair and returns null, for callers that need a result value.
     */
    public static CallbackResult ignoreResult(Pair2 pair) {
        return null;
    }

    public static boolean isChatLocked(NewSingleChatExFragment fragment) {
        return fragment.chatLocked;
    }

    public static ChatListener getChatCallback(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    /**
     * Unlocks a privacy image once its diamond cost is confirmed.
     */
    public static void dispatchGiftCostConfirmed(NewSingleChatExFragment fragment, IMMessageWrapper wrapper, int diamondCost) {
        fragment.unlockPrivacyImage(wrapper, diamondCost);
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
        // The post's fields stand on its content and its author.
        cn.lannenia.peanut.bean.trend.ContentBean content = msg.getContent();
        if (content != null) {
            relatedTrendAttachment.setPostId(content.post_id);
            relatedTrendAttachment.setContent(content.content);
            // The cover is the video's, else the first image.
            String cover = content.videoCover;
            if (TextUtils.isEmpty(cover) && content.images != null && !content.images.isEmpty()) {
                cover = content.images.get(0).getUrl();
            }
            relatedTrendAttachment.setImage(cover);
            if (content.voice != null) {
                relatedTrendAttachment.setContentDuration(content.voice.voice_duration);
                relatedTrendAttachment.setTrendContentUrl(content.voice.voice_url);
            } else {
                relatedTrendAttachment.setContentDuration(content.videoDuration);
            }
        }
        if (msg.getAuthor() != null) {
            relatedTrendAttachment.setAvatar(msg.getAuthor().getAvatar());
            relatedTrendAttachment.setNickName(msg.getAuthor().getNick_name());
        }
        // Besides returning the attachment, this stores it in
        // RelatedTrendState.pendingAttachment and overwrites whatever was stored there before.
        RelatedTrendState.pendingAttachment = relatedTrendAttachment;
        return relatedTrendAttachment;
    }

    /**
     * Shows the AI clone switch popup now instead of after the delay.
     */
    public static void dispatchDelayedRefresh(NewSingleChatExFragment fragment) {
        fragment.showAiCloneSwitchPopup();
    }

    public static IncludeRelatedTrendLayoutBinding getEmoticonPresenter(NewSingleChatExFragment fragment) {
        return fragment.chatBinding;
    }

    public static ChatListener getChatListFragment(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    /**
     * Starts the privacy picture flow, mode 1.
     */
    public static void dispatchRelatedTrendClick(NewSingleChatExFragment fragment, String text, View view) {
        fragment.onTabOneClick(text, view);
    }

    public static ChatPresenter getEmoticonActionHandler(NewSingleChatExFragment fragment) {
        return fragment.chatController;
    }

    public static ChatListener getMessageFragment(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    /**
     * Sends the clicked emoticon row item.
     */
    public static void dispatchAdapterItemClick(NewSingleChatExFragment fragment, ChatListener chatListener,
            com.chad.library.adapter4.b_2 adapter, View view, int position) {
        fragment.onEmoticonItemClick(chatListener, adapter, view, position);
    }

    public static TextView getHintView(NewSingleChatExFragment fragment) {
        return fragment.hintView;
    }

    public static Context getHostContext(NewSingleChatExFragment fragment) {
        return fragment.mContext;
    }

    public static void dispatchEmoticonClick(NewSingleChatExFragment fragment, View view) {
        fragment.showEmoticonPanel();
    }

    /**
     * Sets whether more AI avatar record pages may be loaded.
     */
    public static void setAutoScroll(NewSingleChatExFragment fragment, boolean autoScroll) {
        fragment.autoScroll = autoScroll;
    }

    public static ChatListener getMessageListener(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    /**
     * Always reports the back press as consumed; the page finishes with its block state, as the
     * back button and the system back do.
     */
    public static boolean dispatchBackPressed(NewSingleChatExFragment fragment) {
        // Returns through finishWithBlockState so the caller gets the block state.
        fragment.finishWithBlockState();
        return true;
    }

    public static void setPageIndex(NewSingleChatExFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
    }

    public static ChatListener getMessageAdapter(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    /**
     * Sends the report tip and the say-hi text to the agent, then returns null.
     */
    public static CallbackResult dispatchGuideDismissed(NewSingleChatExFragment fragment) {
        fragment.sayHiToAgent();
        return null;
    }

    public static void setLastRequestTime(NewSingleChatExFragment fragment, long lastRequestTime) {
        fragment.lastRequestTime = lastRequestTime;
    }

    public static ChatListener getMessageCallback(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    /**
     * Applies a finished praise toggle to the shared trend message.
     */
    public static CallbackResult dispatchTrendDetailLoaded(NewSingleChatExFragment fragment, ImTrendDetailBean bean, int position,
            IMMessageWrapper wrapper, Boolean success) {
        fragment.onTrendPraiseResult(bean, position, wrapper, success);
        return null;
    }

    /**
     * Sets pendingLaunch, so the next chat info reruns the panel choice.
     */
    public static void setPendingRefresh(NewSingleChatExFragment fragment, boolean pendingLaunch) {
        fragment.pendingLaunch = pendingLaunch;
    }

    public static ChatListener getMessageListHost(NewSingleChatExFragment fragment) {
        return fragment.findChatListener();
    }

    // Flips the cached attention status when the changed uid is the chat partner.
    private void toggleAttentionStatus(long uid) {
        // The uid is compared with sessionId as decimal text, so a non-numeric id never matches.
        if (TextUtils.equals(String.valueOf(uid), sessionId)) {
            IMMessageWrapper wrapper = attentionMessage;
            if (wrapper != null) {
                // 1 means followed: it becomes 0, and any other status becomes 1.
                if (wrapper.getAttentionStatus() == 1) {
                    attentionMessage.updateAttentionStatus(0);
                    return;
                }
                attentionMessage.updateAttentionStatus(1);
            }
        }
    }

    public static void callCloseTipClick(NewSingleChatExFragment fragment, View view) {
        fragment.onCloseClicked(view);
    }

    public static void setTitleView(NewSingleChatExFragment fragment, TextView view) {
        fragment.titleView = view;
    }

    /**
     * Returns the chat child that the page currently shows.
     */
    public static ChatListener childOf(NewSingleChatExFragment fragment) {
        return fragment.getCurrentChildFragment();
    }

    public static VoidResult callHandleInputText(NewSingleChatExFragment fragment, String text) {
        fragment.onInputConfirmed(text);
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
        fragment.onHelloItemClick(listener, adapter, view, position);
    }

    /**
     * Sets whether the custom tab has been opened in this conversation.
     */
    public static void setChatLocked(NewSingleChatExFragment fragment, boolean locked) {
        fragment.chatLocked = locked;
    }

    public static ChatListener currentChildOf(NewSingleChatExFragment fragment) {
        return fragment.getCurrentChildFragment();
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
        fragment.onRecentEmoticonSelected(info);
        return null;
    }

    public static void callRefreshChatView(NewSingleChatExFragment fragment) {
        fragment.refreshIfAttached();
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
        fragment.onChatInfo(info, false);
    }

    public static ChatListener visibleChildOf(NewSingleChatExFragment fragment) {
        return fragment.getCurrentChildFragment();
    }

    public static void callTitleClick(NewSingleChatExFragment fragment, View view) {
        fragment.onAvatarClick(view);
    }

    public static void callBindChatInfo(NewSingleChatExFragment fragment, ChatInfo info) {
        fragment.bindChatInfo(info, fragment.findChatListener());
    }

    /**
     * Stops the phone binding prompt; the text is ignored.
     */
    public static void clearInitialFlag(NewSingleChatExFragment fragment, String text) {
        fragment.initialFlag = Boolean.FALSE;
    }

    /**
     * Closes the bottom dialog when its cancel item is tapped.
     */
    public static void dismissDialog(BottomDialog bottomDialog, View view) {
        bottomDialog.dismiss();
    }

    public static void callInitChatPanel(NewSingleChatExFragment fragment) {
        fragment.showEmoticonPanel();
    }

    /**
     * Any fragment result reloads the emoticons; the key and bundle are ignored.
     */
    public static void callFragmentResult(NewSingleChatExFragment fragment, String key, Bundle bundle) {
        fragment.onResultReceived(key, bundle);
    }

    /**
     * Sends the CP invite choice to the server and updates the card with the answer.
     */
    public static void callHandleCpInvite(NewSingleChatExFragment fragment, long inviteId, int action, long time,
            IMessageWrapper wrapper) {
        fragment.sendCpOption(inviteId, action, time, wrapper);
    }

    public static VoidResult ignorePair(Pair2 pair) {
        return null;
    }

    public static VoidResult callOpenLink(NewSingleChatExFragment fragment, String url) {
        fragment.onChatLinkClick(url);
        return null;
    }

    /**
     * Finds the CP card message for an invite id among the loaded messages.
     */
    public static IMessageWrapper callFindInviteMessage(NewSingleChatExFragment fragment, long inviteId) {
        return fragment.findInviteMessage(inviteId);
    }

    public static void callRedPackageOpened(NewSingleChatExFragment fragment, ChatRoomRedPackageAttachment attachment,
            IMMessageWrapper wrapper, RedPacketHandler handler) {
        fragment.handleRedPacketResult(attachment, wrapper, handler);
    }

    public static void callFinishWithBlockState(NewSingleChatExFragment fragment) {
        fragment.finishWithBlockState();
    }

    public static void callBackClick(NewSingleChatExFragment fragment, View view) {
        fragment.finishWithBlockState();
    }

    public static TextView callCreateAiCloneTip(NewSingleChatExFragment fragment, Context context) {
        return fragment.createAiCloneTip(context);
    }

    public static void callGiftClick(NewSingleChatExFragment fragment, View view) {
        // Opens the gift dialog for the partner, or for the AI agent's anchor when the session uid
        // is not positive.
        fragment.openGiftSendDialog(fragment.resolveAnchorUid(fragment.sessionUid));
    }

    public static long anchorUidOf(NewSingleChatExFragment fragment) {
        return fragment.resolveAnchorUid(fragment.sessionUid);
    }

    public static void callChatInfoClick(NewSingleChatExFragment fragment, ChatInfo info, View view) {
        fragment.onLantaRenBarClick(info, view);
    }

    public static void callCpCardAction(NewSingleChatExFragment fragment, IMMessageWrapper wrapper, int action, long time) {
        fragment.handleCpCardCommand(wrapper, action, time);
    }

    public static void callMoreClick(NewSingleChatExFragment fragment, View view) {
        fragment.onMoreClick(view);
    }

    public static void callMessageCheck(NewSingleChatExFragment fragment, MessageCheck check) {
        fragment.showChatLimitTip(check);
    }

    /**
     * expanded is a one-element array so the click lambda and onFoldToggle share one mutable flag.
     */
    public static void callExpandToggleClick(NewSingleChatExFragment fragment, boolean[] expanded, RecyclerView recyclerView,
            AppCompatImageView arrowView, AppCompatTextView textView, View view) {
        fragment.onFoldToggle(expanded, recyclerView, arrowView, textView, view);
    }

    /**
     * The value is passed as setBackHandling's disable flag: true turns back handling and
     * swipe-back off.
     */
    public static void callApplyActivityState(NewSingleChatExFragment fragment, Activity activity, boolean enabled) {
        fragment.setBackHandling(activity, enabled);
    }

    public static void callTextResult(NewSingleChatExFragment fragment, String text) {
        fragment.showNonEmptyTip(text);
    }

    public static boolean callIsAiCloneChat(NewSingleChatExFragment fragment) {
        return fragment.isAiCloneMode();
    }

    public static VoidResult callSendInviteReject(NewSingleChatExFragment fragment, int action,
            UnionShareInviteAttachmentAbstract attachment, IMMessageWrapper wrapper) {
        fragment.sendInviteReject(action, attachment, wrapper);
        return null;
    }

    public static void callTrackRecentEmoticonEvent(NewSingleChatExFragment fragment, String event, String reason) {
        fragment.trackRecentEmoticonEvent(event, reason);
    }

    /**
     * Flips the cached follow state of the last opened newest-trend message when the resolved uid
     * matches the session id.
     */
    public static void callFollowClick(NewSingleChatExFragment fragment, View view) {
        fragment.toggleAttentionStatus(fragment.resolveAnchorUid(fragment.sessionUid));
    }

    public static void callLoadChatData(NewSingleChatExFragment fragment) {
        fragment.requestChatInfo();
    }

    /**
     * Routes a panel's insets to onInsetsChanged, which ignores a panel that is no longer mounted.
     */
    public static WindowInsetsCompat callApplyWindowInsets(NewSingleChatExFragment fragment, RecentEmoticonViewPanelBinding binding,
            View view, WindowInsetsCompat insets) {
        return fragment.onInsetsChanged(binding, view, insets);
    }

    public static void callRequestCpEntrance(NewSingleChatExFragment fragment) {
        fragment.requestChatInfo();
    }

    public static void callAvatarClick(NewSingleChatExFragment fragment, View view) {
        fragment.onAvatarClick(view);
    }

    /**
     * The map is read with invite ids as keys and status beans as values.
     */
    public static void callUpdateCpInviteStatus(NewSingleChatExFragment fragment, Map map) {
        fragment.updateCpInviteStatus(map);
    }

    public static int pageIndexOf(NewSingleChatExFragment fragment) {
        return fragment.pageIndex;
    }

    public static void callLoadRecentEmoticons(NewSingleChatExFragment fragment) {
        fragment.reloadEmoticonsTask();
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
        fragment.sendCpInviteCard(response);
    }

    public static ImageView avatarViewOf(NewSingleChatExFragment fragment) {
        return fragment.avatarView;
    }

    public static void callCpGiftReceived(NewSingleChatExFragment fragment, IMCpGiftBean bean) {
        fragment.sendCpGiftInvite(bean);
    }

    public static Handler uiHandlerOf(NewSingleChatExFragment fragment) {
        return fragment.uiHandler;
    }

    public static Object emoticonHolderOf(NewSingleChatExFragment fragment) {
        return fragment.emoticonHolder;
    }

    public static void callUpdateChatInfo(NewSingleChatExFragment fragment, ChatInfo info) {
        fragment.onChatInfo(info, true);
    }

    public static TextView titleViewOf(NewSingleChatExFragment fragment) {
        return fragment.titleView;
    }

    public static void callShowBlockDialog(NewSingleChatExFragment fragment) {
        // Shows the block confirmation with no anchor view.
        fragment.showBlockDialog(null);
    }

    public static GameInviteHelper adapterHolderOf(NewSingleChatExFragment fragment) {
        return fragment.adapterHolder;
    }

    public static ChatInfo chatInfoOf(NewSingleChatExFragment fragment) {
        return fragment.chatInfo;
    }

    public static void callShowSendFailure(NewSingleChatExFragment fragment, IMMessage message, String reason) {
        fragment.showSendFailure(message, reason);
    }

    /**
     * Unless the user's record allows screen recording, FLAG_SECURE keeps this window out of
     * screenshots and recordings.
     */
    @Override
    public void onChatStart() {
        if (!AccountManager.getOrCreateUserInfo().getRecord_screen()) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** Whether the user of this chat is blocked (isBlocked, set by the block requests). */
    public final boolean isUserBlocked() {
        return isBlocked;
    }

    /**
     * Returns RESULT_OK with user_block_state to the calling activity and finishes it; nothing
     * happens while the fragment is detached.
     */
    public final void finishWithBlockState() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("user_block_state", this.isBlocked);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Only text, image and audio messages and emoticon command messages count; showSendFailure
     * toasts just for these, so failures of other custom messages stay silent.
     */
    private boolean isSendableMessage(IMMessage message) {
        if (message == null) {
            return false;
        }
        MsgTypeEnum msgType = message.getMsgType();
        boolean emoticonMsg = message.getAttachment() instanceof CommandAttachment
                && ((CommandAttachment) message.getAttachment()).getData() instanceof EmoticonAttachment;
        if (msgType == MsgTypeEnum.text || msgType == MsgTypeEnum.image || msgType == MsgTypeEnum.audio
                || emoticonMsg) {
            return true;
        }
        return false;
    }

    /**
     * Acts only while the chat child reports a recent incoming message, the user is a guild user
     * and a token exists for the reply_chat_msg event.
     */
    public final void checkReplyConfig() {
        if (!isSingleChatFragmentActive()) {
            return;
        }
        if (AccountManager.getOrCreateUserInfo().isGuildUser()) {
            String token = AdjustTokenPairs.INSTANCE.getTokenForEvent("reply_chat_msg");
            if (!TextUtils.isEmpty(token)) {
                SingletonHolder holder = BridgeHolder.Companion;
                if (((BridgeHolder) holder.getInstance()).bridge != null) {
                    ((BridgeHolder) holder.getInstance()).bridge.getClass();
                }
            }
        }
    }

    @Nullable
    public final IMessageWrapper findInviteMessage(long inviteId) {
        ChatListener fragment = getCurrentChildFragment();
        if (fragment instanceof SingleChatFragment) {
            SingleChatFragment singleChatFragment = (SingleChatFragment) fragment;
            MessageListPanel messagePresenter = singleChatFragment.getMessagePresenter();
            if (messagePresenter == null || messagePresenter.adapter == null) {
                return null;
            }
            try {
                List<IMessageWrapper> data = messagePresenter.adapter.getData();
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
        // Only action 2 sends REJECT; other actions do nothing. The result is null either way.
        if (action == 2) {
            this.adapterHolder.notifyGameInviteStatus(this.chatController, attachment.getInvite_id(), "REJECT", wrapper);
        }
        return null;
    }

    public final VoidResult sendInviteResponse(int action, UnionShareInviteAttachmentAbstract attachment,
            IMMessageWrapper wrapper) {
        // Action 2 becomes ACCEPT, 1 becomes APPLY and anything else CANCEL_APPLY.
        String status = action == 2 ? "ACCEPT" : action == 1 ? "APPLY" : "CANCEL_APPLY";
        this.adapterHolder.notifyGameInviteStatus(this.chatController, attachment.getInvite_id(), status, wrapper);
        return null;
    }

    private void showEditRemarkDialog() {
        // Opens the remark editor prefilled with the current alias for the partner's uid;
        // SingleChatUpdateAction receives its result.
        AliasManager aliasManager = AliasManager.INSTANCE;
        String uid = String.valueOf(this.sessionUid);
        String alias = aliasManager.getAlias(uid);
        EditRemarkDialog.newInstance(getChildFragmentManager(), this.sessionUid, alias, 8, new SingleChatUpdateAction(this));
    }

    /**
     * The remark dialog's confirm: the remark goes to the server as the partner's alias.
     */
    public static void handleSchemeLink(NewSingleChatExFragment fragment, String remark) {
        fragment.requestEmoticon(remark);
    }

    /**
     * The report link opens the user report for the partner, resolved through resolveAnchorUid;
     * any other URL is routed as a scheme.
     */
    public void handleChatLink(String url) {
        if (TextUtils.equals(url, "wlpeanut://chat/report")) {
            ReportDialog.showSimpleReport(System.currentTimeMillis(), getChildFragmentManager(), String.valueOf(resolveAnchorUid(this.sessionUid)), REPORT_TARGET_TYPE_USER, null);
        } else {
            RouteScheme.navigate(url, null);
        }
    }

    /**
     * Returns false only when the remote extension maps is_sticker to the Integer 1; a missing map
     * or key, or any other value, counts as not a sticker.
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
     * endpoint with the same target_uid body: a DELETE removes, a POST adds.
     */
    private void blockUser(String targetUid, int mode) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Map<String, Object> params = new SignParams.Builder().build(activity);
        String body = ReportParams.createParams(PARAM_REPORT_TARGET_UID, targetUid).json.toString();
        HttpClient client = HttpClient.getInstance();
        BaseModel.subscribe(this,
                mode > 0 ? client.delete("api/auth/user/block", body, params, new GenericType<>(UserBlockOpResult.class))
                : client.post("api/auth/user/block", body, params, new GenericType<>(UserBlockOpResult.class)),
                new NetErrorSubscriber<UserBlockOpResult>(0) {
            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                // The server message is preferred; a null exception or an empty message falls back
                // to the generic request error text.
                String message = apiException != null ? apiException.getMessage() : NewSingleChatExFragment.this.getString(R.string.net_request_error);
                ToastUtils.showAppTextToast(TextUtils.isEmpty(message)
                        ? NewSingleChatExFragment.this.getString(R.string.net_request_error) : message);
            }

            @Override
            public void onNext(UserBlockOpResult userBlockOpResult) {
                // Success sets isBlocked to match the mode and toasts the outcome; a result
                // without success true only shows the error and leaves isBlocked unchanged.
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

    /**
     * Builds the bubble text view in code with a generated id, which the ConstraintSet in
     * showAiAgentRemindPop needs to connect it to the parent.
     */
    public final TextView createAiCloneTip(Context context) {
        Resources resources = context.getResources();
        TextView textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dimen_12_dp));
        textView.setTextColor(resources.getColor(R.color.white));
        textView.setPadding(resources.getDimensionPixelSize(R.dimen.dimen_8_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_12_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_8_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_7_dp));
        textView.setBackgroundResource(R.drawable.bg_ai_avatar_top_pop);
        textView.setText(R.string.txt_ai_clone_view_record);
        textView.setMaxWidth(resources.getDimensionPixelSize(R.dimen.dimen_200_dp));
        textView.setLineSpacing(resources.getDimensionPixelSize(R.dimen.dimen_6_dp), 1.0f);
        return textView;
    }

    public final void checkMessageAndSend(IMMessage message, MessageCheckListener listener) {
        // The sollatix flag is 1 only when sollatixAction equals "IS_CHAT_UP_SOLLATIX", otherwise 0. The
        // text checked is the message text extracted by EmoticonMessageUtil.
        UiUtils.checkSendMessage(this, resolveAnchorUid(this.sessionUid), this.sessionId, EmoticonMessageUtil.getMessageText(message), TextUtils.equals(this.sollatixAction, IS_CHAT_UP_SOLLATIX) ? 1 : 0, new ResultCallback<MessageCheck>() {
            @Override
            public void onSuccess(MessageCheck messageCheck) {
                // The check passes only with a non-null result that allows chat; 0 means pass and
                // -1 fail, the codes every listener tests.
                int result = (messageCheck != null && messageCheck.enableChat()) ? 0 : -1;
                // Without a listener nothing is attached or shown.
                if (listener != null) {
                    if (result == 0) {
                        // A passing check attaches its ticket to the message before the listener
                        // sends it.
                        MessageSender.attachMessageTicket(message, messageCheck);
                    } else {
                        showSendFailure(message, messageCheck != null ? messageCheck.chatToast() : null);
                    }
                    listener.onMessageChecked(result, messageCheck);
                }
            }

            @Override
            public void onFail() {
                // Both failure paths show the generic failure for sendable types, track it and
                // report -1 with no check result.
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

    /**
     * Same as clearInitialFlag: the text is ignored and the phone binding prompt stops.
     */
    public final void resetVerifyFlag(String text) {
        this.initialFlag = Boolean.FALSE;
    }

    public final void submitChatText(String text) {
        // Empty text or a missing presenter sends nothing.
        if (TextUtils.isEmpty(text) || this.chatController == null) {
            return;
        }
        // In clone mode the agent avatar message goes into the list before the text is uploaded;
        // on error the chat child is cleared.
        showAiAgentAvatarMessage();
        this.chatController.uploadEmoticon(resolveAnchorUid(this.sessionUid), this.sessionId, text, new NetErrorSubscriber<String>(0) {
            @Override
            public void onNext(String result) {
            }

            public void handleResult(String result) {
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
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
        // Sending is refused while the user is in or joining a voice room, or while a call has
        // status 1, each with its own toast.
        if (!instance.isInRoom() && !instance.isJoiningRoom()) {
            if (CallUiOperationsManager.INSTANCE.getCallState().getStatus() == 1) {
                showToast(getString(R.string.txt_room_calling_tip));
                return false;
            }
            return true;
        }
        showToast(getString(R.string.txt_in_voice_room_unable_send));
        return false;
    }

    @Override
    public void onRoleUpdated(boolean isPin) {
        // A pin stores sticky state 2 and an unpin stores 1; the event lets other screens learn of
        // the change.
        if (chatInfo != null) {
            chatInfo.setTopSticky(isPin ? 2 : 1);
        }
        ToastUtils.showAppTextToast(getString(cn.lannenia.peanut.R.string.toast_operator_success));
        org.greenrobot.eventbus.EventBus.getDefault().post(new SessionStickyTopChangedEvent());
        reportSwitchStatus(true, isPin);
    }


    @Override
    public void onUnionInviteResult(CommInviteResultBean data, IMMessageWrapper wrapper) {
        // Updates a family invite card with the returned status and refreshes it. For ACCEPTED or
        // REJECTED a tip message naming the current user is sent, but only after the pre-check
        // passes.
        if (!isAdded() || getView() == null) return;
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
            IMMessage message = MessageHelper.buildP2PCustomMessage(sessionId, "", groupTips, 3);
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

    /**
     * Alpha 50 of 255: translucent white for male, translucent black otherwise.
     */
    public final int getMaskColor(boolean male) {
        return male
                ? Color.argb(50, 255, 255, 255)
                : Color.argb(50, 0, 0, 0);
    }

    public final void onAnchorCardClick(View view) {
        RouteUtil.INSTANCE.openUserProfileById(resolveAnchorUid(sessionUid));
    }

    public final void startHeartLinkMatch() {
        SyvaVikManager.INSTANCE.startMatch(resolveAnchorUid(sessionUid), "HEART_LINK", null, null);
    }

    @Override
    public boolean handleChatInfoError(@Nullable ApiException error) {
        // Only error code 4000 is handled: its message, or a server-error text, is toasted and the
        // page closes. True tells the caller the error was consumed.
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
        // Presses after the view is gone are ignored; the controller is created once and reused.
        if (getView() == null || !isAdded()) {
            return;
        }
        if (actionController == null) {
            actionController = new MessageActionController(requireContext(), getViewLifecycleOwner(), this, getChildFragmentManager());
        }
        actionController.showActionMenu(anchor, message, 0L, dismissCallback, this::onActionMenuDismissed);
    }

    /**
     * The long-press menu has closed; the menu itself hands its delete back to the chat list, so
     * the page has nothing left to undo.
     */
    public final void onActionMenuDismissed() {
    }

    public final void requestChatInfo() {
        // Fetches chat info with the clone flag, resolved anchor uid, IM id and entry source;
        // nothing happens before the presenter exists.
        if (chatController != null) {
            chatController.fetchChatInfo(aiCloneMode, resolveAnchorUid(sessionUid), sessionId, sollatixAction);
        }
    }

    public final void unlockPrivacyImage(IMMessageWrapper message, int diamond) {
        // Needs a chat child. The image is set to type 0 and handed to the child's
        // onMessageRemoved, then a privacy image attachment with the diamond cost is sent after
        // the pre-check, handled by RedPacketMessageCallback.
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
        IMMessage imMessage = MessageHelper.buildP2PCustomMessage(sessionId, "", attachment, 3);
        checkMessageAndSend(imMessage, new RedPacketMessageCallback(this, childFragment, imMessage));
    }

    public final void resetChatState() {
        // Returns panel and trend state to their starting values so the next chat info chooses
        // panels afresh.
        removeRecentList();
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
        // Pet contacts use the pet assistant's name, others the user's nickname; with neither, the
        // current name is kept.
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
        // Closing the trend card also drops the pending related trend, so onSendMessage cannot
        // store it as a blocked message later.
        RelatedTrendState.pendingAttachment = null;
        if (getCurrentChildFragment() == null) {
            return;
        }
        dismissPanels();
    }

    public final void updateHintCountdown() {
        // Starts the countdown once: it needs the handler, the tick, the hint view and a positive
        // remaining time, shows the time and posts the first tick after one second.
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

    public void onChatTip(ChatTipInfo info) {
        // Sends the tip's gift as a message that carries the tip's sticker data.
        if (info != null) {
            sendGiftMessage(info.gift, info);
        }
    }

    @Override
    public void onMessageHistory(BasePageBean<IMessageWrapper> page) {
        // Stranger history gets names and avatars first; then the child gets the page, with null
        // content and no next page for a null page.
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
        // Only items from the hello image adapter are sent; the show URL is preferred and the
        // panel URL is the fallback.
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
        // Posts a QuickMessageClickEvent with no payload once the hello emoticon has been handed
        // to the child.
        org.greenrobot.eventbus.EventBus.getDefault().post(new QuickMessageClickEvent(null));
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
        // Needs the presenter and a session id; a non-decimal session id throws inside and nothing
        // is loaded.
        if (chatController == null || TextUtils.isEmpty(sessionId)) {
            return;
        }
        try {
            chatController.loadTrendDetail(Long.parseLong(sessionId));
        } catch (Exception ignored) {
        }
    }

    public final Unit onTrendPraiseResult(ImTrendDetailBean bean, int praiseStatus, IMMessageWrapper wrapper, Boolean success) {
        // success is unboxed, so it must be non-null. On success the stored praise status flips (0
        // becomes 1, anything else 0), the bean is written back into the share attachment as JSON
        // and the message is refreshed.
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
        // The activity must be an AppCompatActivity that is neither finishing nor destroyed.
        if (!(activity instanceof AppCompatActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            // from is the gift tab and giftId the preselected gift, both numeric strings; a
            // non-numeric value or any other failure is swallowed and no dialog shows.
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
        // retryCount records the mode so onActivityResult knows which flow the picture belongs to.
        retryCount = 0;
        checkAndSendPicture(key, 0);
    }

    public final void sendCpInviteCard(@NonNull IMCpInviteResponse response) {
        // Copies the invite response into a CP card attachment, using 0 for missing numbers, and
        // hands it to a ChatViewListener child to send.
        IMCpCardAttachment attachment = new IMCpCardAttachment();
        attachment.setInviteId(response.getInviteId() == null ? 0L : response.getInviteId());
        attachment.setInviteType(response.getInviteType() == null ? 0 : response.getInviteType());
        attachment.setTitle(response.getTitle());
        attachment.setContent(response.getContent());
        attachment.setGiftIcon(response.getGiftIcon());
        attachment.setGiftName(response.getGiftName());
        attachment.setGiftTitle(response.getGiftTitle());
        attachment.setGiftTagIcon(response.getGiftTagIcon());
        attachment.setGiftPrice(response.getGiftPrice() == null ? 0 : response.getGiftPrice().intValue());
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
        // With the emoticon row mounted, a send clears the hello flag and removes all panels.
        if (emoticonAdapter != null) {
            helloEnabled = false;
            dismissPanels();
            return;
        }
        if (enabledFlag) {
            helloEnabled = false;
        }
        // With no hello row, the emoticon row appears only when no other panel is mounted and
        // hello is off.
        if (chatHeader == null) {
            if (!helloEnabled && customEmoticonPanel == null && emoticonBinding == null) {
                showEmoticonPanel();
            }
            return;
        }
        // The first send after a poke keeps the hello row and restores the removal flag for later
        // sends.
        if (!enabledFlag) {
            enabledFlag = true;
            trackRecentEmoticonEvent("hello_remove_skipped", "first_send_exemption");
            return;
        }
        trackRecentEmoticonEvent("hello_disabled", "send_removes_hello");
        // Later sends replace the hello row with the recent row, or the emoticon row when the
        // recent row cannot mount.
        if (childFragment != null) {
            removeEmotionOrHello();
            if (!showRecentEmoticonPanel()) {
                showEmoticonPanel();
            }
            trackRecentEmoticonEvent("hello_removed_after_send", "fallback_completed");
        }
    }

    public final int resolveRecentLimit() {
        // Default 7 without a custom emoticon config; the config can supply another limit, with 7
        // as its default.
        CustomEmoticonInfo emoticon = chatInfo != null ? chatInfo.customEmoticon : null;
        return emoticon == null ? 7 : emoticon.getRecentEmoticonLimit(7);
    }

    public final void onTabOneClick(String key, View selectedView) {
        retryCount = 1;
        checkAndSendPicture(key, 1);
    }

    public final void sendCpGiftInvite(@NonNull IMCpGiftBean gift) {
        Long giftId = gift.getId();
        // A missing or non-positive gift id sends nothing.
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
                        // Error 6600 shows the not-enough-diamonds toast and opens the recharge
                        // dialog with its source; other errors show their message.
                        if (error.getCode() == 6600) {
                            UiUtils.showToastRes(cn.lannenia.peanut.R.string.diamond_not_enough_tip);
                            Bundle args = new Bundle();
                            args.putString("source", "chat_cp_gift_panel_send");
                            RechargeDialog.showDialog(getChildFragmentManager(), args);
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
        // Needs the presenter and a positive post id, and runs once until reset; REQUESTING is set
        // first so recalculatePriorityEnter waits for the answer.
        if (chatController == null || lastLoadTime <= 0 || firstLoad) {
            return;
        }
        requestState = RequestState.REQUESTING;
        firstLoad = true;
        chatController.fetchTrendDetail(lastLoadTime);
    }

    public final void onFoldToggle(boolean[] expanded, RecyclerView view, AppCompatImageView arrow, AppCompatTextView title, View panel) {
        // Flips the shared flag; expanding also reports exposure of the visible items.
        expanded[0] = !expanded[0];
        if (expanded[0]) {
            reportExposure();
        }
        toggleFoldPanel(view, arrow, title, expanded[0]);
    }

    public final void sendGiftMessage(GiftBean gift, @Nullable ChatTipInfo giftTip) {
        // A null gift sends nothing. The message carries the tip's sticker fields when there is a
        // tip, and goes to the child only after the pre-check passes.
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
        IMMessage message = MessageHelper.buildP2PCustomMessage(sessionId, "", command, 3);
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

    public final void onEmoticonItemClick(ChatListener childFragment, com.chad.library.adapter4.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reports the click with the time-of-day extra, then sends the item like a hello image,
        // show URL first and panel URL as the fallback.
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
        // Pre-check with empty text and sollatix 0, used before creating a game room and opening a
        // red packet.
        UiUtils.checkMessage(this, resolveAnchorUid(sessionUid), sessionId, "", 0, callback);
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public final String buildReportKey(EmoticonItem item) {
        // Builds the report extra from the time of day by server time in the default time zone;
        // the item only has to be non-null. At 08:30:15.250 the sum is 28800000 + 1800000 + 15000
        // + 250 = 30615250 ms.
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

    public final Unit onInputConfirmed(String text) {
        // Posts ChatEvent(0) before the text goes to the child.
        EventDispatcher.INSTANCE.post(new ChatEvent(0));
        sendTextInput(text);
        return null;
    }

    public final void consumePendingDispatchOrder() {
        // Delivers an order attachment passed in the arguments once. The key is removed only when
        // a ChatViewListener child takes it, so a later resume tries again otherwise.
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

    public final List<RecentEmoticonInfo> getDisplayableRecentEmoticons() {
        // Keeps displayable items with unseen ids in server order, stopping at the limit; ids 5,
        // 5, 6, 7 with limit 2 give 5 and 6. Without chat info or recents the list is empty.
        List<RecentEmoticonInfo> result = new ArrayList<>();
        if (chatInfo == null || chatInfo.recentEmoticons == null) {
            return result;
        }
        int limit = resolveRecentLimit();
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
        // With poke_tip in the arguments, a session id and no block, plays the poke and puts a
        // local poke message into the list; clearing enabledFlag keeps the hello row through the
        // next send.
        if (!isUserBlocked() && !TextUtils.isEmpty(sessionId) && getArguments() != null && getArguments().getBoolean("poke_tip", false)) {
            showPokeAnimation();
            ChatListener chatListener = getCurrentChildFragment();
            if (chatListener != null) {
                PokeAttachment attachment = new PokeAttachment(AccountManager.getNickName(), currentKey);
                IMMessage im_message = MessageHelper.buildP2PCustomMessage(sessionId, getString(R.string.text_poke), attachment, 3);
                chatListener.onMessageStatusChanged(im_message, false, false, AccountManager.pureMember);
                enabledFlag = false;
            }
        }
    }

    @Override
    public void onCreateRoomError(ApiException e) {
        // A missing server message falls back to the server-error text.
        UiUtils.showToast(TextUtils.isEmpty(e.getMessage()) ? getString(R.string.server_error) : e.getMessage());
    }

    /**
     * 是否需要提示浮动窗
     */
    public final void showAiAgentRemindPop(ChatInfo chatInfo) {
        // Any earlier bubble is removed first, even when no new one is shown.
        removeTitleView();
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
        // A non-empty forbidden toast is shown and the page closes instead of showing a bubble.
        if (!TextUtils.isEmpty(anchorAiAgent.getForbiddenToast())) {
            UiUtils.showToast(anchorAiAgent.getForbiddenToast());
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        ConstraintLayout view = this.parentView;
        if (view == null) {
            return;
        }
        View btnMore = view.findViewById(R.id.btn_more);
        if (btnMore == null) {
            return;
        }
        View morePoint = view.findViewById(R.id.unread_on_btn_more);
        if (morePoint != null) {
            // The more button's red dot follows the agent's chat message red point flag, 1 meaning
            // shown.
            morePoint.setVisibility(anchorAiAgent.getChatMsgRedPoint() == 1 ? View.VISIBLE : View.GONE);
        }
        // 用于判断延迟任务执行时是否已有更新的提示请求
        Object tipHolder = new Object();
        emoticonHolder = tipHolder;
        // Posted so the more button has been laid out and its position in the window is known.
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
                    // The bubble appears only when msgRemindPop is 1.
                    if (anchorAiAgent.getMsgRemindPop() != 1) {
                        return;
                    }

                    int[] position = new int[2];
                    btnMore.getLocationInWindow(position);
                    TextView tipView = createAiCloneTip(context);
                    titleView = tipView;

                    // The bubble removes itself after three seconds unless another bubble replaced
                    // it; leaving the window cancels the pending removal.
                    Runnable hideRunnable = () -> {
                        if (titleView == tipView) {
                            removeTitleView();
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
                    // The end margin is half the button width minus an 11.5 dp dimension.
                    int x = btnMore.getWidth() / 2 - context.getResources().getDimensionPixelSize(R.dimen.dimen_11_5_dp);
                    layoutParams.setMarginEnd(x);
                    // Window y minus the status bar height gives the button's top in the content;
                    // a 38 dp dimension is added on top of it for the bubble.
                    int y = position[1] - SystemUtils.getStatusBarHeight(context);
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
        // Type 0 refreshes the card only when the status changed. Type 1 drops the packet from the
        // pending list, refreshes the card and sends an opened-packet message after the pre-check.
        RedPackageResult info = handler.getResult();
        switch (handler.getType()) {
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
                    // When the receiver is the current user, the partner is named as sender;
                    // otherwise the current user is.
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
                    IMMessage message = MessageHelper.buildP2PCustomMessage(sessionId, "", openAttachment, 3);
                    checkMessageAndSend(message, new MessageCheckCallback(this, chatListener, message));
                }
                break;
            default:
        }
    }

    public final void postDelayedTask(Runnable runnable) {
        // Runs after three seconds on mainHandler, which dismissPopup clears.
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
            // Only a non-empty share link is routed.
            if (scheme != null && !scheme.isEmpty()) {
                RouteScheme.navigate(scheme, null);
            }
        }
    }

    public final void onAvatarClick(View view) {
        openProfileIfAllowed(resolveAnchorUid(sessionUid));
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
        // A missing local extension starts as a new map, so the blocked mark can always be
        // written.
        if (localExtension == null) {
            localExtension = new HashMap<>();
        }
        localExtension.put("USER_BLOCK_MSG_STATE", 1);
        message.setLocalExtension(localExtension);
        // The update is stored first; only a SingleChatFragment child with a presenter redraws the
        // item.
        MessageHelper.updateMessage(message);
        if (chatListener instanceof SingleChatFragment singleChatFragment && singleChatFragment.messagePresenter != null) {
            singleChatFragment.messagePresenter.refreshMessageItem(message);
        }
    }

    @Override
    public void onCustomMessageAction(final String action, final IMMessageWrapper wrapper) {
        // Dispatches taps on custom message cards by action string; an empty action or a null
        // wrapper is ignored.
        if (TextUtils.isEmpty(action) || wrapper == null) {
            return;
        }
        switch (action) {
            case "action_share_room":
                IAttachmentBean iAttachment = CommandAttachmentUtil.getCommand(wrapper);
                new GameInviteHelper().openSharedLantaRen(getActivity(), iAttachment);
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
                showFamilyInviteDialog(action, wrapper);
                break;
            case "action_union_invite_confirm":
            case "action_union_invite_cancel":
            case "action_union_invite_refuse":
                handleUnionInviteClick(action, wrapper);
                break;
            case "action_guild_recruit_apply":
                openZaltaDorApply(wrapper);
                break;
            case "action_open_red_package":
                handleRedPacket(wrapper);
                break;
            case "action_click_share_template":
                // Fast repeated taps are dropped before the share template opens.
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
                    // receive_uid is the current user when session and sender ids match, which is
                    // a card sent by the partner, otherwise the session id.
                    paramMap.put("receive_uid", TextUtils.equals(sessionId, from) ? Long.valueOf(selfUid) : sessionId);
                    String text = paramMap.map.toString();
                    AnalyticsReporter.reportClickWithExtra(mContext, -302, 22, text);

                    AnalyticsReporter.reportClickWithExtra(mContext, -7705, 22, "");

                    // Expired cards are reported but not opened.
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
                    RouteUtil.openDraveNoDetail(attachment3.getHole_id());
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
                        openProfileIfAllowed(attachment4.cpGuideBean.getUid());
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
                // sessionId is parsed as a long here, so it must be decimal.
                bundle.putLong("uid", Long.parseLong(sessionId));
                bundle.putInt("attention", wrapper.getAttentionStatus());
                RouteUtil.navigateTo("/trend/trend_detail", bundle);
                AnalyticsReporter.reportClick(mContext, -201, 22);
                // Remembered so follow and unfollow events can update this card's status.
                attentionMessage = wrapper;
                break;
            case "action_highlight_try":
                showEmoticonPanel();
                break;
            case "im_cp_card_agree"://点击接受
                // -1 means no CP id, which sendCpOption turns into null.
                handleCpCardCommand(wrapper, 1, -1L);
                break;
            case "im_cp_card_disagree"://点击拒绝
                handleCpCardCommand(wrapper, 0, -1L);
                break;
            case "avatar_click":
                openProfileIfAllowed(resolveAnchorUid(wrapper.getUid()));
                break;
            case "action_click_ai_record":
                if (chatInfo != null && chatInfo.user != null && chatInfo.getAnchorAiAgent() != null) {
                    RouteUtil.INSTANCE.openAiCloneChatRecord(chatInfo.user.getNick_name(), chatInfo.user.getAvatar(), chatInfo.user.getUid(),
                            chatInfo.getAnchorAiAgent().getConversationId(), "unlocknotice_tips", null);
                    return;
                }
                Log.e(TAG, "toAiCloneChatRecordWithJumpFrom error, mChatInfo: " + chatInfo
                        + ", mChatInfo.user: " + (chatInfo != null ? chatInfo.user : null)
                        + ", getAnchorAiAgent: " + (chatInfo != null ? chatInfo.getAnchorAiAgent() : null));
                return;
            case "action_click_clone_send_gift":
                // Gifts to a clone are refused while the page is the voice room dialog.
                if (lantaRenDialog) {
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
                    // The entrance scheme carries giftId, giftTabId, aiagent and receiveUid query
                    // parameters; the dialog opens only with aiagent and receiveUid. Any parse
                    // failure is swallowed.
                    try {
                        Uri uri = Uri.parse(scheme);
                        String giftId = uri.getQueryParameter("giftId");
                        String giftTabId = uri.getQueryParameter("giftTabId");
                        String ai_agent_uuid = uri.getQueryParameter("aiagent");
                        String receive_uid = uri.getQueryParameter("receiveUid");
                        if (TextUtils.isEmpty(ai_agent_uuid) || TextUtils.isEmpty(receive_uid)) {
                            return;
                        }
                        showGiftSendDialog(giftTabId, giftId, Long.parseLong(receive_uid), ai_agent_uuid, new GiftSendDialog.OnGiftSendCallback() {
                            @Override
                            public void onGiftSent(GiftBean bean) {
                                // With a preset gift id, only that gift marks the card as gifted.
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
                                // ai_clone_send_gift_flag is stored in the local extension and the
                                // card redrawn.
                                localExtension.put("ai_clone_send_gift_flag", true);
                                imMessage.setLocalExtension(localExtension);
                                MessageHelper.updateMessage(imMessage);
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
                UnlockDialog.Companion.show(resolveAnchorUid(sessionUid), false, wrapper.getPrivacyImageId(), getChildFragmentManager(), diamondCost -> unlockPrivacyImage(wrapper, diamondCost));
                break;
            case "action_queue_invite_accept":
            case "action_queue_invite_reject":
                // accept sends 1 and reject 0 for the queue invite.
                chatController.respondQueueInvite(wrapper, "action_queue_invite_accept".equals(action) ? 1 : 0);
                break;
            case "action_voice_room_private_summon":
                IAttachmentBean command1 = CommandAttachmentUtil.getCommand(wrapper);
                if (command1 instanceof LantaRenPrivateSummonAttachment) {
                    LantaRenPrivateSummonAttachment attachment7 = (LantaRenPrivateSummonAttachment) command1;
                    long welviLioId = attachment7.getWelviLioId();
                    // The fans group id is reported only when positive; the scheme is followed
                    // either way.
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

    public final void handleShareTemplateMsg(IMMessageWrapper messageWrapper) {
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(messageWrapper);
        if (attachmentBean instanceof ShareTemplateMsgAttachment) {
            ShareMessageBean templateMsg = ((ShareTemplateMsgAttachment) attachmentBean).getShareTemplate();
            if (templateMsg != null) {
                // receive_uid follows the same rule as the image template: the current user for a
                // card sent by the partner, else the session id.
                long myUid = IMManager.INSTANCE.getUid();
                String targetUid = messageWrapper.getSessionId();
                String contactUid = messageWrapper.getContactId();
                JsonParams params = new JsonParams();
                params.put("picture_id", templateMsg.getImageId());
                params.put("share_type", 1);
                params.put("send_uid", contactUid);
                params.put("receive_uid", TextUtils.equals(targetUid, contactUid) ? Long.valueOf(myUid) : targetUid);
                AnalyticsReporter.reportClickWithExtra(mContext, -302, 22, params.json.toString());
                if (!templateMsg.isExpired()) {
                    RouteScheme.navigate(templateMsg.getScheme(), null);
                }
            }
        }
    }

    /**
     * The path is not used; the avatar view is hidden and a missing view or root is swallowed.
     */
    public void hideAvatar(String path) {
        try {
            ((NetImageView) getView().findViewById(R.id.avatar_iv)).setVisibility(View.GONE);
        } catch (Exception ignore) {
        }
    }

    public final void handleShareWebContent(IMMessageWrapper messageWrapper) {
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(messageWrapper);
        if (attachmentBean instanceof ShareWebContentMsgAttachment) {
            String link = ((ShareWebContentMsgAttachment) attachmentBean).getShareLink();
            if (link != null && !link.isEmpty()) {
                RouteScheme.navigate(link, null);
            }
        }
    }

    public final void onReportClick(View view) {
        long target = resolveAnchorUid(sessionUid);
        // A non-positive target has no one to report, so nothing opens.
        if (target <= 0) {
            return;
        }
        ReportDialog.showSimpleReport(System.currentTimeMillis(), getChildFragmentManager(), String.valueOf(target), "User", null);
    }

    public void updateNickName(String nickName) {
        // Pets show the given name only when non-empty. Others need chat info with a user: the
        // alias manager may replace the name, taking mystery mode into account, and the colourful
        // nickname and official tag are applied. Errors are printed.
        try {
            GradientMultiView nickNameTv = (GradientMultiView) getView().findViewById(R.id.tv_nick_name);
            if (nickNameTv != null) {
                if (AIIMMessageUtil.isPetContactId(sessionId)) {
                    if (!TextUtils.isEmpty(nickName)) {
                        UiUtils.setNickName(nickNameTv, nickName, null, null, false);
                        nickNameTv.enableMarquee();
                    }
                } else if (chatInfo != null && chatInfo.user != null) {
                    MakeFriendsTagBean tag = chatInfo.user.getOfficial_tag();
                    UserColorfulNickNameInfoBean nickNameInfo = chatInfo.user.getColorful_nick();
                    boolean mute = chatInfo.user.getMystery() > 0;
                    String alias = AliasManager.INSTANCE.buildDisplayName(
                            String.valueOf(resolveAnchorUid(sessionUid)), nickName, mute
                    );
                    if (alias == null) {
                        alias = nickName;
                    }
                    UiUtils.setNickName(nickNameTv, alias, nickNameInfo, tag, aiCloneMode);
                    nickNameTv.enableMarquee();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLantaRenCreated(QuickCreateGameLantaRen room, String sendTag) {
        // The quick-created room message is sent after the pre-check; success is invoked only on
        // result 0.
        adapterHolder.handleQuickCreate(getCurrentChildFragment(), sessionId, room, sendTag, "", (message, success) -> {
            checkMessageAndSend(message, new MessageCheckListener() {
                @Override
                public void onMessageChecked(int retCode, MessageCheck check) {
                    if (retCode == 0) {
                        if (success != null) {
                            success.invoke();
                        }
                    }
                }
            });
            return null;
        });
    }

    public final void handleCpEntrance(@NonNull IMCpEntrance entrance) {
        // A null type does nothing, 0 toasts the scheme text when non-empty, and any other type
        // loads the CP gift list for the partner.
        Integer type = entrance.getBuildCpType();
        if (type == null) return;
        if (type == 0) {
            String scheme = entrance.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                showNonEmptyTip(scheme);
            }
        } else {
            CpInviteApi.getCpGiftInfo(this, resolveAnchorUid(sessionUid), null, new GiftListCallback(this, 0));
        }
    }

    public final void sendFamilyJoinHint(@Nullable ChatInfo chatInfo) {
        // Only a non-empty remind tip produces the local family hint message.
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.family_remind_tip)) {
            return;
        }
        FamilyJoinHintAttachment hint = new FamilyJoinHintAttachment();
        hint.setFamily_id(chatInfo.family_id);
        hint.setFamily_remind_tip(chatInfo.family_remind_tip);
        HashMap<String, Object> extMap = new HashMap<>();
        extMap.put("key_family_join_hint", hint);
        sendLocalMessage("", extMap, null, 142, false);
    }

    public final void showBlockDialog(View v) {
        BaseDialog dialog = new CommonDialog(mContext);
        dialog.titleStyle.text = getString(R.string.txt_user_block_again_dialog_title);
        dialog.messageStyle.text = getString(R.string.txt_user_block_again_dialog_content);
        dialog.positiveText = getString(R.string.confirm);
        dialog.negativeText = getString(R.string.cancel);
        // Confirming is handled by OfficialUserConfirmListener.
        dialog.listener = new OfficialUserConfirmListener(this);
        dialog.show();
    }

    public final void updateTipImage(boolean willShow) {
        // Showing inflates the shared entrance layout if needed and mounts it at slot 2 of the
        // child when it is not attached yet.
        if (!willShow) {
            if (redPacketIv != null) {
                redPacketIv.setVisibility(View.GONE);
            }
            return;
        }
        View redPacket = getRedPacketView();
        redPacketIv.setVisibility(View.VISIBLE);
        redPacketIv.setOnClickListener(this::onRedPacketClick);
        addViewIfDetached(redPacket);
    }

    public final void handleCpCardCommand(IMMessageWrapper messageWrapper, int state, long uid) {
        IAttachmentBean attachmentBean = null;
        if (messageWrapper != null) {
            attachmentBean = CommandAttachmentUtil.getCommand(messageWrapper);
        }
        // Only CP card messages are answered. State 1 loads the CP gift list and keeps the card in
        // pendingMessage; any other state above 0 replies 1; 0 or below replies 0.
        if (attachmentBean instanceof IMCpCardAttachment) {
            IMCpCardAttachment cp = (IMCpCardAttachment) attachmentBean;
            int replyState = -1;
            if (state > 0) {
                if (state == 1) {
                    String sessionId = messageWrapper.getContactId();
                    long targetUid = -1;
                    try {
                        targetUid = Long.parseLong(sessionId);
                    } catch (Throwable ignore) {
                    }
                    CpInviteApi.getCpGiftInfo(this, targetUid, cp.getInviteId(), new GiftListCallback(this, 1));
                    pendingMessage = messageWrapper;
                } else {
                    pendingMessage = null;
                    replyState = 1;
                }
            } else {
                pendingMessage = null;
                replyState = 0;
            }
            if (replyState >= 0) {
                sendCpOption(cp.getInviteId(), replyState, uid, messageWrapper);
            }
        }
        // Every state except 2 is reported: -10101 for accept, -10103 for the rest.
        if (messageWrapper != null && state != 2) {
            try {
                String inviteUid = messageWrapper.getContactId();
                JsonParams params = new JsonParams();
                params.put("fromUid", inviteUid);
                int eventId = state == 1 ? -10101 : -10103;
                AnalyticsReporter.reportClickWithExtra(mContext, eventId, 22, params.json.toString());
            } catch (Throwable ignore) {

            }
        }
    }

    public Bundle buildChatDialogArgs(String name, String avatar, String phone, Long uid) {
        // The page's own arguments are copied in last and override keys set before them.
        Bundle args = RouteArgs.userInfoArgs(name, avatar, phone, uid, "VOICE_ROOM_CHAT_DIALOG", null);
        args.putBoolean("params_voice_room_chat_dialog", true);
        if (getArguments() != null) {
            args.putAll(getArguments());
        }
        return args;
    }

    public final void showHelloPanel() {
        ChatListener listener = getCurrentChildFragment();
        // The hello row needs a chat child to mount into.
        if (listener == null) {
            return;
        }
        showHelloImages(listener);
    }

    public final void bindChatInfo(ChatInfo info, ChatListener listener) {
        applyChatInfo(info, listener, false);
    }

    @Override
    public void onActionEvent(String type, String jsonData) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Maps the action type to a key; unknown types stay -1 and, like load_message_server, end
        // without effect.
        int actionKey = -1;
        switch (type) {
            case "action_gift":
                actionKey = 0;
                break;
            case "action_photo":
                actionKey = 1;
                break;
            case "action_image":
                actionKey = 2;
                break;
            case "action_poke":
                actionKey = 3;
                break;
            case "GAME_ITEM_CLICK":
                actionKey = 4;
                break;
            case "load_message_server":
                actionKey = 5;
                break;
        }
        if (actionKey == 0) {
            openGiftSendDialog(resolveAnchorUid(sessionUid));
            return;
        }
        // Photo and image actions go to the image dialog only when checkSendAllowed passes with
        // empty text.
        if (actionKey != 1 && actionKey != 2) {
            if (actionKey == 3) {
                showPokeAnimation();
                return;
            } else if (actionKey == 4) {
                // Game room creation runs after the pre-check; a check that fails with a reason or
                // without one still tries to create the room after the tip.
                checkMessageWithCallback(new ResultCallback<MessageCheck>() {
                    @Override
                    public void onSuccess(MessageCheck messageCheck) {
                        if (messageCheck != null && messageCheck.enableChat()) {
                            adapterHolder.checkAndCreateRoom(getActivity(), chatController, resolveAnchorUid(sessionUid), null);
                        } else {
                            showNetworkError(messageCheck != null ? messageCheck.chatToast() : null);
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        showNetworkError(s);
                        adapterHolder.checkAndCreateRoom(getActivity(), chatController, resolveAnchorUid(sessionUid), null);
                    }

                    @Override
                    public void onFail() {
                        showNetworkError(null);
                        adapterHolder.checkAndCreateRoom(getActivity(), chatController, resolveAnchorUid(sessionUid), null);
                    }
                });
                return;
            }
            return;
        }
        if (checkSendAllowed("")) {
            showImageActionDialog(type);
        }
    }

    public final void showHelloImages(ChatListener chat) {
        // Uses the hi tab's emoticons that match the user's sex, shuffled so the order changes
        // each time, and mounts the row at slot 3 of the chat child.
        trackRecentEmoticonEvent("hello_show_requested", "fallback");
        EmoticonTabConfig hiTab = EmoticonCdnConfigManager.INSTANCE.getHiTab();
        List<EmoticonItem> data = hiTab != null ? hiTab.getEmoticons() : null;
        if (data == null || data.isEmpty()) {
            trackRecentEmoticonEvent("hello_show_skipped", "empty_config");
            return;
        }
        int gender = AccountManager.getSex();
        List<EmoticonItem> filtered = new ArrayList<>();
        for (EmoticonItem item : data) {
            if (item == null || !item.matchesSenderSex(gender, 0, 1)) continue;
            filtered.add(item);
        }
        if (filtered.isEmpty()) {
            trackRecentEmoticonEvent("hello_show_skipped", "no_matching_items");
            return;
        }
        Collections.shuffle(filtered);
        if (chatHeader == null) {
            chatHeader = IncludeImHelloImageBinding.inflate(getLayoutInflater());
        }
        IMHelloImageAdapter adapter = new IMHelloImageAdapter(filtered);
        chatHeader.helloImageRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        chatHeader.helloImageRv.setAdapter(adapter);
        // 添加到聊天列表
        chat.addView(chatHeader.rootView, 3);
        trackRecentEmoticonEvent("hello_shown", "mounted");
        // 点击item
        adapter.setOnItemClickListener((quickAdapter, viewAI, position) -> onHelloItemClick(chat, quickAdapter, viewAI, position));
    }


    public final void onResultReceived(String i, Bundle bundle) {
        // Any fragment result reloads the emoticons; chatController must already exist.
        chatController.reloadEmoticons();

    }

    public final void applyChatInfo(ChatInfo input, ChatListener chat, boolean packagingLuckyReceive) {
        // Turns server chat info into the SingleChatInfo the child reads; both must be non-null,
        // and input.user is read without a check for the match score and reserve icon.
        if (input == null || chat == null) {
            return;
        }
        SingleChatInfo singleChatInfo = new SingleChatInfo();
        // The user card is hidden only for a speed-dating entry whose announcement has a fire
        // task.
        singleChatInfo.hideUserInfoCard = isCpInviteMode() && input.hasCpAnnouncementFireTask();
        singleChatInfo.friend = input.friend;
        singleChatInfo.has_pay = input.has_pay;
        AccountManager.isSupported();
        singleChatInfo.canViewUnlockUser = true;
        singleChatInfo.sex = AccountManager.getSex();
        singleChatInfo.topic_prompt = input.topic_prompt;
        singleChatInfo.forbidden_words = input.forbidden_words;
        singleChatInfo.input_float_tip = input.input_float_tip;
        singleChatInfo.quick_msg_title = input.quick_msg_title;
        singleChatInfo.quick_msgs = input.quick_msgs;
        singleChatInfo.fate_msg_title = input.fate_msg_title;
        singleChatInfo.fate_msgs = input.fate_msgs;
        singleChatInfo.petAssistantInfo = input.petAssistantInfo;
        // 自定义表情
        singleChatInfo.customEmoticon = input.customEmoticon;
        singleChatInfo.user = toSimpleUserInfo(input.user);
        singleChatInfo.games = input.games;
        singleChatInfo.card = input.card;
        // The CP guide data is passed on only when the chat was opened with the speed-dating
        // sollatix action.
        if (TextUtils.equals(sollatixAction, "IS_CP_SPEED_DATING")) {
            singleChatInfo.cpGuideBean = input.cp;
        }
        singleChatInfo.match_score = input.user.getMatch_score();
        singleChatInfo.reserve_icon = input.user.getReserve_icon();
        singleChatInfo.isPure = AccountManager.pureMember;
        singleChatInfo.posts = convertUserPosts(input.posts);
        singleChatInfo.isCustomerUid = InitInfoHolder.isCustomerUid(String.valueOf(resolveAnchorUid(sessionUid)));
        // The child receives the info, then chatConfig as its emoticon listener; the bubble notice
        // goes to RoomState.
        chat.onSingleChatInfo(singleChatInfo);
        chat.onAvatarChanged(chatConfig);
        RoomState.INSTANCE.setNotice(input.chat_bubble_android);
        // The list scrolls to the bottom; autoScroll2 adds a refresh.
        chat.onScrollToBottom();
        if (autoScroll2) {
            chat.onRefresh();
        }
    }


    @Override
    public void showMoreMenu() {
        // Menu items: sticky top outside clone mode when allowed, profile when allowed, AI record
        // with its red dot for an anchor agent outside clone mode, report, and outside clone mode
        // block or unblock and remark.
        BottomDialog dialog = new BottomDialog(mContext);
        if (!aiCloneMode && chatInfo != null && chatInfo.shouldShowStickyTopEntry()) {
            boolean isStickyTop = chatInfo.isTopSticky();
            dialog.addItem(getString(isStickyTop ? R.string.message_sticky_top_cancel : R.string.message_sticky_top), null, view -> {
                if (chatController != null && sessionUid > 0) {
                    // Asks for the opposite of the current sticky state, needing the presenter and
                    // a positive session uid.
                    chatController.updateRole(sessionUid, !isStickyTop ? 1 : 0, "TOP_MESSAGE");
                }
            }, 0);
        }
        if (canViewProfile) {
            dialog.addItem(getString(R.string.look_over_profile), null, this::onAvatarClick, 0);
        }
        if (chatInfo != null && chatInfo.getAnchorAiAgent() != null && !aiCloneMode) {
            dialog.addRedPointItem(getString(R.string.txt_ai_avatar_check_record), chatInfo.getAnchorAiAgent().getChatMsgRedPoint() == 1, view -> {
                hideMoreUnreadDot();
                if (chatInfo.user != null) {
                    RouteUtil.INSTANCE.openAiCloneChatRecord(
                            chatInfo.user.getNick_name(),
                            chatInfo.user.getAvatar(),
                            chatInfo.user.getUid(),
                            chatInfo.getAnchorAiAgent().getConversationId(),
                            "unlocknotice_tips",
                            null
                    );
                }
            });
        }
        dialog.addItem(getString(R.string.report), null, this::onReportClick, 0);
        if (!aiCloneMode) {
            if (isBlocked) {
                dialog.addItem(getString(R.string.txt_remove_black_sheet), null, (button) -> blockUser(sessionId, 1), 0);
            } else {
                dialog.addItem(getString(R.string.txt_add_black_sheet), null, this::showBlockDialog, 0);
            }
            // 显示修改备注
            if (chatInfo != null && chatInfo.canSetAlias()) {
                dialog.addItem(getString(R.string.txt_modify_remark), null, view -> {
                    AnalyticsReporter.reportClick(mContext, -9015, 22);
                    showEditRemarkDialog();
                }, 0);
            }
        }
        dialog.show();
    }


    @Override
    public void onHistoryLoaded(String tag, List<IMMessage> messages) {
        // Only load_info_notice history, outside clone mode and while no voice room is active, is
        // used: the first outgoing text, audio, image, emoticon, tip or red packet message turns
        // hello off.
        if (!isAdded() || TextUtils.isEmpty(tag)) {
            return;
        }
        if (!aiCloneMode && tag.equals("load_info_notice") && !LantaRenManager.Companion.getInstance().roomActive) {
            for (int i = 0; i < messages.size(); i++) {
                // Each message is cast to NIMMessage to read its direction.
                NIMMessage temp = (NIMMessage) messages.get(i);
                if (temp.getDirect() == MsgDirectionEnum.Out) {
                    //是否显示sayHI
                    if (temp.getMsgType() == MsgTypeEnum.audio || temp.getMsgType() == MsgTypeEnum.text || temp.getMsgType() == MsgTypeEnum.image) {
                        helloEnabled = false;
                        trackRecentEmoticonEvent("hello_disabled", "outgoing_audio_text_image_history");
                        break;
                    } else if (temp.getMsgType() == MsgTypeEnum.custom && temp.getAttachment() instanceof CommandAttachment) {
                        CommandAttachment attachment = (CommandAttachment) temp.getAttachment();
                        if (TextUtils.equals(attachment.getType(), "CHAT_MESSAGE_EMOTICON") || TextUtils.equals(attachment.getType(), "CHAT_TIP") || TextUtils.equals(attachment.getType(), "P2P_RED_PACK") || TextUtils.equals(attachment.getType(), "P2P_RED_PACK_TIP")) {
                            helloEnabled = false;
                            trackRecentEmoticonEvent("hello_disabled", "outgoing_emoticon_gift_redpack_history");
                            break;
                        }
                    }
                }

            }
            // History now counts as processed, and the panel choice is run again.
            historyProcessed = true;
            trackRecentEmoticonEvent("history_processed", "load_info_notice");
            recalculatePriorityEnter();
        }
    }

    @Override
    @Nullable
    public ViewGroup getContainer() {
        View view = getView();
        if (view instanceof ViewGroup) {
            return (ViewGroup) view;
        }
        return null;
    }

    public final Unit showSaveSuccess() {
        // Reports -9016 with status 1 and toasts the save; showRequestError is the failure path
        // with status 0.
        JsonParams params = new JsonParams();
        params.put("status", 1);
        AnalyticsReporter.reportClickWithExtra(mContext, -9016, 22, params.json.toString());
        UiUtils.showToast(getString(R.string.save_succeed));
        return null;
    }

    public final void updateAiAgentUi(ChatInfo chatInfo) {
        // Outside clone mode only the switch is shown, when the agent is unlocked (status above
        // 0). In clone mode the background image, the CP dialog preload or the scene text to the
        // agent, the progress and the avatar are applied.
        if (chatInfo != null && chatInfo.aiAgent != null) {
            if (!aiCloneMode) {
                showAiSwitch(!(chatInfo.aiAgent.getUnlockProgressInfo() == null
                        || chatInfo.aiAgent.getUnlockProgressInfo().getUnlockStatus() == null
                        || chatInfo.aiAgent.getUnlockProgressInfo().getUnlockStatus() <= 0));
            } else {
                String anchorUid = chatInfo.aiAgent.getAnchorUid();
                AiChatCpDialog cpDialog = chatInfo.aiAgent.getCpDialogInfo();
                String avatar = chatInfo.aiAgent.getAgentAvatar();
                String backgroundUrl = chatInfo.aiAgent.getImgUrl();
                if (!TextUtils.isEmpty(backgroundUrl)) {
                    loadAvatarBackground(backgroundUrl);
                }
                if (cpDialog != null) {
                    preloadCpDialog(anchorUid, cpDialog, avatar);
                } else {
                    submitChatText(chatInfo.aiAgent.getAgentMsgSceneType());
                }
                updateUnlockProgress(chatInfo.aiAgent.getUnlockProgressInfo(), true);
                showAgentAvatar(chatInfo.aiAgent.getAgentAvatar());
            }
        }
    }

    public final void updateAiChatProgress(int progress, long time, String progressUrl, boolean isOk, boolean isShowTip) {
        try {
            // isOk means unlocked: the countdown stops and the switch shows.
            if (isOk) {
                updateProgressTimer(false);
                showAiSwitch(true);
                // Only refresh when the agent was not already unlocked before
                if (!isShowTip && !(chatInfo != null
                        && chatInfo.aiAgent != null
                        && chatInfo.aiAgent.getUnlockProgressInfo() != null
                        && chatInfo.aiAgent.getUnlockProgressInfo().getUnlockStatus() != null
                        && chatInfo.aiAgent.getUnlockProgressInfo().getUnlockStatus() > 0)) {
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new AiCloneUnlockSuccessRefreshEvent());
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
            // A locked agent hides the switch; progress between 0 and 100, a positive time and a
            // URL are all needed to show the countdown.
            showAiSwitch(false);
            if (progress <= 100 && progress >= 0
                    && time > 0 && !TextUtils.isEmpty(progressUrl)) {
                // A running countdown only updates its time, text and animation.
                if (progressActive && hintView != null && uiHandler != null) {
                    lastRequestTime = time;
                    hintView.setText(DateUtils.formatDuration(time * 1000L, false));
                    if (progressTextView != null) {
                        progressTextView.setText(String.format(Locale.getDefault(), "%d", progress));
                    }
                    if (animationView != null) {
                        ServiceRequestBuilder request = WeMediaLoader.withFragment(this);
                        request.setUrl(progressUrl);
                        request.repeatCount = -1;
                        request.loadPagImage(animationView);
                    }
                } else {
                    lastRequestTime = time;
                    // The progress view is inflated into the top frame when any of its parts is
                    // missing.
                    if (animationView == null || progressTextView == null || hintView == null) {
                        View progressView = LayoutInflater.from(getContext()).inflate(R.layout.view_ai_chat_progress, null);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        final Context context = getActivity() != null ? getActivity() : AppContextHolder.getContext();
                        // The top margin is 10 dp in the voice room dialog and 58 dp on the full
                        // page.
                        if (lantaRenDialog) {
                            layoutParams.topMargin = DensityUtils.dp2px(context, 10);
                        } else {
                            layoutParams.topMargin = DensityUtils.dp2px(context, 58);
                        }
                        layoutParams.rightMargin = DensityUtils.dp2px(context, 3.5f);
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                        emoticonContainer.removeAllViews();
                        ViewHelper.attachView(emoticonContainer, progressView, layoutParams, -1);
                        animationView = progressView.findViewById(R.id.pag_ai_clone_chat_progress);
                        progressTextView = progressView.findViewById(R.id.tv_ai_clone_chat_progress);
                        hintView = progressView.findViewById(R.id.tv_ai_clone_chat_timer);
                    }
                    ServiceRequestBuilder request = WeMediaLoader.withFragment(this);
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
                        // A tick stops the countdown once the page or hint is gone. With
                        // lastRequestTime 3 it shows 2, then 1, and at 0 stops without posting.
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
                    // progressActive must be true before the first post so the tick keeps
                    // reposting itself.
                    progressActive = true;
                    uiHandler.postDelayed(delayedTask, 1000);
                }
            }
        } catch (Throwable throwable) {
        }
    }

    public final void showAiAgentAvatarMessage() {
        // Only in clone mode with agent info: a local message of type 195 carries the agent
        // avatar.
        if (!aiCloneMode || chatInfo == null || chatInfo.aiAgent == null) return;
        sendLocalMessage(chatInfo.aiAgent.getAgentAvatar(), null, null, 195, false);
    }

    public final void showComplianceTips() {
        // A local tip with optional highlight and scheme, marked ai_clone_chat_msg_tips 1.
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

    public final void addAiCloneInputHint(@NonNull View chatView) {
        // Clone mode only: the hint is a vertical column from splitTextByChar at the input
        // container's end, inserted just before the container among the children; it needs a
        // ConstraintLayout parent_view.
        if (!aiCloneMode) return;
        View parent = chatView.findViewById(R.id.parent_view);
        View inputContainer = chatView.findViewById(R.id.container);
        if (parent instanceof ConstraintLayout && inputContainer != null) {
            ViewGroup p = (ConstraintLayout) parent;
            TextView tips = new TextView(chatView.getContext());
            tips.setId(View.generateViewId());
            tips.setText(splitTextByChar(getString(R.string.txt_ai_clone_input_hint)));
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
            // clamped to 0.
            int insertIndex = Math.max(p.indexOfChild(inputContainer), 0);
            p.addView(tips, insertIndex, params);
            countView = tips;
        }
    }

    public final void showLantaRenBar(@Nullable ChatInfo info) {
        // Without a live voice room tag the bar is removed. Otherwise it shows the tag, the hot
        // icon or the default icon (the Lottie view stays hidden either way) and the room name.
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

    /**
     * Takes the voice room bar out of the chat list's first slot, where showLantaRenBar put it.
     */
    public final void hideLantaRenBar() {
        ChatListener container = getCurrentChildFragment();
        // Needs both the chat child and an inflated bar; the bar is passed to the child's
        // onViewEvent with 1.
        if (container != null && contentView != null) {
            container.onViewEvent(contentView, 1);
        }
    }

    public final void onLantaRenBarClick(ChatInfo info, View view) {
        // Reports the tap, runs the room entry check and joins the partner's room.
        AnalyticsReporter.reportClick(mContext, -6202, 22);
        checkRoomEntry();
        joinLantaRen(info);
    }

    public final void openGiftSendDialog(long targetUserId) {
        // The activity must be an AppCompatActivity; this page is the combo host and sends come
        // back through onGiftSent.
        GiftSendDialog giftSendDialog = new GiftSendDialog((AppCompatActivity) getActivity(), this);
        giftSendDialog.showDialog("CHAT", targetUserId, false);
        giftSendDialog.comboHost = NewSingleChatExFragment.this;
        giftSendDialog.sendCallback = this::onGiftSent;
    }

    public final Unit showRequestError(String msg) {
        JsonParams params = new JsonParams();
        params.put("status", 0);
        AnalyticsReporter.reportClickWithExtra(mContext, -9016, 22, params.jsonObject.toString());
        // A null message falls back to the request-error text.
        if (msg == null) msg = getString(R.string.net_request_error);
        ToastUtils.showAppTextToast(msg);
        return null;
    }

    /**
     * A peer uid of 0 or below never matches. Otherwise the peer must be one of the request's
     * recipients.
     */
    @Override
    public boolean acceptRequest(@NonNull GiftComboRequest request) {
        long peerUid = resolveAnchorUid(sessionUid);
        return peerUid > 0L && request.getRecipientIds().contains(peerUid);
    }

    public final boolean shouldShowTrendTips() {
        // Trend tips need them enabled in chat info and a positive post id.
        ChatInfo info = chatInfo;
        return info != null && info.isOpenTrendTips() && lastLoadTime > 0L;
    }

    @Override
    public void onGiftMessage(IMessageWrapper wrapper, GiftAttachment attachment) {
        try {
            if (wrapper != null && attachment != null && attachment.gift != null) {
                Object packageObj = wrapper.getPackageObj();
                // Only P2P gifts, or wrappers without an IMMessage, are logged and played as
                // stickers, with the message id as track id so each plays once.
                if (!(packageObj instanceof IMMessage)
                        || ((IMMessage) packageObj).getSessionType() == SessionTypeEnum.P2P) {
                    long peerUid = resolveAnchorUid(sessionUid);
                    long myUid = AccountManager.getUid();
                    boolean isOut = wrapper.getDirect() == MsgDirectionEnum.Out.getValue();
                    // The sender is the current user for outgoing gifts, else the wrapper's uid or
                    // the partner when that is 0; the receiver is the other side.
                    long senderUid = isOut ? myUid : wrapper.getUid() != 0L ? wrapper.getUid() : peerUid;
                    long receiverUid = !isOut ? myUid : peerUid;
                    GiftDiagnostics.logGiftMessageForUser(attachment.gift, senderUid, receiverUid);
                    sendGiftSticker(attachment.gift, attachment.series_sticker_r_i, attachment.series_sticker_x,
                            attachment.series_sticker_y, wrapper.getMessageId());
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setPetPermanent(boolean permanent, ResultCallback<Boolean> callback) {
        // BooleanResultCallback passes the requested mode back on success.
        PetManager.Companion.getInstance().updateShowMode(permanent, "PERMANENT", new BooleanResultCallback(permanent, callback));
    }

    public final void openSharedTrendAuthor(IMMessageWrapper imMessage) {
        // Opens the gift dialog for the shared trend's author; bad JSON or a missing author is
        // swallowed.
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

    public final void handleSharedTrendPraise(IMMessageWrapper imMessage) {
        // Sends a praise toggle for the shared post; TrendPraiseCallback gets the bean, the old
        // status and the message.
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

    @Override
    public void onTrendDetail(TrendDetailBean trendDetailBean) {
        // Needs content and author. A local newest-trend preview of type 72 carries the post id,
        // time, first image and follow status.
        if (trendDetailBean.getContent() != null && trendDetailBean.getAuthor() != null) {
            NewestTrendAttachment newestTrendAttachment = new NewestTrendAttachment();
            newestTrendAttachment.trendId = trendDetailBean.getContent().getPost_id();
            newestTrendAttachment.createTime = trendDetailBean.getContent().getCreate_time();
            if (trendDetailBean.getContent().getImages() != null && !trendDetailBean.getContent().getImages().isEmpty())
                newestTrendAttachment.trendImageUrl = trendDetailBean.getContent().getImages().get(0).getUrl();
            if (trendDetailBean.getAuthor().getRelation() != null)
                newestTrendAttachment.attention = trendDetailBean.getAuthor().getRelation().getAttention();
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("newest_trend_attachment_key", newestTrendAttachment);
            sendLocalMessage(this.getString(R.string.text_newest_trend_preview), payload, null, 72, true);
        }
    }

    public final void onRedPacketClick(View view) {
        // Disables the icon against repeated taps, then pre-checks through RedPacketCheckCallback.
        view.setEnabled(false);
        checkMessageWithCallback(new RedPacketCheckCallback(this, view));
    }

    public final void recalculatePriorityEnter() {
        // Chooses what sits above the input. With trend tips on, a trend not yet requested is
        // requested, and one in flight or loaded keeps the slot; a failed trend, or no tips, falls
        // back to the other panels.
        trackRecentEmoticonEvent("priority_enter", "recalculate");
        if (!priorityReady) {
            priorityPending = true;
            return;
        }
        if (shouldShowTrendTips()) {
            switch (requestState) {
                case NOT_REQUESTED:
                    requestTrendDetail();
                    return;
                case REQUESTING:
                case SUCCESS:
                    return;
                default:
                    break;
            }
        }
        applyRecentFallback();
    }

    public final Unit showAgentAvatar(String agentAvatar) {
        // Passes the avatar to requestEmoticon and returns null.
        requestEmoticon(agentAvatar);
        return null;
    }

    /**
     * A recent emoticon is sent, as a custom emoticon picked from the panel is, only with a
     * non-null id and a non-blank icon URL.
     */
    public final Unit onRecentEmoticonSelected(RecentEmoticonInfo item) {
        AnalyticsReporter.reportClick(mContext, -2330, 22);
        Long id = item.getId();
        String iconUrl = item.getIconUrl();
        if (id != null && iconUrl != null && !iconUrl.trim().isEmpty()) {
            chatConfig.onItemSelected(new CustomEmoticonUiItem(String.valueOf(id), iconUrl, item.getAniUrl()));
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onGiftSent(GiftBean gift) {
        sendGiftMessage(gift, null);
    }

    @Override
    public void onFamilyInviteJoined(FamilyInviteJoinBean inviteBean) {
        // A null invite or a blocked user sends nothing; the invite card goes to the child only
        // after the pre-check passes.
        if (inviteBean == null || isUserBlocked()) {
            return;
        }
        FamilyInviteJoinAttachment attachment = toFamilyInviteAttachment(inviteBean);
        IMMessage message = MessageHelper.buildP2PCustomMessage(sessionId, "", attachment, 3);
        checkMessageAndSend(message, new MessageCheckListener() {
            @Override
            public void onMessageChecked(int code, MessageCheck checkResult) {
                if (code == 0) {
                    ChatListener callback = getCurrentChildFragment();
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
            // Also hides the call match entrance, which shares the header.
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
        // Needs a chat child and the container. A poke_view SVGA view is reused or added, plays
        // once and clears at the end.
        ChatListener currentFragment = getCurrentChildFragment();
        if (currentFragment == null) {
            return;
        }
        ViewGroup rootView = getView().findViewById(R.id.container);
        if (rootView == null) {
            return;
        }

        SVGAImageView svgaImageView = getView().findViewById(R.id.poke_view);
        if (svgaImageView == null) {
            svgaImageView = new SVGAImageView(mContext);
            svgaImageView.setLoops(1);
            svgaImageView.setFillMode(SVGAImageView.FillMode.Clear);
            svgaImageView.setId(R.id.poke_view);
            rootView.addView(svgaImageView);
        }
        cn.ralvitor.image.ImageLoader.getInstance().loadWithAllCallbacks(mContext, svgaImageView, SvgaAssets.urls.getPokeAnimationUrl(), null, new SvgaLoadListener(0) {
            @Override
            public void onLoadReady(com.opensource.svgaplayer.e_2 entity) {
                try {
                    Vibrator vector = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                    // The waveform is in milliseconds: wait 1000, vibrate 100, pause 400, vibrate
                    // 100, pause 400, vibrate 100, with no repeat.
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
        // Inflated once; both icons start hidden until their entrance shows them.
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
        if (callEntranceIcon == null) {
            return;
        }
        callEntranceIcon.setVisibility(View.GONE);
        callEntranceIcon.setOnClickListener(null);
    }

    @NonNull
    public final String getUnionInviteTip(@NonNull String UnionStatus, String UnionName) {
        // An unknown status gives an empty text, which makes onCommInviteResult skip the tip
        // message.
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
        // An unknown status gives an empty text, so no toast is shown.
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

        // Both AI modes and the voice room dialog hide the CP and call entrances; otherwise they
        // follow chat info.
        if (aiCloneMode || aiAgentMode || lantaRenDialog) {
            hideCpButton(view);
        } else {
            bindCpEntrance(view, info == null ? null : info.cpEntrance);
            showCallEntrance(view, info == null ? null : info.callMatchEntrance);
        }
    }

    public final boolean hasLantaRenTag(@Nullable ChatInfo info) {
        // True only outside clone mode with a positive room id, a voice room and a live tag.
        return info != null && !aiCloneMode && info.voice_room_id > 0L && info.voice_room != null && !TextUtils.isEmpty(info.getLiveTag());
    }

    public final boolean isSingleChatFragmentActive() {
        ChatListener currentFragment = getCurrentChildFragment();

        if (currentFragment instanceof SingleChatFragment singleChatFragment) {
            // Only a SingleChatFragment child can report a recent incoming message.
            return singleChatFragment.hasRecentIncoming();
        }
        return false;
    }

    public final void showImageActionDialog(String imgUrl) {
        BottomDialog bottomDialog = new BottomDialog(mContext, LantaRenManager.Companion.getInstance().dialogMode);
        // The text passed is the action type, which checkAndSendPicture tests for action_photo;
        // the privacy item is not offered in clone mode.
        bottomDialog.addItem(getString(R.string.ordinary_image_text), null, v -> onTabZeroClick(imgUrl, v), 0);
        if (!aiCloneMode) {
            bottomDialog.addItem(getString(R.string.privacy_image_view_text), null, v -> onTabOneClick(imgUrl, v), R.drawable.icon_im_smz_black);
        }
        bottomDialog.addCancelItem(getString(R.string.cancel), true, new DismissClickListener(bottomDialog));
        bottomDialog.show();
    }

    public final void openZaltaDorApply(IMMessageWrapper item) {
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(item);
        if (bean instanceof ZaltaDorApplyAttachment attachment) {
            long applyId = attachment.getApplyId();
            // Only a positive apply id opens the dialog.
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
        try {
            // Snapshots the panel state with each event while tracking is on; page_id and
            // panel_session are identity hashes that group events per page and per panel session.
            // Failures are swallowed so tracking cannot break the UI.
            if (!AnalyticsTracker.isEnabled()) {
                return;
            }

            JsonParams p = new JsonParams();
            p.put("module", "chat_emoticon_recommendation");
            p.put("event", evt);
            p.put("reason", why);
            p.put("page_id", System.identityHashCode(this));
            p.put("panel_session", panelMarker == null ? 0 : System.identityHashCode(panelMarker));
            p.put("show_hello", helloEnabled);
            p.put("remove_hello_on_send", enabledFlag);
            p.put("hello_attached", chatHeader != null);
            p.put("recent_attached", customEmoticonPanel != null);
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
        // Debounces: a newer call replaces the pending one, which runs after 50 ms.
        if (!pendingReload) {
            return;
        }

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.removeCallbacks(delayedRefreshTask);
        mainHandler.postDelayed(delayedRefreshTask, 50L);
    }

    public final void updateUnlockProgress(AiChatUnlockProgress info, boolean immediate) {
        // Missing numbers and a non-numeric percentage become 0; percentage "45", 120 seconds and
        // status 0 show 45 with a two-minute countdown.
        if (info == null) {
            return;
        }

        long countDown = 0L;
        int unlockStatus = 0;
        String animLink = info.getProgressAnimUrl();

        if (info.getCountDownSeconds() != null) {
            countDown = info.getCountDownSeconds();
        }
        if (info.getUnlockStatus() != null) {
            unlockStatus = info.getUnlockStatus();
        }

        int progress;
        try {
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
        // Mounts the view at slot 2 of the child only when it has no parent yet.
        if (!(view.getParent() instanceof ViewGroup)) {
            ChatListener callback = getCurrentChildFragment();
            if (callback != null) {
                callback.addView(view, 2);
            }
        }
    }

    public final boolean isSameEmoticonList(List<EmoticonItem> oldList, List<EmoticonItem> newList) {
        // Same reference, or same size with equal ids in order; null items compare as null ids.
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
        // Hides the dot and clears the agent's red point so later menus show it read.
        View dot = parentView == null ? null : parentView.findViewById(R.id.unread_on_btn_more);
        if (dot != null) {
            dot.setVisibility(View.GONE);
        }
        if (chatInfo != null && chatInfo.getAnchorAiAgent() != null) {
            chatInfo.getAnchorAiAgent().setChatMsgRedPoint(0);
        }
    }

    public final void sendChatReportTip() {
        // Not for pets. The server tip is used, or a default built from two strings; the highlight
        // links to the report scheme and the message is marked ai_clone_chat_msg_tips 2.
        if (cn.lannenia.im.utils.AIIMMessageUtil.isPetContactId(sessionId)) {
            return;
        }

        ReportTip tip = chatInfo != null ? chatInfo.report_tip : null;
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

    public final void showTip(String tip) {
        ToastUtils.showAppTextToast(tip);
    }

    public final void showToastTip(String tip) {
        showTip(tip);
    }

    public final void toggleFoldPanel(RecyclerView recycler, AppCompatImageView icon, AppCompatTextView label, boolean expand) {
        // Running animations are cancelled first so fast toggles do not fight.
        try {
            recycler.animate().cancel();
        } catch (Exception ignored) {
        }
        try {
            icon.animate().cancel();
        } catch (Exception ignored) {
        }

        float distance = -recycler.getResources().getDimension(R.dimen.dimen_12_dp);

        // Expanding fades and slides the list in from 12 dp to the left over 180 ms; collapsing
        // does the reverse in 150 ms and resets alpha and translation once hidden.
        if (expand) {
            recycler.setVisibility(View.VISIBLE);
            recycler.setAlpha(0f);
            recycler.setTranslationX(distance);
            recycler.animate().alpha(1f).translationX(0f).setDuration(180).start();
        } else {
            recycler.animate().alpha(0f).translationX(distance).setDuration(150).withEndAction(() -> {
                recycler.setVisibility(View.GONE);
                recycler.setAlpha(1f);
                recycler.setTranslationX(0f);
            }).start();
        }

        // The arrow turns to 0 degrees when open and 180 when folded.
        icon.animate().rotation(expand ? 0f : 180f).setDuration(180).start();
        label.setText(expand ? R.string.fold : R.string.un_fold);
    }

    public final void loadRelatedTrend(Long uid, Long otherUid, int vipLevel) {
        // Loads the CP gift list; the third value becomes GiftListCallback's second argument.
        CpInviteApi.getCpGiftInfo(this, uid, otherUid, new GiftListCallback(this, vipLevel));
    }

    @Override
    public void onStateChanged(boolean hide) {
        // hide also hides the emoticon row when it is mounted.
        emoticonPanelHidden = hide;
        if (emoticonBinding != null) {
            if (hide) {
                emoticonBinding.rootView.setVisibility(View.GONE);
            } else {
                emoticonBinding.rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        // True only outside clone mode when chat info shows an unlocked agent.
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
                    InitInfoHolder.isCustomerUid(String.valueOf(anchorUid)));
        }
        return null;
    }

    public final boolean hasAnnouncementContent(@Nullable ChatInfo info) {
        // Content means tasks, buttons or check-in info; there is none in either AI mode.
        if (info == null || info.announcement == null || aiCloneMode || aiAgentMode) {
            return false;
        }

        ChatAnnouncement notice = info.announcement;
        return !(notice.tasks == null || notice.tasks.isEmpty())
                || !(notice.buttons == null || notice.buttons.isEmpty())
                || notice.checkInInfo != null;
    }

    public final void updateAnnouncementInvite(@Nullable ChatInfo info) {
        if (getView() == null) {
            return;
        }

        ChatListener callback = getCurrentChildFragment();
        if (callback == null) {
            return;
        }

        // The invite shows only when there is no announcement content, so banner and invite do not
        // show together; binding null hides it.
        boolean shouldInvite = isAnnouncementEnabled() && info != null && info.announcementInvite != null && !hasAnnouncementContent(info);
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

        // Needs chat info loaded, the tab open for this conversation and not dismissed, neither AI
        // mode, a chat child and displayable recents; returns whether a row was mounted.
        if (!chatReady || !customTabVisible || !chatLocked || hiddenByUser || aiCloneMode || aiAgentMode) {
            return false;
        }

        ChatListener callback = getCurrentChildFragment();
        List<RecentEmoticonInfo> recents = getDisplayableRecentEmoticons();
        if (callback == null || recents.isEmpty()) {
            return false;
        }

        customEmoticonPanel = RecentEmoticonViewPanelBinding.inflate(getLayoutInflater());
        RecyclerView view = customEmoticonPanel.emoticonListRv;
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        view.setItemAnimator(null);
        view.setAdapter(new RecentEmoticonAdapter(recents, info -> {
            onRecentEmoticonSelected(info);
            return Unit.INSTANCE;
        }));
        LinearLayout root = customEmoticonPanel.rootView;
        // Captured in a final local so the insets listener compares against this exact binding,
        // not whatever customEmoticonPanel holds when insets arrive later.
        RecentEmoticonViewPanelBinding panel = customEmoticonPanel;
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> onInsetsChanged(panel, v, insets));
        callback.addView(root, 3);

        // addView can run code that replaces or clears customEmoticonPanel; if the binding is no longer
        // the one inflated above, this mount is stale and must not go on to update visibility or
        // log a show event.
        if (customEmoticonPanel != panel) {
            return false;
        }

        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
        imeVisible = insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
        updateRecentVisibility();
        ViewCompat.requestApplyInsets(root);
        trackRecentEmoticonEvent("recent_shown", "mounted");
        return true;
    }

    public final WindowInsetsCompat onInsetsChanged(RecentEmoticonViewPanelBinding panel, View v, WindowInsetsCompat insets) {
        // ignore insets of a panel that has been replaced
        if (customEmoticonPanel != panel) {
            return insets;
        }

        imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        updateRecentVisibility();
        return insets;
    }

    public final void refreshAnnouncement(@Nullable ChatInfo chatInfo) {
        if (getView() == null) {
            return;
        }
        ChatListener currentChildFragment = getCurrentChildFragment();
        if (currentChildFragment == null) {
            return;
        }
        ChatAnnouncement announcement = chatInfo == null ? null : chatInfo.announcement;
        // The check-in row follows the banner: it is handed to the child only while the
        // announcement shows.
        boolean showAnnouncement = isAnnouncementEnabled() && hasAnnouncementContent(chatInfo);
        currentChildFragment.onFireCheckInMessage(showAnnouncement ? checkInWrapper : null);
        if (announcementHelper == null && showAnnouncement) {
            announcementHelper = new ChatAnnouncementView(getLayoutInflater(), this::handleChatLink);
        }
        if (announcementHelper != null) {
            announcementHelper.bind(showAnnouncement ? announcement : null, hasLantaRenTag(chatInfo), currentChildFragment);
        }
    }

    public final void sayHiToAgent() {
        // The report tip goes in first, then the say-hi text is uploaded for the agent.
        sendChatReportTip();
        submitChatText(AI_AGENT_SAY_HI);
    }

    public final void preloadCpDialog(String key, AiChatCpDialog dialog, String source) {
        Activity activity = getActivity();
        // Needs a live activity and dialog text; the background is preloaded and
        // AiCloneCpImageCallback takes over.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(dialog.getText())) {
            return;
        }
        WeImageHelper.preLoad(activity, dialog.getBgUrl(), new AiCloneCpImageCallback(this, dialog, source, activity, key));
    }

    public void onSendResult(boolean result, String message) {
        // Shows a non-empty message and reports -9010 with status 0.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showAppTextToast(message);
        }
        reportSwitchStatus(false, result);
    }

    public final void showRelatedTrend(RelatedTrendBean trendBean, int type) {
        // All three variants are hidden first, then one is shown: 1 image or video, 2 voice, any
        // other value text. The text card mounts only with content.
        chatBinding.textBinding.rootLayout.setVisibility(View.GONE);
        chatBinding.imageBinding.rootLayout.setVisibility(View.GONE);
        chatBinding.voiceBinding.rootView.setVisibility(View.GONE);
        ChatListener currentChildFragment = getCurrentChildFragment();
        if (currentChildFragment == null) {
            return;
        }
        AnalyticsReporter.reportView(mContext, -8321, 22);
        if (type == 1) {
            chatBinding.imageBinding.rootLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mContext, chatBinding.imageBinding.coverImage, trendBean.getImage(), UiUtils.defaultImageOptions());
            String content = trendBean.getContent();
            if (TextUtils.isEmpty(content)) {
                content = getString(R.string.txt_related_trend_text);
            }
            chatBinding.imageBinding.contentText.setText(TextUtils.isEmpty(content) ? getString(R.string.txt_related_trend_text) : content);
            Long duration = trendBean.getContentDuration();
            // The play icon shows for a positive duration on a non-normal trend.
            chatBinding.imageBinding.playIcon.setVisibility(duration != null && duration > 0 && trendBean.isNotNormalTrend() ? View.VISIBLE : View.INVISIBLE);
            currentChildFragment.addView(chatBinding.rootLayout, 3);
        } else if (type == 2) {
            chatBinding.voiceBinding.rootView.setVisibility(View.VISIBLE);
            chatBinding.voiceBinding.contentText.setText(trendBean.getContent());
            ViewUtils.setVisibility(chatBinding.voiceBinding.contentText, TextUtils.isEmpty(trendBean.getContent()) ? View.GONE : View.VISIBLE);
            Long contentDuration = trendBean.getContentDuration();
            if (contentDuration != null && contentDuration > 0) {
                chatBinding.voiceBinding.durationText.setText(
                        mContext.getString(R.string.trend_voice_time, trendBean.getContentDuration())
                );
            }
            currentChildFragment.addView(chatBinding.rootLayout, 3);
        } else {
            chatBinding.textBinding.rootLayout.setVisibility(View.VISIBLE);
            chatBinding.textBinding.contentText.setText(trendBean.getContent());
            if (!TextUtils.isEmpty(trendBean.getContent())) {
                currentChildFragment.addView(chatBinding.rootLayout, 3);
            }
        }
    }

    public final void showEmoticonPanel() {
        // Rebuilds the row from the CDN config filtered by the current time on every call. The
        // view is taken out of the child and of any parent before being added again at slot 3, so
        // repeated calls do not stack it.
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
            if (item == null || !item.shouldDisplayNow(System.currentTimeMillis(), java.util.TimeZone.getDefault())) {
                continue;
            }
            emoticonsToDisplay.add(item);
        }
        if (emoticonsToDisplay.isEmpty()) {
            return;
        }
        if (emoticonBinding == null) {
            emoticonBinding = EmoticonOutsideBinding.inflate(getLayoutInflater());
        }
        final RecyclerView recyclerView = emoticonBinding.emoticonList;
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Only the first call adds the spacing decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(UiUtils.spaceDecoration(mContext, 10));
        }
        emoticonAdapter = new EmoticonPanelAdapter();
        recyclerView.setAdapter(emoticonAdapter);
        emoticonAdapter.submitList(emoticonsToDisplay);
        emoticonList = new ArrayList<>(emoticonsToDisplay);

        View emoticonView = emoticonBinding.rootView;
        emoticonView.setVisibility(emoticonPanelHidden ? View.GONE : View.VISIBLE);
        // 面板高度 50dp
        int panelHeightPx = getResources().getDimensionPixelSize(R.dimen.dimen_50_dp);
        ViewGroup.LayoutParams params = emoticonView.getLayoutParams();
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

        try {
            chatListener.onViewEvent(emoticonView, 3);
        } catch (Exception ignored) {
        }
        if (emoticonView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emoticonView.getParent()).removeView(emoticonView);
        }
        chatListener.addView(emoticonView, 3);

        final AppCompatImageView arrowImage = emoticonBinding.arrowImage;
        final AppCompatTextView arrowText = emoticonBinding.arrowText;
        recyclerView.setVisibility(View.VISIBLE);
        // The list starts expanded; both the arrow and the label toggle it.
        final boolean[] expanded = new boolean[]{true};
        View.OnClickListener toggleListener = v -> onFoldToggle(expanded, recyclerView, arrowImage, arrowText, v);
        arrowImage.setOnClickListener(toggleListener);
        arrowText.setOnClickListener(toggleListener);

        emoticonAdapter.setOnItemClickListener((adapter, itemView, position) -> onEmoticonItemClick(chatListener, adapter, itemView, position));
    }

    public void handleRedPacket(IMMessageWrapper message) {
        // Blocked users cannot open packets; only a positive packet id opens the dialog, otherwise
        // a not-found toast shows.
        if (isUserBlocked()) {
            return;
        }
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(message);
        if (bean instanceof ChatRoomRedPackageAttachment) {
            ChatRoomRedPackageAttachment attachment = (ChatRoomRedPackageAttachment) bean;
            if (attachment.rid > 0) {
                RedPacketDialogFragment.Companion.show(getChildFragmentManager(), attachment.rid,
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
        // Shows the unlock popup at the clone switch. Any old popup and handler tasks are cleared
        // first; an unmeasured switch waits for one layout pass.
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
            dismissPopup();
            View targetView = rootView.findViewById(R.id.iconAiCloneSwitch);
            if (targetView == null || targetView.getVisibility() != View.VISIBLE) {
                return;
            }
            if (targetView.getWidth() != 0 && targetView.getHeight() != 0) {
                showUnlockPopup(targetView);
                return;
            }
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (!isAdded() || !isResumed()) {
                        return;
                    }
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

    public void onChatTipClick(ChatTipInfo tips) {
        // The tip's sticker is played without a track id, so it skips the once-only check.
        if (tips != null) {
            sendGiftSticker(tips.gift, tips.series_sticker_r_i, tips.series_sticker_x, tips.series_sticker_y, null);
        }
    }

    public final void showCallEntrance(@NonNull View anchor, @Nullable IMCallMatchEntrance payload) {
        // A missing payload or icon hides the entrance; otherwise the icon loads and a tap starts
        // the heart link match.
        if (payload == null || TextUtils.isEmpty(payload.getIcon())) {
            hideRedPacketEntrance();
            return;
        }
        View rootView = getRedPacketView();
        callEntranceIcon.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(mContext, callEntranceIcon, payload.getIcon());
        callEntranceIcon.setOnClickListener(v -> startHeartLinkMatch());
        addViewIfDetached(rootView);
    }

    public final void fillStrangerInfo(List<IMessageWrapper> data) {
        // Stranger history from the current user gets the user's avatar and name; the rest get the
        // partner's.
        if (data == null || data.isEmpty()) {
            return;
        }
        for (IMessageWrapper item : data) {
            if (item instanceof StrangerHistory) {
                StrangerHistory strangerHistory = (StrangerHistory) item;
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
        return attachment != null && attachment.gift != null
                && "STICKER".equals(UiUtils.resolveGift(attachment.gift).getSeriesEffectType());
    }

    public void handleFamilyJoinHint(IMMessageWrapper wrapper) {
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(wrapper);
        if (attachmentBean instanceof FamilyJoinHintAttachment) {
            // Opens the family home for the hint's family id.
            FamilyJoinHintAttachment attachment = (FamilyJoinHintAttachment) attachmentBean;
            RouteUtil.INSTANCE.openFamilyHome(attachment.getFamily_id(), 0);
        }
    }

    public final void showUnlockPopup(View targetView) {
        try {
            // Shows the popup only for a resumed page with a live activity. A 40 px switch and a
            // 450 px popup (150 dp at density 3) give 60 - 450 = -390 px, moving it left of the
            // switch, 3 dp below.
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
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setAnimationStyle(0); // 无动画

            int popupWidth = DensityUtils.dp2px(mContext, 150.0f);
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
     * run of characters for which isAsciiLetter is true stays together on one line. Null or empty
     * input gives "". For example, "ab" becomes "a\nb".
     */
    public final String splitTextByChar(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            char ch = content.charAt(i);
            if (i > 0) {
                builder.append('\n');
            }
            // consecutive joined chars stay on one line
            if (isAsciiLetter(ch)) {
                int start = i;
                int end = i + 1;
                while (end < content.length() && isAsciiLetter(content.charAt(end))) {
                    end++;
                }
                builder.append(content, start, end);
                i = end - 1;
            } else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    public final void showChatLimitTip(MessageCheck messageCheck) {
        // Needs a check with a limit tip; the tip becomes a local message with its highlight.
        if (messageCheck == null || messageCheck.getChatLimitTip() == null) {
            return;
        }
        ChatLimitTipBean tip = messageCheck.getChatLimitTip();
        String content = tip.getContent();
        String highlight = tip.getHighlight();
        HashMap<String, Object> localExtension = new HashMap<>();
        if (!TextUtils.isEmpty(highlight)) {
            localExtension.put("highlight", highlight);
        }
        sendLocalMessage(content, localExtension, null, ChatConstant.MESSAGE_TYPE_TIP, true);
    }

    public final long resolveAnchorUid(long fallback) {
        // A positive uid is returned as is. Otherwise either AI mode reads the agent's anchor uid
        // from chat info; 0 with anchor "1234" gives 1234, and an unparsable value returns the
        // input.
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
        // Only sendable types show the failure tip.
        if (message != null && isSendableMessage(message)) {
            showNetworkError(s);
        }
    }

    @Override
    public void onSendMessage(IMMessage message) {
        // Pre-checks each outgoing message before the child sends it.
        trackRecentEmoticonEvent("send_verify_start", "verify_chat");
        checkMessageAndSend(message, new MessageCheckListener() {
            @Override
            public void onMessageChecked(int code, MessageCheck messageCheck) {
                trackRecentEmoticonEvent("send_verify_result", "code=" + code);
                // On pass, clone messages get ai_clone_flag stored first; then the child sends,
                // and the reply config, limit tip and send log run.
                if (code == 0) {
                    ChatListener fragment = getCurrentChildFragment();
                    if (fragment != null) {
                        boolean isCommand = isNotSticker(message);
                        if (aiCloneMode) {
                            Map<String, Object> map = message.getLocalExtension();
                            if (map == null) {
                                map = new HashMap<>();
                            }
                            map.put("ai_clone_flag", true);
                            message.setLocalExtension(map);
                            MessageHelper.updateMessage(message);
                        }
                        fragment.onMessageStatusChanged(message, isCommand, true, AccountManager.isPureMember());
                        checkReplyConfig();
                        showChatLimitTip(messageCheck);
                        Logger2.impl.log(new ChatSendEvent(resolveAnchorUid(sessionUid)));
                    }
                    return;
                }
                ChatListener chatListener = getCurrentChildFragment();
                // A refused text is handed to the child's onTipShown with its content.
                if (message.getMsgType() == MsgTypeEnum.text && chatListener instanceof ChatViewListener) {
                    ((ChatViewListener) chatListener).onTipShown(message.getContent());
                }
                // For a blocked user the message, and any pending related trend, are stored as
                // blocked instead of showing the limit tip.
                if (isUserBlocked()) {
                    RelatedTrendAttachment relatedTrend = RelatedTrendState.pendingAttachment;
                    if (relatedTrend != null) {
                        IMMessage attachMessage = MessageHelper.buildP2PCustomMessage(resolveAnchorUid(sessionUid) + "", "", relatedTrend, 3);
                        markMessageBlocked(attachMessage);
                        RelatedTrendState.pendingAttachment = null;
                    }
                    markMessageBlocked(message);
                    return;
                }
                showChatLimitTip(messageCheck);
            }
        });
    }

    public final List<EmoticonItem> getEmoticonsToDisplay() {
        // Returns null when there is no config, otherwise the items displayable now, possibly
        // none.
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

    public final void setBackHandling(Activity activity, boolean disable) {
        // disable true turns the back callback and swipe-back off; a failing swipe-back lookup is
        // swallowed.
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
        // Stops the countdown without touching progressActive, and lets updateHintCountdown start
        // it again.
        deleteConfirmed = false;
        if (uiHandler != null && delayedTask != null) {
            uiHandler.removeCallbacks(delayedTask);
        }
    }

    /**
     * Starts or stops the AI chat progress countdown. Stopping clears progressActive, so a tick
     * still queued does not post itself again, and removes the pending tick.
     */
    public final void updateProgressTimer(boolean active) {
        progressActive = active;
        if (uiHandler == null || delayedTask == null) {
            return;
        }
        uiHandler.removeCallbacks(delayedTask);
        if (active) {
            uiHandler.postDelayed(delayedTask, 1000L);
        }
    }

    /**
     * Remembers the input state and hands it to the chat child, which enables or disables its
     * input bar.
     */
    public final void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
        ChatListener childFragment = getCurrentChildFragment();
        if (childFragment instanceof ChatViewListener) {
            ((ChatViewListener) childFragment).setInputEnabled(enabled);
        }
    }

    public final void onMoreClick(View view) {
        showMoreMenu();
    }

    /**
     * Removes the panels shown above the input: recent emoticons, the emoticon row, the hello
     * images and the related trend card.
     */
    public final void dismissPanels() {
        removeEmotionOrHello();
    }

    public final void showNetworkError(String s) {
        // An empty text falls back to the network-error string.
        String msg = TextUtils.isEmpty(s) ? getString(R.string.txt_send_failed_network_error) : s;
        showTip(msg);
    }

  public boolean isAiCloneMode() {
    return aiCloneMode;
  }

  public final boolean isAsciiLetter(char c) {
    // True only for A to Z and a to z.
    return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
  }

  public final void applyRecentFallback() {
    // Clears every panel, then tries the recent row; failing that it waits for history and shows
    // the emoticon row or the hello row by helloEnabled.
    removeEmotionOrHello();
    if (showRecentEmoticonPanel()) {
      return;
    }
    trackRecentEmoticonEvent("recent_fallback", !historyLoaded ? "wait_history" : (helloEnabled ? "hello" : "interact"));
    if (!historyLoaded) {
      return;
    }
    if (!helloEnabled) {
      showEmoticonPanel();
    } else {
      showHelloPanel();
    }
  }

  public final void disableInput() {
    setInputEnabled(false);
  }

  public final void checkAndSendPicture(String paramString, int paramInt) {
    // The status config decides: null shows the level tip, send_pic 1 allows the picture, anything
    // else shows the server's toast. A failed request asks to retry later.
    UiUtils.requestStatusConfig(paramInt, new ResultCallback<StatusConfig>() {
      @Override
      public void onSuccess(StatusConfig paramStatusConfig) {
        if (paramStatusConfig == null) {
          UiUtils.showResToast(R.string.send_pic_level_tip);
          return;
        }
        if (paramStatusConfig.send_pic == 1) {
          // action_photo asks for the camera permission and opens the camera with code 200, which
          // onActivityResult handles.
          if (TextUtils.equals(paramString, "action_photo")) {
            PermissionUtils.requestPermissions(getActivity(), null,
                new PermissionCallback(0) {
                  @Override
                  public void onResult(boolean paramBoolean) {
                    if (paramBoolean) {
                      MimeTypeUtils.openCamera(getActivity(), 200);
                    }
                  }
                }, "android.permission.CAMERA");
          } else {
            boolean landscapeMode = H5GameMode.isLandscape() && H5GameMode.started;
            // Privacy pictures show the unlock dialog first unless the user turned it off.
            if (paramInt == 1 && !SpUtils.getBoolean("no_show_unlock_dialog_again")) {
              UnlockDialog.Companion companion = UnlockDialog.Companion;
              NewSingleChatExFragment singleChatExFragment = NewSingleChatExFragment.this;
              companion.show(singleChatExFragment.resolveAnchorUid(singleChatExFragment.sessionUid),
                  true, 0, getChildFragmentManager(),
                  selectedMode -> MimeTypeUtils.openImagePicker(NewSingleChatExFragment.this, 1, LIMIT_SMALL, landscapeMode));
            } else {
              MimeTypeUtils.openImagePicker(NewSingleChatExFragment.this, 1, LIMIT_SMALL, landscapeMode);
            }
          }
        } else {
          UiUtils.showToastText(paramStatusConfig.send_pic_toast);
        }
      }

      @Override
      public void onFail() {
        UiUtils.showResToast(R.string.retry_later);
      }
    });
  }

  public final void removeContentView() {
    // Clears the click listener and detaches the bar, so the next showLantaRenBar inflates a new
    // one.
    View view = contentView;
    if (view == null) {
      return;
    }
    view.setOnClickListener(null);
    ViewParent viewParent = contentView.getParent();
    if (viewParent instanceof ViewGroup) {
      ((ViewGroup) viewParent).removeView(contentView);
    }
    contentView = null;
  }

  public final void removeTitleView() {
    // Also drops titleData; a bubble without a parent is just dropped.
    titleData = null;
    if (titleView == null) {
      return;
    }
    ViewParent viewParent = titleView.getParent();
    if (viewParent instanceof ViewGroup) {
      ((ViewGroup) viewParent).removeView(titleView);
    }
    titleView = null;
  }

  @Override
  public void onPanelAction(String key, Object value) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAnnouncementGiftMessage(CalviLin paramCalviLin) {
    if (paramCalviLin == null) return;
    if (paramCalviLin.getGiftId() != resolveAnchorUid(sessionUid)) return;
    if (getView() == null || !isResumed() || findChatListener() == null) return;
    if (!paramCalviLin.tryClaim()) return;
    onGiftSent(paramCalviLin.getGift());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAnnouncementInviteEntryClear(AnnouncementInviteClearEvent paramAnnouncementInviteClearEvent) {
    // Only a positive invite id equal to the current invite clears it and hides the invite view.
    if (paramAnnouncementInviteClearEvent == null) return;
    long currentInviteId = chatInfo != null && chatInfo.announcementInvite != null
        ? chatInfo.announcementInvite.getInviteId() : 0L;
    if (paramAnnouncementInviteClearEvent.inviteId <= 0 || currentInviteId != paramAnnouncementInviteClearEvent.inviteId) return;
    if (chatInfo != null) {
      chatInfo.announcementInvite = null;
    }
    updateAnnouncementInvite(null);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onCpCardSyncEvent(InviteIdsEvent paramInviteIdsEvent) {
    if (paramInviteIdsEvent == null || paramInviteIdsEvent.getInviteIds().isEmpty()) return;

    EventBus.getDefault().removeStickyEvent(paramInviteIdsEvent);

    CpInviteApi.queryInviteStatus(this, paramInviteIdsEvent.getInviteIds(), new ApiCallback<IMCpInviteStatus>() {
      @Override
      public void onResult(IMCpInviteStatus paramIMCpInviteStatus) {
        List<IMCpInviteStatusBean> list = paramIMCpInviteStatus != null ? paramIMCpInviteStatus.getContent() : null;
        if (list == null || list.isEmpty()) return;
        HashMap<Long, IMCpInviteStatusBean> hashMap = new HashMap<>();
        for (IMCpInviteStatusBean bean : list) {
          if (bean.getInviteId() != null && bean.getInviteId() > 0 && !bean.isUnHandled()) {
            hashMap.put(bean.getInviteId(), bean);
          }
        }
        if (!hashMap.isEmpty()) {
          updateCpInviteStatus(hashMap);
        }
      }

      @Override
      public void onFailure(@NotNull ApiException paramApiException) {
      }
    });
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, @Nullable Intent paramIntent) {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if (paramInt2 != -1) return;
    if (paramInt1 == 100) {
      if (paramIntent == null) return;
      MimeTypeUtils.compressImages(getActivity(), paramIntent.getStringArrayListExtra("extra_result_selection_path"), new ResultCallback<File>() {
        @Override
        public void onFail() {
        }

        @Override
        public void onSuccess(File paramFile) {
          // In privacy mode the compressed image is first published as a locked photo and sent
          // with lock_photo and photo_id extras.
          if (retryCount == 1) {
            UiUtils.publishLockPhoto(NewSingleChatExFragment.this, new ResultCallback<PhotosPublishBean>() {
              @Override
              public void onFail() {
                ToastUtils.showAppResToast(R.string.server_error);
              }

              @Override
              public void onSuccess(PhotosPublishBean paramPhotosPublishBean) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("lock_photo", retryCount);
                if (paramPhotosPublishBean != null) {
                  params.put("photo_id", paramPhotosPublishBean.photo_id);
                }
                IMMessage message = MessageHelper.buildImageMessageWithExtra(sessionId, paramFile, params, SessionTypeEnum.P2P);
                ChatListener chatListener = findChatListener();
                if (chatListener != null) {
                  chatListener.onMessageStatusChanged(message, true, false, AccountManager.isPureMember());
                  AnalyticsReporter.reportClick(getChatContext(NewSingleChatExFragment.this), -121, 22);
                }
              }
            });
            return;
          }
          IMMessage message = MessageHelper.buildImageMessageWithExtra(sessionId, paramFile, null, SessionTypeEnum.P2P);
          ChatListener chatListener = findChatListener();
          if (chatListener != null) {
            chatListener.onMessageStatusChanged(message, true, false, AccountManager.isPureMember());
          }
        }
      });
    } else if (paramInt1 == 200) {
      String str = SpUtils.getString("take_photo");
      if (TextUtils.isEmpty(str)) return;
      MimeTypeUtils.compressImage(getActivity(), new File(str), new ResultCallback<File>() {
        @Override
        public void onFail() {
        }

        @Override
        public void onSuccess(File paramFile) {
          IMMessage message = MessageHelper.buildImageMessage(sessionId, paramFile, SessionTypeEnum.P2P);
          ChatListener chatListener = findChatListener();
          if (chatListener != null) {
            chatListener.onMessageStatusChanged(message, true, false, AccountManager.isPureMember());
          }
        }
      });
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    if (giftStickerHelper != null) {
      giftStickerHelper.release();
      giftStickerHelper = null;
    }
    removeContentView();
    removeTitleView();
    if (getView() != null && getView().getViewTreeObserver().isAlive()) {
      getView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }
    helloShown = false;
    recentShown = false;
    deletedIdSet.clear();
    currentExposedIds.clear();
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
    actionController = null;
    emoticonHolder = null;
    chatLocked = false;
    // hiddenByUser true keeps a late callback from mounting the recent row again.
    hiddenByUser = true;
    chatReady = false;
    customTabVisible = false;

    ChatListener singleChatFragment = findChatListener();
    if (singleChatFragment != null) {
      // The child stops holding chatConfig.
      singleChatFragment.onAvatarChanged(null);
    }
    removeRecentList();
    checkInWrapper = null;
    getChildFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
    if (announcementHelper != null) {
      announcementHelper.unbind();
      announcementHelper = null;
    }
    if (aiChatCpHelper != null) {
      aiChatCpHelper.unbind();
      aiChatCpHelper = null;
    }
    GiftComboHostManager.stopForOwner(this, GiftComboStopReason.PAGE_CHANGED);
    super.onDestroyView();
    MessageHelper.setExtension(null);
    setInputEnabled(true);
    dismissPopup();
    ChatSessionHolder.currentSession = null;
    adapterHolder = null;
    pendingMessage = null;
    if (subscription != null) {
      subscription.stop();
    }
    // A deleted friendship marks the conversation read on leaving.
    if (!visibleFlag) {
      RecentContactFragmentEx.markConversationRead(sessionId);
    }
    TrendCommentManager.INSTANCE.cancelComment();
    EventBus.getDefault().unregister(this);
    if (mainHandler != null) {
      mainHandler.removeCallbacksAndMessages(null);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UserRelationEvent paramUserRelationEvent) {
    if (paramUserRelationEvent == null || paramUserRelationEvent.uid != resolveAnchorUid(sessionUid)) return;
    requestChatInfo();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollow(RelationEntry paramRelationEntry) {
    if (paramRelationEntry.getUid() == 0) return;
    toggleAttentionStatus(paramRelationEntry.getUid());
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      removeTitleView();
      removeRecentList();
      customTabVisible = false;
      chatLocked = false;
      hiddenByUser = false;

      GiftComboHostManager.stopForOwner(this, GiftComboStopReason.PAGE_CHANGED);
    } else if (isAdded() && getView() != null && !aiCloneMode && !aiAgentMode) {
      ChatInfo chatInfo = this.chatInfo;
      if (chatInfo != null) {
        chatInfo.recentEmoticons = null;
      }
      removeRecentList();
      requestChatInfo();
    }
    // In the voice room dialog the child also pauses or resumes its chatting account; errors are
    // swallowed.
    if (lantaRenDialog) {
      try {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof NewDialogSingleChatFragment) {
          NewDialogSingleChatFragment dialogSingleChatFragment = (NewDialogSingleChatFragment) fragment;
          if (hidden) {
            dialogSingleChatFragment.clearChattingAccount();
          } else {
            dialogSingleChatFragment.resumeChattingAccount();
          }
        }
      } catch (Throwable unused) {
      }
    }
  }

  @Override
  public void onPageInVisible() {
    super.onPageInVisible();
    if (giftStickerHelper != null) {
      giftStickerHelper.showIfVisible();
    }
  }

  @Override
  public void onPageVisible() {
    super.onPageVisible();
    if (giftStickerHelper != null) {
      giftStickerHelper.showIfVisible();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    helloShown = false;
    recentShown = false;
    deletedIdSet.clear();
    if (subscription != null) {
      subscription.stop();
    }
    cancelHideTask();
  }

  @Override
  public void onReceiveFilterMsg(IMessageWrapper paramIMessageWrapper) {
    if (paramIMessageWrapper == null) {
      return;
    }
    IAttachmentBean iAttachmentBean = CommandAttachmentUtil.getCommand(paramIMessageWrapper);
    if (iAttachmentBean == null) {
      return;
    }
    String str = iAttachmentBean.getMsgType();
    boolean bool = false;
    switch (str) {
      case "CHAT_DELETE_FRIEND_COMMAND":
        visibleFlag = false;
        break;
      case "CHAT_REFRESH_COMMAND":
        MsgAttachment msgAttachment = paramIMessageWrapper.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
          IAttachmentBean iAttachmentBean1 = ((CommandAttachment) msgAttachment).getData();
          if (iAttachmentBean1 instanceof ChatInfoAttachment) {
            SingleChatInfo singleChatInfo;
            if (paramIMessageWrapper.getDirect() == 1) {
              singleChatInfo = ((ChatInfoAttachment) iAttachmentBean1).getToInfo();
            } else {
              singleChatInfo = ((ChatInfoAttachment) iAttachmentBean1).getInfo();
            }
            if (singleChatInfo != null) {
              AccountManager.isSupported();
              singleChatInfo.canViewUnlockUser = true;
              singleChatInfo.sex = AccountManager.getSex();
              if (isCpInviteMode() && chatInfo != null && chatInfo.hasCpAnnouncementFireTask()) {
                bool = true;
              }
              singleChatInfo.hideUserInfoCard = bool;
              ChatListener singleChatFragment = findChatListener();
              if (singleChatFragment != null) {
                singleChatFragment.onSingleChatInfo(singleChatInfo);
              }
            }
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    consumePendingDispatchOrder();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUnFollow(UnFollowEvent paramUnFollowEvent) {
    if (paramUnFollowEvent.uid == 0) return;
    toggleAttentionStatus(paramUnFollowEvent.uid);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUploadEmoticonRightChanged(UploadEmoticonRightChangedEvent paramUploadEmoticonRightChangedEvent) {
    if (chatInfo == null || chatInfo.customEmoticon == null) return;
    chatInfo.customEmoticon = paramUploadEmoticonRightChangedEvent.getAttachment().applyTo(chatInfo.customEmoticon);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserAliasChanged(UserAliasChangedEvent paramUserAliasChangedEvent) {
    if (paramUserAliasChangedEvent == null || paramUserAliasChangedEvent.getTargetUid() != resolveAnchorUid(sessionUid)) return;
    if (AIIMMessageUtil.isPetContactId(sessionId)) return;
    updateNickName(resolveTitle(chatInfo));
  }

  @Override
  public void onViewCreated(@NonNull View paramView, @Nullable Bundle paramBundle) {
    super.onViewCreated(paramView, paramBundle);
    paramView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    registerBackCallback();
    getChildFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
    if (getArguments() != null) {
      sessionUid = getArguments().getLong("PARAMS_UID", 0);
      sessionId = getArguments().getString("PARAMS_IM_ID");
      avatarUrl = getArguments().getString("PARAMS_AVATAR");
      currentKey = getArguments().getString("PARAMS_NICK_NAME");
      initialFlag = getArguments().getBoolean("PARAMS_NEED_BIND", true);
      autoScroll2 = getArguments().getBoolean("IS_ACTIVE_CLICK_GAME", false);
      sollatixAction = getArguments().getString("source");
      canViewProfile = getArguments().getBoolean("profile", true);
      lastLoadTime = getArguments().getLong("PARAMS_POST_ID", 0);
      aiCloneMode = getArguments().getBoolean("ai_clone_chat", false);
      aiAgentMode = getArguments().getBoolean("ai_clone_chat_record", false);
      lastActionTime = getArguments().getLong("ai_clone_conversation_id", 0);
      listLoaded = getArguments().getBoolean("ai_clone_chat_switching_mode", false);
      pendingReload = getArguments().getBoolean("ai_clone_chat_unlock_success_flag", false);
    }

    emoticonContainer = paramView.findViewById(R.id.fl_top_view);
    avatarView = paramView.findViewById(R.id.iv_blur);

    hideCpButton(paramView);

    addAiCloneInputHint(paramView);

    // An empty IM id falls back to the decimal uid when the uid is positive.
    if (TextUtils.isEmpty(sessionId) && sessionUid > 0) {
      sessionId = String.valueOf(sessionUid);
    }

    chatController = new ChatPresenter(this, this);
    getChildFragmentManager().setFragmentResultListener("custom_emoticon_manage_closed",
      getViewLifecycleOwner(), (requestKey, result) -> reloadEmoticonsTask());
    requestChatInfo();
    EventBus.getDefault().register(this);
    applyRecentFallback();

    if (!aiCloneMode && !aiAgentMode) {
      loadChatHistory();
      sendPokeTipIfNeeded();
    }
    if (!aiCloneMode && aiAgentMode) {
      View btnMore = getView().findViewById(R.id.btn_more);
      if (btnMore != null) {
        btnMore.setVisibility(View.INVISIBLE);
      }
    }
    setupTitleBar();
    giftStickerHelper = new SingleChatGiftStickerHelper(this, paramView);
  }

    /**
     * Tears down the reply-hint animation state before the view is reused or left. The pending
     * runnable is cancelled first so it cannot fire against views that are nulled below. With
     * isHello the animation is stopped through AnimViewHelper, otherwise it is paused and its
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
                    AnimViewHelper.stop(pagView);
                } else {
                    this.pagView.pause();
                    this.pagView.setComposition(null);
                }
            } catch (Throwable ignored) {

            }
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
        // Confirming sends ACCEPT or REJECT for a family invite with an id.
        final boolean isConfirm = TextUtils.equals(operate, "action_family_invite_confirm");
        BaseDialog dialog = new CommonDialog(mContext);
        dialog.messageStyle.text =
                getString(isConfirm ? R.string.txt_family_join_confirm : R.string.txt_family_join_refuse);
        dialog.titleStyle.text = getString(R.string.hint);
        dialog.setTitleCenter(true);
        dialog.messageStyle.center = true;
        dialog.positiveText = getString(R.string.txt_confirm);
        dialog.negativeText = getString(R.string.cancel);
        dialog.messageStyle.center = true;
        dialog.listener = new ConfirmDialogCallback(0) {
            @Override
            public void onConfirmClick() {
                String type = isConfirm ? "ACCEPT" : "REJECT";
                if (CommandAttachmentUtil.getCommand(item) instanceof FamilyInviteJoinAttachment) {
                    FamilyInviteJoinAttachment attachment = (FamilyInviteJoinAttachment) CommandAttachmentUtil.getCommand(
                            item);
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
        // Requires the page resumed, shown and focused, and the view attached, shown, not fully
        // transparent and with a non-empty visible rect.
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
        // Empty text is not forwarded.
        if (!TextUtils.isEmpty(text)) {
            ChatListener fragment = getCurrentChildFragment();
            if (fragment != null) {
                fragment.onTextInput(text);
            }
        }
    }

    public final void applyEmojiSendLimit(@Nullable ChatInfo chatInfo) {
        // 从 chatInfo 中提取限制数据，null 时用默认值
        long cooldownTime = 0;
        String toast = null;
        if (chatInfo != null && chatInfo.emojiSendLimit != null) {
            cooldownTime = chatInfo.emojiSendLimit.cooldownTime;
            toast = chatInfo.emojiSendLimit.toast;
        }
        notifyMessageIdsChanged(resolveAnchorUid(sessionUid), cooldownTime, toast);
    }

    @Override
    public void onChatLink(String jumpUrl) {
        if (StatusBarHelper.INSTANCE.isScreenLandscape()) {
            UiUtils.runWithLoginCheck(new FragmentStringAction(this, jumpUrl), false);
            return;
        }
        handleChatLink(jumpUrl);
    }

    @Override
    public void onTrendError() {
        // Marks failure; the fallback runs when a load is pending, or when the page is visible and
        // recents exist.
        requestState = RequestState.FAILED;
        if (!pendingLoad) {
            if (!pIsVisible || getDisplayableRecentEmoticons().isEmpty()) {
                return;
            }
        }
        applyRecentFallback();
    }

    public final void showOfflineToast(IMMessageWrapper item) {
        // Shows the feature-offline toast; the item is not read.
        ToastUtils.showResToast(mContext, R.string.txt_feature_offline);
    }

    public boolean isFriendRelation() {
        return friendRelation;
    }

    public void refreshIfAttached() {
        // Refetches chat info only while attached to an activity.
        if (!isDetached() && getActivity() != null) {
            requestChatInfo();
        }
    }

    public final void joinLantaRen(ChatInfo chatData) {
        // Only positive room ids join; the partner is passed as the inviting user, and exceptions
        // are swallowed.
        if (chatData.voice_room_id > 0) {
            try {
                JumpLantaRen jumpLantaRen = JumpLantaRen.INSTANCE;
                Bundle bundle = jumpLantaRen.buildBundle(
                        "chat",
                        null,
                        false,
                        new BaseUser(avatarUrl, resolveAnchorUid(sessionUid), currentKey, 0, 0),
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
        // Refuse shows a confirm dialog with type 3 or 4 by apply status. Confirm uses scheme 1 to
        // apply or 2 to accept; any other action cancels with scheme 3.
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
        if (TextUtils.equals(operate, "action_union_invite_refuse")) {
            final String realType = attachment.getApply_status() == 1 ? "3" : "4";
            BaseDialog confirmDialog = new CommonDialog(mContext);
            confirmDialog.titleStyle.text = getString(R.string.hint);
            confirmDialog.messageStyle.text = getString(R.string.txt_union_join_refuse);
            confirmDialog.positiveText = getString(R.string.txt_confirm);
            confirmDialog.negativeText = getString(R.string.cancel);
            confirmDialog.listener = new ConfirmDialogCallback(0) {
                @Override
                public void onConfirmClick() {
                    Context context = NewSingleChatExFragment.getChatContext(NewSingleChatExFragment.this);
                    JsonParams reportParams = ReportParams.createParams("scene", "0");
                    reportParams.put("type", realType);
                    AnalyticsReporter.reportClickWithExtra(context, -8907, 30, reportParams.params.toString());
                    adapterHolder.notifyGameInviteStatus(chatController, attachment.getInvite_id(), "REJECT", item);
                }
            };
            confirmDialog.show();
            String param = ParamsFactory.createParams("scene", "0", "type", realType).params.toString();
            AnalyticsReporter.reportViewWithExtra(mContext, -8907, 30, param);
            type = "REJECT";
        } else if (TextUtils.equals(operate, "action_union_invite_confirm")) {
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
            String param = ReportParams.createParams("operation", type).params.toString();
            AnalyticsReporter.reportClickWithExtra(requireContext(), -1111, 22, param);
        }
    }

    public final boolean isNetworkOnline() {
        Context context = getContext();
        return context != null && AppInfoUtil.INSTANCE.isNetworkConnected(context);
    }

    public final void updateCpInviteStatus(Map<Long, IMCpInviteStatusBean> resultMap) {
        // Needs a SingleChatFragment child with a presenter and adapter.
        ChatListener singleChatFragment = getCurrentChildFragment();
        if (!(singleChatFragment instanceof SingleChatFragment)) return;
        SingleChatFragment chatFragment = (SingleChatFragment) singleChatFragment;
        MessageListPanel messagePresenter = chatFragment.getMessagePresenter();
        if (messagePresenter == null) return;
        BaseMessageListAdapter adapter = messagePresenter.adapter;
        if (adapter == null) return;
        // 遍历适配器数据，匹配 inviteId，局部刷新有结果的 item
        for (int i = 0; i < adapter.getData().size(); i++) {
            IMessageWrapper item = adapter.getData().get(i);
            IAttachmentBean command = CommandAttachmentUtil.getCommand(item);
            if (command instanceof IMCpCardAttachment) {
                IMCpCardAttachment att = (IMCpCardAttachment) command;
                IMCpInviteStatusBean bean = resultMap.get(att.getInviteId());
                if (bean != null && bean.getStatusTxt() != null && bean.getStatusTxtColor() != null) {
                    Object packageObj = item.getPackageObj();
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
                                    local.put("im_cp_anim_played", "true");
                                    imMessage.setLocalExtension(local);
                                    singleChatFragment.onTextChanged(animUrl);
                                }
                            }
                        }
                        CpInviteHelper.storeInviteResult(imMessage,
                                bean.getStatusTxt(), bean.getStatusTxtColor());
                        // Header rows shift adapter positions, so their count is added to the data
                        // index.
                        int position = adapter.getHeaderLayoutCount() + i;
                        adapter.notifyItemChanged(position, "cp_invite_result");
                    }
                }
            }
        }
    }

    public final void showAiSwitch(boolean isVisible) {
        // Tapping the switch opens the agent chat when the activity is SingleChatExActivity.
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
        if (trendDetailBean != null) {
            this.removeEmotionOrHello();
            RelatedTrendBean attachment = toRelatedTrendAttachment(trendDetailBean);
            if (chatBinding == null) {
                chatBinding = IncludeRelatedTrendLayoutBinding.inflate(getLayoutInflater());
            }
            chatBinding.closeTrendImage.setOnClickListener(this::onCloseClicked);
            if (TextUtils.equals(attachment.getPostType(), "SONG_AI")
                    || TextUtils.equals(attachment.getPostType(), "VIDEO")
                    || TextUtils.equals(attachment.getPostType(), "HIGHLIGHT_KTV")
                    || TextUtils.equals(attachment.getPostType(), "STRIP_SONG_AI")
                    || TextUtils.equals(attachment.getPostType(), "POST_VIDEO")) {
                   showRelatedTrend(attachment,1);
            }
            if (TextUtils.equals(attachment.getPostType(), "NORMAL")) {
                // NORMAL 类型：有图片展示 type 1，有内容地址展示 type 2，否则展示 type 0
                if (!TextUtils.isEmpty(attachment.getImage())) {
                    showRelatedTrend(attachment, 1);
                } else if (!TextUtils.isEmpty(attachment.getTrendContentUrl())) {
                    showRelatedTrend(attachment, 2);
                } else {
                    showRelatedTrend(attachment, 0);
                }
            }
        } else {
            this.onTrendError();
        }
    }

    public final List<ChatAccompanyTagInfo> convertAccompanyTags(List<AccompanyTagInfo> list) {
        // An empty or null list gives an empty list.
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
            List<EmoticonItem> list = getEmoticonsToDisplay();
            if (list != null && !list.isEmpty()) {
                List<EmoticonItem> lastList = mEmoticonList;
                // 与上次提交的列表相同时不再重复提交
                if (lastList == null || !isSameEmoticonList(lastList, list)) {
                    mEmoticonAdapter.submitList(list);
                    mEmoticonList = new ArrayList<>(list);
                }
            }
        }
    }

    /**
     * 绑定 AI 分身开关到昵称视图
     */
    public void bindAiSwitch(boolean isVisible, GradientMultiView.AiSwitchCallback callback) {
        // Missing views and errors are swallowed.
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
            bindPhoneDialog.setSuccessCallback2(new FlagResetCallback(this));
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
                BaseDialog.TextStyle titleConfig = dialog.titleStyle;
                titleConfig.text = errorTip;
                titleConfig.gravity = 16;
                dialog.showNegative = false;
                dialog.positiveText = getString(R.string.i_know);
                dialog.show();
                return false;
            }
        }

        if (!isFriendRelation()) {
            // 非好友关系时提示
            ToastUtils.showResToast(mContext, R.string.not_friend_relation);
            return false;
        }
        return true;
    }

    public void setupTitleBar() {
        // A hidden title bar hides the header; otherwise the title layout is rebuilt, filled and
        // made to open the profile. Back finishes with the block state.
        ViewGroup titleLayout = (ViewGroup) getView().findViewById(R.id.fl_contain);
        if (isTitleBarHidden() && titleLayout != null) {
            setTitleBarVisible(false);
            titleLayout.setVisibility(View.GONE);
            return;
        }
        if (titleLayout != null) {
            titleLayout.removeAllViews();
            View wrapper = View.inflate(mContext, R.layout.include_im_title_friend,
                    titleLayout);
            updateNickName(title);
            hideAvatar(avatarUrl);
            wrapper.setOnClickListener(this::onAvatarClick);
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
        // True when either side has blocked the other.
        return isBlocked || emptyFlag;
    }

    public final void registerBackCallback() {
        // Back presses finish with the block state; the callback is tied to the view lifecycle.
        // Failures are swallowed.
        try {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity == null) return;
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
        // Needs a URL and the view; the image gets a black_50 overlay and the hint turns white.
        if (TextUtils.isEmpty(url) || avatarBgView == null) return;
        ImageLoader.getInstance().loadWithCallback(getContext(), url, null, new ImageLoadCallback(0) {
            @Override
            public void onLoadReady(Drawable drawable) {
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
        showAiAgentAvatarMessage();
    }

    public final List<cn.lannenia.im.bean.keep.UserPostInfo> convertUserPosts(List<UserPostInfo> list) {
        // Copies each post's id and images into the chat module's types; an empty input gives an
        // empty list.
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
                result.add(new cn.lannenia.im.bean.keep.UserPostInfo(post.getId(), images));
            }
        }
        return result;
    }

    public final void openProfileIfAllowed(long uid) {
        // 开关开启时打开用户资料页
        if (canViewProfile) {
            RouteUtil.INSTANCE.openUserProfileById(uid);
        }
    }

    public final void removeRecentList() {
        // The field is cleared before detaching so insets callbacks for the old panel are ignored.
        if (customEmoticonPanel != null) {
            trackRecentEmoticonEvent("recent_remove", "unmount");
            RecentEmoticonViewPanelBinding panel = customEmoticonPanel;
            customEmoticonPanel = null;

            // 解绑监听器
            ViewCompat.setOnApplyWindowInsetsListener(panel.rootView, null);

            panel.emoticonListRv.setAdapter(null);
            if (panel.rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) panel.rootView.getParent()).removeView(panel.rootView);
            }
        }
    }

    public final void applyTitleColor(boolean aiAgent) {
        // Only a mounted hint is recoloured.
        if (countView != null) {
            countView.setTextColor(resolveTitleColor(aiAgent));
        }
    }

    @Override
    public void applyExtraParams(Map<String, Object> params) {
        Object raw = params.getOrDefault("unlock_progress", null);
        if (raw != null) {
            String json = raw instanceof String ? (String) raw : JsonUtils.toJson(raw);
            AiChatUnlockProgress progress = JsonUtils.fromJson(json, AiChatUnlockProgress.class);
            updateUnlockProgress(progress, false);
        }
    }

    @Override
    public void onChatInfo(@Nullable ChatInfo data, boolean fromNim) {
        // Dropped once the view is gone. Stores the info and friendship, rebuilds the check-in
        // row, marks chat info loaded and updates entrances and block flags.
        if (getView() == null) return;
        chatInfo = data;
        friendRelation = data != null && data.isFriend();
        updateCheckInWrapper(data);
        chatReady = true;
        updateEntrances(data);

        isBlocked = (data != null && data.getIsInBlockList() > 0);
        emptyFlag = (data != null && data.getIsInBeBlockedList() > 0);

        // A pending panel choice runs once now that info exists.
        if (pendingLaunch) {
            pendingLaunch = false;
            recalculatePriorityEnter();
        }

        String key = "";
        if (data != null) {
            MessageHelper.setExtension(data.getChatSessionID());
            key = resolveTitle(data);
            // A non-empty resolved name replaces the current name and goes to notifyChatText.
            if (!TextUtils.isEmpty(key)) {
                currentKey = key;
                notifyChatText(key);
            }

            applyEmojiSendLimit(data);
            if (!aiCloneMode && shouldShowTrendTips()) {
                recalculatePriorityEnter();
            }
            AccountManager.setVipTags(data.modes);
            AccountManager.setDunInfo(data.dun_info);
            LinearLayout layout = getView().findViewById(R.id.ll_status_root);
            TextView statusTextView = getView().findViewById(R.id.tv_status);
            View onlineView = getView().findViewById(R.id.view_online);
            TextView distanceView = getView().findViewById(R.id.tv_distance);
            // Clone mode hides status and distance, and takes the agent avatar when no avatar was
            // passed.
            if (aiCloneMode) {
                ViewHelper.visible(View.GONE, layout, statusTextView, onlineView, distanceView);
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
            updateTipImage(data.red_packet_authority == 1);
        } else {
            MessageHelper.setExtension(null);
            applyEmojiSendLimit(null);
        }

        showLantaRenBar(data);
        updateAnnouncementInvite(data);
        refreshAnnouncement(  data);

        if (!aiAgentMode && !aiCloneMode) {
            // The report tip and the family hint go out only with the first non-null info.
            boolean firstTips = !localTipsSent && data != null;
            if (firstTips) {
                localTipsSent = true;
                sendChatReportTip();
            }
            ChatListener child = getCurrentChildFragment();
            if (child != null) {
                applyChatInfo(data, child, false);
            }
            if (firstTips) {
                sendFamilyJoinHint(data);
            }
            showAiAgentRemindPop(data);
        }

        updateAiAgentUi(data);
        // Switching mode re-enables input and schedules the switch popup.
        if (listLoaded) {
            setInputEnabled(true);
            scheduleRefresh();
        }

        if (data != null) {
            refreshEmoticonPanel();
        }

        // Outside AI modes a mounted recent row is rebuilt from the new info; with none mounted,
        // an open tab with recents reruns the choice.
        if (!aiCloneMode && !aiAgentMode) {
            if (customEmoticonPanel != null) {
                removeRecentList();
                boolean shown = showRecentEmoticonPanel();
                if (!shown && recentPending) {
                    resetRecentEmoticons();
                }
            } else if (customTabVisible && !getDisplayableRecentEmoticons().isEmpty()) {
                recalculatePriorityEnter();
            }
        }
    }

    public final SimpleUserInfo toSimpleUserInfo(UserInfo userInfo) {
        // userInfo must be non-null; its tags are converted too.
        return new SimpleUserInfo(
                userInfo.getSex(),
                userInfo.getCommon(),
                convertAccompanyTags(userInfo.getAccompany_tags()),
                userInfo.getAvatar(),
                userInfo.getConstellation(),
                userInfo.getSignature(),
                userInfo.getAge(),
                userInfo.getSound_ray_icon()
        );
    }

    public final void onCpEntranceClick(IMCpEntrance entrance, View v) {
        // Repeated taps are dropped.
        if (ClickThrottle.isRepeatClick()) return;
        handleCpEntrance(entrance);
    }

    public final void removeEmotionOrHello() {
        // Each panel is handed to the child's onViewEvent with 3 and its binding dropped;
        // exceptions are logged.
        removeRecentList();
        try {
            ChatListener listener = getCurrentChildFragment();
            if (listener != null) {
                if (chatBinding != null) {
                    listener.onViewEvent(this.chatBinding.rootLayout, 3);
                    this.chatBinding = null;
                }
                if (emoticonBinding != null) {
                    listener.onViewEvent(this.emoticonBinding.rootView, 3);
                    this.emoticonBinding = null;
                }
                if (chatHeader != null) {
                    listener.onViewEvent(this.chatHeader.rootView, 3);
                    this.chatHeader = null;
                    trackRecentEmoticonEvent("hello_removed", "bottom_area_cleanup");
                }
            }
        } catch (Exception e) {
            Logger3.error("TAG", "-------------removeEmotionOrHelloLayout-----------------------" + e.getMessage());
        }
    }

    public final void updateCheckInWrapper(@Nullable ChatInfo newChatInfo) {
        ChatAnnouncement announcement = newChatInfo == null ? null : newChatInfo.announcement;
        ChatAnnouncement.CheckInInfo checkInInfo = announcement == null ? null : announcement.checkInInfo;
        ChatAnnouncement.LightButton lightButton = checkInInfo == null ? null : checkInInfo.lightButton;
        String checkInButtonText = lightButton == null ? null : lightButton.desc;

        // A check-in row needs progress text or a button label. The icon is the inactive flame
        // when the button has a scheme or toast, else the active one.
        if (checkInInfo != null && (!TextUtils.isEmpty(checkInInfo.progressText) || !TextUtils.isEmpty(checkInButtonText))) {
            this.checkInWrapper = new FireCheckInMessageWrapper(sessionId, UiUtils.getCurrentTimeMillis(),
                    checkInInfo.progressText, checkInButtonText, checkInInfo.schemeUrl,
                    lightButton == null ? null : lightButton.schemeUrl,
                    lightButton == null ? null : lightButton.toast,
                    lightButton != null && (!TextUtils.isEmpty(lightButton.schemeUrl) || !TextUtils.isEmpty(lightButton.toast)) ?
                            R.drawable.ic_flame_tag_inactive : R.drawable.ic_flame_tag_active);
            return;
        }
        this.checkInWrapper = null;
    }

    public void dismissPopup() {
        // Also drops every task on mainHandler, including a scheduled refresh and the popup's
        // auto-close.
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
        // Repeated taps are dropped.
        if (ClickThrottle.isRepeatClick()) return;
        handleChatLink(linkKey);
    }


    public final boolean reportExposure() {
        // Reports the hello and recent rows once per appearance, then each visible emoticon once
        // until it has left view for one pass.
        boolean headerVisible = chatHeader != null && isViewVisible(chatHeader.rootView);
        boolean recentVisible = customEmoticonPanel != null &&
                isViewVisible(customEmoticonPanel.rootView);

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
                if (!isViewVisible(view) || position < 0 || position >= emoticonAdapter.getItemCount()) continue;
                String id = buildReportKey(emoticonAdapter.getItem(position));
                if (id != null && currentExposedIds.add(id) && !deletedIdSet.contains(id)) {
                    AnalyticsReporter.reportViewWithExtra(mContext, -2331, 22, id);
                }
            }
        }

        deletedIdSet.clear();
        deletedIdSet.addAll(currentExposedIds);
        return true;
    }

    public final void updateRecentVisibility() {
        // Visible only with the tab open, no keyboard and no dismissal.
        if (customEmoticonPanel != null) {
            customEmoticonPanel.rootView.setVisibility(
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
        // Loads the next AI avatar record page; with no more pages the callback gets null at once.
        // On the first page the agent's image becomes the background.
        if (callback == null || isDetached()) return;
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
                        if (pageIndex == 1 && record.getAiAgentInfo() != null && !TextUtils.isEmpty(record.getAiAgentInfo().getImgUrl())) {
                            loadAvatarBackground(record.getAiAgentInfo().getImgUrl());
                        }
                        // The page advances and hasNext is stored only after a successful page.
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
        // Blocked users are skipped. Updates a union invite card, sends the status tip after the
        // pre-check, closes the union home on join and toasts the status text.
        if (isUserBlocked()) return;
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
                    highLightBeans.add(new HighLightBean(AccountManager.getNickName(), "#FEB800"));
                    groupChatTipsAttachment.setHl_texts(highLightBeans);
                    IMMessage message = MessageHelper.buildP2PCustomMessage(sessionId, "", groupChatTipsAttachment, 3);
                    checkMessageAndSend(message, new MessageCheckListener() {
                        @Override
                        public void onMessageChecked(int code, MessageCheck check) {
                            if (code == 0) {
                                ChatListener currentChildFragment = getCurrentChildFragment();
                                if (currentChildFragment != null) {
                                    currentChildFragment.onMessageStatusChanged(message, false, true, AccountManager.isPureMember());
                                }
                            }
                        }
                    });
                }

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
        // optType above 0 accepts: the animation is marked played on the card and played. The card
        // then gets the status text; a non-positive cpId is sent as null.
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
                                if (extension == null || !extension.containsKey("im_cp_anim_played")) {
                                    if (extension == null) extension = new HashMap<>();
                                    extension.put("im_cp_anim_played", "true");
                                    realMsg.setLocalExtension(extension);
                                }
                            }
                        }
                        getCurrentChildFragment().onTextChanged(cpAnimation);
                    }
                    if (inviteMessage != null) {
                        CpInviteHelper.setInviteResult(inviteMessage, imCpOptResponse.getStatusText(), imCpOptResponse.getStatusTextColor());
                        getCurrentChildFragment().onMessageSent(inviteMessage);
                    }
                }
            }
        });
    }

    public final void onActionClick(View view) {
        // Repeated taps are dropped before the menu opens.
        if (ClickThrottle.isRepeatClick()) return;
        AnalyticsReporter.reportClick(mContext, -10104, 22);
        showMoreMenu();
    }

    public final void checkRoomEntry() {
        // A loaded user who is not a guild user skips the check.
        if (chatInfo != null && chatInfo.user != null && !chatInfo.user.isGuildUser()) {
            return;
        }

        if (!TextUtils.isEmpty(AdjustTokenPairs.INSTANCE.getTokenForEvent("enter_room_by_msg"))) {
            SingletonHolder holder = BridgeHolder.Companion;
            if (((BridgeHolder) holder.getInstance()).bridge != null) {
                ((BridgeHolder) holder.getInstance()).bridge.getClass();
            }
        }
    }

    /**
     * A mounted recent panel only follows the custom tab's visibility; with none mounted yet, it
     * is mounted now if it can be shown.
     */
    public final void updateRecentEmoticonPanel() {
        if (customEmoticonPanel != null) {
            updateRecentVisibility();
        } else {
            showRecentEmoticonPanel();
        }
    }

    /**
     * The chat was opened from CP speed dating, the source that also passes the CP guide on.
     */
    public final boolean isCpInviteMode() {
        return TextUtils.equals(sollatixAction, "IS_CP_SPEED_DATING");
    }

    /**
     * The announcement banner and its CP invite show in normal chats only, not in either AI mode.
     */
    public final boolean isAnnouncementEnabled() {
        return !aiCloneMode && !aiAgentMode;
    }

    /**
     * Loads the first page of the earlier messages with this user; the answer arrives in
     * onMessageHistory.
     */
    public final void loadChatHistory() {
        if (chatController != null) {
            chatController.loadMessageHistory(resolveAnchorUid(sessionUid), 0L);
        }
    }

    /**
     * The pending recent panel could not be mounted for the new chat info, so it is no longer
     * pending.
     */
    public final void resetRecentEmoticons() {
        recentPending = false;
    }

    /**
     * The AI agent's title sits on a dark background and is white; otherwise it is the page's
     * dark text colour.
     */
    public final int resolveTitleColor(boolean aiAgent) {
        return aiAgent ? Color.WHITE : ContextCompat.getColor(mContext, R.color.color_181818);
    }
}
