// Part of the stand-in for the NIM chat SDK: QChat servers in memory, with their members, roles
// (identity groups), role members and each user's push level. The app's server puts servers,
// members and roles here (addMember, addRole); the role and push calls change what the queries find.
// Each channel keeps the messages sent to it, in order, under the logged-in account; other members'
// messages arrive through receiveMessage and go to the message observers.
package com.netease.nimlib.qchat;

import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.ObserverList;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.qchat.QChatRoleService;
import com.netease.nimlib.sdk.qchat.QChatServerService;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;
import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesByAccidParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserServerPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserServerPushConfigParam;
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesByAccidResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult;
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the SDK's QChat services, which send each request to the QChat server, every call here is
 * answered from memory, and each returned future already holds its outcome, so a callback set on
 * it runs at once on the caller's thread.
 */
public class QChatServiceImpl implements QChatServerService, QChatRoleService, QChatMessageService, QChatServiceObserver {

    private static final class Server {
        final Map<String, QChatServerMember> members = new LinkedHashMap<>();
        final Map<Long, QChatServerRole> roles = new LinkedHashMap<>();
        final Map<Long, Set<String>> roleMembers = new HashMap<>();
        final Map<String, QChatPushMsgType> pushTypes = new HashMap<>();
        final Map<Long, List<QChatMessage>> channelMessages = new HashMap<>();
    }

    private final Map<Long, Server> servers = new HashMap<>();
    private final ObserverList<List<QChatSystemNotification>> observers = new ObserverList<>();
    private final ObserverList<List<QChatMessage>> messageObservers = new ObserverList<>();

    private Server server(long serverId) {
        Server server = servers.get(serverId);
        if (server == null) {
            server = new Server();
            servers.put(serverId, server);
        }
        return server;
    }

    public synchronized void addMember(QChatServerMember member) {
        server(member.getServerId()).members.put(member.getAccid(), member);
    }

    public synchronized void addRole(QChatServerRole role) {
        Server server = server(role.getServerId());
        server.roles.put(role.getRoleId(), role);
        server.roleMembers.put(role.getRoleId(), new LinkedHashSet<>());
    }

    /** Tells the observers of a change on a server, such as a channel removed. */
    public void notifySystem(List<QChatSystemNotification> notifications) {
        observers.notify(notifications);
    }

    @Override
    public synchronized InvocationFuture<QChatGetServerMembersByPageResult> getServerMembersByPage(QChatGetServerMembersByPageParam param) {
        List<QChatServerMember> found = new ArrayList<>();
        for (QChatServerMember member : server(param.serverId).members.values()) {
            if (member.getJoinTime() <= param.timeTag && found.size() < param.limit) {
                found.add(member);
            }
        }
        return DoneFuture.success(new QChatGetServerMembersByPageResult(found));
    }

    @Override
    public synchronized InvocationFuture<QChatSearchServerMemberByPageResult> searchServerMemberByPage(QChatSearchServerMemberByPageParam param) {
        List<QChatServerMember> found = new ArrayList<>();
        for (QChatServerMember member : server(param.serverId).members.values()) {
            if (member.getNick() != null && member.getNick().contains(param.keyword)) {
                found.add(member);
            }
        }
        return DoneFuture.success(new QChatSearchServerMemberByPageResult(found));
    }

    @Override
    public synchronized InvocationFuture<QChatGetUserPushConfigsResult> getUserServerPushConfigs(QChatGetUserServerPushConfigsParam param) {
        List<QChatUserPushConfig> found = new ArrayList<>();
        for (Long serverId : param.serverIds) {
            QChatPushMsgType type = server(serverId).pushTypes.get(NimCore.getAccount());
            if (type != null) {
                found.add(new QChatUserPushConfig(serverId, NimCore.getAccount(), type));
            }
        }
        return DoneFuture.success(new QChatGetUserPushConfigsResult(found));
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserServerPushConfig(QChatUpdateUserServerPushConfigParam param) {
        if (!server(param.serverId).members.containsKey(NimCore.getAccount())) {
            return DoneFuture.failed(ResponseCode.RES_FORBIDDEN);
        }
        server(param.serverId).pushTypes.put(NimCore.getAccount(), param.pushMsgType);
        return DoneFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<QChatAddMembersToServerRoleResult> addMembersToServerRole(QChatAddMembersToServerRoleParam param) {
        Server server = server(param.serverId);
        Set<String> roleMembers = server.roleMembers.get(param.roleId);
        if (roleMembers == null) {
            return DoneFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        List<String> success = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (String accid : param.accids) {
            if (server.members.containsKey(accid) && roleMembers.add(accid)) {
                success.add(accid);
            } else {
                failed.add(accid);
            }
        }
        server.roles.get(param.roleId).setMemberCount(roleMembers.size());
        return DoneFuture.success(new QChatAddMembersToServerRoleResult(success, failed));
    }

    @Override
    public synchronized InvocationFuture<QChatRemoveMembersFromServerRoleResult> removeMembersFromServerRole(QChatRemoveMembersFromServerRoleParam param) {
        Server server = server(param.serverId);
        Set<String> roleMembers = server.roleMembers.get(param.roleId);
        if (roleMembers == null) {
            return DoneFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        List<String> success = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (String accid : param.accids) {
            (roleMembers.remove(accid) ? success : failed).add(accid);
        }
        server.roles.get(param.roleId).setMemberCount(roleMembers.size());
        return DoneFuture.success(new QChatRemoveMembersFromServerRoleResult(success, failed));
    }

    @Override
    public synchronized InvocationFuture<QChatGetMembersFromServerRoleResult> getMembersFromServerRole(QChatGetMembersFromServerRoleParam param) {
        Server server = server(param.serverId);
        Set<String> roleMembers = server.roleMembers.get(param.roleId);
        if (roleMembers == null) {
            return DoneFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        List<QChatServerRoleMember> found = new ArrayList<>();
        for (String accid : roleMembers) {
            QChatServerMember member = server.members.get(accid);
            if (member != null && found.size() < param.limit) {
                found.add(new QChatServerRoleMember(param.serverId, param.roleId, accid, member.getNick(), member.getAvatar()));
            }
        }
        return DoneFuture.success(new QChatGetMembersFromServerRoleResult(found));
    }

    @Override
    public synchronized InvocationFuture<QChatGetServerRolesResult> getServerRoles(QChatGetServerRolesParam param) {
        Server server = server(param.serverId);
        List<QChatServerRole> found = new ArrayList<>();
        Set<Long> mine = new HashSet<>();
        for (QChatServerRole role : server.roles.values()) {
            if (role.getPriority() >= param.priority && found.size() < param.limit) {
                found.add(role);
                if (server.roleMembers.get(role.getRoleId()).contains(NimCore.getAccount())) {
                    mine.add(role.getRoleId());
                }
            }
        }
        return DoneFuture.success(new QChatGetServerRolesResult(found, mine));
    }

    @Override
    public synchronized InvocationFuture<QChatGetServerRolesByAccidResult> getServerRolesByAccid(QChatGetServerRolesByAccidParam param) {
        Server server = server(param.serverId);
        List<QChatServerRole> found = new ArrayList<>();
        for (QChatServerRole role : server.roles.values()) {
            if (server.roleMembers.get(role.getRoleId()).contains(param.accid) && found.size() < param.limit) {
                found.add(role);
            }
        }
        return DoneFuture.success(new QChatGetServerRolesByAccidResult(found));
    }

    @Override
    public synchronized InvocationFuture<QChatSendMessageResult> sendMessage(QChatSendMessageParam param) {
        List<QChatMessage> messages = server(param.serverId).channelMessages.get(param.channelId);
        if (messages == null) {
            messages = new ArrayList<>();
            server(param.serverId).channelMessages.put(param.channelId, messages);
        }
        QChatMessage message = new QChatMessage(param.serverId, param.channelId, NimCore.getAccount(), param.getBody(),
                System.currentTimeMillis());
        messages.add(message);
        return DoneFuture.success(new QChatSendMessageResult(message));
    }

    /** A message that another member sent to a channel reaches it here, and goes to the observers. */
    public void receiveMessage(long serverId, long channelId, String fromAccount, String body) {
        QChatMessage message = new QChatMessage(serverId, channelId, fromAccount, body, System.currentTimeMillis());
        synchronized (this) {
            server(serverId).channelMessages.computeIfAbsent(channelId, id -> new ArrayList<>()).add(message);
        }
        messageObservers.notify(Collections.singletonList(message));
    }

    @Override
    public synchronized InvocationFuture<QChatGetMessageHistoryResult> getMessageHistory(QChatGetMessageHistoryParam param) {
        List<QChatMessage> messages = server(param.serverId).channelMessages.get(param.channelId);
        // Gives the channel's whole stored list, oldest first, with no paging, while the SDK's
        // history query returns a limited page of messages.
        return DoneFuture.success(new QChatGetMessageHistoryResult(messages == null ? new ArrayList<>() : new ArrayList<>(messages)));
    }

    @Override
    public void observeReceiveSystemNotification(Observer<List<QChatSystemNotification>> observer, boolean register) {
        observers.observe(observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<QChatMessage>> observer, boolean register) {
        messageObservers.observe(observer, register);
    }
}
