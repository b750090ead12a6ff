// Part of the stand-in for the NIM chat SDK: the friend list in memory. Friends added or removed here
// are found by the queries, and the observers hear of each change.
package com.netease.nimlib.friend;

import com.netease.nimlib.ObserverList;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FriendServiceImpl implements FriendService, FriendServiceObserve {

    private final Map<String, Friend> friends = new LinkedHashMap<>();
    private final ObserverList<FriendChangedNotify> observers = new ObserverList<>();

    @Override
    public synchronized List<Friend> getFriends() {
        return new ArrayList<>(friends.values());
    }

    @Override
    public synchronized Friend getFriendByAccount(String account) {
        return friends.get(account);
    }

    @Override
    public synchronized boolean isMyFriend(String account) {
        return friends.containsKey(account);
    }

    /**
     * Takes a ready Friend and returns nothing, while the SDK's addFriend takes an AddFriendData
     * request and answers through an InvocationFuture.
     */
    public void addFriend(Friend friend) {
        synchronized (this) {
            friends.put(friend.getAccount(), friend);
        }
        observers.notify(new FriendChangedNotify(Collections.singletonList(friend), Collections.emptyList()));
    }

    public void deleteFriend(String account) {
        synchronized (this) {
            if (friends.remove(account) == null) {
                return;
            }
        }
        observers.notify(new FriendChangedNotify(Collections.emptyList(), Collections.singletonList(account)));
    }

    @Override
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        observers.observe(observer, register);
    }
}
