// Stand-in for the NIM chat SDK's user profiles (com.netease.nimlib.sdk.uinfo). NIMClient hands out
// the in-memory UserServiceImpl.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {

    NimUserInfo getUserInfo(String account);
}
