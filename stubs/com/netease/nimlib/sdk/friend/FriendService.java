// Stand-in for the NIM chat SDK's friend list (com.netease.nimlib.sdk.friend). NIMClient hands out the
// in-memory FriendServiceImpl.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;

public interface FriendService {

    List<Friend> getFriends();

    Friend getFriendByAccount(String account);

    boolean isMyFriend(String account);
}
