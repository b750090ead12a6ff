/*
 * Wraps the SDK's chat room service in static helpers for entering and leaving rooms, fetching a
 * member, pulling history, and sending text, image and custom messages. Every send path ends in
 * sendChatRoomMessage. It sets the history flag, merges any extension into the remote extension
 * map, applies the anti-spam option with the shared roomExtra string, and sends without waiting.
 * roomExtra is static state written by setRoomExtra, so it needs setting for a room before
 * messages are sent there. Outcomes arrive through callbacks, and send methods return a wrapper
 * before the send completes.
 */
package antispam;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.room.info.NimRoomInfo;
import app.room.info.RoomStateListener;
import app.util.Logger3;

import common.FileUtils;

import chat.log.ChatLogger;

import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.ChatRoomMessageExtension;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMAtInfo;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.utils.AntiSpamUtil;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.im.utils.ResultCallback;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomManager {

    /**
     * Shared anti-spam context JSON passed to every send. Only a successful setRoomExtra call
     * replaces it; otherwise it keeps its previous value, even across different rooms.
     */
    public static String roomExtra = "";

    /**
     * Forwards unchanged to enterChatRoom; the raw Map is accepted where a Map<String, Object> is
     * expected.
     */
    public static void enterRoom(String roomId, String avatar, String nickName, Map extension, RoomStateListener listener) {
        enterChatRoom(roomId, avatar, nickName, extension, listener);
    }

    /**
     * 创建聊天室自定义消息
     */
    @NonNull
    public static ChatRoomMessage createCustomMessage(String roomId, String content, @NonNull IAttachmentBean attachment) {
        // The attachment is converted by MessageHelper.buildCommandAttachment, and the content
        // text is set afterwards so it travels alongside the attachment.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, MessageHelper.buildCommandAttachment(attachment));
        message.setContent(content);
        return message;
    }

    /**
     * 进入聊天室
     */
    public static void enterChatRoom(String roomId, String avatar, String nickName, Map<String, Object> extension, RoomStateListener listener) {
        // Extension, avatar and nick are copied onto the enter request. A null listener is allowed
        // because every callback checks it.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        data.setExtension(extension);
        data.setAvatar(avatar);
        data.setNick(nickName);
        //进入聊天室
        getChatRoomService().enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                // On success the result data is wrapped in NimRoomInfo and delivered as a room
                // info change.
                if (listener != null) {
                    listener.onRoomInfoChanged(new NimRoomInfo(enterChatRoomResultData));
                }
            }

            @Override
            public void onFailed(int code) {
                if (listener != null) {
                    // A failed enter is reported through onOnlineCountChanged carrying the SDK
                    // error code instead of a count, so listeners must tell error codes apart from
                    // counts.
                    listener.onOnlineCountChanged(code);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (listener != null) {
                    // Exceptions carry no SDK code, so they are reported the same way with -1.
                    listener.onOnlineCountChanged(-1);
                }
            }
        });
    }

    public static void exitRoom(String roomId) {
        // Only asks the SDK to leave the room; roomExtra is left as it was.
        getChatRoomService().exitChatRoom(roomId);
    }

    public static void fetchMembers(String roomId, String accounts, @NonNull final app.util.ResultCallback<ChatRoomMember> callback) {
        // An empty roomId or accounts string fails synchronously, before any request is made.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(accounts)) {
            callback.onFail();
            return;
        }
        // FileUtils.splitIds turns the accounts string into the id list sent in the query.
        List<String> uids = FileUtils.splitIds(accounts);
        getChatRoomService().fetchRoomMembersByIds(roomId, uids).setCallback(new RequestCallback<List<ChatRoomMember>>() {
            @Override
            public void onSuccess(List<ChatRoomMember> chatRoomMembers) {
                // Only the first returned member is delivered, even when several ids were
                // requested; a null or empty list counts as failure. For example, two ids that
                // both exist yield only the first member in the SDK's returned order.
                if (chatRoomMembers != null && chatRoomMembers.size() > 0) {
                    callback.onSuccess(chatRoomMembers.get(0));
                } else {
                    callback.onFail();
                }
            }

            @Override
            public void onFailed(int i) {
                // The error code is dropped, so callers learn only that the fetch failed.
                callback.onFail();
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onFail();
            }
        });
    }

    public static ChatRoomService getChatRoomService() {
        // Looked up from NIMClient on every call rather than cached.
        return NIMClient.getService(ChatRoomService.class);
    }

    public static void enterRoomIfLoggedIn(String roomId, String avatar, String nickName, Map<String, Object> extension, RoomStateListener listener) {
        // When isLoggedIn returns false the room is entered at once; when it returns true, entry
        // waits for IMManager.waitForLogin to report success.
        if (!IMManager.isLoggedIn()) {
            enterChatRoom(roomId, avatar, nickName, extension, listener);
        } else {
            IMManager.waitForLogin(new ResultCallback() {
                @Override
                public void onSuccess() {
                    enterChatRoom(roomId, avatar, nickName, extension, listener);
                }

                @Override
                public void onFailed(int i) {
                    // A failed wait is reported like an enter exception, as -1 through
                    // onOnlineCountChanged.
                    if (listener != null) {
                        listener.onOnlineCountChanged(-1);
                    }
                }
            });
        }
    }

    /**
     * 拉取历史消息
     */
    public static void pullHistory(String roomId, long queryEndTime, int limit, final app.util.ResultCallback<List<ChatRoomMessage>> callback) {
        // Only a weak reference to the callback is kept, so the caller must hold the callback
        // strongly until the result arrives. If it has been collected, the result is dropped
        // without notice.
        final WeakReference<app.util.ResultCallback<List<ChatRoomMessage>>> ref = new WeakReference<>(callback);
        final InvocationFuture<List<ChatRoomMessage>> future = getChatRoomService().pullMessageHistory(roomId, queryEndTime, limit);
        future.setCallback(new RequestCallback<List<ChatRoomMessage>>() {

            @Override
            public void onSuccess(List<ChatRoomMessage> messages) {
                // Each branch first clears the future's callback so the future no longer holds
                // this anonymous callback.
                future.setCallback(null);
                if (ref.get() == null) {
                    return;
                }
                // A null list is treated as failure, while an empty list is delivered as success.
                if (messages == null) {
                    ref.get().onFail();
                    return;
                }
                try {
                    // The list is reversed in place before delivery, so the caller gets the SDK's
                    // order turned around: a result of [m3, m2, m1] arrives as [m1, m2, m3].
                    Collections.reverse(messages);
                    ref.get().onSuccess(messages);
                } catch (Exception e) {
                    // An exception thrown while reversing or inside the caller's onSuccess is
                    // printed and swallowed, and onFail is not called in that case.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code) {
                future.setCallback(null);
                if (ref.get() != null) {
                    ref.get().onFail();
                }
            }

            @Override
            public void onException(Throwable exception) {
                future.setCallback(null);
                if (ref.get() != null) {
                    ref.get().onFail();
                }

            }
        });
    }

    public static void pullHistoryByType(String roomId, long queryEndTime, int limit, MsgTypeEnum[] typeEnums, final app.util.ResultCallback<List<ChatRoomMessage>> callback) {
        final WeakReference<app.util.ResultCallback<List<ChatRoomMessage>>> ref = new WeakReference<>(callback);
        // Same weak-callback flow as pullHistory, but it queries older messages of the given types
        // only, through pullMessageHistoryExType.
        final InvocationFuture<List<ChatRoomMessage>> future = getChatRoomService().pullMessageHistoryExType(roomId, queryEndTime, limit, QueryDirectionEnum.QUERY_OLD, typeEnums);
        future.setCallback(new RequestCallback<List<ChatRoomMessage>>() {

            @Override
            public void onSuccess(List<ChatRoomMessage> messages) {
                future.setCallback(null);
                if (ref.get() == null) {
                    return;
                }
                if (messages == null) {
                    ref.get().onFail();
                    return;
                }
                try {
                    // Reversed in place exactly as in pullHistory.
                    Collections.reverse(messages);
                    ref.get().onSuccess(messages);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code) {
                future.setCallback(null);
                if (ref.get() != null) {
                    ref.get().onFail();
                }
            }

            @Override
            public void onException(Throwable exception) {
                future.setCallback(null);
                if (ref.get() != null) {
                    ref.get().onFail();
                }

            }
        });
    }

    public static void pullHistoryDirect(String roomId, long queryEndTime, int limit, MsgTypeEnum[] typeEnums, final app.util.ResultCallback<List<ChatRoomMessage>> callback) {
        // Same request as pullHistoryByType but holds the callback strongly, so delivery does not
        // depend on the caller keeping a reference. The callback must be non-null, or each branch
        // throws a NullPointerException.
        final InvocationFuture<List<ChatRoomMessage>> future = getChatRoomService().pullMessageHistoryExType(roomId, queryEndTime, limit, QueryDirectionEnum.QUERY_OLD, typeEnums);
        future.setCallback(new RequestCallback<List<ChatRoomMessage>>() {

            @Override
            public void onSuccess(List<ChatRoomMessage> messages) {
                future.setCallback(null);
                if (messages == null) {
                    callback.onFail();
                    return;
                }
                try {
                    Collections.reverse(messages);
                    callback.onSuccess(messages);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code) {
                future.setCallback(null);
                callback.onFail();
            }

            @Override
            public void onException(Throwable exception) {
                future.setCallback(null);
                callback.onFail();
            }
        });
    }

    public static void setRoomExtra(String roomId, boolean isLeagueRoom, Long leagueId) {
        // An empty roomId leaves roomExtra untouched.
        if (!TextUtils.isEmpty(roomId)) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("roomid", roomId);
                // leagueid is added only for league rooms. For example, roomId r1 with
                // isLeagueRoom true and leagueId 7 gives JSON holding roomid r1 and leagueid 7,
                // while isLeagueRoom false gives just roomid r1.
                if (isLeagueRoom) {
                    jsonObject.put("leagueid", leagueId);
                }
                // roomExtra is assigned only after the puts succeed; on JSONException it keeps its
                // previous value.
                roomExtra = jsonObject.toString();

            } catch (JSONException e) {
                //do nothing
            }

        }

    }

    /**
     * 发送聊天室消息
     */
    public static ChatRoomMessageWrapper sendCustomMessage(String roomId, String content, IAttachmentBean attachment, boolean storeFlag, boolean antiSpamFlag, @Nullable ChatRoomMessageExtension extension, ResultCallback callback) {
        // Passes null recipients, so no to-accounts are set on the message.
        return sendCustomMessageTo(roomId, content, null, attachment, storeFlag, antiSpamFlag, extension, callback);
    }

    public static ChatRoomMessageWrapper sendCustomMessageTo(String roomId, String content, List<String> toAccounts, IAttachmentBean attachment, boolean storeFlag, boolean antiSpamFlag, @Nullable ChatRoomMessageExtension extension, ResultCallback callback) {
        ChatRoomMessage message = createCustomMessage(roomId, content, attachment);
        // When toAccounts is given, the message targets those accounts; null leaves the builder's
        // default targeting.
        if (toAccounts != null) {
            message.setToAccounts(toAccounts);
        }
        return sendChatRoomMessage(message, storeFlag, antiSpamFlag, extension, callback, false);
    }

    /**
     * 发送图片消息
     */
    public static ChatRoomMessageWrapper sendImageMessage(String roomId, File file, boolean storeFlag, boolean antiSpamFlag, @Nullable ChatRoomMessageExtension extension, ResultCallback callback) {
        // file must be non-null; its file name is passed along as the image's name.
        return sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomImageMessage(roomId, file, file.getName()), storeFlag, antiSpamFlag, extension, callback, false);
    }

    /**
     * 发送聊天室消息
     */
    public static ChatRoomMessageWrapper sendChatRoomMessage(ChatRoomMessage chatRoomMessage, boolean storeFlag, boolean antiSpamFlag, @Nullable ChatRoomMessageExtension extension, ResultCallback callback, Boolean customSign) {
        // A fresh config replaces any existing chat room config. skipHistory is the inverse of
        // storeFlag, so storeFlag false keeps the message out of room history.
        CustomChatRoomMessageConfig config = new CustomChatRoomMessageConfig();
        config.skipHistory = !storeFlag;
        chatRoomMessage.setChatRoomConfig(config);
        // Status is set to success locally before sending, and the failure callbacks below do not
        // change it.
        chatRoomMessage.setStatus(MsgStatusEnum.success);
        if (extension != null) {
            // putRemoteExtension writes the extension's entries into the existing remote map, or
            // into a new one when none exists, so entries already present, such as atInfo from
            // sendTextWithAt, stay in the map.
            Map<String, Object> rTo = chatRoomMessage.getRemoteExtension();
            if (rTo == null) {
                rTo = new HashMap<>();
            }
            extension.putRemoteExtension(rTo);
            chatRoomMessage.setRemoteExtension(rTo);
        }
        // Anti-spam options are applied with the current roomExtra and customSign. The returned
        // message, not the original, is the one sent, logged on failure and wrapped.
        ChatRoomMessage antiSpamMessage = AntiSpamUtil.setAntiSpamOption(chatRoomMessage, antiSpamFlag, roomExtra, null, customSign);
        IMMessage imMessage = antiSpamMessage;
        // The send runs asynchronously; this method returns the wrapper without waiting for the
        // result.
        getChatRoomService().sendMessage(antiSpamMessage, true).setCallback(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                Logger3.info("send chatroom message success");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(int code) {
                Logger3.error("send chatroom message failed:" + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
                // Only SDK-reported failures are recorded through ChatLogger; exceptions are
                // logged but not recorded there.
                ChatLogger.INSTANCE.logSendFailure(code,
                    imMessage.getMsgType().name(),
                    imMessage.getUuid(),
                    imMessage.getSessionId(),
                    imMessage.getSessionType().name(),
                    imMessage.getFromAccount());
            }

            @Override
            public void onException(Throwable exception) {
                Logger3.error("send chatroom message failed:" + exception.getMessage());
                if (callback != null) {
                    // Exceptions have no SDK code, so 1000 is passed to the callback in its place.
                    callback.onFailed(1000);
                }
            }
        });

        return new ChatRoomMessageWrapper(antiSpamMessage);
    }


    /**
     * 发送带有@信息的聊天室消息
     */
    public static ChatRoomMessageWrapper sendTextWithAt(String roomId, String content, boolean storeFlag, boolean antiSpamFlag, IMAtInfo atInfo, @Nullable ChatRoomMessageExtension extension, ResultCallback callback) {
        ChatRoomMessage ms = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content);
        // atInfo is stored as JSON under the atInfo key before sendChatRoomMessage merges any
        // extension into the same map.
        if (atInfo != null) {
            Map<String, Object> rTo = ms.getRemoteExtension();
            if (rTo == null) {
                rTo = new HashMap<>();
            }
            rTo.put("atInfo", atInfo.format2JSONObject());
            ms.setRemoteExtension(rTo);
        }

        return sendChatRoomMessage(ms, storeFlag, antiSpamFlag, extension, callback, false);
    }

    public static ChatRoomMessageWrapper sendMessageWrapper(final ChatRoomMessage message, boolean storeFlag, boolean antiSpamFlag, @Nullable ChatRoomMessageExtension extension, ResultCallback callback) {
        // Sends a caller-built message, changed only by the config, status, extension and
        // anti-spam steps of sendChatRoomMessage.
        return sendChatRoomMessage(message, storeFlag, antiSpamFlag, extension, callback, false);
    }

    /**
     * 发送文本聊天室消息
     */
    public static ChatRoomMessageWrapper sendText(String roomId, String content, boolean storeFlag, boolean antiSpamFlag, @Nullable ChatRoomMessageExtension extension, ResultCallback callback) {
        return sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content), storeFlag, antiSpamFlag, extension, callback, false);
    }

    public static ChatRoomMessageWrapper sendTextWithFlag(String roomId, String content, boolean storeFlag, boolean antiSpamFlag, boolean customSign, @Nullable ChatRoomMessageExtension extension, ResultCallback callback) {
        // Same as sendText, but the caller chooses customSign, which is autoboxed and passed on to
        // AntiSpamUtil.
        return sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content), storeFlag, antiSpamFlag, extension, callback, customSign);
    }
}
