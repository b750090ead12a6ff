// Stand-in for the NIM chat SDK's message service (com.netease.nimlib.sdk.msg): sending, history,
// recent contacts and unread counts. NIMClient hands out the in-memory MsgServiceImpl.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

public interface MsgService {

    /** setChattingAccount's account when no session is open. */
    String MSG_CHATTING_ACCOUNT_NONE = "";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time);

    void updateIMMessage(IMMessage message);

    void updateIMMessageStatus(IMMessage message);

    InvocationFuture<Void> revokeMessage(IMMessage message);

    void deleteChattingHistory(IMMessage message);

    /** Clears the session's messages kept on the server; sync tells the user's other devices too. */
    void clearServerHistory(String account, SessionTypeEnum sessionType, boolean sync);

    /** clearServerHistory for a one-to-one session. */
    void clearServerHistory(String account, boolean sync);

    InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message);

    void registerIMMessageFilter(IMMessageFilter filter);

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    IMMessage queryLastMessage(String account, SessionTypeEnum sessionType);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** Up to limit contacts, newest first, after (QUERY_OLD: older than) the anchor; all from the top when it is null. */
    InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction, int limit);

    RecentContact queryRecentContact(String account, SessionTypeEnum sessionType);

    void updateRecent(RecentContact recent);

    void deleteRecentContact(RecentContact recent);

    void deleteRecentContact2(String account, SessionTypeEnum sessionType);

    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    List<IMMessage> queryMessageListByServerIdBlock(List<String> serverIds);

    InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist);

    InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long toTime, int limit,
            QueryDirectionEnum direction, MsgTypeEnum[] msgTypes, boolean persist);
}
