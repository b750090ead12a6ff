// Part of the stand-in for the NIM chat SDK: login in memory. A login with an account and a token
// makes that account the sender of new messages and reports the client online and synced.
package com.netease.nimlib.auth;

import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.ObserverList;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.List;

public class AuthServiceImpl implements AuthService, AuthServiceObserver {

    private final ObserverList<StatusCode> statusObservers = new ObserverList<>();
    private final ObserverList<List<OnlineClient>> clientObservers = new ObserverList<>();
    private final ObserverList<LoginSyncStatus> syncObservers = new ObserverList<>();

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account and token log in at once in this stub, while the real SDK checks
        // them with the NIM server.
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()
                || info.getToken() == null || info.getToken().isEmpty()) {
            statusObservers.notify(StatusCode.PWD_ERROR);
            return DoneFuture.failed(ResponseCode.RES_EUIDPASS);
        }
        NimCore.setAccount(info.getAccount());
        statusObservers.notify(StatusCode.LOGINED);
        syncObservers.notify(LoginSyncStatus.BEGIN_SYNC);
        syncObservers.notify(LoginSyncStatus.SYNC_COMPLETED);
        return DoneFuture.success(info);
    }

    @Override
    public void logout() {
        NimCore.setAccount(null);
        statusObservers.notify(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.observe(observer, register);
    }

    /**
     * This stub never reports other online clients, unlike the real SDK.
     */
    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        clientObservers.observe(observer, register);
    }

    @Override
    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        syncObservers.observe(observer, register);
    }
}
