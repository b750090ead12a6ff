// Part of the stand-in for the NIM chat SDK: which in-memory implementation answers for each service
// interface that NIMClient.getService is asked for.
package com.netease.nimlib;

import com.netease.nimlib.auth.AuthServiceImpl;
import com.netease.nimlib.chatroom.ChatRoomServiceImpl;
import com.netease.nimlib.friend.FriendServiceImpl;
import com.netease.nimlib.qchat.QChatServiceImpl;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.qchat.QChatRoleService;
import com.netease.nimlib.sdk.qchat.QChatServerService;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.session.MsgServiceImpl;
import com.netease.nimlib.team.TeamServiceImpl;
import com.netease.nimlib.uinfo.UserServiceImpl;

final class NimServices {

    private NimServices() {
    }

    static Object create(Class<?> clazz) {
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class || clazz == MsgServiceImpl.class) {
            return new MsgServiceImpl();
        }
        if (clazz == ChatRoomService.class || clazz == ChatRoomServiceObserver.class || clazz == ChatRoomServiceImpl.class) {
            return new ChatRoomServiceImpl();
        }
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class || clazz == AuthServiceImpl.class) {
            return new AuthServiceImpl();
        }
        if (clazz == UserService.class || clazz == UserServiceObserve.class || clazz == UserServiceImpl.class) {
            return new UserServiceImpl();
        }
        if (clazz == FriendService.class || clazz == FriendServiceObserve.class || clazz == FriendServiceImpl.class) {
            return new FriendServiceImpl();
        }
        if (clazz == TeamService.class || clazz == TeamServiceImpl.class) {
            return new TeamServiceImpl();
        }
        if (clazz == QChatServerService.class || clazz == QChatRoleService.class || clazz == QChatServiceObserver.class
                || clazz == QChatMessageService.class || clazz == QChatServiceImpl.class) {
            return new QChatServiceImpl();
        }
        throw new IllegalArgumentException("No service " + clazz.getName());
    }
}
