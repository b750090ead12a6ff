// Stand-in for the NIM chat SDK's login service (com.netease.nimlib.sdk.auth). NIMClient hands out the
// in-memory AuthServiceImpl.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {

    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
