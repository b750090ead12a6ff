// Stand-in for the NIM chat SDK's user profile events (com.netease.nimlib.sdk.uinfo).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserServiceObserve {

    void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register);
}
