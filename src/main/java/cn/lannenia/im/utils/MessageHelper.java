/*
 * Static helpers that build, configure, send, store and query NIM instant messages and custom
 * notifications for the current user, whose profile comes from IMManager.currentUser. The builders
 * create text, audio, image, tip, @-mention and custom-attachment messages, merge the user's
 * extension map into them and attach a CustomMessageConfig. The send methods pass a message
 * through buildPushMessage, which assembles the push payload from per-vendor field builders, and
 * through AntiSpamUtil, then write the outcome back to the local store via updateMessageStatus.
 * Shared mutable state is limited to the static extJson and leagueExt strings, which only the
 * listener-based P2P send reads, and the per-thread PUSH_PARAMS, which putGroupIds reads while
 * push extras are built.
 */
package cn.lannenia.im.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lists.FileUtils;

import cn.lannenia.common.utils.UriUtils;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.GroupPushParams;
import cn.lannenia.im.bean.IMAtInfo;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.im.custom.CustomAttachment;
import cn.lannenia.im.custom.IAttachmentBean;

import antispam.ChatUserInfo;
import app.json.JsonUtils;
import app.locale.LocaleManager;
import app.util.AppContextHolder;
import app.util.Logger2;
import app.util.Logger3;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息相关帮助方法
 */
public class MessageHelper {
    public static final int CONFIG_FULL = 1;   // 漫游，同步，存历史
    public static final int CONFIG_LIGHT = 2;  // 简化配置：不存储历史，不发通知
    public static final int CONFIG_NONE = 3;   // 无额外配置：使用默认配置
    public static final String PUSH_ACTIVITY_CLASS = "cn.lannenia.peanut.push.IMSchemeActivity";
    public static final String FCM_FIELD_KEY = "fcmFieldV1";
    public static final String CHANNEL_CUSTOM = "custom";
    public static final String IM_NOTIFICATION_ACTION = "cn.lannenia.peanut.push.IM_NOTIFICATION";
    public static final String PUSH_PAYLOAD_KEY = "pushPayload";
    public static final String NOTIFICATION_PATH = "im/notification";
    /**
     * Per-thread group ids for push extras; set with setGroupPushParams and removed with
     * clearGroupPushParams on the same thread that later builds the push payload, because a value
     * set on another thread is invisible to putGroupIds.
     */
    public static final ThreadLocal<GroupPushParams> PUSH_PARAMS = new ThreadLocal<>();
    /**
     * Anti-spam extension JSON produced by setExtension; only sendP2PMessageWithListener forwards
     * it, and it stays at its last value until setExtension is called again.
     */
    public static String extJson = "";
    /**
     * League JSON produced by setLeagueId and forwarded only by sendP2PMessageWithListener; a zero
     * id never resets it.
     */
    public static String leagueExt = "";
    /**
     * 消息发送结果监听器
     */
    public interface SendListener {
        /**
         * In the shown code only sendP2PMessageWithListener drives this listener, and it calls
         * onSuccess, isInBlackList, onUnavailable, isMute and onFail according to the send result.
         */
        default void onPrepare(IMMessage message) {
        }

        void onSuccess();

        void onUnavailable();

        void isInBlackList();

        void isMute();

        default void onFail() {
        }
    }

    /**
     * Reduced two-way result used by sendP2PMessageWithCallback, where every failure code and
     * exception collapses into onFail.
     */
    public interface SendCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * 构建文本消息
     */
    public static IMMessage buildTextMessage(String imAccount, String content, SessionTypeEnum sessionType) {
        // Passes null extras, so the message carries only the current user's extension map, or
        // none when no user is set.
        return buildTextMessageWithExtra(imAccount, content, null, sessionType);

    }


    /**
     * 构建带扩展的文本消息
     */
    public static IMMessage buildTextMessageWithExtra(String imAccount, String content, Map<String, Object> extra, SessionTypeEnum sessionType) {
        // The extension is set twice: first the caller's map alone, then, when a user is present,
        // the user's extras with the caller's entries overlaid so caller keys win on a clash.
        IMMessage message = MessageBuilder.createTextMessage(imAccount, sessionType, content);
        if (extra != null) {
            //设置扩展参数
            message.setRemoteExtension(extra);
        }
        //设置为成功
        message.setStatus(MsgStatusEnum.success);
        ChatUserInfo info = IMManager.currentUser;
        if (info != null) {
            Map<String, Object> extraData = info.getExtras(true);
            if (extra != null) {
                extraData.putAll(extra);
            }
            message.setRemoteExtension(extraData);
        }
        // A null deny type yields a default CustomMessageConfig with no flags changed.
        message.setConfig(buildMessageConfig(null));
        return message;
    }


    /**
     * 构建收到的文本消息
     */
    public static IMMessage buildIncomingTextMessage(String from, String to, String content) {
        // Creates an ordinary outgoing text message and then rewrites sender, session and
        // direction through reflection so it looks received from the given account.
        IMMessage imMessage = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, content);
        imMessage.setStatus(MsgStatusEnum.success);
        imMessage.setConfig(buildMessageConfig(null));
        try {
            // Each reflective setter is tried on its own, so a missing method leaves that one
            // field at its builder default while the others are still applied; the to parameter is
            // not used.
            imMessage.getClass().getMethod("setFromAccount", String.class)
                    .invoke(imMessage, from);
        } catch (Exception ignored) {
        }
        try {
            imMessage.getClass().getMethod("setSessionId", String.class)
                    .invoke(imMessage, from);
        } catch (Exception ignored) {
        }
        try {
            // The direction setter is tried first with the enum type, then with its int value,
            // covering either setter signature on the message implementation.
            imMessage.getClass().getMethod("setDirect", MsgDirectionEnum.class)
                    .invoke(imMessage, MsgDirectionEnum.In);
        } catch (Exception e) {
            try {
                imMessage.getClass().getMethod("setDirect", int.class)
                        .invoke(imMessage, MsgDirectionEnum.In.getValue());
            } catch (Exception ignored) {
            }
        }
        return imMessage;
    }

    /**
     * 构建提示消息
     */
    public static IMMessage buildTipMessage(String imAccount, String content, Map<String, Object> extra) {
        // Tip messages are always P2P and use the no-history config, so they do not push, do not
        // count as unread and are not persisted.
        IMMessage message = MessageBuilder.createTipMessage(imAccount, SessionTypeEnum.P2P);
        message.setContent(content);
        if (extra != null) {
            //设置扩展参数
            message.setRemoteExtension(extra);
        }
        message.setConfig(buildNoHistoryConfig());
        //设置为成功
        message.setStatus(MsgStatusEnum.success);
        return message;
    }

    /**
     * 删除消息
     */
    public static void deleteMessage(IMMessage delMsg) {
        if (delMsg != null) {
            // A null message is ignored; otherwise only the local chat history entry is removed
            // via the chat service.
            IMManager.getChatService().deleteChattingHistory(delMsg);
        }
    }

    /**
     * 删除会话
     */
    public static void deleteRecentContact(String contactId) {
        // An empty or null id does nothing; a non-empty id is always treated as a P2P session.
        boolean isP2pSession = !TextUtils.isEmpty(contactId);
        if (isP2pSession) {
            IMManager.getChatService().deleteRecentContact2(contactId, SessionTypeEnum.P2P);
        }
    }

    /**
     * Builds the map embedded in scheme intents and the FCM payload: session_id and type from
     * putSessionInfo, plus union_id/family_id from this thread's PUSH_PARAMS when positive.
     */
    public static Map<String, Object> buildPushExtras(IMMessage message) {
        Map<String, Object> extras = new HashMap<>();
        putSessionInfo(extras, message);
        putGroupIds(extras);
        return extras;
    }

    public static CommandAttachment buildCommandAttachment(final IAttachmentBean cmdBean) {
        // Anonymous subclass whose toJson serializes the bean itself rather than stored attachment
        // state; the compress flag is not consulted.
        CommandAttachment attachment = new CommandAttachment(cmdBean.getMsgType(), 0) {
            @Override
            public String toJson(boolean compress) {
                // If the bean's JSON cannot be parsed, data stays null and packData receives null
                // together with the message type.
                JSONObject data = null;
                try {
                    data = new JSONObject(JsonUtils.toJson(cmdBean));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return CustomAttachParser.packData(cmdBean.getMsgType(), data);
            }
        };
        attachment.setData(cmdBean);
        return attachment;
    }

    /**
     * 构建 APNs 推送字段
     */
    @NonNull
    public static Map<String, Object> buildApsField(IMMessage message) {
        // Produces {"mutable-content":1,"avatar":...,"alert":{"title":nick,"body":content}};
        // avatar and title become empty strings when no current user is set, and body becomes
        // empty when the content is empty or null.
        Map<String, Object> aps = new HashMap<>();
        aps.put("mutable-content", 1);
        ChatUserInfo sender = IMManager.currentUser;
        aps.put("avatar", sender == null ? "" : sender.getAvatar());
        Map<String, Object> alert = new HashMap<>();
        alert.put("title", sender == null ? "" : sender.getNick());
        String msgContent = message.getContent();
        alert.put("body", TextUtils.isEmpty(msgContent) ? "" : msgContent);
        aps.put("alert", alert);
        return aps;
    }

    public static List<IMMessage> queryMessageHistory(String imAccount, IMMessage startMsg, int limit) {
        // With no anchor, an empty P2P message stamped with the current time serves as the anchor,
        // so the query returns up to limit messages older than now; this call blocks the calling
        // thread.
        if (startMsg == null) {
            startMsg = MessageBuilder.createEmptyMessage(imAccount, SessionTypeEnum.P2P, System.currentTimeMillis());
        }
        return NIMClient.getService(MsgService.class).queryMessageListExBlock(startMsg, QueryDirectionEnum.QUERY_OLD, limit, false);
    }

    /**
     * 查询会话的最后一条消息内容
     */
    public static String queryLastContent(String imAccount) {
        RecentContact rc = NIMClient.getService(MsgService.class).queryRecentContact(imAccount, SessionTypeEnum.P2P);
        // Returns an empty string when there is no recent-contact record for the account.
        return rc == null ? "" : rc.getContent();
    }

    /**
     * 获取全部未读消息数
     */
    public static int getUnreadCount() {
        // Synchronous read of the SDK's total unread count across all sessions.
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }


    public static NimUserInfo getUserInfo2(String imAccount) {
        return NIMClient.getService(UserService.class).getUserInfo(imAccount);
    }

    public static void saveMessageToLocal2(IMMessage message, boolean needNotify) {
        // Thin pass-through to the chat service; needNotify is forwarded unchanged.
        IMManager.getChatService().saveMessageToLocal(message, needNotify);
    }

    /**
     * 接收消息入库
     */
    public static void saveMessageToLocalEx2(IMMessage message, boolean needNotify, long timeStamp) {
        IMManager.getChatService().saveMessageToLocalEx(message, needNotify, timeStamp);
    }

    /**
     * 发送未读消息数变化的广播
     */
    public static void sendMessageCountChangeBroadcast() {
        // Local broadcast with action "message_count_change"; only receivers registered through
        // LocalBroadcastManager in this process receive it.
        Intent intent = new Intent("message_count_change");
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent);
    }

    public static void queryMessagesByUuid(String uuid, RequestCallback<List<IMMessage>> callback) {
        // The single string is turned into a list by FileUtils.toUuidList, and results arrive
        // asynchronously on the supplied callback.
        List<String> uuids = FileUtils.toUuidList(uuid);
        NIMClient.getService(MsgService.class).queryMessageListByUuid(uuids)
                .setCallback(callback);
    }

    /**
     * 根据uuid查询本地消息（同步）。
     */
    public static List<IMMessage> queryMessagesByUuidBlock(List<String> uuids) {
        return NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
    }


    public static void setLeagueId(long leagueId) {
        // A zero id leaves leagueExt unchanged; otherwise, for example, id 5 becomes
        // {"leagueid":5}, and a JSON failure also keeps the old value.
        if (0L != leagueId) {
            try {
                JSONObject json = new JSONObject();
                json.put("leagueid", leagueId);
                leagueExt = json.toString();
            } catch (JSONException ignored) {
            }
        }
    }

    public static void setExtension(String extension) {
        // Empty or null clears extJson; otherwise "abc" becomes {"extension":{"extStr1":"abc"}}.
        if (TextUtils.isEmpty(extension)) {
            extJson = "";
            return;
        }
        try {
            JSONObject extStr = new JSONObject();
            extStr.put("extStr1", extension);
            JSONObject json = new JSONObject();
            json.put("extension", extStr);
            extJson = json.toString();
        } catch (JSONException ignored) {
        }
    }

    /**
     * 发送自定义消息禁止进入消息栏
     */
    public static void sendCustomNotification2(String sessionId, SessionTypeEnum sessionType, IAttachmentBean data) {
        // Custom notifications are not stored as chat messages; push and unread counting are both
        // disabled, the content is the attachment's packed JSON, and no result callback is
        // attached.
        CustomAttachment cmdAtt = buildCommandAttachment(data);
        //自定义消息
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(sessionId);
        notification.setSessionType(sessionType);
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false; // 不推送
        config.enableUnreadCount = false; // 不计入未读数
        notification.setConfig(config);
        notification.setContent(cmdAtt.toJson(true));
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    /**
     * 发送自定义消息，可指定是否只有在线用户才能收到。
     */
    public static void sendCustomNotificationFlagged(String sessionId, SessionTypeEnum type, IAttachmentBean data, boolean onlineOnly) {
        // Delegates with a null callback, so the send result is not observed.
        sendCustomNotificationWithCallback(sessionId, type, data, onlineOnly, null);
    }

    public static void sendCustomNotificationWithCallback(String sessionId, SessionTypeEnum type, IAttachmentBean data, boolean onlineOnly, @Nullable RequestCallback<Void> callback) {
        CustomAttachment cmdAtt = buildCommandAttachment(data);
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(sessionId);
        notification.setSessionType(type);
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        // When onlineOnly is true the notification is delivered only to recipients currently
        // online; the callback is attached only when non-null.
        notification.setSendToOnlineUserOnly(onlineOnly);
        notification.setConfig(config);
        notification.setContent(cmdAtt.toJson(true));
        InvocationFuture<Void> future = NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        if (callback != null) {
            future.setCallback(callback);
        }
    }

    /**
     * 发送单聊消息，并通过监听器回调发送结果
     */
    public static void sendP2PMessageWithListener(IMMessage message, String pushTitle, boolean hasAudioName, boolean isCallHelper, final SendListener listener) {
        // Push payload fields are added first, then the anti-spam options, which here include the
        // shared leagueExt and extJson strings; the message returned by AntiSpamUtil is what is
        // sent and later updated.
        message = buildPushMessage(message, pushTitle);
        final IMMessage sendMessage = AntiSpamUtil.setAntiSpamOption(message, isCallHelper, leagueExt, extJson, Boolean.FALSE);
        // hasAudioName is forwarded unchanged as the second argument of MsgService.sendMessage.
        NIMClient.getService(MsgService.class).sendMessage(sendMessage, hasAudioName)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Logger3.info("send p2p message success");
                        if (listener != null) {
                            // The listener is notified before the local status is updated to
                            // success.
                            listener.onSuccess();
                        }
                        sendMessage.setStatus(MsgStatusEnum.success);
                        updateMessageStatus(sendMessage);
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger3.info("send p2p message failed:" + code);
                        // Codes 403 and 7101 go to isInBlackList, 802 to a team-membership check,
                        // 423 to isMute and any other code to onFail; every branch then marks the
                        // message failed.
                        if (code == 403 || code == 7101) {
                            if (listener != null) {
                                listener.isInBlackList();
                            }
                        } else if (code == 802) {
                            if (listener != null) {
                                // The membership check is asynchronous and calls onUnavailable
                                // only when the user is not a member; onNotMyTeam and a positive
                                // result notify nothing, so with code 802 the listener may receive
                                // no callback at all.
                                ImQueryHelper.INSTANCE.checkTeamMembership(sendMessage.getSessionId(), new ImQueryHelper.TeamMembershipListener() {
                                    @Override
                                    public void onResult(boolean isMemberOf) {
                                        if (!isMemberOf) {
                                            listener.onUnavailable();
                                        }
                                    }

                                    @Override
                                    public void onNotMyTeam() {
                                    }
                                });
                            }
                        } else if (code == 423) {
                            if (listener != null) {
                                listener.isMute();
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail();
                            }
                        }
                        // The failed status is written immediately and does not wait for the
                        // membership check above.
                        sendMessage.setStatus(MsgStatusEnum.fail);
                        updateMessageStatus(sendMessage);
                    }

                    @Override
                    public void onException(Throwable tr) {
                        Logger3.info("send p2p message failed:" + tr.getMessage());
                        if (listener != null) {
                            listener.onFail();
                        }
                        sendMessage.setStatus(MsgStatusEnum.fail);
                        updateMessageStatus(sendMessage);
                    }
                });
    }

    public static void sendP2PMessage(IMMessage message, boolean hasAudioName, boolean isCallHelper) {
        // buildPushMessage modifies the message in place, so its return value is not needed here.
        buildPushMessage(message, null);
        // Unlike the listener variant, this passes an empty league string and null extension
        // instead of the shared static values.
        final IMMessage sendMessage = AntiSpamUtil.setAntiSpamOption(message, isCallHelper, "", null, Boolean.FALSE);
        NIMClient.getService(MsgService.class).sendMessage(sendMessage, hasAudioName)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Logger3.info("send p2p message success");
                        sendMessage.setStatus(MsgStatusEnum.success);
                        updateMessageStatus(sendMessage);
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger3.info("send p2p message failed:" + code);
                        sendMessage.setStatus(MsgStatusEnum.fail);
                        updateMessageStatus(sendMessage);
                    }

                    @Override
                    public void onException(Throwable tr) {
                        Logger3.info("send p2p message failed:" + tr.getMessage());
                        sendMessage.setStatus(MsgStatusEnum.fail);
                        updateMessageStatus(sendMessage);
                    }
                });
    }

    public static void sendP2PMessageWithCallback(IMMessage message, SendCallback callback) {
        buildPushMessage(message, null);
        // Always sends with isCallHelper true and true as sendMessage's second argument,
        // regardless of the message.
        final IMMessage sendMessage = AntiSpamUtil.setAntiSpamOption(message, true, "", null, Boolean.FALSE);
        NIMClient.getService(MsgService.class).sendMessage(sendMessage, true)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Logger3.info("send p2p message success");
                        sendMessage.setStatus(MsgStatusEnum.success);
                        updateMessageStatus(sendMessage);
                        // On success the status is written before the callback; on failure or
                        // exception the callback runs first.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger3.info("send p2p message failed:" + code);
                        if (callback != null) {
                            callback.onFail();
                        }
                        sendMessage.setStatus(MsgStatusEnum.fail);
                        updateMessageStatus(sendMessage);
                    }

                    @Override
                    public void onException(Throwable tr) {
                        Logger3.info("send p2p message failed:" + tr.getMessage());
                        if (callback != null) {
                            callback.onFail();
                        }
                        sendMessage.setStatus(MsgStatusEnum.fail);
                        updateMessageStatus(sendMessage);
                    }
                });
    }


    public static void putGroupIds(Map<String, Object> params) {
        // Only strictly positive ids are added, as strings; for example unionId 7 and familyId 0
        // add just "union_id":"7", and no params set on this thread adds nothing.
        GroupPushParams groupParams = PUSH_PARAMS.get();
        if (groupParams == null) {
            return;
        }
        if (groupParams.unionId > 0L) {
            params.put("union_id", String.valueOf(groupParams.unionId));
        }
        if (groupParams.familyId > 0L) {
            params.put("family_id", String.valueOf(groupParams.familyId));
        }
    }

    public static void setGroupPushParams(long unionId, long familyId) {
        // Replaces any previous value for the current thread only.
        PUSH_PARAMS.set(new GroupPushParams(unionId, familyId));
    }

    public static void putSessionInfo(Map<String, Object> params, IMMessage message) {
        ChatUserInfo currentUser = IMManager.currentUser;
        // For P2P messages session_id is the current user's uid (empty with no user), not the
        // message's session id; for team messages it is the team session id. For example, uid 42
        // in P2P gives session_id "42" with type "p2p", and a team session "t1" gives "t1" with
        // type "group".
        String sessionId = currentUser == null
                ? "" : String.valueOf(currentUser.getUid());
        boolean isGroupSession = message.getSessionType() == SessionTypeEnum.Team;
        sessionId = isGroupSession ? message.getSessionId() : sessionId;
        params.put("session_id", sessionId);
        params.put("type", isGroupSession ? "group" : "p2p");
    }

    public static void updateMessage(IMMessage message) {
        // Persists changes to the message object in the local database through the SDK.
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }


    public static CustomMessageConfig buildDefaultConfig() {
        return new CustomMessageConfig();
    }

    /**
     * 更新消息状态 无回调
     */
    public static void updateMessageStatus(IMMessage message) {
        // Writes only the message's current status to local storage, with no callback; the send
        // methods call it after setting success or fail.
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
    }

    public static Map<String, Object> buildFcmPayload(String pushPayload) {
        // The code depends on SingleEntryMapUtil and PairMapUtil returning maps that can be stored
        // and serialized; the same customData instance is placed both at message.data and at
        // message.android.data.
        Map<String, Object> customData =
                SingleEntryMapUtil.mapOf(PUSH_PAYLOAD_KEY, pushPayload);
        // The result has the shape
        // {"message":{"data":{"pushPayload":p},"android":{"data":{...},"notification":{"channel_id":"custom","click_action":IM_NOTIFICATION_ACTION}}}}.
        Map<String, Object> notification = PairMapUtil.mapOf(
                "channel_id", CHANNEL_CUSTOM,
                "click_action", IM_NOTIFICATION_ACTION
        );
        Map<String, Object> androidField = new HashMap<>();
        androidField.put("data", customData);
        androidField.put("notification", notification);

        Map<String, Object> message = new HashMap<>();
        message.put("data", customData);
        message.put("android", androidField);

        Map<String, Object> result = new HashMap<>();
        result.put("message", message);
        return result;
    }

    public static CustomMessageConfig buildMessageConfig(String denyAttachmentType) {
        CustomMessageConfig config = new CustomMessageConfig();
        // Only a non-empty type ending in "Command" (for example "SeatCommand") switches off push,
        // unread count, history, roaming and self-sync; null, empty or any other value returns the
        // default config.
        if (!TextUtils.isEmpty(denyAttachmentType)) {
            if (denyAttachmentType.endsWith("Command")) {
                config.enablePush = false;
                config.enableUnreadCount = false;
                config.enableHistory = false;
                config.enableRoaming = false;
                config.enableSelfSync = false;
            }
        }
        return config;
    }

    public static String buildSchemeIntent(String scheme, IMMessage message) {
        // The package name is used both as the intent package and as the prefix of the component.
        String schemePkg = AppContextHolder.getContext().getPackageName();
        Map<String, Object> buildPushExtras = buildPushExtras(message);
        return "intent://" + NOTIFICATION_PATH + "#Intent;"
                + "scheme=" + scheme + ";"
                + "launchFlags=0x14000000;"
                + "package=" + schemePkg + ";"
                + "component=" + schemePkg
                + "/" + PUSH_ACTIVITY_CLASS
                + ";S." + PUSH_PAYLOAD_KEY + "=" + Uri.encode(JsonUtils.toJson(buildPushExtras))
                + ";end";
    }

    public static CustomMessageConfig buildRoamingConfig() {
        // Stored, roamed, synced, persisted and routed, but with no push, no unread count and no
        // push nickname.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;// 是否需要推送
        config.enableUnreadCount = false;// 是否需要计入未读消息
        config.enableHistory = true;// 是否需要存储历史记录
        config.enableRoaming = true;// 消息是否支持漫游
        config.enableSelfSync = true;// 是否需要多端同步
        config.enablePersist = true;// 消息是否需要存储数据库
        config.enableRoute = true;// 是否需要路由
        config.enablePushNick = false;// 是否需要推送昵称
        return config;
    }


    public static CustomMessageConfig buildNoHistoryConfig() {
        // Differs from buildRoamingConfig only in turning off history, local persistence and
        // routing, while still roaming and syncing.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;// 是否需要推送
        config.enableUnreadCount = false;// 是否需要计入未读消息
        config.enableHistory = false;// 是否需要存储历史记录
        config.enableRoaming = true;// 消息是否支持漫游
        config.enableSelfSync = true;// 是否需要多端同步
        config.enablePersist = false;// 消息是否需要存储数据库
        config.enableRoute = false;// 是否需要路由
        config.enablePushNick = false;// 是否需要推送昵称
        return config;
    }

    public static void clearGroupPushParams() {
        // Removes this thread's value so later push payloads built on a reused thread do not carry
        // stale group ids.
        PUSH_PARAMS.remove();
    }

    /**
     * 清除服务器端的历史记录。
     */
    @Deprecated
    public static void clearServerHistoryDeprecated(String imAccount) {
        // Passes P2P and false as the extra argument, while clearServerHistory2 uses a
        // two-argument overload with true.
        IMManager.getChatService().clearServerHistory(imAccount, SessionTypeEnum.P2P, false);
    }

    public static void clearServerHistory2(String imAccount) {
        // An empty or null account does nothing.
        boolean isP2pSession = !TextUtils.isEmpty(imAccount);
        if (isP2pSession) {
            IMManager.getChatService().clearServerHistory(imAccount, true);
        }
    }

    public static void putFcmField(Map<String, Object> data, IMMessage message) {
        // The FCM field is added only on the Google Play channel; on other channels data is left
        // untouched.
        boolean googlePlayChannel = LocaleManager.INSTANCE.isGooglePlayChannel();
        if (!googlePlayChannel) {
            return;
        }
        String pushPayload = JsonUtils.toJson(buildPushExtras(message));
        data.put(FCM_FIELD_KEY, buildFcmPayload(pushPayload));
    }

    public static void putHonorField(Map<String, Object> data, IMMessage message, String pushTitle) {
        // Every vendor field builder that embeds a scheme intent returns early when the current
        // scheme is empty, so that vendor's entry is simply absent from the payload.
        String scheme = UriUtils.getCurrentScheme();
        if (TextUtils.isEmpty(scheme)) {
            Logger3.info("config honor push click failed: scheme empty");
            return;
        }
        Map<String, Object> clickAction = new HashMap<>();
        // The click type 1 goes with an intent URI built by buildSchemeIntent, which recomputes
        // the push extras for this message.
        clickAction.put("type", 1);
        clickAction.put("intent", buildSchemeIntent(scheme, message));
        Map<String, Object> notification = new HashMap<>();
        notification.put("clickAction", clickAction);
        ChatUserInfo chatUserInfo = IMManager.currentUser;
        // An empty title falls back to the current user's nickname; reassigning the parameter does
        // not affect the caller or the other vendor builders.
        if (TextUtils.isEmpty(pushTitle) && chatUserInfo != null) {
            pushTitle = chatUserInfo.getNick();
        }
        // Title and body are added only when non-empty, so a notification can end up holding only
        // clickAction.
        if (!TextUtils.isEmpty(pushTitle)) {
            notification.put("title", pushTitle);
        }
        String msgContent = message.getContent();
        if (!TextUtils.isEmpty(msgContent)) {
            notification.put("body", msgContent);
        }
        Map<String, Object> honorField = new HashMap<>();
        honorField.put("notification", notification);
        data.put("honorField", honorField);
    }

    public static void putHuaweiField(Map<String, Object> data, IMMessage message, String pushTitle) {
        String scheme = UriUtils.getCurrentScheme();
        if (TextUtils.isEmpty(scheme)) {
            Logger3.info("config huawei push click failed: scheme empty");
            return;
        }
        Map<String, Object> clickAction = new HashMap<>();
        clickAction.put("type", 1);
        clickAction.put("intent", buildSchemeIntent(scheme, message));
        Map<String, Object> androidConfig = new HashMap<>();
        // Unlike the Honor field, title and body sit directly in hwField next to click_action and
        // androidConfig rather than inside a nested notification map.
        androidConfig.put("category", "IM");
        Map<String, Object> hwField = new HashMap<>();
        hwField.put("click_action", clickAction);
        hwField.put("androidConfig", androidConfig);
        ChatUserInfo chatUserInfo = IMManager.currentUser;
        if (TextUtils.isEmpty(pushTitle) && chatUserInfo != null) {
            pushTitle = chatUserInfo.getNick();
        }
        if (!TextUtils.isEmpty(pushTitle)) {
            hwField.put("title", pushTitle);
        }

        String msgContent = message.getContent();
        if (!TextUtils.isEmpty(msgContent)) {
            hwField.put("body", msgContent);
        }
        data.put("hwField", hwField);
    }

    public static IMMessage buildPushMessage(IMMessage message, String pushTitle) {
        // The base map must accept further puts. For example, with an empty title the payload gets
        // sound, apsField, session_id, type, optional group ids and then whichever vendor fields
        // apply.
        Map<String, Object> data = SingleEntryMapUtil
                .mapOf("sound", "push_volunteer.m4a");
        if (!TextUtils.isEmpty(pushTitle)) {
            data.put("pushTitle", pushTitle);
        }
        data.put("apsField", buildApsField(message));
        putSessionInfo(data, message);
        putGroupIds(data);
        // Vendor builders run in this order and write to separate keys of data; the Xiaomi builder
        // adds notify_effect and intent_uri at the top level instead of under a vendor key.
        putFcmField(data, message);
        putHuaweiField(data, message, pushTitle);
        putXiaomiField(data, message);
        putHonorField(data, message, pushTitle);
        putVivoField(data, message);
        putOppoField(data, message);
        // An existing config is kept so that flags from the builders, such as disabled history,
        // survive; only enablePushNick is forced on.
        CustomMessageConfig config = message.getConfig();
        if (config == null) {
            config = new CustomMessageConfig();
        }
        config.enablePushNick = true;
        message.setConfig(config);
        // The payload replaces any push payload set earlier; the message is mutated in place and
        // returned for chaining.
        message.setPushPayload(data);
        Logger2.logVerbose("MessageHelper", "notify pushPayload: " + JsonUtils.toJson(message.getPushPayload()));
        return message;
    }

    /**
     * 配置oppo推送。
     */
    public static void putOppoField(Map<String, Object> data, IMMessage message) {
        String scheme = UriUtils.getCurrentScheme();
        if (TextUtils.isEmpty(scheme)) {
            Logger3.info("config oppo push click failed: scheme empty");
            return;
        }
        //oppo-push 消息参数
        Map<String, Object> oppoField = SingleEntryMapUtil.mapOf("category", "IM");
        // Numeric and string option values are passed through exactly as the vendor payload
        // expects them and are not interpreted here.
        oppoField.put("notify_level", 2);
        oppoField.put("click_action_type", 5);
        oppoField.put("click_action_url", buildSchemeIntent(scheme, message));//打开应用内指定的intent
        oppoField.put("style", 1);
        oppoField.put("network_type", 0);
        data.put("oppoField", oppoField);
    }

    /**
     * 配置vivo push属性。
     */
    public static void putVivoField(Map<String, Object> data, IMMessage message) {
        String scheme = UriUtils.getCurrentScheme();
        if (TextUtils.isEmpty(scheme)) {
            Logger3.info("config vivo push click failed: scheme empty");
            return;
        }
        // Every vivo option is a string, including skipType, unlike the numeric values used for
        // the OPPO field.
        Map<String, Object> vivoField = SingleEntryMapUtil.mapOf("skipType", "4");
        vivoField.put("skipContent", buildSchemeIntent(scheme, message));   //点击后打开的内容
        vivoField.put("classification", "0");
        vivoField.put("networkType", "-1");
        vivoField.put("pushMode", "0");
        vivoField.put("category", "IM");
        data.put("vivoField", vivoField);
    }

    /**
     * 配置小米push属性。
     */
    public static void putXiaomiField(Map<String, Object> data, IMMessage message) {
        String scheme = UriUtils.getCurrentScheme();
        if (TextUtils.isEmpty(scheme)) {
            Logger3.info("config xiaomi push click failed: scheme empty");
            return;
        }
        // These two keys are added to the shared top-level payload map, not to a nested vendor
        // map.
        data.put("notify_effect", "2");
        data.put("intent_uri", buildSchemeIntent(scheme, message));
    }

    /**
     * 构建音频消息
     */
    public static IMMessage buildAudioMessage(String imAccount, File audioFile, long audioLength, SessionTypeEnum sessionType) {
        IMMessage imMessage = MessageBuilder.createAudioMessage(imAccount, sessionType, audioFile, audioLength);
        // The text content is fixed to "[语音]" regardless of the audio; the current user's extras
        // are attached only when a user is set.
        imMessage.setContent("[语音]");
        ChatUserInfo info = IMManager.currentUser;
        if (info != null) {
            imMessage.setRemoteExtension(info.getExtras(true));
        }
        imMessage.setConfig(buildMessageConfig(null));
        return imMessage;
    }

    public static IMMessage buildTeamCustomMessage(String imAccount, String content, IAttachmentBean cmdBean, int configType, Map<String, Object> extraMap) {
        // Team variant of buildCustomMessage; extraMap is merged only when a current user exists.
        return buildCustomMessage(imAccount, content, cmdBean, SessionTypeEnum.Team, configType, extraMap);
    }

    public static IMMessage buildCustomMessage(String imAccount, String content, IAttachmentBean cmdBean, SessionTypeEnum sessionType, int configType, Map<String, Object> extraMap) {
        CustomMessageConfig config;
        CustomAttachment customAttachment = buildCommandAttachment(cmdBean);
        // The content passed to the builder is later replaced by the resolved display text.
        IMMessage imMessage = MessageBuilder.createCustomMessage(imAccount, sessionType, content, customAttachment);
        String tempContent = content;
        // Display text falls back in order: the given content, then cmdBean.getDesc(true) as a
        // string, then the new_message_hint resource. For example, empty content with a null desc
        // ends at the resource string.
        if (TextUtils.isEmpty(tempContent)) {
            Object desc = cmdBean.getDesc(true);
            tempContent = desc == null ? null : String.valueOf(desc);
        }
        if (TextUtils.isEmpty(tempContent)) {
            tempContent = AppContextHolder.getContext().getString(R.string.new_message_hint);
        }
        imMessage.setContent(tempContent);
        imMessage.setStatus(MsgStatusEnum.success);
        ChatUserInfo info = IMManager.currentUser;
        if (info != null) {
            Map<String, Object> extraData = info.getExtras(true);
            // Caller entries override the user's extras on a key clash; with no current user,
            // extraMap is dropped entirely.
            if (extraMap != null && !extraMap.isEmpty()) {
                extraData.putAll(extraMap);
            }
            imMessage.setRemoteExtension(extraData);
        }
        // CONFIG_FULL (1) selects the roaming config, CONFIG_LIGHT (2) the no-history config, and
        // CONFIG_NONE or any other value a default config.
        switch (configType) {
            case CONFIG_FULL:
                config = buildRoamingConfig();
                break;
            case CONFIG_LIGHT:
                config = buildNoHistoryConfig();
                break;
            case CONFIG_NONE:
            default:
                config = new CustomMessageConfig();
        }
        imMessage.setConfig(config);
        return imMessage;
    }

    public static IMMessage buildP2PCustomMessage(String imAccount, String content, IAttachmentBean cmdBean, int configType) {
        // P2P variant that never adds extra extension entries beyond the current user's.
        return buildCustomMessage(imAccount, content, cmdBean, SessionTypeEnum.P2P, configType, null);
    }


    /**
     * 构建图片消息
     */
    public static IMMessage buildImageMessage(String imAccount, File imageFile, SessionTypeEnum sessionType) {
        return buildImageMessageWithExtra(imAccount, imageFile, null, sessionType);
    }

    /**
     * 构建图片消息
     */
    public static IMMessage buildImageMessageWithExtra(String imAccount, File imageFile, Map<String, Object> extra, SessionTypeEnum sessionType) {
        // imageFile must be non-null because its name is read for the display name; content is
        // fixed to "[图片]".
        IMMessage imMessage = MessageBuilder.createImageMessage(imAccount, sessionType, imageFile, imageFile.getName());
        imMessage.setContent("[图片]");
        imMessage.setConfig(buildMessageConfig(null));
        ChatUserInfo info = IMManager.currentUser;
        if (info != null) {
            Map<String, Object> extraData = info.getExtras(true);
            // Caller extras overlay the user's extras; with no current user no remote extension is
            // set at all, so extra is ignored.
            if (extra != null) {
                extraData.putAll(extra);
            }
            imMessage.setRemoteExtension(extraData);
        }
        return imMessage;
    }


    /**
     * 收到的文本消息（无会话信息版）
     */
    public static IMMessage buildIncomingTextNoSession(String from, String content) {
        // Same reflective rewrite as buildIncomingTextMessage, but the session id is left as set
        // by the builder, which is the from account.
        IMMessage imMessage = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, content);
        imMessage.setStatus(MsgStatusEnum.success);
        imMessage.setConfig(buildMessageConfig(null));
        try {
            imMessage.getClass().getMethod("setFromAccount", String.class)
                    .invoke(imMessage, from);
        } catch (Exception ignored) {
        }
        try {
            imMessage.getClass().getMethod("setDirect", MsgDirectionEnum.class)
                    .invoke(imMessage, MsgDirectionEnum.In);
        } catch (Exception e) {
            try {
                imMessage.getClass().getMethod("setDirect", int.class)
                        .invoke(imMessage, MsgDirectionEnum.In.getValue());
            } catch (Exception ignored) {
            }
        }
        return imMessage;
    }

    public static IMMessage buildAtTextMessage(IMAtInfo atInfo, String imAccount, String content, SessionTypeEnum sessionType) {
        IMMessage imMessage = MessageBuilder.createTextMessage(imAccount, sessionType, content);
        // The builder's own extension, or a new map, is the starting point only when no current
        // user is set; otherwise the user's extras replace it.
        Map<String, Object> extraData = imMessage.getRemoteExtension();
        if (extraData == null) {
            extraData = new HashMap<>();
        }
        ChatUserInfo info = IMManager.currentUser;
        if (info != null) {
            extraData = info.getExtras(true);
        }
        // atInfo must be non-null; its JSON is added under "atInfo" only when its uid is a
        // non-empty value.
        if (atInfo.uid != null && !atInfo.uid.isEmpty()) {
            extraData.put("atInfo", atInfo.format2JSONObject());
        }
        imMessage.setRemoteExtension(extraData);
        imMessage.setConfig(buildMessageConfig(null));
        imMessage.setStatus(MsgStatusEnum.success);

        return imMessage;
    }
}
