/*
 * Runs one chat room screen: it reads the room ids in onCreate, then onViewCreated builds the
 * repository and initViews builds the message listener, controller and input helper, which all
 * share one SessionInfo. Each incoming message passes a visibility check, a command filter and
 * special-attachment handling before it reaches the controller and is posted as a
 * MessageUpdateEvent on EventBus. Gift messages are grouped by series into two combo popups, and
 * gift and entrance animations share one lazily created SvgaPlaybackHelper. Outgoing text,
 * @-messages, images, game commands and red packets are sent from here, and each locally built
 * message is added to the controller and posted in the same way. onDestroy detaches the listener
 * and tears down the popups, queues and player.
 */
package cn.lannenia.peanut.module.message.chatroom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;

import cn.lannenia.common.MimeTypeUtils;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMAtInfo;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.bean.group.union.GroupMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatCropsAttachment;
import cn.lannenia.im.custom.command.ChatGuessAttachment;
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment;
import cn.lannenia.im.custom.command.ChatRoomTopMsgAttachment;
import cn.lannenia.im.custom.command.GiftChatRoomAttachment;
import cn.lannenia.im.custom.command.LantaRenInviteAttachment;
import cn.lannenia.im.utils.BaseMessageListener;
import cn.lannenia.im.utils.ChatInputHelper;
import cn.lannenia.im.utils.ChatRoomMessageController;
import cn.lannenia.im.utils.MessageSendCallback;
import cn.lannenia.im.utils.SessionInfo;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.ChatRoomBean;
import cn.lannenia.peanut.dialog.BottomDialog;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.dialog.SendLuckyRedPackageDialog;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHost;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboHostManager;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboRequest;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboStopReason;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.base.fragment.BaseFragment;
import com.lannenia.work.bean.SVGADialogBean;

import app.util.ActivityStatusCallback;
import app.util.PermissionUtils;
import app.util.ResultCallback;
import app.util.SpUtils;

import gift.effect.SvgaPlaybackHelper;

import app.dialog.support.GiftComboPopup;
import app.dialog.support.MessageCardPopup;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import antispam.ChatMessageActions;
import antispam.ChatRoomManager;
import antispam.MessageFilter;

import org.greenrobot.eventbus.EventBus;

import app.im.event.MessageUpdateEvent;

import app.route.RouteScheme;
import app.route.RouteUtil;

import app.chat.ui3.ChatRoomRepository;

import apm.RoomEventReporter;

import app.chat.safe.AccountManager;
import app.chat.voice.MessageMenuHelper;

import app.redpacket.model.RedPacketModel;

import app.callback.PermissionCallback;

import app.observer.NetErrorSubscriber;

import net.gardanex.ApiException;

import bundles.BundleUtils;

import toast.ToastUtils;

/**
 * Serves as the input action listener for the chat input, the activity status callback and the
 * gift combo host, so the input helper, the message controller and the combo manager all call back
 * into this one instance.
 */
public class ChatRoomFragment extends BaseFragment implements chatinput.ChatActionListener, ActivityStatusCallback, GiftComboHost {

    /**
     * Album request code; onActivityResult uses it to tell a picked image apart from a camera
     * capture.
     */
    public static final int REQUEST_PICK_IMAGE = 100;

    /**
     * Camera request code, matched in onActivityResult, where the captured file path is read back
     * from SpUtils.
     */
    public static final int REQUEST_TAKE_PHOTO = 200;

    /**
     * Listener for the IM session, keyed by imRoomId; it is handed to
     * ChatMessageActions.sendMessage once set up, and to deleteMessage before it is replaced and
     * in onDestroy.
     */
    public BaseMessageListener roomSession;

    /**
     * Holds the displayed message list; it stays null until initViews runs, which is why most send
     * paths check it before adding a message.
     */
    public ChatRoomMessageController chatPresenter;

    public ChatInputHelper inputPresenter;

    /**
     * Server-side room id, used for page events, @ notifications, top messages, red packets and
     * combo request matching; it stays 0 when no arguments were given.
     */
    public long roomId;

    /**
     * IM chat room id; it is converted to a string to serve as the session id for every send
     * through ChatRoomManager.
     */
    public long imRoomId;

    public ViewGroup centerContainer;
    public ConstraintLayout peopleEnterRoot;
    public ConstraintLayout peopleEnter;
    public NetImageView wealthImage;
    public NetImageView imageStart;
    public NetImageView imageEnd;
    public TextView contentText;

    /**
     * Latest room info, stored by onRoomInfoUpdated.
     */
    public ChatRoomBean roomBean;

    public AppCompatActivity activity;

    public RedPacketModel luckyRedPacketPresenter;//红包

    public ChatRoomRepository roomPresenter;

    /**
     * Animation queue shared by gift animations and entrance animations; both paths create it on
     * first use with the same timing reporter, and onDestroy clears it and sets it back to null.
     */
    public SvgaPlaybackHelper svgaDialog;
    public MessageCardPopup topMsgPopup;

    /**
     * Two popup slots, shown at positions 1 and 2, so that at most two gift series are on screen
     * at once.
     */
    public GiftComboPopup comboPopupFirst, comboPopupSecond;
    /**
     * Gift series waiting for a free popup; each inner list holds one series or one single gift,
     * and the attachment of its head message identifies the series.
     */
    public LinkedList<LinkedList<ChatRoomMessageWrapper>> pendingGiftQueues;

    public LinkedList<ChatRoomMessageWrapper> pendingMessages;

    /**
     * Set to true in onCreate and cleared the first time room info allows the entrance animation,
     * so sendEnterRoomMessage runs at most once per creation.
     */
    public boolean incomeAnimationPending;

    /**
     * Reads both ids from the fragment arguments; missing arguments leave both at 0.
     */
    private void readRoomArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getLong("room_id");
            imRoomId = bundle.getLong("im_room_id");
        }
    }

    /**
     * 处理特殊消息（礼物动画、进场动画等）
     *
     * @return true 表示消息已被处理，不再加入消息列表
     */
    private boolean handleAttachment(IMessageWrapper message, IAttachmentBean data) {
        // While the fragment is not resumed no animation or popup is started, and every message
        // falls through to the normal list.
        if (!isResumed()) {
            return false;
        }

        if (data instanceof GiftChatRoomAttachment) {
            GiftChatRoomAttachment dataEx = (GiftChatRoomAttachment) data;
            // A gift attachment without gift data is listed as an ordinary message.
            if (dataEx.gift == null) {
                return false;
            }
            // Only animation URLs ending in .svga or .mp4 are queued for playback; gifts with
            // other or empty URLs still go on to the combo popup below.
            if (!TextUtils.isEmpty(dataEx.gift.getAniUrl()) && (dataEx.gift.getAniUrl().endsWith(".svga") || dataEx.gift.getAniUrl().endsWith(".mp4"))) {
                if (svgaDialog == null) {
                    svgaDialog = new SvgaPlaybackHelper(mContext, null, false);
                    svgaDialog.setOnAnimationTimingListener((name, duration) -> RoomEventReporter.reportGiftAniDuration(duration, name));
                }
                SVGADialogBean svgaDialogBean = new SVGADialogBean("NORMAL", dataEx.gift.getAniUrl());
                svgaDialog.enqueue(svgaDialogBean);
            }
            // Every gift that has gift data is queued for the combo popup, whether or not it
            // played an animation.
            enqueueGiftMessage((ChatRoomMessageWrapper) message, dataEx);
            // Hides series gifts from the list until their stop message arrives. For example, with
            // series_send_id "s1" and series_stop false this returns true and the message is not
            // listed; the message with series_stop true returns false and is listed. A gift with
            // no series id is always listed.
            return !TextUtils.isEmpty(dataEx.series_send_id) && !dataEx.series_stop;

        } else if (data instanceof ChatGuessAttachment) {
            ChatGuessAttachment dataEx = (ChatGuessAttachment) data;
            // Guess and crops messages are marked to animate and are still listed, because control
            // falls through to return false.
            dataEx.showAnim = true;
        } else if (data instanceof ChatCropsAttachment) {
            ChatCropsAttachment dataEx = (ChatCropsAttachment) data;
            dataEx.showAnim = true;
        } else if (data instanceof ChatRoomEnterAttachment) {
            // Entrance messages only play their animation and are never added to the list.
            playIncomeAnimation(message);
            return true;
        } else if (data instanceof LantaRenInviteAttachment) {
            ((LantaRenInviteAttachment) data).chatType = 1;
        }
        return false;
    }

    /**
     * 显示用户信息弹窗
     *
     * @param adapter 消息体
     */
    public final void showUserDialog(MessageWrapperAdapter adapter) {
        // A uid of 0 or the user's own uid opens the current user's profile instead of the action
        // menu.
        if (adapter.getUid() == 0 || adapter.getUid() == AccountManager.getUid4()) {
            RouteUtil.INSTANCE.openUserProfileById(AccountManager.getUid4());
            return;
        }
        BottomDialog bottomDialog = new BottomDialog(mContext);
        // Opens a gift dialog aimed at the tapped user, with this fragment as its combo host and
        // "CHAT_ROOM" as the source.
        bottomDialog.addItem(getString(R.string.send_gift_profile), null, v -> {
            GiftSendDialog dialog = new GiftSendDialog(activity, this, 0, 0, roomId, String.valueOf(imRoomId), null);
            dialog.showForUser("CHAT_ROOM", adapter.getUid(), roomId);
        }, 0);
        bottomDialog.addItem(getString(R.string.txt_a_t), null, v -> {
        }, 0);
        // The profile and private message items appear only when the tapped user's sex is known
        // (not negative) and differs from the current user's.
        if (adapter.getSex() >= 0 && adapter.getSex() != AccountManager.getSex()) {
            bottomDialog.addItem(getString(R.string.look_over_profile), null, v -> {
                RouteUtil.INSTANCE.openUserProfileById(adapter.getUid());
            }, 0);
            bottomDialog.addItem(getString(R.string.txt_private_letter), null, v -> {
                // Opens a one-to-one chat with the tapped user, passing their nickname, avatar,
                // contact id and uid.
                RouteUtil.INSTANCE.openSingleChatWithSource((String) adapter.getNickName(), (String) adapter.getAvatar(), adapter.getContactId(), adapter.getUid(), "", null);
            }, 0);
        }
        // The cancel item only dismisses the menu.
        bottomDialog.addCancelItem(getString(R.string.cancel), true, v -> bottomDialog.dismiss());
        bottomDialog.show();
    }

    /**
     * Routes a gift either into a popup already showing its series, into a waiting queue of the
     * same series, or into a new queue, and then fills any idle popup slot.
     */
    public final void enqueueGiftMessage(ChatRoomMessageWrapper giftMessage, GiftChatRoomAttachment item) {
        if (giftMessage == null || item == null || item.gift == null) {
            return;
        }
        final View view = getView();
        // Popups need the fragment's root view as their anchor, so nothing is queued once the view
        // is gone.
        if (view == null) {
            return;
        }
        if (pendingGiftQueues == null) {
            pendingGiftQueues = new LinkedList<>();
        }
        // Both popups are created on first use and after onDestroy has set them to null.
        if (comboPopupFirst == null) {
            comboPopupFirst = new GiftComboPopup(activity);
        }
        if (comboPopupSecond == null) {
            comboPopupSecond = new GiftComboPopup(activity);
        }
        // 同一连击系列的礼物合并到正在显示或等待中的队列
        boolean appended = false;
        // Only series gifts are merged; a gift with no series id always gets its own queue.
        if (!TextUtils.isEmpty(item.series_send_id)) {
            // When popup 1 is already showing this series, the gift joins that popup's own message
            // queue (created here if it has none), and resumeDisplay(true) carries on the display
            // without waiting for a new slot.
            if (comboPopupFirst.isShowing()) {
                ChatRoomMessageWrapper first = comboPopupFirst.getCurrentMessage();
                if (first != null) {
                    IAttachmentBean bean = CommandAttachmentUtil.getCommand(first);
                    if (bean instanceof GiftChatRoomAttachment) {
                        GiftChatRoomAttachment chatRoomAttachment = (GiftChatRoomAttachment) bean;
                        if (TextUtils.equals(item.series_send_id, chatRoomAttachment.series_send_id)) {
                            LinkedList<ChatRoomMessageWrapper> pendingMessages = comboPopupFirst
                                    .getPendingMessages();
                            if (pendingMessages == null) {
                                pendingMessages = new LinkedList<>();
                                comboPopupFirst.setMessageQueue(pendingMessages);
                            }
                            pendingMessages.offer(giftMessage);
                            comboPopupFirst.resumeDisplay(true);
                            return;
                        }
                    }
                }
            }
            // Same merge for popup 2, checked only after popup 1 did not match.
            if (comboPopupSecond.isShowing()) {
                ChatRoomMessageWrapper second = comboPopupSecond.getCurrentMessage();
                if (second != null) {
                    IAttachmentBean bean = CommandAttachmentUtil.getCommand(second);
                    if (bean instanceof GiftChatRoomAttachment) {
                        GiftChatRoomAttachment chatRoomAttachment = (GiftChatRoomAttachment) bean;
                        if (TextUtils.equals(item.series_send_id, chatRoomAttachment.series_send_id)) {
                            LinkedList<ChatRoomMessageWrapper> pendingMessages = comboPopupSecond
                                    .getPendingMessages();
                            if (pendingMessages == null) {
                                pendingMessages = new LinkedList<>();
                                comboPopupSecond.setMessageQueue(pendingMessages);
                            }
                            pendingMessages.offer(giftMessage);
                            comboPopupSecond.resumeDisplay(true);
                            return;
                        }
                    }
                }
            }
            // Otherwise the gift joins the first waiting queue whose head has the same series id.
            // For example, with queues [[A1],[B1]], an incoming B2 gives [[A1],[B1,B2]].
            for (LinkedList<ChatRoomMessageWrapper> pendingQueue : pendingGiftQueues) {
                ChatRoomMessageWrapper first = pendingQueue.getFirst();
                if (first != null) {
                    IAttachmentBean bean = CommandAttachmentUtil.getCommand(first);
                    if (bean instanceof GiftChatRoomAttachment) {
                        GiftChatRoomAttachment chatRoomAttachment = (GiftChatRoomAttachment) bean;
                        if (TextUtils.equals(item.series_send_id, chatRoomAttachment.series_send_id)) {
                            pendingQueue.offer(giftMessage);
                            appended = true;
                            break;
                        }
                    }
                }
            }
        }
        // An unmatched gift starts a new queue at the tail, so series are shown in the order they
        // first arrived.
        if (!appended) {
            LinkedList<ChatRoomMessageWrapper> pendingQueue = new LinkedList<>();
            pendingQueue.offer(giftMessage);
            pendingGiftQueues.offer(pendingQueue);
        }
        // Each idle slot takes the oldest waiting queue, popup 1 first.
        if (!comboPopupFirst.isShowing() || !comboPopupSecond.isShowing()) {
            if (!comboPopupFirst.isShowing()) {
                comboPopupFirst.showAt(view, pendingGiftQueues.poll(), 1);
            }
            if (!comboPopupSecond.isShowing()) {
                comboPopupSecond.showAt(view, pendingGiftQueues.poll(), 2);
            }
            // When popup 1 closes it takes the next queue, and if popup 2 is idle it takes the one
            // after that, so both slots keep draining the backlog.
            comboPopupFirst.setOnDismissListener(() -> {
                if (pendingGiftQueues != null && !pendingGiftQueues.isEmpty()) {
                    comboPopupFirst.showAt(view, pendingGiftQueues.poll(), 1);
                    if (!comboPopupSecond.isShowing()) {
                        comboPopupSecond.showAt(view, pendingGiftQueues.poll(), 2);
                    }
                }
            });
            // Mirror of the listener above: popup 2 refills itself after filling popup 1 if that
            // slot is idle.
            comboPopupSecond.setOnDismissListener(() -> {
                if (pendingGiftQueues != null && !pendingGiftQueues.isEmpty()) {
                    if (!comboPopupFirst.isShowing()) {
                        comboPopupFirst.showAt(view, pendingGiftQueues.poll(), 1);
                    }
                    comboPopupSecond.showAt(view, pendingGiftQueues.poll(), 2);
                }
            });
        }
    }

    /**
     * Binds the entrance banner views, then builds the listener, controller and input helper;
     * roomPresenter must already exist because the last step uses it.
     */
    public void initViews(View view) {
        centerContainer = view.findViewById(R.id.center_container);
        peopleEnterRoot = view.findViewById(R.id.cs_people_enter_root);
        peopleEnter = view.findViewById(R.id.cs_people_enter);
        wealthImage = view.findViewById(R.id.iv_wealth);
        imageStart = view.findViewById(R.id.iv_image_start);
        imageEnd = view.findViewById(R.id.iv_image_end);
        contentText = view.findViewById(R.id.tv_content);
        // Detaches the previous listener before replacing it, so a view created again does not
        // leave two listeners on the same room.
        if (roomSession != null) {
            ChatMessageActions.deleteMessage(mContext, roomSession);
        }
        // Listener for chat room callbacks: it handles incoming messages, taps on user names and
        // the two send actions.
        roomSession = new BaseMessageListener(String.valueOf(imRoomId), this) {

            @Override
            public boolean isChatRoomSession() {
                return true;
            }

            /**
             * 发送@消息
             * @param account 被at的账号
             * @param text 文本内容
             * @param members 被at成员信息
             * @param uids 被at成员uid
             */
            @Override
            public void onMembersChanged(String account, String text, List<String> members, List<Long> uids) {
                // Sends the @ text at once and tells the server through
                // roomPresenter.sendAtMessage only on success; the local copy below is added
                // without waiting for the result.
                ChatRoomMessageWrapper message = ChatRoomManager.sendTextWithAt(String.valueOf(imRoomId), text, true, true, new IMAtInfo(uids, members), null, new MessageSendCallback() {
                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onSuccess() {
                        roomPresenter.sendAtMessage(roomId, account, uids);
                    }
                });
                if (chatPresenter != null) {
                    chatPresenter.addMessage(message);
                }
                EventBus.getDefault().post(new MessageUpdateEvent(message, roomId));
            }

            @Override
            public void onItemClick(View view, IMessageWrapper message) {
            }

            @Override
            public void onMessagesLoaded(List<IMMessage> messages) {

            }

            @Override
            public void onDownloadDone(File file, boolean success) {

            }

            @Override
            public void onAttachmentReady(IAttachmentBean data) {
            }

            @Override
            public void onGroupMessageStatus(String sessionId, GroupMessageWrapper wrapper, int status) {

            }

            @Override
            public void onReceiveMessage(IMessageWrapper message) {
                // Notification-type messages are dropped before any parsing.
                if (message.getMessageType() == MsgTypeEnum.notification.getValue()) {
                    return;
                }
                CommandAttachment commandAttachment = CommandAttachmentUtil.getCommandAttachment(message);
                IAttachmentBean data = CommandAttachmentUtil.getCommand(commandAttachment);
                // A non-empty visible_uids list limits the message to those uids; for example [5,
                // 8] hides it from uid 7, while a null or empty list shows it to everyone.
                if (data instanceof ChatRoomBaseAttachment) {
                    List<Long> visible_uids = ((ChatRoomBaseAttachment) data).visible_uids;
                    if (visible_uids != null && visible_uids.size() > 0 && !visible_uids.contains(AccountManager.getUid4())) {
                        return;
                    }
                }
                // Filtered commands go to onReceiveFilterMsg (room refresh or pinned message) and
                // never reach the list.
                if (MessageFilter.shouldFilterCommand(ChatRoomFragment.this.mContext, commandAttachment)) {
                    ChatRoomFragment.this.onReceiveFilterMsg(message);
                    return;
                }
                // Animation-only or series gift messages stop here; see handleAttachment for when
                // it returns true.
                if (handleAttachment(message, data)) {
                    return;
                }
                // The user's own messages that come back from the room are marked outgoing, so
                // they are drawn on the sender's side.
                if (message.getUid() == AccountManager.getUid4()) {
                    ((ChatRoomMessageWrapper) message).setDirect(MsgDirectionEnum.Out.getValue());
                }
                if (chatPresenter != null) {
                    chatPresenter.onNewMessage(message);
                }
                // Other screens are told about the message after the controller has it.
                EventBus.getDefault().post(new MessageUpdateEvent(message, roomId));
            }

            @Override
            public void setAdapter(MessageWrapperAdapter adapter) {
                // Called with the tapped user's data; a null value is ignored.
                if (adapter == null) {
                    return;
                }
                showUserDialog(adapter);
            }

            /**
             * 点击发布
             *
             * @param text         发布内容
             * @param isTopMessage 是否发送置顶消息
             */
            @Override
            public void onStateChanged(String text, boolean isTopMessage) {
                // A top message is sent through the repository only if the diamond balance check
                // passes, and it is not added to the local list here.
                if (isTopMessage) {
                    if (AccountManager.checkDiamond(activity, getString(R.string.txt_diamond_insufficient_balance))) {
                        roomPresenter.sendTopMessage(activity, roomId, text);
                    }
                    return;
                }
                // A plain text message is sent over IM and added to the list at once.
                ChatRoomMessageWrapper message = ChatRoomManager.sendText(String.valueOf(imRoomId), text, true, true, null, null);
                if (chatPresenter != null) {
                    chatPresenter.addMessage(message);
                }
                EventBus.getDefault().post(new MessageUpdateEvent(message, roomId));
            }
        };
        // Controller and input helper share one SessionInfo, and the listener is given the
        // controller so both ends talk to each other.
        SessionInfo sessionInfo = new SessionInfo(roomSession, String.valueOf(imRoomId), SessionTypeEnum.ChatRoom);
        chatPresenter = new ChatRoomMessageController(sessionInfo, view, this);
        roomSession.setController(chatPresenter);
        inputPresenter = new ChatInputHelper(sessionInfo, view, this, "CHAT_ROOM", true);
        // Hands the listener on first, then reports the IN_PAGE event; onDestroyView reports the
        // matching OUT_PAGE.
        ChatMessageActions.sendMessage(mContext, roomSession);
        roomPresenter.sendChatRoomEvent(roomId, "IN_PAGE");
    }

    @Override
    public boolean isChatRoomPage() {
        return true;
    }

    @Override
    @Nullable
    public ViewGroup getContainer() {
        // Returns the root view when it is a ViewGroup, and null otherwise, including before the
        // view exists and after it is destroyed.
        View containerView = getView();
        if (containerView instanceof ViewGroup) {
            return (ViewGroup) containerView;
        }
        return null;
    }

    @Override
    public void onMessageResend(IMMessage iMMessage) {

    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    public void onMessageAction(String action, IMMessageWrapper iMMessage) {
        if (TextUtils.isEmpty(action) || iMMessage == null) {
            return;
        }
        // Of the message actions, only opening a red packet is handled; every other action is
        // ignored.
        switch (action) {
            case "action_open_red_package":
                openRedPacket(iMMessage);
                break;
            default:
                break;

        }
    }

    /**
     * Sends a lucky red packet for this room. On success it shows a toast and closes the dialog.
     * On failure it opens the recharge dialog with source "chatroom_charge" when the error code is
     * 6600, then shows the server's message, or a generic failure text if there is none.
     */
    public final Unit sendLuckyRedPacket(SendLuckyRedPackageDialog dialog, Integer num, Integer amount, String desc) {
        // The red packet model is created on first use, here or in openRedPacket.
        if (luckyRedPacketPresenter == null) {
            luckyRedPacketPresenter = new RedPacketModel(this, 0);
        }
        luckyRedPacketPresenter.sendRedPack(mContext, desc, amount, (int) roomId, num,
                new NetErrorSubscriber<String>(0) {
                    @Override
                    public void onNext(String t) {
                        ToastUtils.showTextToast(ChatRoomFragment.this.mContext, ChatRoomFragment.this.getString(R.string.send_success));
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(ApiException t) {
                        super.onError(t);
                        if (t != null && t.getCode() == 6600) {
                            Bundle bundle = BundleUtils.create("source", "chatroom_charge");
                            RechargeDialog.showDialog(activity.getSupportFragmentManager(), bundle);
                        }
                        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                            ToastUtils.showAppTextToast(t.getMessage());
                        } else {
                            ToastUtils.showAppTextToast(ChatRoomFragment.this.getString(R.string.txt_send_fail));
                        }
                    }
                });
        return null;
    }

    public void openRedPacket(IMMessageWrapper imMessage) {
        if (luckyRedPacketPresenter == null) {
            luckyRedPacketPresenter = new RedPacketModel(this, 0);
        }
        MsgAttachment attachment = imMessage.getAttachment();
        if (attachment instanceof CommandAttachment) {
            ((CommandAttachment) attachment).getData();
        }
    }

    @Override
    public void onInputAction(String type, String extras) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "action_image":
            case "action_photo":
                boolean isFemale = AccountManager.isFemale();
                // Image and photo sending are open only to accounts for which
                // AccountManager.isFemale is true; all others get a toast saying the function is
                // not open.
                if (!isFemale) {
                    ToastUtils.showTextToast(mContext, getString(R.string.txt_function_not_open));
                    return;
                }
                if (TextUtils.equals(type, "action_photo")) {
                    // The camera opens only after the CAMERA permission is granted; its result
                    // comes back with REQUEST_TAKE_PHOTO.
                    PermissionUtils.requestPermissionsInternal(null, this, new PermissionCallback(0) {
                        @Override
                        public void onPermissionResult(boolean granted) {
                            if (granted) {
                                MimeTypeUtils.takePhoto(activity, REQUEST_TAKE_PHOTO);
                            }
                        }
                    }, Manifest.permission.CAMERA);
                } else {
                    MimeTypeUtils.openAlbum(this, 1, REQUEST_PICK_IMAGE, false);
                }
                break;
            case "action_send_red_packet":
                SendLuckyRedPackageDialog dialog = new SendLuckyRedPackageDialog(mContext);
                // The Kotlin listener needs Unit returned; the send result itself arrives through
                // the red packet subscriber.
                dialog.showWithSendListener((num, amount, desc) -> {
                    sendLuckyRedPacket(dialog, num, amount, desc);
                    return kotlin.Unit.INSTANCE;
                });
                break;
            case "action_gif_crops":
            case "action_gif_guess":
                IAttachmentBean attachment;
                // Both game commands are sent as custom messages whose text is the attachment's
                // own description, then added locally and posted like text.
                if (TextUtils.equals(type, "action_gif_crops")) {
                    attachment = new ChatCropsAttachment();
                } else {
                    attachment = new ChatGuessAttachment();
                }
                String desc = attachment.getDesc(true).toString();
                ChatRoomMessageWrapper message = ChatRoomManager.sendCustomMessageTo(String.valueOf(imRoomId),
                        desc, null, attachment, true, false, null, null);
                if (chatPresenter != null) {
                    chatPresenter.addMessage(message);
                }
                EventBus.getDefault().post(new MessageUpdateEvent(message, roomId));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRoomExtensionChanged(Map<String, Object> map) {

    }


    @Override
    public void onInputPanelOpened() {

    }

    /**
     * Handles commands diverted by MessageFilter; it needs the root view to anchor the
     * pinned-message popup.
     */
    @Override
    public void onReceiveFilterMsg(IMessageWrapper message) {
        if (message == null) {
            return;
        }
        final View view = getView();
        if (view == null) {
            return;
        }

        IAttachmentBean command = CommandAttachmentUtil.getCommand(message);
        if (command == null) {
            return;
        }
        try {
            switch (command.getMsgType()) {
                // A refresh command reloads room info through the host activity, but only when
                // that host is a ChatRoomActivity.
                case "CHAT_ROOM_REFRESH_MSG":
                    if (activity instanceof ChatRoomActivity) {
                        ((ChatRoomActivity) activity).loadRoomInfo(roomId, imRoomId);
                    }
                    break;
                case "CHAT_ROOM_TOP_MSG":
                    // The pinned-message popup is created once and reused; it stays up for the
                    // command's max_show_seconds, and tapping it opens the user menu.
                    if (topMsgPopup == null) {
                        topMsgPopup = new MessageCardPopup(mContext);
                    }
                    topMsgPopup.showMessage(view, (ChatRoomMessageWrapper) message, ((ChatRoomTopMsgAttachment) command).max_show_seconds);
                    topMsgPopup.setListener(this::showUserDialog);
                    break;
                default:
            }
        } catch (Exception e) {
            // The casts above throw if the message or command has another type; the exception is
            // caught and printed so that one bad command does not break message handling.
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The repository is created before initViews, which uses it at once to send the IN_PAGE
        // event.
        roomPresenter = new ChatRoomRepository(activity, this, 0);
        initViews(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cast and kept for dialogs and popups, and the ids are read before
        // any view exists.
        activity = (AppCompatActivity) getActivity();
        readRoomArguments();
        // Allows one entrance animation for this creation of the fragment.
        incomeAnimationPending = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the room listener so no message reaches a destroyed fragment.
        ChatMessageActions.deleteMessage(mContext, roomSession);
        if (chatPresenter != null) {
            chatPresenter.clearReportedPositions();
        }

        if (svgaDialog != null) {
            svgaDialog.clear();
            svgaDialog = null;
        }
        if (topMsgPopup != null) {
            topMsgPopup.dismiss();
        }
        if (pendingGiftQueues != null) {
            pendingGiftQueues.clear();
        }
        // Each dismiss listener is removed before dismissing; otherwise the dismiss would pull the
        // next queue and show a popup again during teardown.
        if (comboPopupFirst != null) {
            comboPopupFirst.setOnDismissListener(null);
            comboPopupFirst.dismiss();
            comboPopupFirst = null;
        }
        if (comboPopupSecond != null) {
            comboPopupSecond.setOnDismissListener(null);
            comboPopupSecond.dismiss();
            comboPopupSecond = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops combo sends owned by this host before the view goes away, then reports OUT_PAGE to
        // match IN_PAGE.
        GiftComboHostManager.stopForOwner(this, GiftComboStopReason.PAGE_CHANGED);
        super.onDestroyView();
        roomPresenter.sendChatRoomEvent(roomId, "OUT_PAGE");
        MessageMenuHelper.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled picks and captures are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    // The capture path is read back from SpUtils under "take_photo"; an empty
                    // value means there is no file to send.
                    String takePhoto = SpUtils.getString("take_photo");
                    if (TextUtils.isEmpty(takePhoto)) {
                        return;
                    }
                    File f = new File(takePhoto);
                    // The image is prepared first, and only a non-null prepared file is sent,
                    // added to the list and posted.
                    MimeTypeUtils.prepareImage(activity, f, new ResultCallback<File>() {
                        @Override
                        public void onSuccess(File file) {
                            if (file == null) {
                                return;
                            }
                            ChatRoomMessageWrapper message = ChatRoomManager.sendImageMessage(String.valueOf(imRoomId), file, true, true, null, null);
                            chatPresenter.addMessage(message);
                            EventBus.getDefault().post(new MessageUpdateEvent(message, roomId));
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                    break;
                case REQUEST_PICK_IMAGE:
                    if (data != null) {
                        // The selected paths come back under "extra_result_selection_path", and
                        // each prepared file is sent the same way as a camera photo.
                        ArrayList<String> imgPathList = data.
                                getStringArrayListExtra("extra_result_selection_path");
                        MimeTypeUtils.prepareImages(activity, imgPathList, new ResultCallback<File>() {
                            @Override
                            public void onSuccess(File file) {
                                if (file == null) {
                                    return;
                                }
                                ChatRoomMessageWrapper message = ChatRoomManager.sendImageMessage(String.valueOf(imRoomId), file, true, true, null, null);
                                chatPresenter.addMessage(message);
                                EventBus.getDefault().post(new MessageUpdateEvent(message, roomId));
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies new room info: it stores the room, updates the input length limit and may trigger
     * the entrance message.
     */
    public void onRoomInfoUpdated(ChatRoomBean room) {
        if (room == null) {
            return;
        }
        this.roomBean = room;
        if (inputPresenter != null) {
            inputPresenter.setMaxInputLength(room.max_msg_length);
        }
        // The entrance message is sent only when the room enables the animation and it has not yet
        // been sent for this creation.
        if (room.show_income_animation && incomeAnimationPending) {
            incomeAnimationPending = false;
            sendEnterRoomMessage();
        }
    }


    /**
     * Sends the entrance message to the room, then feeds the same wrapper to the local listener so
     * the sender also sees the animation. When the fragment is resumed, handleAttachment plays it
     * and keeps it out of the list; otherwise it goes to the list like an ordinary message.
     */
    public final void sendEnterRoomMessage() {
        ChatRoomEnterAttachment chatRoomEnterAttachment = new ChatRoomEnterAttachment();
        ChatRoomMessageWrapper wrapper = ChatRoomManager.sendCustomMessageTo(String.valueOf(imRoomId), "", null, chatRoomEnterAttachment, false, false, null, null);
        roomSession.onReceiveMessage(wrapper);
    }

    @Override
    public void notifyStatus(String status) {
        // The status string is passed to the route handler as a scheme to open.
        RouteScheme.navigate(status, null);
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public boolean canOpenUserInfo(String userInfo) {
        return true;
    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public void onHistoryLoaded(String s, List<IMMessage> list) {

    }

    @Override
    public void onInputPanelClosed() {
    }

    /**
     * Queues the entrance animation only for an entrance attachment with a non-empty
     * income_animation, and adds the sender's level icon and nickname to the animation.
     */
    public final void playIncomeAnimation(IMessageWrapper message) {
        if (message == null) {
            return;
        }
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(message);
        if (bean instanceof ChatRoomEnterAttachment
                && !TextUtils.isEmpty((((ChatRoomEnterAttachment) bean).income_animation))) {
            // Creates the shared player the same way the gift path does, so gift and entrance
            // animations play from one queue.
            if (svgaDialog == null) {
                svgaDialog = new SvgaPlaybackHelper(mContext, null, false);
                svgaDialog.setOnAnimationTimingListener((name, duration) -> RoomEventReporter.reportGiftAniDuration(duration, name));
            }
            SVGADialogBean svgaDialogBean = new SVGADialogBean("NORMAL", ((ChatRoomEnterAttachment) bean).income_animation);
            svgaDialogBean.wealth_pic = ((ChatRoomMessageWrapper) message).getLevelIcon();
            svgaDialogBean.nick = ((ChatRoomMessageWrapper) message).getNickName();
            svgaDialog.enqueue(svgaDialogBean);
        }
    }

    //关闭下拉窗口
    @Override
    public void collectGarbage(Object param) {
        if (inputPresenter != null) {
            inputPresenter.dismissPopup();
        }
    }

    @Override
    public boolean acceptRequest(@NonNull GiftComboRequest request) {
        // Accepts only combo requests whose timestamp equals roomId, and none while roomId is not
        // positive.
        if (roomId > 0 && request.getTimestamp() == roomId) {
            return true;
        }
        return false;
    }

    @Override
    @Nullable
    public Insets getInsets() {
        return null;
    }

}
