// Stand-in for the NIM chat SDK's chat-room service (com.netease.nimlib.sdk.chatroom). NIMClient hands
// out the in-memory ChatRoomServiceImpl.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.util.Entry;

import java.util.List;
import java.util.Map;

public interface ChatRoomService {

    InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    void exitChatRoom(String roomId);

    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit);

    InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
            QueryDirectionEnum direction, MsgTypeEnum[] msgTypes);

    InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts);

    /** Members of one kind, entered before time (0: now), latest first, at most limit. */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit);

    InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension);

    /** The caller's own nick, avatar and extension in the room. */
    InvocationFuture<Void> updateMyRoomRole(String roomId, String nick, String avatar, Map<String, Object> extension);

    /** The room's key-value queue: one entry set, several set at once, all entries in order. */
    InvocationFuture<Void> updateQueue(String roomId, String key, String value);

    InvocationFuture<List<String>> batchUpdateQueue(String roomId, List<Entry<String, String>> entries);

    InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId);
}
