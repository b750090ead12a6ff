/*
 * Bridges the NetEase IM SDK's event streams into the app. One process-wide instance owns a set of
 * SDK observers that setObservers attaches or detaches together, and each observer forwards its
 * event to the shared ChatMessageNotifier, to EventBus as sticky events, or to local broadcasts.
 * Message status events first get the anti-spam suggestion from the SDK's result JSON copied into
 * them. Custom notifications and broadcasts are parsed into attachments by the shared
 * CustomAttachParser. Login status changes drive logout and login broadcasts and the session
 * manager. Callers register listeners through the session methods and then call startObserving;
 * stopObserving clears the notifier's caches before detaching.
 */
package antispam;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.lannenia.im.ChatMessageNotifier;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.SyvaVikAttachment;
import cn.lannenia.im.custom.command.SyvaVikMikeAttachment;
import cn.lannenia.im.custom.command.LogPullAttachment;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.im.utils.MessageListener;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.IMMessageImpl;

import app.util.Logger2;
import app.util.Logger3;
import app.util.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.im.event.AttachmentEvent;
import app.im.event.CommandMessageEvent;

import helper.DragHelper;

public class MediaController {
    public static final String TAG = "ChatService";
    /**
     * Written once under LOCK; volatile lets the unlocked first check in getInstance see a fully
     * built object.
     */
    public static volatile MediaController instance;
    public static Object LOCK = new Object();
    /**
     * Single notifier shared by every observer below; the session methods and stopObserving act on
     * it too.
     */
    public ChatMessageNotifier messageHandler = new ChatMessageNotifier();
    /**
     * Shared by the broadcast and custom-notification paths to turn content strings into
     * attachments.
     */
    public CustomAttachParser attachParser = new CustomAttachParser();
    public DragHelper sessionManager;
    public Context context;
    /**
     * Double-checked locking: the context argument is used only by the call that creates the
     * instance, and later calls return the existing object and ignore it.
     */
    public static MediaController getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                // This second check, inside the lock, stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new MediaController(context);
                }
            }
        }
        return instance;
    }

    public MediaController(Context context) {
        this.sessionManager = new DragHelper();
        // Keeps the application context, so the long-lived singleton holds no reference to
        // whatever shorter-lived context was passed in; it is used for local broadcasts.
        this.context = context.getApplicationContext();
    }

    /* -------------------- 对外方法 -------------------- */

    public void registerSession(MessageListener receiver) {
        messageHandler.registerHandler(receiver);
    }

    public void unregisterSession(MessageListener receiver) {
        messageHandler.setDefaultHandler(receiver);
    }

    public void resetSession(MessageListener receiver) {
        messageHandler.unregisterHandler(receiver);
    }

    public void clearSession(MessageListener receiver) {
        messageHandler.unregisterHandler(receiver);
    }

    public void startObserving() {
        setObservers(true);
    }

    public void stopObserving() {
        // Clears the notifier's caches first, then detaches the same observer objects that
        // startObserving attached.
        messageHandler.clearCaches();
        setObservers(false);
    }

    private static final String DIAG_MARKER = "DiagnoseTask";

    /**
     * Shorthand for a diagnostic stage that has no task id.
     */
    public static void logDiagnoseStage(String stage) {
        logDiagnose(stage, null);
    }

    /**
     * Builds one JSON string with keys marker, stage (prefixed with im_) and task_id, where a null
     * taskId is written as JSON null. For example, stage dispatched with no task gives marker
     * DiagnoseTask, stage im_dispatched and task_id null. Any Throwable from building or logging
     * is swallowed, so diagnostics cannot break the notification path that calls them.
     */
    public static void logDiagnose(String stage, String taskId) {
        try {
            final String json = new org.json.JSONObject()
                    .put("marker", DIAG_MARKER)
                    .put("stage", "im_" + stage)
                    .put(
                            "task_id",
                            taskId != null ? taskId : org.json.JSONObject.NULL)
                    .toString();
            // The string is already built at this point; the supplier only hands it to the lazy
            // verbose logger.
            app.util.Logger2.logVerboseLazy(
                    DIAG_MARKER,
                    new ConstantSupplier(json));
        } catch (Throwable ignored) {
        }
    }

    /* -------------------- 观察者注册 -------------------- */

    /**
     * 注册/注销各 Observer。
     *
     * 注意：这里的 {@code observe=true} 是注册，{@code observe=false} 是注销。
     */
    public final void setObservers(boolean observe) {
        // Every SDK observer below is switched with the same flag, so register and unregister
        // always cover the same set.
        NIMClient.getService(AuthServiceObserver.class)
                .observeOnlineStatus(onlineStatusObserver, observe);
        NIMClient.getService(AuthServiceObserver.class)
                .observeOtherClients(onlineClientsObserver, observe);
        NIMClient.getService(AuthServiceObserver.class)
                .observeLoginSyncDataStatus(loginSyncObserver, observe);

        // The observer fields are fixed for the instance's life, so the observe=false pass hands
        // the SDK the very objects the observe=true pass registered.
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(receiveMessageObserver, observe);
        NIMClient.getService(MsgServiceObserve.class)
                .observeMsgStatus(msgStatusObserver, observe);
        NIMClient.getService(MsgServiceObserve.class)
                .observeMessageReceipt(messageReceiptObserver, observe);
        NIMClient.getService(MsgServiceObserve.class)
                .observeRecentContact(recentContactObserver, observe);
        NIMClient.getService(MsgServiceObserve.class)
                .observeRevokeMessage(revokeMessageObserver, observe);
        NIMClient.getService(MsgServiceObserve.class)
                .observeAttachmentProgress(attachmentProgressObserver, observe);
        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(customNotificationObserver, observe);
        NIMClient.getService(MsgServiceObserve.class)
                .observeRecentContactDeleted(recentContactDeletedObserver, observe);
        NIMClient.getService(MsgServiceObserve.class)
                .observeBroadcastMessage(broadcastObserver, observe);

        NIMClient.getService(UserServiceObserve.class)
                .observeUserInfoUpdate(userInfoObserver, observe);

        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(chatRoomMessageObserver, observe);
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeKickOutEvent(kickOutObserver, observe);
    }

    public Observer<List<OnlineClient>> onlineClientsObserver =
            new Observer<List<OnlineClient>>() {
                @Override
                public void onEvent(List<OnlineClient> clients) {
                    onOnlineClients(clients);
                }

                public void onOnlineClients(List<OnlineClient> clients) {
                }
            };

    public Observer<LoginSyncStatus> loginSyncObserver =
            new Observer<LoginSyncStatus>() {
                @Override
                public void onEvent(LoginSyncStatus syncStatus) {
                    onLoginSync(syncStatus);
                }

                public void onLoginSync(LoginSyncStatus syncStatus) {
                }
            };

    /**
     * Forwards each online-status change to onOnlineStatus, which turns it into logout or login
     * signals.
     */
    public Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {

        @Override
        public void onEvent(StatusCode statusCode) {
            onOnlineStatus(statusCode);
        }
    };


    /* -------------------- 收消息 -------------------- */

    public Observer<List<IMMessage>> receiveMessageObserver = new Observer<List<IMMessage>>() {

        @Override
        public void onEvent(List<IMMessage> imMessages) {
            onReceiveMessages(imMessages);
        }
    };

    public static boolean isMessageAllowed(IMMessage message) {
        return false;
    }

    public static boolean isMessageFiltered(IMMessage message) {
        return false;
    }

    /* -------------------- 消息状态（发送结果等） -------------------- */

    public Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {

        @Override
        public void onEvent(IMMessage imMessage) {
            // Reads the anti-spam result attached to the message; an empty or null string goes
            // straight to the notifier call.
            String yidunAntiSpamRes = imMessage.getYidunAntiSpamRes();
            if (!TextUtils.isEmpty(yidunAntiSpamRes)) {
                try {
                    org.json.JSONObject json = new org.json.JSONObject(yidunAntiSpamRes);
                    // Only the suggestion key is copied. For example, a result whose suggestion is
                    // 2 stores anti_result=2 in the local extension; optInt yields 0 when the
                    // value cannot be read as a number.
                    if (json.has("suggestion")) {
                        int result = json.optInt("suggestion");
                        Map<String, Object> localExtension = imMessage.getLocalExtension();
                        // Messages without a local extension get a new map, so the put below never
                        // works on null.
                        if (localExtension == null) {
                            localExtension = new HashMap<>();
                        }
                        localExtension.put("anti_result", result);
                        imMessage.setLocalExtension(localExtension);
                        // Writes the changed message back through MessageHelper before listeners
                        // are notified.
                        MessageHelper.updateMessage(imMessage);
                    }
                } catch (Exception e) {
                }
            }

            // Runs for every status event, whether the anti-spam JSON was absent, parsed or failed
            // to parse.
            messageHandler.notifyMessageStatus(imMessage);
        }
    };

    /* -------------------- 附件进度 -------------------- */

    public Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress attachmentProgress) {
            onAttachmentProgress(attachmentProgress);
        }
    };

    private void onAttachmentProgress(AttachmentProgress progress) {
        messageHandler.notifyAttachmentProgress(progress);
    }

    /* -------------------- 已读回执 -------------------- */

    public Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {

        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            onMessageReceipts(messageReceipts);
        }
    };

    /* -------------------- 撤回消息 -------------------- */

    public Observer<RevokeMsgNotification> revokeMessageObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification notification) {
            onRevokeMessage(notification);
        }
    };

    private void onRevokeMessage(RevokeMsgNotification revokeNtf) {
        messageHandler.handleRevoke(revokeNtf);
    }

    private void onReceiveMessages(List<IMMessage> messages) {
        messageHandler.receiveMessages(messages);
    }

    private void onMessageReceipts(List<MessageReceipt> receipts) {
        messageHandler.onMessageReceipts(receipts);
    }

    /* -------------------- 消息过滤 -------------------- */

    public final void registerMessageFilter() {
        // This is not part of setObservers, so the filter is registered only when this method is
        // called; startObserving and stopObserving never touch it.
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new PassThroughMessageFilter());
    }

    /* -------------------- 最近联系人 -------------------- */

    public Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            onRecentContacts(messages);
        }
    };

    public Observer<RecentContact> recentContactDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact messages) {
            messageHandler.onRecentContact(messages);
            MessageHelper.sendMessageCountChangeBroadcast();
        }
    };

    public Observer<BroadcastMessage> broadcastObserver = new Observer<BroadcastMessage>() {
        @Override
        public void onEvent(BroadcastMessage broadcastMessage) {
            try {
                String content = broadcastMessage.getContent();
                MsgAttachment msgAttachment = attachParser.parse(content);
                // Only command attachments with non-null data become events; a null parse result,
                // other attachment types and empty data are dropped without notice.
                if ((msgAttachment instanceof CommandAttachment) && ((CommandAttachment) msgAttachment).getData() != null) {
                    // Posted sticky, so EventBus keeps the latest AttachmentEvent for subscribers
                    // that register later; the second argument is always 0 on this path.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new AttachmentEvent(((CommandAttachment) msgAttachment).getData(), 0));
                }
            } catch (Exception e) {
                // Parse failures are only printed, and the broadcast is otherwise ignored.
                e.printStackTrace();
            }
        }
    };

    private void onRecentContacts(List<RecentContact> recentContacts) {
        messageHandler.fetchRecentContacts(recentContacts);
    }

    /* -------------------- 聊天室被踢 -------------------- */

    public Observer<ChatRoomKickOutEvent> kickOutObserver = new KickOutObserver();

    public static void onChatRoomKickOut(ChatRoomKickOutEvent event) {
    }

    /* -------------------- 聊天室消息 -------------------- */

    public Observer<List<ChatRoomMessage>> chatRoomMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            onChatRoomMessages(messages);
        }
    };

    private void onChatRoomMessages(List<ChatRoomMessage> messages) {
        messageHandler.onChatRoomMessages(messages);
    }

    public Observer<List<NimUserInfo>> userInfoObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> userInfos) {
            onUserInfos(userInfos);
        }
    };

    private void onUserInfos(List<NimUserInfo> userInfos) {
        messageHandler.updateUserInfos(userInfos);
    }

    public Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            handleCustomNotification(customNotification);
        }
    };

    /**
     * Parses a custom notification into a command and posts it on EventBus; for two payload types
     * it also feeds the command to the default handler, logging diagnostic stages along the way.
     */
    public final void handleCustomNotification(CustomNotification customNotification) {
        String content = customNotification.getContent();

        // stage stays 0 until the payload is known to be a command, and the catch uses it to
        // choose between parse_failed and dispatch_failed. For example, an exception thrown by
        // parse is reported as parse_failed, while one thrown by the EventBus post is reported as
        // dispatch_failed.
        int stage = 0;
        // Set only for log-pull commands whose data is a LogPullAttachment; every other path logs
        // a null task id.
        String taskId = null;
        logDiagnoseStage("parse_started");
        try {
            MsgAttachment attach = attachParser.parse(content);
            // A null result is logged as parse_empty and then returns at the instanceof check
            // below, as does any attachment that is not a command.
            logDiagnoseStage(attach == null ? "parse_empty" : "parse_returned");
            if (!(attach instanceof CommandAttachment)) return;
            stage = 1;
            // The constant is compared first, so a null type simply fails the check.
            if ("LOG_PULL_COMMAND".equals(((CommandAttachment) attach).getType())) {
                IAttachmentBean data = ((CommandAttachment) attach).getData();
                if (data instanceof LogPullAttachment) {
                    taskId = ((LogPullAttachment) data).getTaskId();
                }
                logDiagnose("log_pull_recognized", taskId);
            }
            // The account is null when no login info is available; the event is still posted.
            LoginInfo loginInfo = IMManager.getLoginInfo();
            // Sticky post, so EventBus keeps the last CommandMessageEvent for later subscribers.
            // It carries the notification's online-only flag, session id and session type along
            // with the current account.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CommandMessageEvent((CommandAttachment) attach, customNotification.isSendToOnlineUserOnly(), loginInfo != null ? loginInfo.getAccount() : null, customNotification.getSessionId(), customNotification.getSessionType()));
            // Logged before the wrapping below, so a failure there reports dispatch_failed after
            // dispatched was already logged.
            logDiagnose("dispatched", taskId);

            // 识别 SyvaVikAttachment / SyvaVikMikeAttachment，包装成消息后送入分发
            IAttachmentBean data = ((CommandAttachment) attach).getData();
            // These two payload types go both to EventBus above and to the notifier's default
            // handler; the host message built here carries only the attachment.
            if (data instanceof SyvaVikAttachment || data instanceof SyvaVikMikeAttachment) {
                IMMessageImpl hostMessage = new IMMessageImpl();
                hostMessage.setAttachment(attach);
                messageHandler.dispatchToDefault(hostMessage);
            }
        } catch (Exception e) {
            logDiagnose(stage == 0 ? "parse_failed" : "dispatch_failed", taskId);
        }
    }

    /**
     * Maps SDK online status to app-level signals; the two checks are independent of each other.
     */
    private void onOnlineStatus(StatusCode code) {
        // For statuses after which the SDK will not log in again by itself, a force-logout flag is
        // stored and a local status_logout broadcast tagged from=im is sent.
        if (code.wontAutoLogin()) {
            Logger3.d("ChatService","im be kickout");
            SpUtils.putBoolean("KEY_IM_FORCE_LOGOUT",true);
            Intent intent = new Intent("status_logout");
            intent.putExtra("from","im");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        // On a successful login a local status_logined broadcast is sent, and then the session
        // manager is told.
        if (code == StatusCode.LOGINED) {
            Intent intent = new Intent("status_logined");
            intent.putExtra("from","im");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            sessionManager.onLogin();
        }
    }
}
