// Stand-in for the NIM chat SDK's friend list events (com.netease.nimlib.sdk.friend).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

public interface FriendServiceObserve {

    void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register);
}
