// Part of the stand-in for the NIM chat SDK: chat rooms in memory. Entering makes the room (if new)
// and the member; a message sent is stamped with the sender's room details and kept in the room's
// history unless it skips history; members and history are queried from here. Messages from others
// arrive through receiveMessages, and go to the registered observers. Each room keeps its key-value
// queue (the mic seats and room states) in the order the keys were first set; what the server writes
// there reaches the room's members as a queue change notification, on the main thread.
package com.netease.nimlib.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.ObserverList;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.Entry;
import com.netease.nimlib.uinfo.UserServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomServiceImpl implements ChatRoomService, ChatRoomServiceObserver {

    private static final class Room {
        final ChatRoomInfo info;
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        final List<ChatRoomMessage> history = new ArrayList<>();
        final Map<String, String> queue = new LinkedHashMap<>();

        Room(String roomId) {
            info = new ChatRoomInfo(roomId);
        }
    }

    private final Map<String, Room> rooms = new HashMap<>();
    private final ObserverList<List<ChatRoomMessage>> messageObservers = new ObserverList<>();
    private final ObserverList<ChatRoomKickOutEvent> kickOutObservers = new ObserverList<>();

    private Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room(roomId);
            rooms.put(roomId, room);
        }
        return room;
    }

    /**
     * This stub ignores retryCount and lets anyone enter any room id at once, while the real SDK
     * connects to the chat-room server and retries the given number of times.
     */
    @Override
    public synchronized InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String account = NimCore.getAccount();
        if (data == null || data.getRoomId() == null || account == null) {
            return DoneFuture.failed(ResponseCode.RES_EUNKNOWN);
        }
        Room room = room(data.getRoomId());
        ChatRoomMember member = new ChatRoomMember(data.getRoomId(), account);
        member.setNick(data.getNick());
        member.setAvatar(data.getAvatar());
        member.setExtension(data.getExtension());
        member.setEnterTime(System.currentTimeMillis());
        room.members.put(account, member);
        room.info.setOnlineUserCount(room.members.size());
        return DoneFuture.success(new EnterChatRoomResultData(data.getRoomId(), room.info, member));
    }

    @Override
    public synchronized void exitChatRoom(String roomId) {
        Room room = rooms.get(roomId);
        if (room != null) {
            room.members.remove(NimCore.getAccount());
            room.info.setOnlineUserCount(room.members.size());
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        synchronized (this) {
            Room room = rooms.get(message.getSessionId());
            ChatRoomMember me = room == null ? null : room.members.get(NimCore.getAccount());
            if (me == null) {
                // Only a member who is in the room can speak in it.
                message.setStatus(MsgStatusEnum.fail);
                return DoneFuture.failed(ResponseCode.RES_FORBIDDEN);
            }
            ChatRoomMessageImpl impl = (ChatRoomMessageImpl) message;
            impl.setDirect(MsgDirectionEnum.Out);
            impl.setChatRoomMessageExtension(new ChatRoomMessageExtension(me.getNick(), me.getAvatar(), me.getExtension()));
            impl.setStatus(MsgStatusEnum.success);
            if (impl.getChatRoomConfig() == null || !impl.getChatRoomConfig().skipHistory) {
                room.history.add(impl);
            }
        }
        return DoneFuture.success(null);
    }

    /** Messages from the room's other members reach the room here and go to the observers. */
    public void receiveMessages(List<ChatRoomMessage> messages) {
        synchronized (this) {
            for (ChatRoomMessage message : messages) {
                message.setDirect(MsgDirectionEnum.In);
                // The server names the sender as its profile does, where the message names none.
                NimUserInfo sender = NimCore.service(UserServiceImpl.class).getUserInfo(message.getFromAccount());
                if (message.getFromNick() == null && sender != null) {
                    ((ChatRoomMessageImpl) message).setFromNick(sender.getName());
                }
                if (message.getChatRoomConfig() == null || !message.getChatRoomConfig().skipHistory) {
                    room(message.getSessionId()).history.add(message);
                }
            }
        }
        messageObservers.notify(messages);
    }

    /** The member is put out of the room, and the observers are told why. */
    public void kickOut(String roomId, int reason) {
        exitChatRoom(roomId);
        kickOutObservers.notify(new ChatRoomKickOutEvent(roomId, reason));
    }

    @Override
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
        return pullMessageHistoryExType(roomId, startTime, limit, QueryDirectionEnum.QUERY_OLD, null);
    }

    /** The room's history from startTime (0: now) in the given direction, nearest first. */
    @Override
    public synchronized InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime,
            int limit, QueryDirectionEnum direction, MsgTypeEnum[] msgTypes) {
        List<ChatRoomMessage> found = new ArrayList<>();
        Room room = rooms.get(roomId);
        if (room == null) {
            return DoneFuture.later(found);
        }
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        long from = startTime > 0 ? startTime : (old ? Long.MAX_VALUE : 0L);
        List<MsgTypeEnum> types = msgTypes == null || msgTypes.length == 0 ? null : Arrays.asList(msgTypes);
        List<ChatRoomMessage> history = room.history;
        for (int i = old ? history.size() - 1 : 0; old ? i >= 0 : i < history.size(); i += old ? -1 : 1) {
            ChatRoomMessage message = history.get(i);
            boolean inRange = old ? message.getTime() <= from : message.getTime() >= from;
            if (inRange && (types == null || types.contains(message.getMsgType()))) {
                found.add(message);
                if (limit > 0 && found.size() >= limit) {
                    break;
                }
            }
        }
        return DoneFuture.later(found);
    }

    @Override
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        List<ChatRoomMember> found = new ArrayList<>();
        Room room = rooms.get(roomId);
        if (room != null) {
            for (String account : accounts) {
                ChatRoomMember member = room.members.get(account);
                if (member != null) {
                    found.add(member);
                }
            }
        }
        return DoneFuture.success(found);
    }

    /** Everyone in the stand-in entered with an account, so guests are never found. */
    @Override
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type,
            long time, int limit) {
        List<ChatRoomMember> found = new ArrayList<>();
        Room room = rooms.get(roomId);
        if (room == null || type == MemberQueryType.GUEST) {
            return DoneFuture.success(found);
        }
        List<ChatRoomMember> members = new ArrayList<>(room.members.values());
        long before = time > 0 ? time : Long.MAX_VALUE;
        for (int i = members.size() - 1; i >= 0; i--) {
            ChatRoomMember member = members.get(i);
            if (member.getEnterTime() < before) {
                found.add(member);
                if (limit > 0 && found.size() >= limit) {
                    break;
                }
            }
        }
        return DoneFuture.success(found);
    }

    /** Kicking oneself goes through kickOut, so the observers hear of it. */
    @Override
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        // Here any member may kick any other, and notifyExtension is ignored, while the real SDK
        // lets only the room's creator or managers kick.
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null || account == null || room.members.remove(account) == null) {
                return DoneFuture.failed(ResponseCode.RES_ENONEXIST);
            }
            room.info.setOnlineUserCount(room.members.size());
        }
        if (account.equals(NimCore.getAccount())) {
            kickOutObservers.notify(new ChatRoomKickOutEvent(roomId, 0));
        }
        return DoneFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> updateMyRoomRole(String roomId, String nick, String avatar,
            Map<String, Object> extension) {
        Room room = rooms.get(roomId);
        ChatRoomMember me = room == null ? null : room.members.get(NimCore.getAccount());
        if (me == null) {
            return DoneFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        if (nick != null) {
            me.setNick(nick);
        }
        if (avatar != null) {
            me.setAvatar(avatar);
        }
        if (extension != null) {
            me.setExtension(extension);
        }
        return DoneFuture.success(null);
    }

    /** Only a member who is in the room can change its queue. */
    @Override
    public synchronized InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
        // A change made here sends no queue change notification, while the real SDK tells the
        // room's members of it. Only updateQueueByServer notifies.
        Room room = rooms.get(roomId);
        if (room == null || !room.members.containsKey(NimCore.getAccount())) {
            return DoneFuture.failed(ResponseCode.RES_FORBIDDEN);
        }
        if (key == null || value == null) {
            return DoneFuture.failed(ResponseCode.RES_EUNKNOWN);
        }
        room.queue.put(key, value);
        return DoneFuture.success(null);
    }

    /**
     * The chat server sets the entry (the app's server wrote it, a seat taken or left); the member in
     * the room hears of it as a queue change notification.
     */
    public void updateQueueByServer(String roomId, String key, String value) {
        ChatRoomMessageImpl change = new ChatRoomMessageImpl();
        synchronized (this) {
            Room room = room(roomId);
            room.queue.put(key, value);
            if (!room.members.containsKey(NimCore.getAccount())) {
                return;
            }
            change.setSessionId(roomId);
            change.setSessionType(SessionTypeEnum.ChatRoom);
            change.setMsgType(MsgTypeEnum.notification.getValue());
            change.setDirect(MsgDirectionEnum.In);
            change.setTime(System.currentTimeMillis());
            change.setAttachment(new ChatRoomQueueChangeAttachment(key, value));
        }
        new Handler(Looper.getMainLooper()).post(() -> messageObservers.notify(Collections.singletonList(change)));
    }

    /** Sets every entry; answers the keys that were not in the queue before. */
    @Override
    public synchronized InvocationFuture<List<String>> batchUpdateQueue(String roomId, List<Entry<String, String>> entries) {
        Room room = rooms.get(roomId);
        if (room == null || !room.members.containsKey(NimCore.getAccount())) {
            return DoneFuture.failed(ResponseCode.RES_FORBIDDEN);
        }
        List<String> added = new ArrayList<>();
        if (entries != null) {
            for (Entry<String, String> entry : entries) {
                if (entry.key == null || entry.value == null) {
                    continue;
                }
                if (room.queue.put(entry.key, entry.value) == null) {
                    added.add(entry.key);
                }
            }
        }
        return DoneFuture.success(added);
    }

    @Override
    public synchronized InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return DoneFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        List<Entry<String, String>> entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : room.queue.entrySet()) {
            entries.add(new Entry<>(entry.getKey(), entry.getValue()));
        }
        return DoneFuture.success(entries);
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        messageObservers.observe(observer, register);
    }

    @Override
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        kickOutObservers.observe(observer, register);
    }
}
