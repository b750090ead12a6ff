// Part of the stand-in for the NIM chat SDK: user profiles in memory. Profiles put here (the app's
// server writes each account's profile: name, avatar, gender and extension) are found by account,
// and the observers hear of each update on the main thread.
package com.netease.nimlib.uinfo;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.ObserverList;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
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

    /** The profiles that the chat server holds for these accounts; unknown accounts are left out. */
    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> found = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = users.get(account);
            if (info != null) {
                found.add(info);
            }
        }
        return DoneFuture.success(found);
    }

    public void putUserInfos(List<NimUserInfo> infos) {
        synchronized (this) {
            for (NimUserInfo info : infos) {
                users.put(info.getAccount(), info);
            }
        }
        List<NimUserInfo> updated = new ArrayList<>(infos);
        new Handler(Looper.getMainLooper()).post(() -> observers.notify(updated));
    }

    /** The app's server writes the account's profile (its extension: JSON that the app reads). */
    public void updateUserInfoByServer(String account, String name, String avatar, int gender, String extension) {
        putUserInfos(Collections.singletonList(new Profile(account, name, avatar, gender, extension)));
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        observers.observe(observer, register);
    }

    /** One account's profile as the chat server keeps it. */
    private static final class Profile implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;
        private final int gender;
        private final String extension;

        Profile(String account, String name, String avatar, int gender, String extension) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
            this.gender = gender;
            this.extension = extension;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getSignature() {
            return null;
        }

        @Override
        public GenderEnum getGenderEnum() {
            return GenderEnum.genderOfValue(gender);
        }

        @Override
        public String getEmail() {
            return null;
        }

        @Override
        public String getBirthday() {
            return null;
        }

        @Override
        public String getMobile() {
            return null;
        }

        @Override
        public String getExtension() {
            return extension;
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            return null;
        }
    }
}
