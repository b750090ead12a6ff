// Part of the stand-in for the NIM chat SDK: user profiles in memory. Profiles put here are found by
// account, and the observers hear of each update.
package com.netease.nimlib.uinfo;

import com.netease.nimlib.ObserverList;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserServiceImpl implements UserService, UserServiceObserve {

    private final Map<String, NimUserInfo> users = new HashMap<>();
    private final ObserverList<List<NimUserInfo>> observers = new ObserverList<>();

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    public void putUserInfos(List<NimUserInfo> infos) {
        synchronized (this) {
            for (NimUserInfo info : infos) {
                users.put(info.getAccount(), info);
            }
        }
        observers.notify(new ArrayList<>(infos));
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        observers.observe(observer, register);
    }
}
