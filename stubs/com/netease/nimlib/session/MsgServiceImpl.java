// Part of the stand-in for the NIM chat SDK: MsgService and MsgServiceObserve in memory. A message
// sent or saved here is filed under its session, in time order, and shows in the history queries,
// the last message and the recent contacts; the registered observers hear of each change. Messages
// from others arrive through receiveMessages.
package com.netease.nimlib.session;

import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.ObserverList;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.uinfo.UserServiceImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every session's messages and recent contacts in maps guarded by this object's lock, and
 * tells observers of changes only after the lock is released. Sending, saving and receiving each
 * go through file, which keeps a session's list in time order with one entry per uuid, and then
 * through touchRecent, which moves the last message and the unread count. Nothing reaches a
 * server, unlike the real service: a send succeeds at once and takes its server id from a local
 * counter, and history pulls read the same local lists.
 */
public class MsgServiceImpl implements MsgService, MsgServiceObserve {

    private static final Comparator<IMMessage> BY_TIME = Comparator.comparingLong(IMMessage::getTime);

    private final Map<String, List<IMMessage>> sessions = new HashMap<>();
    private final Map<String, RecentContactImpl> recents = new HashMap<>();
    private final List<IMMessageFilter> filters = new ArrayList<>();
    private long nextServerId = 1;
    private String chattingKey;

    private final ObserverList<List<IMMessage>> receiveObservers = new ObserverList<>();
    private final ObserverList<IMMessage> statusObservers = new ObserverList<>();
    private final ObserverList<List<MessageReceipt>> receiptObservers = new ObserverList<>();
    private final ObserverList<List<RecentContact>> recentObservers = new ObserverList<>();
    private final ObserverList<RecentContact> recentDeletedObservers = new ObserverList<>();
    private final ObserverList<RevokeMsgNotification> revokeObservers = new ObserverList<>();
    private final ObserverList<AttachmentProgress> progressObservers = new ObserverList<>();
    private final ObserverList<CustomNotification> notificationObservers = new ObserverList<>();
    private final ObserverList<BroadcastMessage> broadcastObservers = new ObserverList<>();

    /* -------------------- sending and saving -------------------- */

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (message == null || SessionKeyUtil.shouldIgnore(message)) {
            return DoneFuture.failed(ResponseCode.RES_EUNKNOWN);
        }
        IMMessageImpl impl = (IMMessageImpl) message;
        if (impl.getFromAccount() == null) {
            impl.setFromAccount(NimCore.getAccount());
        }
        nameSender(impl);
        impl.setDirect(MsgDirectionEnum.Out);
        if (impl.getTime() == 0) {
            impl.setTime(System.currentTimeMillis());
        }
        upload(impl);
        RecentContactImpl recent;
        synchronized (this) {
            // Every send succeeds here, and its server id comes from a counter starting at 1; the
            // real service gets both from the server.
            impl.setMessageId(nextServerId++);
            impl.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = impl.getConfig();
            if (config == null || config.enableHistory) {
                file(impl);
            }
            recent = touchRecent(impl, false);
        }
        statusObservers.notify(impl);
        recentObservers.notify(Collections.singletonList(recent));
        return DoneFuture.success(null);
    }

    /** A file attachment is "uploaded": it is then found at its own path. */
    private void upload(IMMessageImpl message) {
        // No transfer happens: a local path becomes a file URI used as the URL, and a single
        // progress event reports the whole size as done.
        if (message.getAttachment() instanceof FileAttachment) {
            FileAttachment attachment = (FileAttachment) message.getAttachment();
            if (attachment.getUrl() == null && attachment.getPath() != null) {
                attachment.setUrl(new File(attachment.getPath()).toURI().toString());
            }
            message.setAttachStatus(AttachStatusEnum.transferred);
            progressObservers.notify(new AttachmentProgress(message.getUuid(), attachment.getSize(), attachment.getSize()));
        }
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        return saveMessageToLocalEx(message, notify, message.getTime() == 0 ? System.currentTimeMillis() : message.getTime());
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        if (message == null || SessionKeyUtil.shouldIgnore(message)) {
            return DoneFuture.failed(ResponseCode.RES_EUNKNOWN);
        }
        IMMessageImpl impl = (IMMessageImpl) message;
        impl.setTime(time);
        RecentContactImpl recent;
        synchronized (this) {
            file(impl);
            recent = touchRecent(impl, false);
        }
        if (notify) {
            receiveObservers.notify(Collections.singletonList(message));
        }
        recentObservers.notify(Collections.singletonList(recent));
        return DoneFuture.success(null);
    }

    /**
     * Messages from others reach the session here: each that no registered filter ignores is filed,
     * counted unread unless its session is the one being chatted in, and handed to the receive
     * observers.
     */
    public void receiveMessages(List<IMMessage> messages) {
        List<IMMessage> kept = new ArrayList<>();
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            for (IMMessage message : messages) {
                if (SessionKeyUtil.shouldIgnore(message) || ignored(message)) {
                    continue;
                }
                IMMessageImpl impl = (IMMessageImpl) message;
                impl.setDirect(MsgDirectionEnum.In);
                nameSender(impl);
                // A received message without a server id takes the next counter value, so sent and
                // received messages share one id sequence.
                if (impl.getServerId() == 0) {
                    impl.setMessageId(nextServerId++);
                }
                if (impl.getStatus() == MsgStatusEnum.sending) {
                    impl.setStatus(MsgStatusEnum.unread);
                }
                file(impl);
                CustomMessageConfig config = impl.getConfig();
                RecentContactImpl recent = touchRecent(impl, config == null || config.enableUnreadCount);
                if (!changed.contains(recent)) {
                    changed.add(recent);
                }
                kept.add(impl);
            }
        }
        if (!kept.isEmpty()) {
            receiveObservers.notify(kept);
            recentObservers.notify(changed);
        }
    }

    /** The chat server names a message's sender as the sender's profile does, where the message names none. */
    private static void nameSender(IMMessageImpl message) {
        NimUserInfo sender = NimCore.service(UserServiceImpl.class).getUserInfo(message.getFromAccount());
        if (message.getFromNick() == null && sender != null) {
            message.setFromNick(sender.getName());
        }
    }

    private boolean ignored(IMMessage message) {
        for (IMMessageFilter filter : filters) {
            if (filter.shouldIgnore(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-filing a message first drops the earlier copy with the same uuid, then inserts it after
     * every message not later than it, so equal times keep arrival order: times 5, 7, 9 and a new
     * 7 give 5, 7, 7, 9 with the new one third.
     */
    private void file(IMMessage message) {
        List<IMMessage> list = session(message.getSessionId(), message.getSessionType());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                list.remove(i);
                break;
            }
        }
        int at = list.size();
        while (at > 0 && list.get(at - 1).getTime() > message.getTime()) {
            at--;
        }
        list.add(at, message);
    }

    private List<IMMessage> session(String sessionId, SessionTypeEnum sessionType) {
        String key = SessionKeyUtil.buildSessionKey(sessionType, sessionId);
        List<IMMessage> list = sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key, list);
        }
        return list;
    }

    private RecentContactImpl touchRecent(IMMessage message, boolean countUnread) {
        String key = SessionKeyUtil.buildSessionKey(message.getSessionType(), message.getSessionId());
        RecentContactImpl recent = recents.get(key);
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            recents.put(key, recent);
        }
        IMMessage last = recent.getLastMessage();
        // A message older than the current last one leaves it in place, so saving an old message
        // does not change the recent contact's last message.
        if (last == null || last.isTheSame(message) || last.getTime() <= message.getTime()) {
            recent.setLastMessage(message);
        }
        if (countUnread && !key.equals(chattingKey)) {
            recent.setUnreadCount(recent.getUnreadCount() + 1);
        }
        return recent;
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        updateIMMessageStatus(message);
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        List<IMMessage> list = session(message.getSessionId(), message.getSessionType());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                list.set(i, message);
            }
        }
        RecentContactImpl recent = recents.get(SessionKeyUtil.buildSessionKey(message.getSessionType(), message.getSessionId()));
        if (recent != null && message.isTheSame(recent.getLastMessage())) {
            recent.setLastMessage(message);
        }
    }

    @Override
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        // No server or peer is told; the message is only deleted locally, as deleteChattingHistory
        // does, and the revoke observers hear nothing.
        deleteChattingHistory(message);
        return DoneFuture.success(null);
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        RecentContactImpl recent;
        synchronized (this) {
            List<IMMessage> list = session(message.getSessionId(), message.getSessionType());
            list.removeIf(m -> m.isTheSame(message));
            recent = recents.get(SessionKeyUtil.buildSessionKey(message.getSessionType(), message.getSessionId()));
            if (recent == null || !message.isTheSame(recent.getLastMessage())) {
                return;
            }
            recent.setLastMessage(list.isEmpty() ? null : list.get(list.size() - 1));
        }
        recentObservers.notify(Collections.singletonList(recent));
    }

    @Override
    public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // Nothing is fetched: the download succeeds only when the attachment's local path already
        // names an existing file.
        if (!(message.getAttachment() instanceof FileAttachment)) {
            return DoneFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        String path = ((FileAttachment) message.getAttachment()).getPath();
        boolean found = path != null && new File(path).exists();
        message.setAttachStatus(found ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        statusObservers.notify(message);
        return found ? DoneFuture.success(null) : DoneFuture.failed(ResponseCode.RES_ENONEXIST);
    }

    /** Custom notifications go to the peer alone and are kept nowhere; no peer is online here. */
    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (notification == null || notification.getSessionId() == null) {
            return DoneFuture.failed(ResponseCode.RES_EUNKNOWN);
        }
        if (notification.getFromAccount() == null) {
            notification.setFromAccount(NimCore.getAccount());
        }
        notification.setTime(System.currentTimeMillis());
        return DoneFuture.success(null);
    }

    /** Tells the peer how far the session is read; the peer's side is not held here. */
    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        if (sessionId == null || message == null) {
            return DoneFuture.failed(ResponseCode.RES_EUNKNOWN);
        }
        return DoneFuture.success(null);
    }

    @Override
    public synchronized void registerIMMessageFilter(IMMessageFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    /** Opening a session clears its unread count; messages to it then count no more. */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl recent;
        synchronized (this) {
            if (account == null || MSG_CHATTING_ACCOUNT_NONE.equals(account) || sessionType == SessionTypeEnum.None) {
                chattingKey = null;
                return;
            }
            chattingKey = SessionKeyUtil.buildSessionKey(sessionType, account);
            recent = recents.get(chattingKey);
            if (recent == null || recent.getUnreadCount() == 0) {
                return;
            }
            recent.setUnreadCount(0);
        }
        recentObservers.notify(Collections.singletonList(recent));
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (RecentContactImpl recent : recents.values()) {
            total += recent.getUnreadCount();
        }
        return total;
    }

    /* -------------------- queries -------------------- */

    @Override
    public synchronized IMMessage queryLastMessage(String account, SessionTypeEnum sessionType) {
        List<IMMessage> list = sessions.get(SessionKeyUtil.buildSessionKey(sessionType, account));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return DoneFuture.success(recentContactsNewestFirst());
    }

    private List<RecentContact> recentContactsNewestFirst() {
        List<RecentContact> list;
        synchronized (this) {
            list = new ArrayList<>(recents.values());
        }
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction,
            int limit) {
        List<RecentContact> page = new ArrayList<>();
        for (RecentContact contact : recentContactsNewestFirst()) {
            boolean wanted = anchor == null
                    || (direction == QueryDirectionEnum.QUERY_OLD ? contact.getTime() < anchor.getTime() : contact.getTime() > anchor.getTime());
            // Unlike near, a limit of 0 here gives an empty page.
            if (wanted && page.size() < limit) {
                page.add(contact);
            }
        }
        return DoneFuture.success(page);
    }

    @Override
    public synchronized RecentContact queryRecentContact(String account, SessionTypeEnum sessionType) {
        return recents.get(SessionKeyUtil.buildSessionKey(sessionType, account));
    }

    @Override
    public synchronized void updateRecent(RecentContact recent) {
        RecentContactImpl kept = recents.get(SessionKeyUtil.buildSessionKey(recent.getSessionType(), recent.getContactId()));
        if (kept != null && kept != recent) {
            kept.setExtension(recent.getExtension());
            kept.setTag(recent.getTag());
            kept.setMsgStatus(recent.getMsgStatus());
        }
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        if (recent != null) {
            deleteRecentContact2(recent.getContactId(), recent.getSessionType());
        }
    }

    @Override
    public synchronized void clearServerHistory(String account, SessionTypeEnum sessionType, boolean sync) {
        // Only the local list is emptied; the recent contact keeps its last message.
        session(account, sessionType).clear();
    }

    @Override
    public void clearServerHistory(String account, boolean sync) {
        clearServerHistory(account, SessionTypeEnum.P2P, sync);
    }

    @Override
    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        RecentContactImpl removed;
        synchronized (this) {
            removed = recents.remove(SessionKeyUtil.buildSessionKey(sessionType, account));
        }
        if (removed != null) {
            recentDeletedObservers.notify(removed);
        }
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return DoneFuture.later(queryMessageListExBlock(anchor, direction, limit, asc));
    }

    /** Up to limit messages of the anchor's session next to it in the given direction. */
    @Override
    public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> found = near(anchor, 0L, direction, limit, null);
        found.sort(asc ? BY_TIME : BY_TIME.reversed());
        return found;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
        return DoneFuture.success(queryMessageListByUuidBlock(uuids));
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (List<IMMessage> list : sessions.values()) {
            for (IMMessage message : list) {
                if (uuids.contains(message.getUuid())) {
                    found.add(message);
                }
            }
        }
        return found;
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByServerIdBlock(List<String> serverIds) {
        List<IMMessage> found = new ArrayList<>();
        for (List<IMMessage> list : sessions.values()) {
            for (IMMessage message : list) {
                if (serverIds.contains(String.valueOf(message.getServerId()))) {
                    found.add(message);
                }
            }
        }
        return found;
    }

    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        // Pulls read the local lists, not a server, so persist changes nothing.
        return pullMessageHistoryExType(anchor, 0L, limit, QueryDirectionEnum.QUERY_OLD, null, persist);
    }

    /** The history next to the anchor, nearest first, back to toTime (0: no bound), of the given types. */
    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long toTime, int limit,
            QueryDirectionEnum direction, MsgTypeEnum[] msgTypes, boolean persist) {
        List<IMMessage> found = near(anchor, toTime, direction, limit,
                msgTypes == null || msgTypes.length == 0 ? null : Arrays.asList(msgTypes));
        found.sort(direction == QueryDirectionEnum.QUERY_NEW ? BY_TIME : BY_TIME.reversed());
        return DoneFuture.later(found);
    }

    private synchronized List<IMMessage> near(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit,
            List<MsgTypeEnum> types) {
        List<IMMessage> list = sessions.get(SessionKeyUtil.buildSessionKey(anchor.getSessionType(), anchor.getSessionId()));
        List<IMMessage> found = new ArrayList<>();
        if (list == null) {
            return found;
        }
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        // Walks from the newest end for QUERY_OLD and from the oldest end for QUERY_NEW, skipping
        // the anchor itself and every message on its far side; a limit of 0 or less returns all
        // matches.
        for (int i = old ? list.size() - 1 : 0; old ? i >= 0 : i < list.size(); i += old ? -1 : 1) {
            IMMessage message = list.get(i);
            if (message.isTheSame(anchor)) {
                continue;
            }
            boolean beyond = old ? message.getTime() > anchor.getTime() : message.getTime() < anchor.getTime();
            boolean past = toTime > 0 && (old ? message.getTime() < toTime : message.getTime() > toTime);
            if (beyond || past || (types != null && !types.contains(message.getMsgType()))) {
                continue;
            }
            found.add(message);
            if (limit > 0 && found.size() >= limit) {
                break;
            }
        }
        return found;
    }

    /* -------------------- observers -------------------- */

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.observe(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statusObservers.observe(observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        receiptObservers.observe(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.observe(observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        recentDeletedObservers.observe(observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        revokeObservers.observe(observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        progressObservers.observe(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        notificationObservers.observe(observer, register);
    }

    @Override
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        broadcastObservers.observe(observer, register);
    }
}
